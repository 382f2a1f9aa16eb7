/*
 * Keeps the product properties and quantity of one customization flow and answers the
 * customization contract from them. The data is stored as JSON in a preferences DataStore under
 * the customization id, and an in-memory copy takes priority over the stored one. initialize must
 * run first: it empties the store and saves the starting props, and most later calls read them
 * back through requireProductWithQuantity. Option calls go to an OptionHandler chosen by category
 * tag, and selectOption replaces and saves the props. Article and cart calls build a PKArticle
 * from the props and send it through ApiClient, and the DataStore I/O blocks the calling thread
 * through runBlocking.
 */
package com.valnoro.polabox.customization

import analytics.Analytics
import android.content.Context
import androidx.annotation.Keep
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import api.ApiClient
import api.execute
import api.fetch
import api.fetchLogged
import cart.CartStore
import cart.toCartEntry
import cart.toSummary
import com.lanbedor.apis.lanbedor.reqs.PKArticle
import com.lanbedor.apis.lanbedor.reqs.PKOptionParent
import com.lanbedor.apis.lanbedor.resps.PKResArticle
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.home.catalog.CatalogRepository
import com.valnoro.polabox.shared.Price
import commands.ArticleCommands
import config.ApiConfig
import config.ApiConfigFactory
import contract.KustomizationContract
import formatting.Formatters
import fotom.FotomAuthProvider
import kotlin.math.max
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kustom.ArticleModel
import logging.Logger
import model.Condition
import model.SelectedOption
import model.ZeroFormat
import options.DefaultOptionHandler
import options.OptionHandler
import photo.PhotoData
import pricing.PriceFormatter
import selection.SelectionMapper
import selection.SelectionRepository
import serialization.Json
import store.ArticleStore
import summary.Summary
import token.UserToken
import upsell.SelectedUpsell

class KustomizationInteractor(private val context: Context) : KustomizationContract {

  /**
   * All entries share one preferences file named "KustomizationInteractor", with one string key
   * per customization id holding the JSON.
   */
  private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("KustomizationInteractor")

  /**
   * Set by initialize so later calls return early; only reset clears it.
   */
  private var initialized = false

  /**
   * Kept from renaming or removal by code shrinking, so the JSON written and read by Json keeps
   * the same class and field names.
   */
  @Keep
  private class ProductPropsWithQuantity(
    val productProps: ProductProps,
    val quantity: Int
  )

  /**
   * Used to hold props in RAM which may fail to be store in underlying DataStore
   */
  private var cachedProductProps: ProductPropsWithQuantity? = null

  /**
   * The RAM copy is not keyed by id, so whenever it exists it is returned for any id asked for. If
   * there is neither a RAM copy nor a stored entry, requireNotNull throws
   * IllegalArgumentException, so every caller needs initialize to have run first.
   */
  private fun requireProductWithQuantity(id: String): ProductPropsWithQuantity {
    // read from the store, but the RAM copy wins when there is one
    val storedProps = runBlocking {
      val key = stringPreferencesKey(id)
      // first() takes the current snapshot, and the result is null when the key is absent.
      context.dataStore.data
        .map { prefs -> prefs[key]?.let { Json.fromJson(it, ProductPropsWithQuantity::class.java) } }
        .first()
    }
    val cachedProps = cachedProductProps
    // A rewrite happens only when the RAM copy exists and the store has nothing for this id. If
    // the store holds a different value, nothing is written and the RAM copy is still returned.
    if (cachedProps != null && storedProps == null) {
      // the RAM copy is missing from the data store: save it again
      runBlocking {
        Analytics.trackEvent {
          name("kustom_start_save_serialized")
          level("debug")
          put("id", id)
          put("data_type", ProductPropsWithQuantity::class.java.simpleName)
        }
        val serialized = Json.toJson(cachedProps)
        val key = stringPreferencesKey(id)
        context.dataStore.edit { it[key] = serialized }
        Analytics.trackEvent {
          name("kustom_end_save_serialized")
          level("debug")
          put("id", id)
          put("data_type", ProductPropsWithQuantity::class.java.simpleName)
        }
      }
      Logger.debug("KustomizationInteractor", "props_cache_ram_inconsistency")
      Analytics.trackEvent {
        name("props_cache_ram_inconsistency")
        level("debug")
        put("id", id)
      }
    }

    return requireNotNull(cachedProps ?: storedProps)
  }

  /**
   * A second call returns without doing anything until reset runs, so it cannot replace the props
   * of a running flow.
   */
  fun initialize(id: String, productProps: ProductProps, quantity: Int) {
    // only init once !
    if (initialized) {
      return
    }
    Logger.debug("KustomizationInteractor", "Initialize interactor data")
    // The flag is set before the writes, so an exception thrown by a later write still leaves the
    // interactor marked as initialized.
    initialized = true
    val withQuantity = ProductPropsWithQuantity(productProps, quantity)

    runBlocking {
      Logger.debug("SerializableDataRepository", "Delete all " + ProductProps::class.java.simpleName)
      // clear() removes every key in the file, so the entries of earlier customization ids are
      // dropped before the new one is saved.
      context.dataStore.edit { it.clear() }
    }
    runBlocking {
      Logger.debug("SerializableDataRepository", "Delete all " + ProductPropsWithQuantity::class.java.simpleName)
      context.dataStore.edit { it.clear() }
    }
    runBlocking {
      Analytics.trackEvent {
        name("kustom_start_save_serialized")
        level("debug")
        put("id", id)
        put("data_type", ProductPropsWithQuantity::class.java.simpleName)
      }
      val serialized = Json.toJson(withQuantity)
      val key = stringPreferencesKey(id)
      context.dataStore.edit { it[key] = serialized }
      Analytics.trackEvent {
        name("kustom_end_save_serialized")
        level("debug")
        put("id", id)
        put("data_type", ProductPropsWithQuantity::class.java.simpleName)
      }
    }

    // keep a RAM copy, used in priority over the data store
    cachedProductProps = withQuantity
  }

  fun isInitialized() = initialized

  fun getProductProps(id: String) = requireProductWithQuantity(id).productProps

  /**
   * Photos are returned in ascending position order whatever order the repository keeps them in.
   */
  override suspend fun loadSelection(custoId: String): List<PhotoData> = SelectionRepository(context)
    .getSelection(custoId)
    .map { SelectionMapper.toPhotoData(it) }
    .sortedBy { it.position }

  override suspend fun initSelection(custoId: String, photos: List<PhotoData>) {
    SelectionRepository(context).let { repo ->
      photos
        .map { SelectionMapper.toSelectedPhoto(it, custoId) }
        .forEach { repo.save(it) }
    }
  }

  override suspend fun clearSelection(custoId: String) {
    // The article stored by saveArticle is removed before the photo selection is cleared.
    ArticleStore.remove(context, custoId)
    SelectionRepository(context).let { repo ->
      repo.clear(custoId)
    }
  }

  /**
   * Uses the same version string that getVersion returns.
   */
  override fun getApiConfig(): ApiConfig =
    ApiConfigFactory.create("2022.1.1", FotomAuthProvider::createFotomAuth)

  override fun getVersion(): String {
    return "2022.1.1"
  }

  override fun getExtraPagePrice(custoId: String) = getProductProps(custoId).extraPagePrice.toString()

  /**
   * The product reference is added to the required keys, and the set drops duplicates.
   */
  override fun getRequiredKeys(custoId: String): Set<String> = getProductProps(custoId).let {
    it.requiredKeys.toSet() + it.productRef
  }

  override fun getPageLimit(custoId: String) = getProductProps(custoId).pageLimit

  override fun getExtraPagesPackPrice(custoId: String) = getProductProps(custoId).extraPagesPackPrice.toString()

  override fun getSummary(custoId: String): Summary = getProductProps(custoId).let { props ->
    props.toSummary()
  }

  /**
   * Price of the pages beyond the included ones, charged per page or per started pack of pages.
   */
  private fun computeExtraPagesPrice(custoId: String, pagesCount: Int): Price? {
    val props = getProductProps(custoId)
    // With pagesCount below includedPages, extraPages becomes 0, so the charge is the price times
    // zero. If the needed price is null, the whole result is null.
    val extraPages = max(0, pagesCount - props.includedPages)
    return if (props.pagesPackSize == 1) {
      props.extraPagePrice?.times(extraPages)
    } else {
      // The pack count is rounded up by hand. For example, with 7 extra pages and a pack size of
      // 5, 7 / 5 gives 1 and the remainder 2 adds one more pack, for 2 packs.
      var packs = extraPages / props.pagesPackSize
      if (extraPages % props.pagesPackSize > 0) {
        packs++
      }
      props.extraPagesPackPrice?.times(packs)
    }
  }

  /**
   * The extra-pages price is added to basePrice only when computeExtraPagesPrice returns a
   * non-null value. Otherwise the base price alone is formatted.
   */
  override fun formatPrice(custoId: String, pageCount: Int): String =
    listOfNotNull(computeExtraPagesPrice(custoId, pageCount))
      .fold(getProductProps(custoId).basePrice) { acc, price -> acc + price }
      .let { price ->
        Formatters.formatPrice(price.amount, price.currency)
      }

  enum class OptionTag(val tag: String) {
    PRODUCT_SWITCHING_OPTION_TAG("product_tag")
  }

  /**
   * Only the product-switching tag is handled, and a new handler is built on each call. Any other
   * tag throws UnknownOptionException.
   */
  private fun getOptionHandler(optionTag: String): OptionHandler = when (optionTag) {
    OptionTag.PRODUCT_SWITCHING_OPTION_TAG.tag -> DefaultOptionHandler(
      CatalogRepository(context),
      PriceFormatter(context)
    )
    else -> throw UnknownOptionException(optionTag)
  }

  private class UnknownOptionException(tag: String) :
    IllegalStateException("Trying to handle an unknown option of tag $tag")

  override fun getProductTags(custoId: String): List<String> =
    getProductProps(custoId).productTags

  override fun isOptionSelected(custoId: String, optionCategoryTag: String, optionValueTag: String): Boolean =
    getOptionHandler(optionCategoryTag).isSelected(
      getProductProps(custoId),
      optionValueTag
    )

  override fun getOptionLabel(custoId: String, optionTag: String, optionValue: String) =
    getOptionHandler(optionTag).getLabel(optionValue)

  override fun selectOption(custoId: String, option: SelectedOption, index: Int) {
    // The handler computes the new props from the option and index alone, not from the current
    // props.
    val productProps = getOptionHandler(option.category.tag).select(option, index)

    // requireProductWithQuantity runs before the assignment, so the quantity is taken from the
    // previous props and carried over into the new ones.
    cachedProductProps = ProductPropsWithQuantity(
      productProps,
      requireProductWithQuantity(custoId).quantity
    )
    // The property is copied into a local first because a var property cannot be smart-cast inside
    // the lambda.
    val propsToSave = cachedProductProps
    runBlocking {
      Analytics.trackEvent {
        name("kustom_start_save_serialized")
        level("debug")
        put("id", custoId)
        put("data_type", ProductPropsWithQuantity::class.java.simpleName)
      }
      val serialized = Json.toJson(requireNotNull(propsToSave))
      val key = stringPreferencesKey(custoId)
      context.dataStore.edit { it[key] = serialized }
      Analytics.trackEvent {
        name("kustom_end_save_serialized")
        level("debug")
        put("id", custoId)
        put("data_type", ProductPropsWithQuantity::class.java.simpleName)
      }
    }
  }

  override fun isConditionMet(custoId: String, condition: Condition) =
    getOptionHandler(condition.category.tag).isConditionMet(getProductProps(custoId), condition)

  override fun getOptionPrice(custoId: String, option: SelectedOption) =
    getOptionHandler(option.category.tag).optionPrice(context, option)

  override fun formatOptionPrice(custoId: String, option: SelectedOption, zeroFormat: ZeroFormat) =
    getOptionHandler(option.category.tag).formatPrice(context, option, zeroFormat.toZeroFormat())

  /**
   * Maps the contract's ZeroFormat onto the handler's ZeroType one to one.
   */
  private fun ZeroFormat.toZeroFormat() = when (this) {
    ZeroFormat.FREE -> OptionHandler.ZeroType.FREE
    ZeroFormat.INCLUDED -> OptionHandler.ZeroType.INCLUDED
  }

  private fun toArticleModel(article: PKResArticle) = ArticleModel(
    article.id,
    article.kustomContentRef,
    UserToken(article.kustomUserToken)
  )

  override fun saveArticle(custoId: String, contentId: String) {
    val productProps = getProductProps(custoId)
    // The first argument is the quantity, so saveArticle and createArticle send 1 whatever
    // quantity was stored, while putProductOptions sends the stored one.
    val article = PKArticle(1, null, null, productProps.productRef)
    val savedArticle = ArticleCommands.saveArticle(
      custoId,
      article,
      listOf(),
      null,
      null,
      contentId
    )
    // The saved article is kept locally until clearSelection removes it for this id.
    ArticleStore.save(context, savedArticle)
  }

  override suspend fun createArticle(custoId: String): ArticleModel {
    val article = PKArticle(1, null, null, getProductProps(custoId).productRef)
    // The API response becomes an ArticleModel holding its id, content reference and user token.
    return fetchLogged(
      { ApiClient.service().createArticle(article) },
      { "posting an article should send back article information" }
    ).let { toArticleModel(it) }
  }

  /**
   * Maps the selected upsells to the option parents of a PKArticle.
   */
  private fun toOptionParents(selectedUpsells: List<SelectedUpsell>): List<PKOptionParent> {
    // Each upsell gives one option parent from its option and value tags, in the same order.
    return selectedUpsells.map { PKOptionParent(it.optionTag, it.valueTag) }
  }

  override suspend fun addToCart(custoId: String, articleId: Long) {
    // The cart response is turned into a cart entry and stored in CartStore.
    fetch {
      ApiClient.service().addArticleToCart(articleId)
    }
      .let { CartStore.save(toCartEntry(it)) }
  }

  override suspend fun putProductOptions(custoId: String, articleId: Long, selectedUpsells: List<SelectedUpsell>) {
    // Reads the whole record, not just the props, because the request needs the stored quantity as
    // well as the product reference.
    val productProps = requireProductWithQuantity(custoId)
    val article = PKArticle(
      productProps.quantity,
      null,
      toOptionParents(selectedUpsells),
      productProps.productProps.productRef
    )
    // no need to do anything with result
    execute {
      ApiClient.service().putArticleOptions(articleId, article)
    }
  }

  override fun reset() {
    // Only the flag is cleared. The RAM copy and the stored entries stay until the next initialize
    // clears the store and replaces them.
    initialized = false
  }

  companion object
}
