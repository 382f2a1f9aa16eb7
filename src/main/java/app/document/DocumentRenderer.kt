package app.document

import app.draft.DraftFragment
import app.upload.service.UploadBinder
import app.upload.service.UploadConnectionCallback

/**
 * The drafts tab's side of its upload service binding: while bound, the tab keeps the binder and
 * hears about the uploads through its upload listener.
 */
open class DocumentRenderer(private val fragment: DraftFragment) : UploadConnectionCallback {

    override fun onConnected(binder: UploadBinder) {
        fragment.navigator = binder
        binder.addCallback(fragment.pendingCallback)
        // The blocks the tab queued until a binder was there run now, in order.
        fragment.draftHolder.uploader = binder
        fragment.draftHolder.pendingCallbacks.run { toList().also { clear() } }.forEach { it(binder) }
    }

    override fun onDisconnected() {
        fragment.navigator?.removeCallback(fragment.pendingCallback)
        fragment.navigator = null
        fragment.draftHolder.uploader = null
    }
}
