/*
 * Holds the cart screen's state and builds it from the server cart together with the local
 * articles that are still uploading or synchronizing. onScreenViewed stores the upload state,
 * loads the cart and calls updateCartWithCallback, which keeps the cart and rebuilds the state
 * through updateState and buildState. Article actions run as coroutines through
 * CoroutineLauncher.launchSafely on viewModelScope and receive this view model. Those coroutines
 * and setArticleSyncState redraw from the stored cart and upload fields, so both must be set
 * before a redraw can happen. One-shot events such as error dialogs go out through sendEvent
 * rather than through state.
 */
package cart

import app.order.model.Order as CartAnalytics
import app.order.model.PricedCatalogItem
import app.order.model.TrackingPromo
import android.app.Application
import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.model.Article
import app.model.ArticleScreen
import app.model.SynchronizationState
import app.navigation.ActivityRouter
import app.resources8.StringResources
import app.startup.CartRepository
import app.ui.helpers.formatCurrency
import chatbot.CartType
import checks.requireTrackingValue
import com.bumptech.glide.c_2
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.api.v2.model.OldApiAmount
import com.lanbedor.base.Currency
import com.lanbedor.feature.cart.model.Promo
import com.lanbedor.feature.cart.model.UiArticle
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.upload.UploadState
import dates.DeliveryDateFormatter
import app.resources5.EstimatedDelivery
import delivery.DeliveryStrings
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import converters.toAmount
import tracking.TrackingScope
import java.util.Locale

internal class CartViewModel(
    application: Application,
    internal val interactor: CartRepository,
    internal val router: ActivityRouter
) : AndroidViewModel(application) {

    companion object {
        /**
         * The lazy group stops at the first closing tag, and since '.' does not match a newline, a
         * bold span that spans lines is not found.
         */
        private val BOLD_PATTERN = Regex("<b>(.*?)</b>")
    }

    internal val application: Context = getApplication<Application>()

    /**
     * Last cart received. setArticleSyncState and toAnalyticsCart read it, and they do nothing, or
     * return null, while it is null.
     */
    internal var cart: ApiCart? = null
    /**
     * Upload state stored by onScreenViewed. onPromoCodeUpdated does nothing, and
     * setArticleSyncState does not redraw, until it is set.
     */
    internal var upload: UploadState? = null
    /**
     * The pending articles from the latest loadUiArticles call. showProgress and
     * startArticleUpload test it, so it must be current before they run.
     */
    internal var uiArticles: List<UiArticle> = emptyList()

    /**
     * Starts in the loading state, with the chat bot flag then set by init.
     */
    internal val state = MutableStateFlow(
        CartUiState(
            isLoggedIn = false,
            isChatBotEnabled = false,
            cartState = LoadingCartState,
            snackbarState = NoSnackbar
        )
    )
    internal val state1: MutableStateFlow<CartUiState>
        get() = state

    /**
     * The replay slot lets tryEmit store an event even before the view collects. sendEvent clears
     * it right after each emit.
     */
    private val eventChannel = MutableSharedFlow<CartEffect>(replay = 1)
    internal val eventFlow: MutableSharedFlow<CartEffect> = eventChannel

    init {
        // The chat bot flag is read once, at construction, for the CART type.
        state.update { current ->
            current.copy(isChatBotEnabled = interactor.chatBotRepository.isEnabled(CartType.CART))
        }
    }

    /**
     * Emits a one-shot event to the view, then drops it from the replay cache.
     */
    internal fun sendEvent(effect: CartEffect) {
        eventChannel.tryEmit(effect)
        eventChannel.resetReplayCache()
    }

    internal fun showProgress() {
        // This is a no-op unless the cart is already filled.
        val filled = state.value.cartState as? FilledCartState ?: return
        // Checkout is allowed only when no quantity change is running, no article is out of stock,
        // and no local article is still pending.
        val checkoutEnabled = !filled.isQuantityLoading && !filled.hasOutOfStockArticles && uiArticles.isEmpty()
        state.value = state.value.copy(
            cartState = filled.copy(
                isLoading = false,
                isCheckOutBtnEnabled = checkoutEnabled
            )
        )
    }

    fun setLoading(loading: Boolean) {
        // The flag is written to isLoggedIn, the only state field this method changes.
        state.value = state.value.copy(isLoggedIn = loading)
    }

    /** Renders the first `<b>…</b>` span of [html] in bold, the text around it in normal weight. */
    internal fun htmlToAnnotatedString(html: String): AnnotatedString {
        // Without a match, the whole string is shown unstyled.
        val boldMatch = BOLD_PATTERN.find(html) ?: return AnnotatedString(html)
        val boldText = requireNotNull(boldMatch.groups[1]?.value)
        // Splitting on the pattern drops the tags. The first part is the text before the first
        // match and the last part is the text after the last match. For example, "Save <b>5 €</b>
        // now" gives "Save ", then bold "5 €", then " now".
        val parts = BOLD_PATTERN.splitToSequence(html)
        return buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                append(parts.first())
            }
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(boldText)
            }
            withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                append(parts.last())
            }
        }
    }

    internal fun formatAmount(amount: OldApiAmount): String {
        // An amount without a currency code is formatted with the default currency.
        val currencyCode = amount.currencyCode3 ?: Currency.defaultCurrencyCode3
        return formatCurrency(amount.cents, currencyCode)
    }

    internal fun hasOutOfStock(articles: List<ApiArticle>?): Boolean {
        // A null article list counts as having nothing out of stock.
        val list = articles ?: emptyList()
        return list.any { article -> article.product.isOutOfStock }
    }

    /** Starts work on the article only when it is one of the pending articles. */
    internal fun startArticleUpload(uploadState: UploadState, articleId: String, errorIds: Collection<String>) {
        // The article must appear in the latest uiArticles list. Otherwise the call does nothing.
        if (uiArticles.any { it.id == articleId }) {
            CoroutineLauncher.launchSafely(
                viewModelScope,
                CartSubmitCoroutine(this, articleId, errorIds, uploadState, null)
            )
        }
    }

    internal suspend fun synchronizeArticle(articleId: String, errorIds: Collection<String>): Boolean {
        return try {
            // The upload is retried for the given error ids before the article is synchronized. An
            // exception from either step skips the SYNCHRONIZED mark.
            interactor.retryArticleUpload(getApplication<Application>(), articleId, errorIds)
            interactor.synchronizeArticle(articleId)
            setArticleSyncState(articleId, SynchronizationState.SYNCHRONIZED)
            true
        } catch (e: Exception) {
            Logger.e("CartViewModel", "Synchronization article failed", e)
            // On failure, the article is marked failed, which makes loadUiArticles show it as a
            // SynchronizationError after the redraw.
            setArticleSyncState(articleId, SynchronizationState.SYNCHRONIZATION_FAILED)
            false
        }
    }

    internal suspend fun updateState(cart: ApiCart, uploadState: UploadState) {
        val pendingArticles = getSyncArticles()
        // The cart counts as empty only when the server has no articles and no local article is
        // pending. A pending article alone is enough to show a filled cart.
        if (cart.articles.isNullOrEmpty() && pendingArticles.isEmpty()) {
            state.update { current ->
                current.copy(cartState = EmptyCartState(interactor.isLoggedIn()))
            }
        } else {
            state.update { current ->
                current.copy(cartState = buildState(cart, uploadState, pendingArticles.isEmpty()))
            }
        }
    }

    internal suspend fun updateCartAndTrack(cart: ApiCart, uploadState: UploadState) {
        updateCartWithCallback(cart, uploadState, ::trackCartUpdated)
    }

    internal suspend fun updateCartWithCallback(cart: ApiCart, uploadState: UploadState, onUpdated: () -> Unit) {
        // The cart is stored before the state is built, so later sync-state changes can redraw
        // from it.
        this.cart = cart
        updateState(cart, uploadState)
        // The callback runs after the new state has been published.
        onUpdated()
    }

    internal fun trackCartUpdated() {}

    internal fun trackCartScreenViewed() {}

    internal suspend fun loadUiArticles(uploadState: UploadState): List<UiArticle> {
        val articles = getSyncArticles()
        val result = ArrayList<UiArticle>()
        for (article in articles) {
            // An article is classified in priority order: a failed synchronization first, then
            // upload errors, then SYNCHRONIZING, and otherwise upload progress.
            val failedInGroup =
                uploadState.countErrorsInGroup(article.id)
            val title = article.productTitle
            if (article.synchronizationState == SynchronizationState.SYNCHRONIZATION_FAILED) {
                result.add(UiArticle.SynchronizationError(article.id, title))
            } else if (failedInGroup > 0) {
                // When an article has both kinds of error, it is shown as retryable. Only articles
                // whose errors are all fatal list their file names.
                val (retryable, fatal) = uploadState.getErrorsInGroup(article.id).partition { it.isRetryable() }
                if (retryable.isNotEmpty()) {
                    val errorCodes = retryable.mapNotNull { it.error()?.errorCode }
                    result.add(UiArticle.RetryableError(article.id, title ?: "", retryable.size, errorCodes))
                } else {
                    val fileNames = fatal.mapNotNull { it.fileName() }
                    val errorCodes = fatal.mapNotNull { it.error()?.errorCode }
                    result.add(UiArticle.FatalError(article.id, title ?: "", fatal.size, fileNames, errorCodes))
                }
            } else if (article.synchronizationState == SynchronizationState.SYNCHRONIZING) {
                // A synchronizing article is shown at 95 percent, the top of the range that upload
                // progress is scaled to.
                result.add(UiArticle.Uploading(article.id, title, 95))
            } else {
                val uploaded =
                    uploadState.countUploadedInGroup(article.id)
                val total =
                    uploadState.countAllInGroup(article.id)
                // Progress is scaled to 0–95. For example, 3 of 4 uploaded gives 0.75 × 95 = 71.
                // With no medias in the group, 0f / 0 is NaN and toInt gives 0.
                result.add(UiArticle.Uploading(article.id, title, (uploaded.toFloat() / total * 95).toInt()))
            }
        }
        // The result is kept in uiArticles for showProgress and startArticleUpload.
        uiArticles = result
        return uiArticles
    }

    internal suspend fun loadCart(): ApiCart? {
        return try {
            // Any exception switches the screen to the error state, and null tells onScreenViewed
            // to stop.
            interactor.loadCart()
        } catch (e: Exception) {
            state.value = state.value.copy(cartState = ErrorCartState)
            null
        }
    }

    internal suspend fun buildState(cart: ApiCart, uploadState: UploadState, allSynced: Boolean): FilledCartState {
        // This also refreshes the uiArticles field as a side effect.
        val uiArticlesList = loadUiArticles(uploadState)
        val hasOutOfStockArticle = hasOutOfStock(cart.articles)
        val pendingIds = uiArticlesList.map { it.id }
        val syncedArticles: List<UiArticle> = cart.articles?.mapNotNull { article ->
            if (pendingIds.contains(article.id)) {
                null
            } else {
                // A non-blank plural page name from the product is preferred, for example
                // pagesCount 24 with "pages" gives "24 pages". Otherwise the generic resource is
                // used.
                val pagesText = article.product.kustomPageNamePlural
                    ?.takeIf { !it.isBlank() }
                    ?.let { pageName -> "${article.pagesCount} $pageName" }
                    ?: application.getString(
                        StringResources.customization_album_number_of_pages,
                        article.pagesCount?.toString()
                    )
                // The page text is dropped for one page or fewer, and for a null count.
                val pages = pagesText.takeIf { (article.pagesCount ?: 0) > 1 }
                // A photo count of 0 or null shows nothing. A count of 1 uses the singular string,
                // and any other count uses the plural string with the number.
                val photos = article.photoCount?.takeIf { it > 0 }?.let { count ->
                    if (count == 1) {
                        application.getString(StringResources.gallery_number_photo_singular)
                    } else {
                        application.getString(StringResources.gallery_number_photo_plural, count.toString())
                    }
                }
                // The page and photo texts present are joined with a bullet. When both are
                // missing, the result is empty.
                val details = listOfNotNull(pages, photos).joinToString(" \u2022 ")
                var title = article.title ?: article.product.name
                if (article.recovered) {
                    // A recovered article gets the duplicated-article suffix added after its
                    // title.
                    title = "$title ${application.getString(StringResources.cart_duplicated_article_title_suffix)}"
                }
                val currencyCode = article.total.currencyCode3 ?: Currency.defaultCurrencyCode3
                val quantityText = application.getString(StringResources.cart_quantity, article.quantity)
                    .takeIf { article.product.isQuantityUpdatable != false }
                // The product name is shown as a subtitle only when a custom title has replaced it
                // as the main title.
                val productName = article.product.name.takeIf { article.title != null }
                val price = formatCurrency(article.total.cents, currencyCode)
                // The struck price uses the article total's currency. A missing struck price gives
                // an empty string.
                val strikedPrice = article.strikedPrice?.let { formatCurrency(it.cents, currencyCode) } ?: ""
                // The customer's own image is preferred, with the product's small image as the
                // fallback.
                val imageUrl = article.customerImageUrl ?: article.product.productImage?.small
                val options = article.options
                    ?.mapNotNull { it.title }
                    ?.filter { !it.isBlank() }
                    ?: emptyList()
                UiArticle.Synchronized(
                    article.id,
                    article.quantity,
                    quantityText,
                    productName,
                    price,
                    strikedPrice,
                    imageUrl,
                    article.product.isOutOfStock,
                    options,
                    details,
                    title,
                    article.product.isDirectToCart,
                    article.product.isQuantityUpdatable ?: true
                )
            }
        } ?: emptyList()

        val appContext = getApplication<Application>()
        val homeDelivery = cart.shipping_options?.homeDelivery
        val normalDate = homeDelivery?.normal?.deliveryDates?.let { DeliveryDateFormatter.formatNormalDate(it) }
        // Delivery info is built only when the normal home delivery date formats to a value. The
        // express date falls back to the no-express string.
        val deliveryInfo = if (normalDate == null) {
            null
        } else {
            val expressDate = DeliveryDateFormatter.formatExpressDate(
                appContext,
                homeDelivery?.express?.deliveryDates,
                DeliveryStrings.no_express_date_delivery
            )
            val delays = DeliveryDateFormatter.deliveryDelays()
            EstimatedDelivery(delays.first, normalDate, delays.second, expressDate)
        }

        val promos = cart.promos?.map { promo -> with(Promo) { promo.toPromo() } } ?: emptyList()
        val articles = uiArticlesList + syncedArticles
        val promoCodeLabel = when {
            // With no promos the label offers a promo code or gift card. With one promo it shows
            // that promo's code in upper case. With several it shows the total-discount label.
            promos.isEmpty() -> application.getString(StringResources.cart_promo_code_gift_card)
            promos.size == 1 -> promos[0].code.uppercase(Locale.ROOT)
            else -> application.getString(StringResources.cart_total_discount)
        }
        val promoTotalText = cart.promo_total?.let { apiAmount ->
            formatAmount(apiAmount)
        } ?: ""
        val promoSummary = PromoCodeState(promoCodeLabel, promoTotalText, allSynced)
        // Upload errors take priority over the out-of-stock warning in the single warning line.
        val warning = when {
            uiArticlesList.any { it is UiArticle.FatalError || it is UiArticle.RetryableError } ->
                application.getString(StringResources.cart_upload_warning)
            hasOutOfStockArticle -> application.getString(StringResources.cart_out_of_stock_warning)
            else -> ""
        }
        val shippingTotalText = cart.shipping_total?.let { apiAmount ->
            formatAmount(apiAmount)
        } ?: ""
        val totalText = cart.total?.let { apiAmount ->
            formatAmount(apiAmount)
        } ?: ""
        // Checkout needs no out-of-stock article and an empty pending list.
        val isCheckoutEnabled = !hasOutOfStockArticle && uiArticlesList.isEmpty()
        val outOfStock = hasOutOfStock(cart.articles)
        val promoCode = cart.free_shipping_config?.promo_code
        val amountUntilPromoText = cart.free_shipping_config?.amount_until_promo?.formattedPrice
        val amountUntilPromoCents = cart.free_shipping_config?.amount_until_promo?.cents
        // Banner priority: a sync error first. Then no banner if promos are applied or the
        // free-shipping config is incomplete. Then the incentive banner while an amount remains,
        // and otherwise the banner offering the promo code.
        val banner: PromoBanner? = if (uiArticlesList.any { it is UiArticle.SynchronizationError }) {
            SyncErrorBanner
        } else if (!cart.promos.isNullOrEmpty() || promoCode == null || amountUntilPromoCents == null) {
            null
        } else if (amountUntilPromoCents > 0) {
            val html = application.getString(StringResources.promo_code_banner_incentive_html, amountUntilPromoText)
            IncentiveBanner(htmlToAnnotatedString(html))
        } else {
            val html = application.getString(StringResources.promo_code_banner_drag_html, promoCode)
            PromoCodeBanner(htmlToAnnotatedString(html))
        }

        return FilledCartState(
            false,
            false,
            false,
            articles,
            promos,
            promoSummary,
            warning,
            shippingTotalText,
            deliveryInfo,
            totalText,
            isCheckoutEnabled,
            outOfStock,
            banner
        )
    }

    internal suspend fun getSyncArticles(): List<Article> {
        val articles = interactor.articleManager.getArticles(ArticleScreen.CART_SCREEN)
        val notSynced = articles.filter { it.synchronizationState != SynchronizationState.SYNCHRONIZED }
        // Only articles not yet synchronized and with a non-blank id are kept.
        return notSynced.filter { !it.id.isBlank() }
    }

    internal fun toAnalyticsCart(): CartAnalytics? {
        // Returns null until a cart has been received.
        val cart = cart ?: return null
        val orderNumber = cart.order_number
        // Each field passed to requireTrackingValue is checked under the CART scope before it is
        // used.
        requireTrackingValue(TrackingScope.CART, orderNumber)
        val trackingItems = cart.articles?.map { article ->
            val category = article.product.category ?: "unknown"
            val subcategory = article.product.subcategory ?: "unknown"
            val productId = article.product.tag
            // Each article total is converted with toAmount and then passed through
            // c_2.trackingAmount.
            val trackingAmount = c_2.trackingAmount(article.total.toAmount())
            PricedCatalogItem(article.id, category, subcategory, productId, trackingAmount, article.quantity)
        } ?: emptyList()
        val cartAmount = cart.total
        requireTrackingValue(TrackingScope.CART, cartAmount)
        val trackingAmount = c_2.trackingAmount(cartAmount)
        val promoCodes = cart.promos?.map { promo ->
            val code = promo.code
            requireTrackingValue(TrackingScope.CART, code)
            val category = promo.category
            requireTrackingValue(TrackingScope.CART, category)
            val voucher = promo.voucher
            requireTrackingValue(TrackingScope.CART, voucher)
            TrackingPromo(code, category, voucher)
        } ?: emptyList()
        val promoTotal = cart.promo_total
        requireTrackingValue(TrackingScope.CART, promoTotal)
        val promoAmount = c_2.trackingAmount(promoTotal)
        val shippingTotal = cart.shipping_total
        requireTrackingValue(TrackingScope.CART, shippingTotal)
        val shippingAmount = c_2.trackingAmount(shippingTotal)
        return CartAnalytics(
            orderNumber,
            trackingItems,
            totalAmount = trackingAmount,
            promotions = promoCodes,
            discountAmount = promoAmount,
            shippingCost = shippingAmount,
            shippingMethod = "unknown",
            paymentMethod = "unknown"
        )
    }

    fun changeQuantity(newQuantity: Int, oldQuantity: Int, articleId: String) {
        // Quantity changes are ignored unless the cart is filled.
        val filled = state.value.cartState as? FilledCartState ?: return
        // newQuantity is added to oldQuantity. For example, old 2 and new -1 gives 1, which is
        // sent. Old 1 and new -1 gives 0, which returns without doing anything.
        val target = oldQuantity + newQuantity
        if (target <= 0) return
        CoroutineLauncher.launchSafely(
            viewModelScope,
            ChangeQuantityCoroutine(filled, this, articleId, target, null)
        )
    }

    fun removeArticle(articleId: String) {
        val filled = state.value.cartState as? FilledCartState ?: return
        // The loading state is published first and is also handed to the coroutine.
        val loading = filled.copy(isLoading = true)
        state.value = state.value.copy(cartState = loading)
        CoroutineLauncher.launchSafely(
            viewModelScope,
            RemoveArticleCoroutine(this, null, articleId, loading)
        )
    }

    fun onArticleTapped(articleId: String) {
        CoroutineLauncher.launchSafely(
            viewModelScope,
            ArticleTapCoroutine(this, articleId, null)
        )
    }

    fun editArticle(context: Context, articleId: String) {
        CoroutineLauncher.launchSafely(
            viewModelScope,
            EditArticleCoroutine(this, context, articleId, null)
        )
    }

    internal suspend fun setArticleSyncState(articleId: String, syncState: SynchronizationState) {
        try {
            // The new state is saved first. The screen is redrawn only when both a cart and an
            // upload state are already stored, and any exception is logged and swallowed.
            interactor.setSyncState(articleId, syncState)
            val currentCart = cart
            val currentUpload = upload
            if (currentCart != null && currentUpload != null) {
                updateState(currentCart, currentUpload)
            }
        } catch (e: Exception) {
            Logger.e("CartViewModel", "Error setting article in synchronization state", e)
        }
    }

    suspend fun onScreenViewed(uploadState: UploadState) {
        // The upload state is stored before anything else, so later promo updates and sync-state
        // redraws can use it.
        upload = uploadState
        // A filled cart shows as loading while it is fetched again.
        refreshEmptyState()
        // A failed load has already switched the screen to the error state.
        val loadedCart = loadCart() ?: return
        updateCartWithCallback(loadedCart, uploadState, ::trackCartScreenViewed)
    }

    /** Synchronizes each article still uploading once all of its medias are uploaded. */
    internal suspend fun refreshUploads(uploadState: UploadState) {
        for (article in getSyncArticles()) {
            // Only articles still UPLOADING, with no medias pending and no errors in their group,
            // are synchronized. The group's error photo ids are passed along.
            if (article.synchronizationState == SynchronizationState.UPLOADING && uploadState.hasNoPendingOrErrors(article.id)) {
                startArticleUpload(uploadState, article.id, uploadState.getErrorPhotoIds(article.id))
            }
        }
    }

    /** The promo sheet changed the cart's promos: the cart is shown again from the server's answer. */
    fun onPromoCodeUpdated(cart: ApiCart) {
        // This does nothing until onScreenViewed has stored an upload state.
        val uploadState = upload ?: return
        viewModelScope.launch { updateCartAndTrack(cart, uploadState) }
    }

    /** Checkout: opens the payment with the loaded cart (CartIntentCoroutine). */
    fun checkout() {
        viewModelScope.launch { handleIntent() }
    }

    fun refreshEmptyState() {
        val filled = state.value.cartState as? FilledCartState ?: return
        // This only marks a filled cart as loading. Any other state is left as it is.
        state.value = state.value.copy(cartState = filled.copy(isLoading = true))
    }

    internal fun handleError(throwable: Throwable) {
        val internal = throwable as? InternalException
        // An InternalException's details are shown when present. Any other throwable, or missing
        // details, gives the generic service-unavailable message.
        val errorMessage = internal?.details ?: application.getString(StringResources.cart_error_service_unavailable_message)
        Logger.e("CartViewModel", errorMessage, throwable)
        val title = application.getString(StringResources.promo_code_banner_error_title)
        val orderedBy = application.getString(StringResources.promo_code_banner_error_cta)
        val errorState = CartErrorDialogState(title, errorMessage, orderedBy)
        // The error dialog goes out as a one-shot effect rather than as part of state, so it is
        // not shown again when state is collected anew.
        sendEvent(ShowErrorModalEffect(errorState))
    }
}
