package sync

import app.image.cache.ContextHolder
import upload.pipeline.ApplyLayoutContinuation

/**
 * Callback of the upload consumers: a media uploaded, or failed to. SyncRepository(holder) gives
 * the content sync that saves an edited content.
 */
interface SyncRepository : ApplyLayoutContinuation {
    companion object {
        operator fun invoke(holder: ContextHolder) = ContentSync(holder)
    }
}
