/*
 * Gathers the queries and actions for one customised article, each reading the content from the
 * repository and combining it with the template. It answers whether a book has enough compatible
 * layouts, lists and counts gallery photos, and decides whether the article is a single photo on
 * one layout. It also opens the gallery with those limits and saves the content to the store. The
 * shared mutex lets callers run blocks one at a time through runExclusive.
 */
package app.scheduler

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.album.options.PageLayoutUtils
import app.content.photos.PhotoUploader
import app.custo.launch.KustomizationInteractor
import app.custo.store.CustoStore
import app.custo6.ContentProxy
import app.navigation.ActivityRouter
import app.page.EllaLorData
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.lanbedor.shared.custo.model.CustoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import photos.ContentPageSource

class CustoArticleUseCase(
    val interactor: KustomizationInteractor,
    val photoStore: ContentPageSource,
    val router: ActivityRouter,
    val contentRepository: ContentProxy,
    val template: CustoTemplate,
    val articleId: String,
    val productSwitchInfos: List<Any>,
    val productSlug: String,
    val dataStore: CustoStore,
    val availableAddons: List<Any>,
    val pricingRules: PhotoUploader
) {
    /**
     * Kotlin's Mutex is not reentrant, so a block passed to runExclusive that calls runExclusive
     * again suspends forever waiting on itself.
     */
    val mutex = Mutex()

    suspend fun checkBookEligibility(): Boolean {
        val content = contentRepository.getContent(false)
        // Non-book templates return false without checking any layouts.
        return if (template.type.isBook) {
            PageLayoutUtils().hasEnoughCompatibleLayouts(content, template)
        } else {
            false
        }
    }

    suspend fun getDistinctPhotos() =
        contentRepository.getContent(false).distinctCustoPhotos(photoStore)

    suspend fun getMaxPhotoCount(): Int? {
        val content = contentRepository.getContent(false)
        // The limit is computed from the page types of the additional page configs together with
        // the current content.
        val pageTypes = template.contentPageConfiguration.additionalPageConfigs.map { it.pageType }
        return template.maxPhotoCountInGallery(pageTypes, content)
    }

    suspend fun buildPhotoSlotInfo(): ArticleConfig {
        val content = contentRepository.getContent(false)
        val additionalConfigs = template.contentPageConfiguration.additionalPageConfigs
        // With one additional config, maxPages 1 and no options, the answer comes from
        // isOnePictureOnOneLayoutCusto; two configs, or maxPages 2, give false. An empty config
        // list with maxPages 1 and no options makes first() throw.
        val hasSinglePhoto = when {
            additionalConfigs.size > 1 -> false
            template.maxPages == 1 && template.options.isEmpty() -> {
                template.isOnePictureOnOneLayoutCusto(additionalConfigs.first().pageType, content)
            }
            else -> false
        }
        if (hasSinglePhoto) {
            // Assumes page 0 is a ContentPage whose first editable slot is a PhotoSlot.Editable;
            // otherwise the casts throw ClassCastException.
            val coverPage = content.allPages[0] as ContentPage
            val slotId = (coverPage.editablePhotoSlots.first() as PhotoSlot.Editable).id
            val photoData = EllaLorData(articleId, coverPage.identifier, slotId)
            return ArticleConfig(true, articleId, photoData)
        }
        return ArticleConfig(false, articleId, null)
    }

    // Runs the block on the default dispatcher while holding the mutex.
    suspend fun runExclusive(block: suspend () -> Unit) {
        mutex.withLock {
            withContext(Dispatchers.Default) { block() }
        }
    }

    suspend fun launchEditor(
        activity: KustomSchedulerActivity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        val content = contentRepository.getContent(false)
        val configs = template.contentPageConfiguration.additionalPageConfigs.map { it.pageType }
        // getDistinctPhotos and getMaxPhotoCount each read the content again, so one call reads it
        // three times.
        val photos = getDistinctPhotos()
        val minCount = template.minPhotoCountInGallery(configs, content)
        val maxCount = getMaxPhotoCount()
        val isSinglePicture = template.type == CustoType.PRINT
        val isPrint = template.type == CustoType.PRINT
        val hasManySlots = PageLayoutUtils.hasManyPhotoSlots(template)
        router.openGallery(activity, articleId, hasManySlots, true, minCount, maxCount, isSinglePicture, isPrint, photos, null, launcher)
    }

    suspend fun saveToDataStore() {
        val content = contentRepository.getContent(false)
        // Content is read before the store's write, which runs on IO under the fixed key
        // "data_store_custo_key".
        dataStore.saveCustoContent(content)
    }
}
