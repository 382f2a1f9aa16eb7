/*
 * Handles a gallery selection result as a suspending step: it loads the selected photos from the
 * activity's photo store, then hands them to the view model.
 */
package com.lanbedor.kustom.ui.main

import android.content.Intent
import intents.requireStringExtra
import photostore.photoStore

internal class GalleryResultCoroutine(
    private val intent: Intent,
    private val activity: MainKustomActivity,
    private val owner: MainKustomActivity
) {
    suspend fun run() {
        val storeIntent: Intent = intent
        // The store id comes from the selection_store_id extra, and loading must finish before the
        // view model is called.
        val photos = activity.photoStore.load(storeIntent.requireStringExtra("selection_store_id"))
        val slotIntent: Intent = intent
        // getStringExtra returns null when picture_slot is absent, so the slot passed on may be
        // null.
        activity.viewModel.onGalleryPhotosSelected(owner, photos, slotIntent.getStringExtra("picture_slot"))
    }
}
