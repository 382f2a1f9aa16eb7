/*
 * Hosts the stripes customization flow: it builds a selection controller limited to one to four
 * items, shows the customization fragment on start, and opens a gallery over it on request. Picked
 * photos are kept under the temporary selection id "stripes_selection_temp_id" until selection
 * finishes. At that point they are rewritten to the current group, stored, and the gallery is
 * reloaded. openGallery adds its fragment under the back stack name "fragment_gallery", and
 * onSelectionDone later pops back to that name, so the two must use the same name.
 */
package com.valnoro.polabox.article

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valnoro.polabox.R
import com.valnoro.polabox.common.activity.tracking.ActivityTracker
import com.valnoro.polabox.customization.selection.CustoContext
import com.valnoro.polabox.customization.selection.WeakActivityListener
import com.valnoro.polabox.selection.standalone.SelectionBehaviorConfig
import com.valnoro.polabox.ui.custo.fragments.GalleryFragment
import kotlinx.coroutines.launch
import app.ui.util.setAnimationsFromResource
import lib.core.selection.SelectionController
import java.lang.ref.WeakReference
import java.util.TimeZone

class StripesCustoActivity : BaseCustoActivity() {

    override fun createSelectionController(): SelectionController {
        val activityTracker = ActivityTracker(this)
        val custoContext = CustoContext(WeakReference(this), activityTracker, TimeZone.getDefault())
        val listener = WeakActivityListener(WeakReference(this))
        val config = selectionArguments.behaviorConfig
        // Only a Stripes behavior config has bounds, here one to four. Any other config throws, so
        // this activity must be started with Stripes selection arguments.
        val (minCount, maxCount) = if (config is SelectionBehaviorConfig.Stripes) {
            1 to 4
        } else {
            throw IllegalArgumentException("Selection count bounds are not defined for this config: $config")
        }
        return SelectionController(
            selectionRepository,
            custoContext,
            listener,
            selectionProductProvider,
            "stripes_selection_temp_id",
            minCount,
            minCount,
            maxCount,
            1,
            false
        )
    }

    override fun onSelectionDone() {
        lifecycleScope.launch {
            // Attach the temporary selection to the current group before storing it
            val photos = selectionRepository.database.dao().getPhotosForSelectionId("stripes_selection_temp_id").map {
                it.copy(selectionId = groupId)
            }
            selectionRepository.database.dao().insertPhotos(photos)
            for (photo in photos) {
                photoStore.add(toPhoto(photo))
            }
            // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the "fragment_gallery" entry and everything
            // above it are removed before the current fragment is read. requireNotNull then throws
            // unless a GalleryFragment is current.
            supportFragmentManager.popBackStackImmediate("fragment_gallery", 1)
            val fragment = currentFragment as? GalleryFragment
            requireNotNull(fragment).reloadSelection()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if no current fragment is set by the time this runs.
        val fragment = requireNotNull(currentFragment)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setAnimationsFromResource(resources, R.array.anim_slide_right_over)
        transaction.replace(R.id.framelayout_source_fragment, fragment, "fragment_customization")
        transaction.commit()
    }

    override fun openGallery() {
        supportFragmentManager.popBackStackImmediate("fragment_crop", 1)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.framelayout_source_fragment, galleryFragment, "fragment_gallery")
        transaction.addToBackStack("fragment_gallery")
        transaction.commit()
    }
}
