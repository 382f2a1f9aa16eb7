/*
 * Runs a one-screen product customization. A fragment, chosen by product type, edits the article,
 * and this activity turns that fragment's export into a server article that it updates and then
 * adds to the cart. `articleOptions` holds the server article state. It is read from the saved
 * state or intent in `onCreate`, filled in by `createArticle` when missing, and written back in
 * `onSaveInstanceState`, so later uploads reuse the same article. Back presses are handled in
 * order: first an open crop editor, then the fragment's own handler, then a confirm-leave dialog
 * if the fragment reports unsaved changes. Drafts are built from the same fragment through
 * `articleCallbacks`.
 */
package com.valnoro.polabox.customization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanbedor.apis.lanbedor.reqs.PKArticle
import com.lanbedor.tracker.analytics.buildTrackingSource
import com.lanbedor.tracker.analytics.trackCustoOpened
import com.lanbedor.tracker.ecommerce.EcommerceTracker
import com.lanbedor.tracker.events.ProductViewedEvent
import com.facebook.CallbackManager
import com.valnoro.polabox.R
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.article.exporter.ArticleExporter
import com.valnoro.polabox.tracking.CartItemEvent
import com.valnoro.polabox.tracking.ProductCartHelper
import com.valnoro.polabox.commerce.ScreenNameProvider
import com.valnoro.polabox.confirmleave.ConfirmLeaveDialog
import com.valnoro.polabox.confirmleave.ConfirmLeaveListener
import com.valnoro.polabox.customization.calendar.CalendarCustoFactory
import com.valnoro.polabox.customization.dibond.DibondCustoFactory
import com.valnoro.polabox.customization.export.ExportTarget
import com.valnoro.polabox.customization.remote.ArticleFromServer
import com.valnoro.polabox.databinding.ActivityCustoOneStepBinding
import com.valnoro.polabox.datamodel.controllers.SelectedPhotos
import com.valnoro.polabox.drafts.ArticleCallbacks
import com.valnoro.polabox.drafts.DraftPhotoExporter
import com.valnoro.polabox.drafts.local.DraftDeleter
import com.valnoro.polabox.editor.core.crop.PanoCrop
import com.valnoro.polabox.editor.core.host.HostedFragment
import com.valnoro.polabox.editor.core.host.HostedPanel
import com.valnoro.polabox.facebook.FacebookCallbackHolder
import com.valnoro.polabox.fragments.custom.crop.CropOpener
import com.valnoro.polabox.fragments.custom.crop.CropSettings
import com.valnoro.polabox.fragments.custom.crop.CropSettingsProvider
import com.valnoro.polabox.fragments.custom.crop.CropType
import com.valnoro.polabox.fragments.custom.crop.CroppablePhoto
import com.valnoro.polabox.shared.CartRefresher
import com.valnoro.polabox.shared.PriceDefaults
import com.valnoro.polabox.shared.ToolbarHelper
import com.valnoro.polabox.ui.activity.BackPressHandler
import com.valnoro.polabox.views.BasicArticleState
import common.core.drafts.model.CustoSource
import common.core.drafts.model.CustoSourceFactory
import common.core.extensions.intent.getParcelableArg
import common.core.logging.CrashReporter
import common.core.network.Apis
import network.apiCall
import kotlinx.coroutines.launch

/**
 * Child fragments reach crop, Facebook, hosted-fragment and leave-confirmation services through
 * the interfaces this activity implements.
 */
class OneStepCustoActivity :
    BaseCustoActivity(),
    HostedFragmentProvider,
    CropOpener,
    CropSettingsProvider,
    FacebookCallbackHolder,
    CustoActionListener,
    ConfirmLeaveListener {

    /**
     * Stays -1 when the extra is missing; `getOneStepArticleActivityView` then throws on first
     * creation, because it only accepts 0 or 1.
     */
    private var productType: Int = -1
    /**
     * Assigned in `onCreate` from the "product_props" extra, so anything that reads it earlier
     * throws.
     */
    private lateinit var productProps: ProductProps
    private lateinit var binding: ActivityCustoOneStepBinding

    private val custoIdLazy = lazy { intent.getStringExtra("custo_id") }
    /**
     * Deferred so the cast runs only after the fragment has been added; if that fragment is not an
     * `ArticleExporter`, the first access throws `ClassCastException`, and the instance found then
     * is kept for later calls.
     */
    private val articleExporterLazy = lazy { articleFragment as ArticleExporter }
    private val custoSession = CustoSession()

    /**
     * Produces the source a draft is saved from, using the draft export target rather than the
     * remote one that `uploadArticle` uses.
     */
    private val articleCallbacks = object : ArticleCallbacks() {
        override val shouldActivityWaitForResult: Boolean
            get() = true

        override fun getCustoSource(): CustoSource {
            val selectedPhotos = photoSelection.selectedPhotos

            val pkArticle = articleExporterLazy.value.exportArticle(selectedPhotos, ExportTarget.DRAFT)
            val photoList = (articleFragment as DraftPhotoExporter).exportDraftPhotos(selectedPhotos)
            // Only a positive id refers to an article that already exists
            val articleId = articleOptions?.articleId?.takeIf { it > 0 }

            return CustoSourceFactory.create(custoId, pkArticle, photoList, articleId, custoSession.invitationData, null)
        }
    }

    override fun getArticleCallbacks(): ArticleCallbacks {
        return articleCallbacks
    }

    /**
     * A request code of 666 with `RESULT_OK` goes only to the fragment tagged "one_step_custo",
     * skipping super; every other result is passed to both the base class and the Facebook
     * callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 666 && resultCode == RESULT_OK) {
            supportFragmentManager.findFragmentByTag("one_step_custo")?.let {
                (it as? CustoFragmentListener)?.onCustoResult()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
            callbackManager.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Creates a server article that carries only the source's product tag, then stores its id in
     * `articleOptions`, so a later upload or saved state reuses it instead of creating another.
     */
    private suspend fun createArticle(sourceArticle: PKArticle): BasicArticleState {
        val article = PKArticle(1, null, null, sourceArticle.productTag)
        val createdArticle = apiCall { Apis.articleApi().createArticle(article) }
        val state = BasicArticleState(createdArticle.id.toLong(), true)
        articleOptions = state
        return state
    }

    /**
     * The full exported article is sent with the update call; the id returned by that update is
     * then added to the cart, and the cart response supplies the product, price, quantity and
     * group fields for the event.
     */
    private suspend fun updateAndAddToCart(sourceArticle: PKArticle, articleId: Long): CartItemEvent {
        // Throws `IllegalArgumentException` for ids of 0 or below; inside `uploadArticle` this is
        // caught and logged like any network failure.
        require(articleId > 0L) { "updateAndAddToCart() - invalid modelId '$articleId'" }
        val updatedArticle = apiCall { Apis.articleApi().updateArticle(articleId, sourceArticle) }
        val cartArticle = apiCall { Apis.articleApi().addToCart(updatedArticle.id) }
        val trackingSource = buildTrackingSource(this, cartArticle.id, custoSession.trackingOrigin)
        return CartItemEvent(
            cartArticle.product.tag,
            cartArticle.product.name,
            PriceDefaults.toAmount(cartArticle.total),
            cartArticle.quantity,
            trackingSource,
            cartArticle.product.statProductGroupTag
        )
    }

    /**
     * Runs only after the cart call succeeded, so the local draft is deleted only once the article
     * is actually in the cart.
     */
    private fun handleArticleProduct(cartItemEvent: CartItemEvent) {
        DraftDeleter.deleteDraft(this, custoId)
        ToolbarHelper.notifyAddedToCart(this, cartItemEvent)
        trackArticleAdded(cartItemEvent)
        hideLoader()
        CartRefresher.refresh(this)
    }

    private fun trackArticleAdded(cartItemEvent: CartItemEvent) {
        val screenNameProvider = ScreenNameProvider(this)
        val event = ProductViewedEvent(
            cartItemEvent.productTag,
            cartItemEvent.productName,
            screenNameProvider.screenName(),
            cartItemEvent.price,
            cartItemEvent.quantity
        )
        EcommerceTracker.trackAddToCart(event)
    }

    /**
     * The loader is hidden first, so a back press during an upload leaves no overlay behind on any
     * of the branches below.
     */
    override fun onBackPressed() {
        hideLoader()

        // `openCropper` places the crop editor in this container; while it is present, the default
        // back handling pops it instead of leaving the customization.
        if (supportFragmentManager.findFragmentById(R.id.editor_container) != null) {
            super.onBackPressed()
            return
        }

        val fragment = articleFragment
        // The fragment may consume the press itself, for example to close an inner step, in which
        // case nothing else happens.
        if (fragment is BackPressHandler && fragment.handleBackPressed()) {
            return
        }

        // Only a `CroppablePhotoFragment` can report unsaved changes; any other fragment leaves
        // without confirmation.
        if (fragment is CroppablePhotoFragment && fragment.hasUnsavedChanges()) {
            showConfirmLeaveDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The dialog answers through `onProceed` or `onCancel` below.
     */
    private fun showConfirmLeaveDialog() {
        ConfirmLeaveDialog<Any>()
            .create(this, productProps.productTag, custoOrigin, lifecycleScope, custoId)
            .show(supportFragmentManager, "confirm_leave_custo")
    }

    /**
     * Navigates to the cart only when the session asks for a return there; otherwise the user
     * stays on this screen.
     */
    private fun openSavedCusto() {
        if (custoSession.shouldReturnToCart) {
            ProductCartHelper.openCart(this, productProps.productTag)
        }
    }

    /**
     * Looked up on every access rather than cached, so it always reflects the fragment currently
     * in the container.
     */
    private val articleFragment
        get() = supportFragmentManager.findFragmentById(R.id.article_activity_container)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustoOneStepBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent = requireNotNull(this.intent) { "Opening intent is mandatory" }

        productType = intent.getIntExtra("product_type", -1)
        productProps = intent.getParcelableArg("product_props")

        // On recreation the saved "cart_article" takes part; on a first start the intent extra of
        // the same name does.
        articleOptions = BaseCustoActivity.readArticleState(savedInstanceState, intent)
        ToolbarHelper.setTitle(this, productProps.productTag, productProps.productName)

        restoreSavedState(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            val fragment = getOneStepArticleActivityView(productType, productProps, custoId)

            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.article_activity_container, fragment, "one_step_custo")
            transaction.commit()
        }

        // The session is refreshed from the intent here and again in `onNewIntent`, so tracking
        // origin and return-to-cart reflect the latest launch.
        custoSession.update(intent)

        trackCustoOpened(this, articleOptions?.articleId, custoSession, productProps)
        ScreenNameProvider(this).rememberProduct(productProps.productTag)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        custoSession.update(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        BaseCustoActivity.saveSelectedPhotos(outState, photoSelection.selectedPhotos)
        BaseCustoActivity.saveSelectionExtras(outState, photoSelection.extras)
        // Saved under the same "cart_article" key that `createIntent` uses, so an article created
        // during this session survives recreation.
        outState.putParcelable("cart_article", articleOptions)
    }

    override fun getHostedFragment(): HostedFragment? {
        return articleFragment as? HostedFragment
    }

    override fun getHostedPanel(): HostedPanel? {
        return null
    }

    override val custoId: String
        get() = custoIdLazy.value

    override fun getFacebookCallbackManager(): CallbackManager {
        return callbackManager
    }

    /**
     * Leaving without saving: the draft is deleted. `onCancel` instead saves it before exiting.
     */
    override fun onProceed() {
        DraftDeleter.deleteDraft(this, custoId)
        exitActivity()
    }

    override fun onCancel() {
        getArticleCallbacks().saveDraft(this)
        exitActivity()
    }

    /**
     * Calls the base back handling directly, bypassing the override above, so leaving after the
     * dialog cannot reopen the dialog.
     */
    override fun exitActivity() {
        super.onBackPressed()
    }

    /**
     * Flow: export for the remote target, create a server article if none is known, update it and
     * add it to the cart, then clean up and maybe open the cart.
     */
    override fun uploadArticle(selectedPhotos: SelectedPhotos) {
        lifecycleScope.launch {
            showLoader()
            @Suppress("TooGenericExceptionCaught")
            try {
                val pkArticle = articleExporterLazy.value.exportArticle(selectedPhotos, ExportTarget.REMOTE)

                // A known article is reused; only when `articleOptions` is null is a new one
                // created, and that one is then remembered for later calls.
                val articleState = articleOptions ?: createArticle(pkArticle)

                val cartItemEvent = updateAndAddToCart(pkArticle, articleState.articleId)
                handleArticleProduct(cartItemEvent)
                openSavedCusto()
            } catch (t: Exception) {
                CrashReporter.logError(t)
            }

            // Reached on both success and failure, so the loader never stays visible after the
            // coroutine finishes.
            hideLoader()
        }
    }

    override fun getLoaderView(): View {
        return binding.loader
    }

    override fun getProductId(): String? {
        return productProps.productTag
    }

    /**
     * Opens into `editor_container`, the container `onBackPressed` checks first.
     */
    override fun openCropper(croppableObject: CroppablePhoto, cropType: CropType) {
        PanoCrop.open(supportFragmentManager, resources, croppableObject, R.id.editor_container, cropType)
    }

    /**
     * Delegates to the fragment, returning null when it provides no crop settings.
     */
    override fun getCropSettings(): CropSettings? {
        return (articleFragment as? CropSettingsProvider)?.getCropSettings()
    }

    override fun onBackPressedFromFragment() {
        super.onBackPressed()
    }

    companion object {
        fun createIntent(
            context: Context,
            selectedPhotos: SelectedPhotos,
            productProps: ProductProps,
            articleFromServer: ArticleFromServer,
            productType: Int,
        ): Intent = Intent(context, OneStepCustoActivity::class.java).apply {
            // These values are read up front because the apply block's receiver is the new
            // `Intent`, not the article.
            val isProductCreatedFromDraft = articleFromServer.isProductCreatedFromDraft
            val localArticleId = articleFromServer.localArticleId
            val articleId = articleFromServer.articleId
            BaseCustoActivity.putSelectedPhotos(this, selectedPhotos)
            putExtra("product_props", productProps)
            putExtra("custo_id", articleFromServer.custoId)

            // The "cart_article" extra is added only when the server id is known; for example, an
            // article id of 42 becomes `BasicArticleState(42, true)`, which `onCreate` then reads
            // as `articleOptions`.
            if (articleId != null) {
                putExtra("cart_article", BasicArticleState(articleId.toLong(), true))
            }

            putExtra("product_type", productType)
            putExtra("com.valnoro.polabox.customization.is_product_created_from_draft", isProductCreatedFromDraft)
            putExtra("com.valnoro.polabox.customization.local_article_id", localArticleId)
            putExtra("com.valnoro.polabox.customization.product_group_tag", articleFromServer.productGroupTag)
        }

        /**
         * Maps product type 0 to the calendar factory and 1 to the dibond factory; any other value
         * throws `IllegalStateException` before a fragment is built.
         */
        fun Context.getOneStepArticleActivityView(
            productType: Int,
            productProps: ProductProps,
            custoId: String
        ): Fragment {
            val custoFactory: CustoFactory = when (productType) {
                0 -> CalendarCustoFactory()
                1 -> DibondCustoFactory()
                else -> throw IllegalStateException("Custo type for $productType not found")
            }

            return custoFactory.createFragment(this, productProps, custoId)
        }
    }
}
