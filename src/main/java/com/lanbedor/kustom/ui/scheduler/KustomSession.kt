package com.lanbedor.kustom.ui.scheduler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.custo.store.CustoStore
import app.custo6.ContentProxy
import app.navigation.ActivityRouter
import app.page.EllaLorData
import com.lanbedor.kustom.base.LaunchParams
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.kustom.engine.repositories.ResetHistoryToContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.engine.repositories.createNewState
import com.lanbedor.kustom.engine.repositories.getCurrentState
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import components.Companion2
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.dataStore
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import app.datastore.SaveSerializedData
import com.lanbedor.kustom.base.ProductInfo
import datastore.ProductInfoCoroutine
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.StringToProductClassCoroutine
import datastore.productInfoDataStore
import datastore.switchConfigDataStore
import datastore.ProductListToArrayCoroutine
import datastore.StringToUrlArrayCoroutine
import datastore.addonsDataStore
import app.model.Addon
import kustom.launch.KustomTemplateImporter
import photos.PhotoRepository
import kotlinx.coroutines.withContext
import environment.KustomEnvironment
import kotlinx.coroutines.Dispatchers
import launcher.KustomHost
import java.time.YearMonth

/**
 * One customization being scheduled: its launch params, the template the editors read and the
 * content they edit. The content lives in the editors' history under [CONTENT_KEY].
 */
class KustomSession private constructor(
    val host: KustomHost,
    val launchParams: LaunchParams,
    template: CustoTemplate,
    private val environment: KustomEnvironment,
    private val context: Context,
    content: CustoContent,
) : app.kustom.KustomSession {
    /** The content being scheduled; the steps' screens (the calendar's starting month) edit it through this proxy. */
    val contentProxy = ContentProxy(CustoStore(context)).also { it.content = content }
    private var content: CustoContent
        get() = contentProxy.content!!
        set(value) {
            contentProxy.content = value
        }
    var template: CustoTemplate = template
        private set

    /** What the scheduler opens first once the session is ready. */
    class Opening(val openEllaLor: Boolean, val photo: EllaLorData?)

    private val editablePhotoSlots: List<PhotoSlot.Editable>
        get() = content.allPages.flatMap { it.layout.photoSlots }.filterIsInstance<PhotoSlot.Editable>()

    private val coverPage: ContentPage?
        get() = content.extractFirstPage(DisplayType.FRONT_COVER)

    /** Photos still needed: one for each empty editable photo slot. */
    fun requiredPhotoCount(): Int = editablePhotoSlots.count { it.isEmpty }

    /** Whether the content holds a photo already (an article opened again). */
    fun hasPhotos(): Boolean = content.distinctCustoPhotoIds().isNotEmpty()

    /** A new book whose cover page can take more than one layout lets the user pick it first. */
    suspend fun needsCoverChoice(): Boolean {
        if (!template.type.isBook || launchParams.openingType != app.model.OpeningType.CREATION) {
            return false
        }
        val cover = coverPage ?: return false
        return template.getCompatibleLayouts(cover, content).size > 1
    }

    /** The template takes the starting month that the calendar's content took on the starting-month screen. */
    suspend fun adoptStartingMonth() {
        template = template.startingOn(requireNotNull(content.startingYearMonth))
        // The editors and a recreated scheduler read the template from this store and key.
        val templateStore = CustoTemplateConfig(context.dataStore, TemplateSaveContinuation(), TemplateLoadContinuation(), "CustoTemplate")
        withContext(templateStore.dispatcher, SaveSerializedData("store_key", templateStore, template))
        saveContent()
    }

    /**
     * Puts the photos picked in the gallery selection [selectionId] into the empty photo slots,
     * page by page. With [replace], the slots are emptied first. A photo already in the content is
     * not placed twice.
     */
    suspend fun applySelection(selectionId: String, replace: Boolean) {
        val photos = environment.interactor.loadPhotos(selectionId)
        // The pages and the photo drawer read the article's photos, so the picked ones are kept for it.
        val articlePhotos = PhotoRepository(context, launchParams.articleId)
        photos.forEach { articlePhotos.savePhotoEntry(it) }
        val slots = editablePhotoSlots
        if (replace) {
            slots.forEach { it.clear() }
        }
        val placed = content.distinctCustoPhotoIds().toSet()
        photos.filter { it.id !in placed }
            .zip(slots.filter { it.isEmpty })
            .forEach { (photo, slot) -> slot.addPhoto(photo, template.zoomOutEnabled) }
        saveContent()
    }

    /** Starts the editors' history with the content as it is now. */
    suspend fun initialize() {
        ResetHistoryToContent(Dispatchers.IO, context, content, CONTENT_KEY).reset()
        environment.initialized = true
    }

    /**
     * A one-photo product (a print with one page and no options) goes straight to the photo
     * editor on its only slot; everything else opens the main editor.
     */
    suspend fun prepareOpening(): Opening {
        val pages = content.allPages
        val singlePhoto = template.type == CustoType.PRINT && template.maxPages == 1 && template.options.isEmpty() &&
            pages.size == 1 && pages[0].layout.photoSlots.filterIsInstance<PhotoSlot.Editable>().size == 1
        if (!singlePhoto) {
            return Opening(false, null)
        }
        val page = pages[0]
        val slot = page.layout.photoSlots.filterIsInstance<PhotoSlot.Editable>().first()
        return Opening(true, EllaLorData(launchParams.articleId, page.identifier, slot.id))
    }

    suspend fun openGallery(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        val app = activity.applicationContext as Companion2
        val router = ActivityRouter(app.productRepository, environment.interactor, app.templateRepository)
        val required = requiredPhotoCount()
        router.openGallery(
            activity,
            launchParams.articleId,
            false,
            true,
            required,
            null,
            true,
            template.type == CustoType.PRINT,
            emptyList(),
            null,
            launcher,
        )
    }

    /** The article goes to the cart as it is: its content is saved and its product sent. */
    suspend fun finalizeForCart(activity: Activity) {
        saveContent()
        CustoStore(activity).saveCustoContent(content)
        environment.interactor.updateArticleProduct()
        environment.interactor.updateArticleAddons()
    }

    /** The content is written to the history, so a recreated scheduler finds it there. */
    suspend fun saveInstanceState(outState: Bundle) {
        outState.putString(STATE_ARTICLE_ID, launchParams.articleId)
        saveContent()
    }

    private suspend fun saveContent() {
        content = RoomHistoryStorage.createNewState(Dispatchers.IO, context, content, CONTENT_KEY)
    }

    companion object {
        /** The key under which the editors (CustoStore) keep the content being edited. */
        const val CONTENT_KEY = "data_store_custo_key"
        private const val STATE_ARTICLE_ID = "kustom_session_article_id"

        /**
         * Builds the session from the launch params, the template stored for the editors and the
         * content in their history. Throws when either is missing.
         */
        suspend fun create(activity: KustomSchedulerActivity, host: KustomHost, savedInstanceState: Bundle?): KustomSession {
            val launchParams = activity.launchParams
            val environment = activity.environment
            environment.interactor.initializeData(launchParams)
            // The editors read the template from the same store and key.
            val templateStore = CustoTemplateConfig(activity.dataStore, TemplateSaveContinuation(), TemplateLoadContinuation(), "CustoTemplate")
            // A new opening builds the template and the content from the launch params and stores
            // the template for the editors; a recreated scheduler finds both where it left them.
            val template = if (savedInstanceState == null) {
                KustomTemplateImporter().buildTemplate(launchParams).also { withContext(templateStore.dispatcher, SaveSerializedData("store_key", templateStore, it)) }
                    .also { saveProducts(activity, launchParams) }
            } else {
                withContext(templateStore.dispatcher, FindStoreRecord(templateStore, "store_key"))
                    ?: throw IllegalStateException("No template stored for article ${launchParams.articleId}")
            }
            val content = if (savedInstanceState == null) {
                KustomTemplateImporter.loadContent(activity, launchParams, template, PhotoRepository(activity, launchParams.articleId)) {}
            } else {
                RoomHistoryStorage.getCurrentState(Dispatchers.IO, activity, CONTENT_KEY)
            }
            // A recreated scheduler must find the article it saved.
            savedInstanceState?.getString(STATE_ARTICLE_ID)?.let { saved ->
                check(saved == launchParams.articleId) { "Saved session is for article $saved" }
            }
            return KustomSession(host, launchParams, template, environment, activity.applicationContext, content)
        }
    }
}

/** The editors read the article's product and the products it can switch to from their stores. */
private suspend fun saveProducts(context: Context, launchParams: LaunchParams) {
    val config = launchParams.productConfig
    val products = CustoTemplateConfig<List<ProductInfo>>(context.switchConfigDataStore, ProductListToArrayCoroutine2(2, null), StringToProductArrayCoroutine(2, null), "List<ProductInfo>")
    withContext(products.dispatcher, SaveSerializedData("store_key", products, config.productSwitchInfos))
    val product = CustoTemplateConfig<ProductInfo>(context.productInfoDataStore, ProductInfoCoroutine(2, null), StringToProductClassCoroutine(2, null), "ProductInfo")
    withContext(product.dispatcher, SaveSerializedData("store_key", product, config.productSwitchInfos.first { it.productSlug == config.productSlug }))
    val addons = CustoTemplateConfig<List<Addon>>(context.addonsDataStore, ProductListToArrayCoroutine(2, null), StringToUrlArrayCoroutine(2, null), "List<Addon>")
    withContext(addons.dispatcher, SaveSerializedData("store_key", addons, config.availableAddons))
}

/** The same template, starting on [month]. */
private fun CustoTemplate.startingOn(month: YearMonth) = CustoTemplate(
    id, type, layouts, options, fonts, defaultTitleFont, contentPageConfiguration, minDpi, uploadMinSidePx,
    defaultPageName, minPages, maxPages, quantityIncrement, pagesByLine, forcePackColor, month, zoomOutEnabled,
    availableShapes, availableAssets, orderedBy, hasSubscription,
)
