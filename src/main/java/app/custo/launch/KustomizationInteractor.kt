/*
 * Keeps a launch's parameters in a store and edits, syncs and tracks the article they describe.
 * Nearly every method first reads the stored LaunchParams through getLaunchParams and resolves the
 * active product with findProductInfo. initializeData writes the params once per instance, and
 * later calls rely on that write. switchProduct and updateSelectedAddons save a changed copy of
 * the params, and updateArticleProduct and updateArticleAddons send those values to the server.
 * Photos are saved to and read from the photo store, and refreshPhoto turns a 403 error from
 * Google Photos into a fresh link.
 */
package app.custo.launch

import app.tracking.events.TrackedEvent as AnalyticsEvent
import app.custo.ui.TemplateStoreLoader
import app.api3.ApiHelpers
import app.article2.ArticleManager
import article.UpdateArticleAddonsLambda
import article.UpdateArticleProductLambda
import app.auth.FotomAuthFactory
import errors.ErrorHandler
import app.analytics2.AnalyticsEvent as AnalyticsEventBuilder
import app.photo2.FotomApi
import app.photo2.FotomService
import app.datastore.clearDataStore
import launchstore.CustomizationParamsStore
import app.chatbot.ChatBotRepository
import logging.Logger
import app.model.Addon
import app.model.ArticleScreen
import app.model.SynchronizationState
import com.lanbedor.kustom.model.Option
import app.photo3.PhotoItem
import document.DocumentRenderer
import requests.AddonOption
import requests.AddressRequest
import requests.ArticleOptionsRequest
import app.selection.photos.PhotoStore
import app.photomapping.toStorePhoto
import analytics2.ArticleCartEvent
import analytics2.Tracker
import analytics2.TrackerRegistry
import com.bumptech.glide.c_2
import com.lanbedor.api.v2.model.ApiArticle
import com.bumptech.glide.load.HttpException as GlideHttpException
import com.lanbedor.kustom.base.LaunchParams
import com.lanbedor.kustom.base.NotRefreshablePhotoException
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.base.UnrefreshablePhotoException
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.shared.error.exception.InternalException
import coil.network.HttpException
import java.util.Date
import android.app.Application
import app.content.photos.PhotoUploader
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import googlephotos.GooglePhotosRefresher

class KustomizationInteractor(
    private val paramsStore: CustomizationParamsStore,
    private val sourceRepository: PhotoStore,
    val documentRenderer: DocumentRenderer,
    val articleService: ArticleManager,
    private val formStatus: TemplateRepositoryImpl,
    private val tracker: ChatBotRepository,
) : GooglePhotosRefresher {
    companion object {
        fun findProductInfo(params: LaunchParams): ProductInfo {
            // Looks for the switch entry whose slug equals the config's current productSlug. For
            // example, slug "a" with entries "b" and "c" has no match and throws
            // IllegalArgumentException.
            return params.productConfig.productSwitchInfos.find { it.productSlug == params.productConfig.productSlug }
                ?: throw IllegalArgumentException("Required value was null.")
        }

        // Only the product option tag is supported
        fun requireProductTag(tag: String) {
            // Any tag other than "product_tag" throws, so callers run this check before reading
            // option values.
            if (tag != "product_tag") throw InvalidStateException("Trying to handle an unknown option of tag $tag")
        }
    }

    suspend fun publishArticleLaunch() {
        val loaderParams = getLaunchParams()

        // The payload is cast to ApiArticle, so a payload of another type throws
        // ClassCastException. The result is then tracked as a cart event with the value 1.
        ApiHelpers
            .requestDefaultPayload { fetchTemplate(loaderParams) }
            .let { c_2.trackingArticle(it as ApiArticle) }
            .let { Tracker.track(ArticleCartEvent(it, 1)) }
    }

    fun createFotomAuthProvider(): FotomService {
        return FotomApi.createService(versionName = "2024.9.2", FotomAuthFactory::createFotomAuth)
    }

    @Throws(InternalException::class)
    suspend fun refreshArticle() {
        val articleId = getLaunchParams().articleId

        // Removes the stored launch's article through the article manager, using the article id
        // from the params.
        articleService.deleteArticle(articleId)
    }

    suspend fun loadSelectedAddons(): List<Addon> {
        // Null entries are dropped, so the list can be shorter than the stored one.
        return getLaunchParams().selectedAddons.filterNotNull()
    }

    suspend fun loadTrackingArticle() = getLaunchParams().getTrackingArticle()

    suspend fun saveProductPhotos(productTag: String, photos: List<PhotoItem>) {
        // Each photo is tagged with productTag and then inserted one at a time, in order.
        val storePhotos = photos.map { it.toStorePhoto(productTag) }

        storePhotos.forEach { sourceRepository.insertPhoto(it) }
    }

    /** The gallery's selections, which the scheduler counts. */
    val selectionRepository: PhotoStore get() = sourceRepository

    /**
     * The flag lives only in memory, so a new instance clears and rewrites the store again.
     */
    private var initialized = false

    suspend fun initializeData(params: LaunchParams) {
        // A second call returns here, and its params are not saved.
        if (initialized) return

        Logger.log("KustomizationInteractor", "Initialize interactor data")

        initialized = true
        // The store is cleared before the save so that no values from an earlier launch remain.
        paramsStore.dataStore.clearDataStore()
        paramsStore.saveStoreValue(params)
    }

    suspend fun isProductOptionSelected(productTag: String, optionValueTag: String): Boolean {
        val launchParams = getLaunchParams()
        // The product is resolved before the tag is checked, so a missing product throws
        // IllegalArgumentException even when the tag is unknown.
        val productInfo = findProductInfo(launchParams)

        requireProductTag(productTag)

        // Returns true only when the option names the active product, for example "mug" against
        // the active slug "mug".
        return productInfo.productSlug == optionValueTag
    }

    suspend fun loadPhotos(productTag: String): List<PhotoItem> {
        // Reads the rows for the selection id equal to productTag and returns them in ascending
        // order of expiresAt.
        return sourceRepository.database.dao().getPhotosForSelectionId(productTag)
            .map { PhotoItem(it.id, it.uri, it.provider, it.widthPx, it.heightPx, it.createdAt) }
            .sortedBy { photo -> photo.expiresAt }
    }

    suspend fun addToCart() {
        val launchParams = getLaunchParams()

        // Moves the stored article to the cart screen.
        articleService.setArticleScreen(launchParams.articleId, ArticleScreen.CART_SCREEN)
    }

    suspend fun switchProduct(option: Option, index: Int) {
        var launchParams = getLaunchParams()

        val productTag = option.category.tag
        requireProductTag(productTag)
        // Throws IllegalStateException when the option's value tag is not among
        // productSwitchInfos.
        val newProduct = launchParams.productConfig.productSwitchInfos
            .find { p -> p.productSlug == option.value.tag }
            ?: throw IllegalStateException("Product ${option.value.tag} not found in catalog")

        // Only productSlug changes and the catalog stays the same, so findProductInfo later
        // resolves to newProduct.
        launchParams = launchParams.copy(
            productConfig = launchParams.productConfig.copy(
                productSlug = newProduct.productSlug,
            ),
        )
        // The change is only persisted here; the server learns of it through updateArticleProduct.
        paramsStore.saveStoreValue(launchParams)
    }

    @Throws(NotRefreshablePhotoException::class, UnrefreshablePhotoException::class)
    suspend fun refreshPhoto(photoId: String, provider: PhotoProvider, exception: Throwable): String {
        // Photos from any other provider fail with UnrefreshablePhotoException, which wraps the
        // original error.
        if (provider != PhotoProvider.GOOGLE_PHOTOS) {
            throw UnrefreshablePhotoException("Try to refresh photo from ${provider.name}", exception)
        }

        // The status code is taken from a coil response or from Glide's statusCode. Any other
        // error, or a coil error without a response, throws NotRefreshablePhotoException.
        val responseCode = (exception as? HttpException)?.response?.code
            ?: (exception as? GlideHttpException)?.statusCode
            ?: throw NotRefreshablePhotoException(exception)
        // Only 403 leads to a refresh; a 404, for example, throws.
        if (responseCode != 403) {
            throw NotRefreshablePhotoException(exception)
        }

        // The link is fetched before tracking, so a failed refresh records no event.
        val newUrl: String = documentRenderer.refreshUrl(photoId)

        val eventBuilder = AnalyticsEventBuilder()
        eventBuilder.apply {
            category = "Customization"
            name = "photo_refreshed"
            params["photo_id"] = photoId
        }
        val category = eventBuilder.category
        // Both fields are set just above, so these checks pass. If either were blank, the check
        // would throw IllegalArgumentException.
        require(!category.isNullOrBlank()) { "Category is mandatory." }
        val name = eventBuilder.name
        require(!name.isNullOrBlank()) { "Event name is mandatory." }
        TrackerRegistry.track(AnalyticsEvent(name, category, eventBuilder.params))

        return newUrl
    }

    /** A Google Photos link expires; the photo's id gives a fresh one. */
    override suspend fun refreshLinkFor(photo: PhotoItem): String = documentRenderer.refreshUrl(photo.id)

    /** The uploader of the launched article's photos, at the stored template's minimum side. */
    suspend fun photoUploader(application: Application): PhotoUploader {
        // A stored template of another type throws ClassCastException. The uploader receives this
        // interactor as its link refresher.
        val template = TemplateStoreLoader(application).load() as CustoTemplate
        return PhotoUploader(application, this, getLaunchParams().articleId, template.uploadMinSidePx)
    }

    /**
     * The store is read on every call without caching, so each method sees values saved by the
     * others.
     */
    suspend fun getLaunchParams(): LaunchParams = paramsStore.loadStoreValue()

    suspend fun submitUpload() {
        val launchParams = getLaunchParams()
        val activeProduct = findProductInfo(launchParams)

        try {
            // The !! operator throws NullPointerException when the article is missing, and the
            // catch below handles it.
            articleService.getArticleById(launchParams.articleId)!!
                .let {
                    // Stamps the active product, the categories, the current time in milliseconds
                    // and the UPLOADING state onto the article before scheduling the update.
                    it.copy(
                        productTag = activeProduct.productSlug,
                        category = launchParams.productCategory,
                        subCategory = launchParams.productSubcategory,
                        updatedAt = Date().time,
                        productTitle = activeProduct.title,
                        synchronizationState = SynchronizationState.UPLOADING,
                    )
                }
                .let { articleService.articleStorage.scheduleUpdate(it) }
        } catch (exception: Exception) {
            // Every exception, including a missing article, goes to ErrorHandler and is not
            // rethrown.
            ErrorHandler.handleError(exception)
        }
    }

    suspend fun updateSelectedAddons(addons: List<Addon>) {
        // The whole addon list is replaced, not merged.
        val trueLoader = getLaunchParams().copy(selectedAddons = addons)
        paramsStore.saveStoreValue(trueLoader)
    }

    suspend fun updateArticleProduct() {
        val launchParams = getLaunchParams()
        val product = findProductInfo(launchParams)

        // Sends the active product's slug for the stored article id.
        ApiHelpers.requestDefaultPayload(
            UpdateArticleProductLambda(
                template = launchParams.articleId,
                request = AddressRequest(product = product.productSlug),
            ),
        )
    }

    suspend fun updateArticleAddons() {
        val launchParams = getLaunchParams()
        val product = findProductInfo(launchParams)
        // Null addons are dropped, and each remaining addon becomes an option carrying its slug
        // and value.
        val addonOptions = launchParams.selectedAddons.filterNotNull().map { AddonOption(slug = it.slug, value = it.value) }

        ApiHelpers.requestDefaultPayload(
            UpdateArticleAddonsLambda(
                template = launchParams.articleId,
                request = ArticleOptionsRequest(product = product.productSlug, options = addonOptions),
            ),
        )
    }
}
