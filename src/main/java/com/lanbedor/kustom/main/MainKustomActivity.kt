package com.lanbedor.kustom.main

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.databinding.MainKustomActivityLayoutBinding
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.view.animation.performClickAnimation
import com.lanbedor.model.photo.UserPicture
import lib.photo.upload.UploadState
import lib.photo.upload.callback.UploadCallbackSource
import lib.photo.upload.model.PhotoItem
import lib.photo.upload.model.UploadedPhoto

internal class MainKustomActivity : ComponentActivity() {

    inner class UploadCallback : UploadCallbackSource {

        override fun onPhotoUploaded(uploadState: UploadState, photo: PhotoItem) {
            lifecycleScope.g {
                updateCustoPicturesHash(photo)
                updateSelection(photoIds = uploadState.photoIds)
            }
        }

        /**
         * On completion, every photo's hash is copied onto matching pictures before the view model
         * is told the upload finished.
         */
        override fun onUploadCompleted(photos: Collection<PhotoItem>) {
            lifecycleScope.g {
                photos.forEach { updateCustoPicturesHash(it) }
                viewModel.handleUploadFinished(activity = this@MainKustomActivity)
            }
        }

        /**
         * Failed and canceled uploads leave picture labels untouched and only refresh the
         * selection from the upload state's ids.
         */
        override fun onUploadFailed(uploadState: UploadState, photo: UploadedPhoto, throwable: Throwable) {
            lifecycleScope.g {
                updateSelection(photoIds = uploadState.photoIds)
            }
        }

        override fun onUploadCanceled(uploadState: UploadState, photo: UploadedPhoto) {
            lifecycleScope.g {
                updateSelection(photoIds = uploadState.photoIds)
            }
        }

        // Copies the uploaded photo's hash onto every current picture with the same id.
        private fun updateCustoPicturesHash(photo: PhotoItem) {
            lifecycleScope.g {
                // When no picture has this id, nothing changes.
                viewModel.currentPictures.filter { it.id == photo.id }.forEach { it.label = photo.hash }
            }
        }
    }

    /**
     * Queries the view model on every call, so callers get its current content model rather than
     * one captured at construction.
     */
    private class ContentModelProvider(private val viewModel: MainKustomViewModel): () -> ContentModel {
        override fun invoke(): ContentModel = viewModel.getContentModel()
    }

    private class PictureSelectedHandler(private val viewModel: MainKustomViewModel) : (UserPicture) -> Boolean {
        override fun invoke(p1: UserPicture): Boolean {
            // Returns the view model's answer unchanged.
            return viewModel.onSelectedPhotoClicked(p1)
        }
    }

    private class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    private class ClickHandler(private val action: () -> Unit): (View) -> Unit {
        override fun invoke(p1: View) {
            action()
        }
    }

    private class FailedRetryHandler(private val binding: MainKustomActivityLayoutBinding, private val activity: MainKustomActivity): (View) -> Unit {
        override fun invoke(p1: View) {
            // The failed-photos panel is hidden and the failed ids are reselected before
            // retryFailedUploads is called.
            binding.failedPhotosLayout.visibility = View.GONE
            activity.updateSelection(photoIds = activity.viewModel.getFailedPhotoIds())
            activity.uploadBinder.retryFailedUploads()
        }
    }

    private class SaveClickListener(private val binding: MainKustomActivityLayoutBinding,
                                    private val activity: MainKustomActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            with(binding.saveButton) { performClickAnimation() }
            // The confirmation is shown from the callback passed to saveDraft, not directly on
            // click.
            activity.viewModel.saveDraft(context = activity) {
                activity.displaySavedDraftConfirmation()
            }
        }
    }

    private class UnitClickHandler(private val action: () -> Unit) : (View) -> Unit {
        override fun invoke(p1: View) {
            action()
        }
    }
}
