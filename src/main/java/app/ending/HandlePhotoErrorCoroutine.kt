/*
 * Refreshes a photo's link after a load failure, saves any new link and redraws the editor either
 * way.
 */
package app.ending

import app.page.Picture
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException

suspend fun MainKustomViewModel.handlePhotoError(dressUpPhoto: Picture, t: Throwable) {
        // A failed link refresh is logged and leaves the stored photo unchanged.
        val url = try {
            interactor.refreshPhoto(dressUpPhoto.identifier, dressUpPhoto.provider, t)
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the coroutine rather than being logged and swallowed
            // as a refresh failure.
            throw e
        } catch (e: Exception) {
            Logger.logError("RefreshPhotoUseCase", "Error refreshing photo ${dressUpPhoto.identifier} from provider ${dressUpPhoto.provider}", e)
            null
        }
        if (url != null) photoRepository.savePhoto(dressUpPhoto.identifier, dressUpPhoto.provider, url)
        refreshEditor()
    }
