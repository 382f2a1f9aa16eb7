package app.custo.launch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import analytics2.Tracker
import app.model.OpeningType
import api.MissingApiFieldMessage
import app.api3.SessionRepository
import app.article.cache.ArticleListLoader
import app.article2.ArticleManager
import app.util2.AppUtils
import app.ui.pages.PageComposables
import app.util.requireNonNullOrThrow
import mappers.toDraftArticleModel
import app.util3.CropUtils
import app.json.AppJson
import lifecycle.JsonUtils
import android.content.Context
import android.content.Intent
import com.lanbedor.article.custo.TemplateRepository.DownloadTemplateException
import com.lanbedor.kustom.base.LaunchParams
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.lanbedor.shared.api.customization.models.article.ApiCustoArticle
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision
import com.lanbedor.shared.error.exception.InternalException
import com.valnoro.polabox.R
import java.io.File
import java.io.FileNotFoundException
import kotlinx.serialization.decodeFromString

/**
 * Small facade that centralizes the kustom launch flows.
 *
 * It hides the details of fetching data (article, template, kustom content) and the
 * construction of the corresponding [LaunchParams] for the Kustom editor.
 */
object CustoLauncher {

    /**
     * Reads a [ApiKustomTemplatesRevision] from the given JSON [file].
     *
     * Returns `null` when the file does not exist or when the content cannot be decoded.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun readTemplatesRevision(file: File): ApiKustomTemplatesRevision? {
        // A missing file gives null without reading anything.
        if (!file.exists()) return null
        val serialized = file.readText()
        // Only decoding is guarded. A failed decode is logged and turned into null instead of
        // thrown.
        return try {
            AppJson.json.decodeFromString<ApiKustomTemplatesRevision>(serialized)
        } catch (e: Exception) {
            Logger2.error("TemplatesRepositoryImpl", "Error while deserializing template", e)
            // Logs the entire file content at info level.
            Logger2.info("TemplatesRepositoryImpl", "serializedTemplate: $serialized")
            null
        }
    }

    /**
     * Builds the dedicated [Intent] that starts the Kustom editor for the given [templateId].
     *
     * Flow overview:
     * - retrieves the template revision from [templateRepository]
     * - fetches the kustom content and the article from the API
     * - builds [LaunchParams] and hands them to the Kustom component
     * - sends analytics events
     */
    @Throws(DownloadTemplateException::class, InternalException::class)
    suspend fun buildLaunchIntent(
        context: Context,
        templateId: String,
        articleManager: ArticleManager,
        templateRepository: TemplateRepositoryImpl,
        openingType: OpeningType,
        apiRequestRealPrice: Boolean,
    ): Intent? {
        // the template revision comes first, then the kustom content and the article from the API
        val localTemplateRevision = templateRepository.getTemplate(templateId)
        // The two API calls run one after the other. Any exception thrown here propagates to the
        // caller.
        val productTemplatesRevision = SessionRepository.getApiService()
            .customizationApi
            .getKustomContent(templateId)
        // Also stores the article locally as a draft before the editor opens.
        val article = fetchArticleForEdit(context, templateId, articleManager)

        // Each customization works on an interactor of its own, which takes its launch params once.
        val componentProvider = PageComposables.newKustomComponent(context)
        // Without the app's component nothing is prepared or tracked, and no intent is built.
        if (componentProvider == null) return null

        val launchParams = AppUtils.buildLaunchParams(templateId, openingType, localTemplateRevision, productTemplatesRevision, apiRequestRealPrice, article)
        // Params are handed to the component before the intent is built.
        componentProvider.initializeData(launchParams)

        Logger2.info(
            "CustoLauncher",
            "Opening custo with product: '${launchParams.productConfig.productSlug}'" +
                " and articleId: '$templateId'"
        )

        val article2 = launchParams.getTrackingArticle()
        // only the first two opening types send an edit event
        when (launchParams.openingType.ordinal) {
            // Matches by ordinal: 0 is the cart event and 1 the draft event. Reordering
            // OpeningType changes which event fires.
            0 -> {
                Tracker.trackArticle("edit_custo_cart_clicked", article2)
            }

            1 -> {
                Tracker.trackArticle("edit_custo_draft_clicked", article2)
            }
            else -> {}
        }

        // Sent for every opening type, after the optional edit event.
        Tracker.trackArticle("customization_opened", article2)

        val intent = Intent(context, KustomSchedulerActivity::class.java)
        // Params travel as JSON under "launch_params". The receiving screen must read the same
        // key.
        intent.putExtra("launch_params", JsonUtils.toJson(launchParams))
        intent.putExtra("is_in_cart", launchParams.isInCart)

        return intent
    }

    /**
     * Fetches the article from the API; a "CBE-7" error is rethrown with a user-facing
     * draft restoration message.
     */
    @Throws(InternalException::class)
    suspend fun fetchArticleForEdit(context: Context, articleId: String, articleManager: ArticleManager): ApiCustoArticle {
        // Only InternalException is handled here; other exceptions propagate unchanged.
        return try {

            val article = SessionRepository.getApiService()
                .customizationApi
                .getArticle(articleId)

            val apiArticle = article.article
            // A response without an article throws instead of continuing with null.
            requireNonNullOrThrow(MissingApiFieldMessage, apiArticle)
            val draftArticles = listOf(apiArticle.toDraftArticleModel())
            // Runs ArticleListLoader over the single-draft list on Dispatchers.IO and suspends
            // until it completes.
            withContext(Dispatchers.IO) { ArticleListLoader(
                articleManager.articleStorage, draftArticles
            )(this) }

            // Returns the full API response, not just the inner article.
            article
        } catch (e: InternalException) {
            if (e.errorCode == "CBE-7") {
                // Keeps the error code, developer message and cause, and adds the localized draft
                // restoration text.
                throw InternalException(
                    e.errorCode,
                    e.developerMessage,
                    context.getString(R.string.draft_restoration_error),
                    e,
                    true
                )
            } else {
            // throw the original exception if different code is received
                throw e
            }
        }
    }

}
