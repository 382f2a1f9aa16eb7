/*
 * Shows upload progress through UploadProgressFragment and closes with RESULT_OK once the upload
 * queue has finished. When the upload binder connects, the activity registers a listener and also
 * checks whether the queue is already done. Either that check or the listener's all-uploaded
 * callback ends the screen. The listener is removed on disconnect, and Back cancels the running
 * upload before leaving.
 */
package com.valnoro.polabox.upload.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.auth.FotomAuthFactory
import app.media.source.LocalMedia
import app.media.source.RemoteMedia
import app.photo2.FotomApi
import app.photo2.FotomService
import app.upload.service.UploadBinder
import com.lanbedor.upload.UploadNotifier
import com.lanbedor.upload.UploadState
import com.lanbedor.upload.ui.UploadServiceActivity

class UploadProgressActivity : UploadServiceActivity() {

    /**
     * Only the all-uploaded event matters to this screen, so the per-photo callbacks are left
     * empty.
     */
    private val uploadListener = object: UploadNotifier.Listener {
        override fun onAllPhotosUploaded(photos: Collection<RemoteMedia>) = onUploadsCompleted()
        override fun onPhotoUploadStarted(uploadState: UploadState, photo: LocalMedia) {}
        override fun onPhotoUploadFailed(uploadState: UploadState, photo: LocalMedia, throwable: Throwable) {}
        override fun onPhotoUploaded(uploadState: UploadState, photo: RemoteMedia) {}
    }

    override fun fotomClient(): Lazy<FotomService> = lazy {
        FotomApi.createService(
            "7.5.3",
            FotomAuthFactory::createFotomAuth
        )
    }

    override fun onBinderConnected(binder: UploadBinder) {
        super.onBinderConnected(binder)

        binder.addListener(uploadListener)

        // This covers a queue that finished before the listener was added, which would leave no
        // callback to end the screen.
        if (binder.getUploadQueue().isFinished()) {
            finishWithSuccess()
        }
    }

    override fun onBinderDisconnected(binder: UploadBinder) {
        // This mirrors the addListener call in onBinderConnected, so the activity stops hearing
        // upload events once the binder is gone.
        binder.removeListener(uploadListener)
        super.onBinderDisconnected(binder)
    }

    private fun onUploadsCompleted() {
        finishWithSuccess()
    }

    override fun onBackPressed() {
        // When no binder is connected, uploadBinder() gives null, nothing is cancelled, and Back
        // only closes the screen.
        uploadBinder()?.cancelUpload()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty View is the content view; the fragment is then placed into
        // android.R.id.content.
        setContentView(View(this)) // no content

        intent.also {
            val fragment = UploadProgressFragment()
            // The activity's extras, such as product_tag from createIntent, become the fragment's
            // arguments.
            fragment.arguments = it.extras
            supportFragmentManager.beginTransaction().apply {
                // Using replace rather than add means that running onCreate again swaps in a new
                // fragment instead of stacking a second one.
                replace(android.R.id.content, fragment, FRAGMENT_TAG)
                commit()
            }
        }
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val FRAGMENT_TAG = "fragment_upload_progress"

        /**
         * The product tag reaches the fragment only through these extras, which onCreate copies
         * into its arguments.
         */
        fun createIntent(context: Context, productTag: String): Intent {
            with(Intent(context, UploadProgressActivity::class.java)) {
                putExtra("product_tag", productTag)
                return this
            }
        }
    }
}
