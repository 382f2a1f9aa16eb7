/*
 * Builds and starts intents for the app's screens: MainActivity tabs, the gallery, add-ons, the
 * cart and the checkout payment screens. Screen state travels as extras under fixed keys such as
 * params, selected_tab and snackbar_message, many of them JSON strings from JsonUtils. The gallery
 * and add-on paths first suspend on the interactor to load the tracking article, whose tag and
 * data go into the extras, and only then launch through the given ActivityLauncher. The checkout
 * intent is assembled by paymentIntentCoroutine inside a coroutineScope, so its concurrent fetches
 * finish before buildCartIntent returns.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.article2.ArticleManager
import app.custo.launch.KustomizationInteractor
import app.custo.launch.TemplateRepositoryImpl
import app.gallery3.InitParams
import app.ids.IdGenerator
import app.launcher.ActivityLauncher
import app.model.Addon
import app.logging.Logger
import app.navigation.MainTab
import app.photo3.PhotoItem
import app.util.AppUtils
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.fentezo.router.Destination
import com.lanbedor.fentezo.router.DestinationType
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.feature.payment.purchase.CardPaymentActivity
import com.lanbedor.gallery.GalleryActivity
import com.lanbedor.kustom.ui.addon.AddonsActivity
import com.valnoro.polabox.App
import com.valnoro.polabox.ui.activity.MainActivity
import lifecycle.ComposeHelpers
import lifecycle.JsonUtils
import kotlinx.coroutines.coroutineScope

/** Navigation vers les Activities. */
class ActivityRouter(
    val articleManager: ArticleManager,
    private val interactor: KustomizationInteractor,
    val templateRepository: TemplateRepositoryImpl,
) {
    /** The checkout's intent for [cart]: its shipping, its articles, the saved card and addresses. */
    suspend fun buildCartIntent(cart: ApiCart, context: Context): Intent =
        coroutineScope { paymentIntentCoroutine(cart, context) }

    /**
     * Opens MainActivity on the tab of [destination] (the catalog, where products are picked,
     * when there is none); MainActivity is single-task, so the screens above it close.
     */
    fun open(activity: Activity, destination: Destination?) {
        // A null destination yields a null type and lands on the else branch, as does any type not
        // listed; for example ORDERS maps to MY_ACCOUNT and DRAFTS to DRAFT.
        val tab = when (destination?.type) {
            DestinationType.HOME, DestinationType.HOME_PAGE -> MainTab.HOME
            DestinationType.DRAFTS -> MainTab.DRAFT
            DestinationType.ACCOUNT, DestinationType.PROFILE, DestinationType.ORDERS, DestinationType.MEMORY_BOX,
            DestinationType.NEWSLETTER, DestinationType.SETTINGS, DestinationType.REFERRALS,
            DestinationType.PRIVACY_POLICY -> MainTab.MY_ACCOUNT
            else -> MainTab.CATALOG
        }
        // Delegates to the companion's openMainTab, so this path always sets
        // FLAG_ACTIVITY_CLEAR_TOP.
        openMainTab(activity, tab)
    }

    /**
     * Launches the gallery for one order item: hideOtherSplitTypes picks the search-style builder,
     * otherwise the article builder. Building suspends on the interactor, so the activity's state
     * is checked only once the intent is ready.
     */
    suspend fun openGallery(
        activity: Activity,
        orderItemId: String,
        hideOtherSplitTypes: Boolean,
        forceCrop: Boolean,
        photoCount: Int,
        maxPhotos: Int?,
        canCancel: Boolean,
        supportReplaceIfDuplicate: Boolean,
        remotePhotos: List<PhotoItem>,
        preferredTab: String?,
        launcher: ActivityLauncher,
    ) {
        // The search path reuses orderItemId as selection id and ignores remotePhotos and
        // preferredTab. The article path creates a new selection and is never skippable (it always
        // forces cropping), whatever forceCrop says.
        val intent = if (hideOtherSplitTypes) {
            buildGalleryIntentFromSearch(
                context = activity,
                articleId = orderItemId,
                photoCount = photoCount,
                maxPhotos = maxPhotos,
                canCancel = canCancel,
                forceCrop = forceCrop,
                supportReplaceIfDuplicate = supportReplaceIfDuplicate,
            )
        } else {
            buildGalleryIntentForArticle(
                context = activity,
                articleId = orderItemId,
                photoCount = photoCount,
                maxPhotos = maxPhotos,
                canCancel = canCancel,
                supportReplaceIfDuplicate = supportReplaceIfDuplicate,
                remotePhotos = remotePhotos,
                preferredTab = preferredTab,
            )
        }
        if (intent != null) {
            // The builders suspend, so the screen may have paused or closed meanwhile: a
            // ComponentActivity must be resumed, while any other Activity need only be neither
            // finishing nor destroyed. When the check fails, nothing is launched and nothing is
            // logged.
            val valid = if (activity is ComponentActivity) ComposeHelpers.isResumed(activity) else !activity.isFinishing && !activity.isDestroyed
            if (valid) {
                // An IllegalStateException from the launcher is logged and swallowed, so the
                // caller is not told the gallery did not open; the logged isValid uses the
                // finishing/destroyed test even for a ComponentActivity.
                try {
                    launcher.launch(intent)
                } catch (ex: IllegalStateException) {
                    Logger.error("Router", "Unable to open gallery from ${activity::class.simpleName}, isValid=${!activity.isFinishing && !activity.isDestroyed}", ex)
                }
            }
        }
    }

    /**
     * Starts the add-ons screen with the given add-ons preselected; unlike openGallery, it
     * launches without checking whether the context's screen is still alive.
     */
    suspend fun openAddons(
        activity: Context,
        addonsIds: List<Addon>,
        launcher: ActivityLauncher,
    ) {
        val intent = buildAddonsIntent(activity, addonsIds)
        if (intent != null) {
            launcher.launch(intent)
        }
    }

    /** The checkout's payment screen for [amount] (currency units), billed to [address]; App's package is the app's. */
    fun payment(address: Address?, amount: Double): Intent =
        Intent().setClassName(App::class.java.name.substringBeforeLast('.'), CardPaymentActivity::class.java.name)
            .putExtra("billing_address", JsonUtils.toJson(address))
            .putExtra("amount", amount)

    /** Closes the checkout screen [activity]; the result it set goes back to its caller. */
    fun finish(activity: Activity) = activity.finish()

    /**
     * Starts MainActivity on the home tab with a snackbar message, which may be null; unlike
     * openMainTab, it sets no FLAG_ACTIVITY_CLEAR_TOP.
     */
    fun openHomeWithSnackbar(activity: ComponentActivity, message: String?) {
        val intent = Intent(activity, MainActivity::class.java)
        val extras = Bundle().apply {
            putInt("selected_tab", MainTab.HOME.index)
            putString("snackbar_message", message)
        }
        intent.putExtras(extras)
        activity.startActivity(intent)
    }

    companion object {
        /**
         * Shared AppUtils handed to fetchAddresses and fetchCard by the top-level fetch functions
         * of this package.
         */
        val fallbackSource = AppUtils(23)

        /**
         * Starts MainActivity on the given tab; FLAG_ACTIVITY_CLEAR_TOP finishes any activities
         * above an existing MainActivity in the task, so the back stack does not grow with each
         * tab jump.
         */
        fun openMainTab(activity: Activity, tab: MainTab) {
            val intent = Intent(activity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val extras = Bundle().apply {
                // The tab travels as its index under selected_tab, the same key that
                // openHomeWithSnackbar writes.
                putInt("selected_tab", tab.index)
            }
            intent.putExtras(extras)
            activity.startActivity(intent)
        }


        /**  Openning cart with snackbar.
         */
        fun openCartWithSnackbar(activity: Activity, message: String?) {
            val intent = Intent(activity, CartActivity::class.java)
            val extras = Bundle().apply {
                putString("snackbar_message", message)
            }
            intent.putExtras(extras)
            activity.startActivity(intent)
        }
    }

    /**
     * Suspends to load the tracking article, then packs it as one JSON string and the add-ons as a
     * list of JSON strings, one per add-on; an empty list gives an empty array extra.
     */
    private suspend fun buildAddonsIntent(
        context: Context,
        addonsIds: List<Addon>,
    ): Intent {
        val article = interactor.loadTrackingArticle()
        return Intent(context, AddonsActivity::class.java).apply {
            putExtra("tracking_article", JsonUtils.toJson(article))
            // Each add-on is JSON-encoded separately, so the receiver must decode every entry.
            putStringArrayListExtra("selected_addons", ArrayList(addonsIds.map { JsonUtils.toJson(it) }))
        }
    }

    /**
     * Gallery intent for the search path: selectionId is articleId itself, so no new selection is
     * created, and skippable is the inverse of forceCrop; for example, forceCrop=true gives
     * skippable=false.
     */
    private suspend fun buildGalleryIntentFromSearch(
        context: Context,
        articleId: String,
        photoCount: Int,
        maxPhotos: Int?,
        canCancel: Boolean,
        forceCrop: Boolean,
        supportReplaceIfDuplicate: Boolean,
    ): Intent {
        val article = interactor.loadTrackingArticle()

        return Intent(context, GalleryActivity::class.java).apply {
            val initParams = InitParams(
                productTag = article.tag,
                selectionId = articleId,
                articleId = articleId,
                // The gallery returns at the first photo picked only when exactly one is asked.
                mandatoryCount = photoCount,
                minPhotoCount = photoCount,
                maxPhotoCount = maxPhotos,
                usePrintFeedbackMessage = supportReplaceIfDuplicate,
                skippable = !forceCrop,
                useSelection = true,
                clickedPictureSlotId = null,
                trackingArticle = article,
                canCancel = canCancel,
            )
            // The whole InitParams goes as one JSON string under params, the same key the article
            // builder uses.
            putExtra("params", JsonUtils.toJson(initParams))
        }
    }

    /**
     * Gallery intent for the article path: a fresh UUID names a new selection, remotePhotos are
     * saved under it, and preferredTab becomes clickedPictureSlotId.
     */
    private suspend fun buildGalleryIntentForArticle(
        context: Context,
        articleId: String,
        photoCount: Int,
        maxPhotos: Int?,
        canCancel: Boolean,
        supportReplaceIfDuplicate: Boolean,
        remotePhotos: List<PhotoItem>,
        preferredTab: String?,
    ): Intent {
        val selectionId = IdGenerator.generateUuid()
        // Runs before the intent is built, so the photos are already stored under the selectionId
        // the gallery receives; an empty remotePhotos list is still passed on.
        interactor.saveProductPhotos(selectionId, remotePhotos)
        val article = interactor.loadTrackingArticle()

        return Intent(context, GalleryActivity::class.java).apply {
            val initParams = InitParams(
                productTag = article.tag,
                selectionId = selectionId,
                articleId = articleId,
                // The gallery returns at the first photo picked only when exactly one is asked.
                mandatoryCount = photoCount,
                minPhotoCount = photoCount,
                maxPhotoCount = maxPhotos,
                usePrintFeedbackMessage = supportReplaceIfDuplicate,
                skippable = false,
                useSelection = true,
                clickedPictureSlotId = preferredTab,
                canCancel = canCancel,
                trackingArticle = article,
            )
            putExtra("params", JsonUtils.toJson(initParams))
        }
    }
}
