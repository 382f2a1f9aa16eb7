package com.lanbedor.kustom.common

import android.content.Context
import androidx.annotation.Keep
import com.lanbedor.kustom.R
import com.lanbedor.kustom.common.model.dataholders.ContentLocale
import com.lanbedor.kustom.common.model.draft.LocalContentStorage
import com.lanbedor.kustom.engine.repositories.ApiRepository
import fc.Logger
import g9.KustomComponentProvider
import hc.Upsell
import jc.PhotoData
import l9.CreateCustoUseCase
import m9.CustoContent
import m9.CustoData
import m9.CustoTemplate
import m9.PageName
import q9.DuplicateCustoUseCase
import qd.ErrorMessages
import s9.PhotoDataCollector
import t6.runApiCall
import v9.ApiServiceFactory
import w9.KustomToken
import y9.ContentImport
import y9.ContentImportUseCase

@Keep
sealed class KustomInitialState(
    val custoId: String,
    val defaultPageName: PageName,
    val minPages: Int,
    val maxPages: Int?,
    val quantityIncrement: Int,
    val pagesByLine: Int,
    val zoomOutEnabled: Boolean,
) {

    internal companion object {
        private const val TAG = "KustomInitialState"
    }

    /**
     * @param templateId Article template id.
     * @param locale Locale used to instantiate the different texts used in the Kustom SDK.
     */
    @Keep
    class New(
        custoId: String,
        defaultPageName: PageName,
        minPages: Int,
        maxPages: Int?,
        quantityIncrement: Int,
        pagesByLine: Int,
        canUseZoomOut: Boolean,
        val templateId: String,
        val locale: ContentLocale,
    ) : KustomInitialState(
        custoId = custoId,
        defaultPageName = defaultPageName,
        minPages = minPages,
        maxPages = maxPages,
        quantityIncrement = quantityIncrement,
        pagesByLine = pagesByLine,
        zoomOutEnabled = canUseZoomOut,
    ) {
        /**
         * A new content has no server id, no token and no upsells yet.
         */
        override fun createCustoData() = CustoData(
            custoId = custoId,
            contentId = null,
            kustomToken = null,
            selectedUpsells = emptyList(),
        )

        override suspend fun createContent(
            context: Context,
            custoTemplate: CustoTemplate,
        ): CustoContent = CreateCustoUseCase(
            component = KustomComponentProvider.get(context),
            initialState = this,
            custoTemplate = custoTemplate,
        )

        override fun shouldSaveDraft(): Boolean = true

        override suspend fun getTemplateId(context: Context): String = templateId
    }

    /**
     * @param articleId Article id
     * @param contentId Content id
     * @param chosenUpsells Initial state of content's photo upsells chosen
     * @param kustomToken Token used to authenticate the API calls.
     */
    @Keep
    class Online(
        custoId: String,
        defaultPageName: PageName,
        minPages: Int,
        maxPages: Int?,
        quantityIncrement: Int,
        pagesByLine: Int,
        canUseZoomOut: Boolean,
        val kustomToken: KustomToken,
        val articleId: Long,
        val contentId: String,
        val chosenUpsells: List<Upsell>,
    ) : KustomInitialState(
        custoId = custoId,
        defaultPageName = defaultPageName,
        minPages = minPages,
        maxPages = maxPages,
        quantityIncrement = quantityIncrement,
        pagesByLine = pagesByLine,
        zoomOutEnabled = canUseZoomOut,
    ) {

        /**
         * The CustoData contentId receives articleId; the string contentId is only used to fetch
         * the server content.
         */
        override fun createCustoData(): CustoData = CustoData(
            custoId = custoId,
            contentId = articleId,
            kustomToken = kustomToken,
            selectedUpsells = chosenUpsells,
        )

        override suspend fun createContent(
            context: Context,
            custoTemplate: CustoTemplate,
        ): CustoContent {
            val component = KustomComponentProvider.get(context)
            // The token value is read each time the lambda runs, not captured once here.
            val api = ApiServiceFactory.create(component.apiConfig) { kustomToken.value }
            val content = DuplicateCustoUseCase(ApiRepository(api))
                .execute(component, contentId, custoTemplate)
            // Photos from the fetched content are stored under custoId before the content is
            // returned.
            val photos: List<PhotoData> = PhotoDataCollector.collect(content)
            component.storePhotoData(custoId, photos)
            return content
        }

        override suspend fun getTemplateId(context: Context): String {
            val component = KustomComponentProvider.get(context)
            val api = ApiServiceFactory.create(component.apiConfig) { kustomToken.value }
            // Each call sends its own API request. The template id comes from the duplicated
            // content's payload.
            val apiContent = runApiCall { api.duplicateContent(contentId) }
            return apiContent.content.templateId
        }

        /**
         * Online content is never saved as a local draft, unlike New and Local.
         */
        override fun shouldSaveDraft(): Boolean = false
    }

    /**
     * @param contentId Content id
     * @param fallbackLocale Locale to use if the local content cannot be imported and it needs to be created as a new one
     */
    @Keep
    class Local(
        custoId: String,
        defaultPageName: PageName,
        minPages: Int,
        maxPages: Int?,
        quantityIncrement: Int,
        pagesByLine: Int,
        canUseZoomOutRef: Boolean,
        val contentId: String?,
        val fallbackLocale: ContentLocale,
    ) : KustomInitialState(
        custoId = custoId,
        defaultPageName = defaultPageName,
        minPages = minPages,
        maxPages = maxPages,
        quantityIncrement = quantityIncrement,
        pagesByLine = pagesByLine,
        zoomOutEnabled = canUseZoomOutRef,
    ) {
        /**
         * Keeps every shared setting and uses fallbackLocale as the locale of the new content.
         */
        private fun toNewState(templateId: String): New = New(
            custoId = custoId,
            defaultPageName = defaultPageName,
            minPages = minPages,
            maxPages = maxPages,
            quantityIncrement = quantityIncrement,
            pagesByLine = pagesByLine,
            canUseZoomOut = zoomOutEnabled,
            templateId = templateId,
            locale = fallbackLocale,
        )

        /**
         * A local draft carries no server id or token, just like a new content.
         */
        override fun createCustoData(): CustoData = CustoData(
            custoId = custoId,
            contentId = null,
            kustomToken = null,
            selectedUpsells = emptyList(),
        )

        override suspend fun createContent(
            context: Context,
            custoTemplate: CustoTemplate,
        ): CustoContent {
            val component = KustomComponentProvider.get(context)
            // Any failure, including a missing draft, is logged and becomes null so that the
            // fallback below runs.
            val imported = try {
                // Drafts are looked up by custoId; contentId is not used here.
                val content = LocalContentStorage(context).loadDraft(custoId)

                // Throws IllegalArgumentException when the draft is missing, which the catch below
                // turns into the fallback.
                requireNotNull(content) { "Content data not found in local storage" }

                ContentImportUseCase(
                    component,
                    custoId,
                    ContentImport(content, custoTemplate),
                )
            } catch (exception: Exception) {
                Logger.e(TAG, "Error importing custo data from local state", exception)
                null
            }
            // Falls back to a new content built from the given template when the draft cannot be imported
            return imported ?: run {
                // The user is told the draft was lost before a fresh content is created from the
                // current template.
                ErrorMessages.show(R.string.error_kustom_draft_import)
                toNewState(custoTemplate.templateId)
                    .createContent(context, custoTemplate)
            }
        }

        override fun shouldSaveDraft(): Boolean = true

        /**
         * Unlike createContent there is no fallback: a missing draft throws DraftReadingException
         * with a message for the user. The value returned is the draft's templateRevisionId.
         */
        override suspend fun getTemplateId(context: Context): String = LocalContentStorage(context)
            .loadDraft(custoId)
            ?.templateRevisionId
            ?: throw DraftReadingException(
                context.getString(R.string.error_kustom_draft_import_not_catchable),
            )
    }

    /**
     * Generate a CustoData to be used in the Kustom SDK
     *
     * @return The CustoData generated
     */
    internal abstract fun createCustoData(): CustoData

    /**
     * Create a CustoContent to be used in the Kustom SDK. Depending on the InitialState instance this can be a new CustoContent, a read-from-disk one or a remotely fetched one.
     *
     * @return The CustoContent generated
     */
    internal abstract suspend fun createContent(
        context: Context,
        custoTemplate: CustoTemplate,
    ): CustoContent

    /**
     * Whether the editor persists this content as a local draft: true for New and Local, false for
     * Online.
     */
    internal abstract fun shouldSaveDraft(): Boolean

    /**
     * Get the associate templateId depending on the KustomInitialState implementation.
     *
     * @return The templateId as a String
     */
    internal abstract suspend fun getTemplateId(context: Context): String
}
