package com.valnoro.polabox.upload.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanbedor.api.fotom.FotomClient
import com.lanbedor.api.fotom.FotomClientFactory
import com.lanbedor.api.fotom.auth.FotomAuthFactory
import com.lanbedor.core.http.UserAgentBuilder
import com.lanbedor.upload.UploadNotifier
import com.lanbedor.upload.UploadState
import com.lanbedor.upload.model.PendingPhoto
import com.lanbedor.upload.model.UploadedPhoto
import com.lanbedor.upload.service.UploadService
import com.lanbedor.upload.ui.UploadServiceActivity

class UploadProgressActivity : UploadServiceActivity() {

    private val uploadListener = object: UploadNotifier.Listener {
        override fun onAllPhotosUploaded(photos: Collection<UploadedPhoto>) = onUploadsCompleted()
        override fun onPhotoUploadStarted(uploadState: UploadState, photo: PendingPhoto) {}
        override fun onPhotoUploadFailed(uploadState: UploadState, photo: PendingPhoto, throwable: Throwable) {}
        override fun onPhotoUploaded(uploadState: UploadState, photo: UploadedPhoto) {}
    }

    override fun fotomClient(): Lazy<FotomClient> = lazy {
        FotomClientFactory.create(
            UserAgentBuilder.build("7.5.3"),
            FotomAuthFactory::createFotomAuth
        )
    }

    override fun onBinderConnected(binder: UploadService.UploadBinder) {
        super.onBinderConnected(binder)

        binder.addListener(uploadListener)

        // Uploads may have finished before binding, so this check ends the activity with RESULT_OK
        // instead of waiting on the listener.
        if (binder.uploadState().isFinished()) {
            finishWithSuccess()
        }
    }

    /**
     * The listener is detached before super, the reverse of the attach order on connect.
     */
    override fun onBinderDisconnected(binder: UploadService.UploadBinder) {
        binder.removeListener(uploadListener)
        super.onBinderDisconnected(binder)
    }

    private fun onUploadsCompleted() {
        finishWithSuccess()
    }

    override fun onBackPressed() {
        // When bound, back cancels the running upload; when uploadBinder() is null nothing is
        // cancelled. No result is set here, so it stays RESULT_CANCELED by default.
        uploadBinder()?.cancelUpload()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Placeholder view; the fragment's UI fills android.R.id.content.
        setContentView(View(this)) // no content

        intent.also {
            val fragment = UploadProgressFragment()
            // The fragment receives all activity extras, including product_tag from createIntent.
            fragment.arguments = it.extras
            supportFragmentManager.beginTransaction().apply {
                t(android.R.id.content, fragment, FRAGMENT_TAG)
                j()
            }
        }
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val FRAGMENT_TAG = "fragment_upload_progress"

        fun createIntent(context: Context, productTag: String): Intent {
            with(Intent(context, UploadProgressActivity::class.java)) {
                putExtra("product_tag", productTag)
                return this
            }
        }
    }
}
