/*
 * Saves the article photo, persisting it only when there is content, then emits tracking
 * parameters for the awaited catalog item.
 */
package app.ending

import android.app.Application
import app.resources3.StringResources

suspend fun MainKustomViewModel.showUpdateToast(hasContent: Boolean, update: Boolean) {
        photoExporter.savePhoto(getApplication<Application>(), articleId, persist = hasContent)
        val catalogItem = photoDeferred.await()

        // A toast message is attached only when update is true.
        uiEvents.trySend(
            ArticleTrackingParams(
                trackingArticle = catalogItem,
                messageRes = if (update) StringResources.cart_toast_article_successful_update else null
            )
        )
    }
