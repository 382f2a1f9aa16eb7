/*
 * The screen refreshes itself through a Runnable that redraws the counts and posts itself again on
 * the fragment's root view. onResume starts this loop and onPause removes it, so it runs only
 * while the fragment is resumed. Each refresh reads the upload queue again from the activity's
 * upload binder and stores none of it.
 */
package com.valnoro.polabox.upload.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanbedor.upload.ui.UploadServiceActivity
import com.valnoro.polabox.R

/**
 * The upload progress screen's content: how many of the queued photos the bound upload service
 * has uploaded, read again every half second while shown.
 */
class UploadProgressFragment : Fragment() {

    private val refresh = object : Runnable {
        override fun run() {
            // The loop also stops by itself once the view is gone.
            val root = view ?: return
            showProgress(root)
            // The same Runnable is posted again, so only one refresh chain exists per resume.
            root.postDelayed(this, REFRESH_MS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_upload_progress, container, false)

    override fun onResume() {
        super.onResume()
        refresh.run()
    }

    override fun onPause() {
        // Without this line the chain would keep redrawing and holding the view while the screen
        // is paused.
        view?.removeCallbacks(refresh)
        super.onPause()
    }

    private fun showProgress(root: View) {
        // Does nothing while the activity isn't an UploadServiceActivity or has no binder yet,
        // leaving the last numbers shown.
        val state = (activity as? UploadServiceActivity)?.uploadBinder()?.getUploadQueue() ?: return
        val uploaded = state.uploadedMedias.size
        // Failed uploads count toward the total but not toward the progress: 3 uploaded, 5 pending
        // and 2 failed show 3 of 10.
        val total = uploaded + state.pendingMedias.size + state.errorMedias.size
        root.findViewById<ProgressBar>(R.id.upload_progress_bar).apply {
            max = total
            progress = uploaded
        }
        root.findViewById<TextView>(R.id.upload_progress_text).text =
            getString(R.string.upload_progress_count, uploaded, total)
    }

    private companion object {
        const val REFRESH_MS = 500L
    }
}
