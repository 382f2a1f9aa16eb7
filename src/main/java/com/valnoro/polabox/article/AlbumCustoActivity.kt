/*
 * Shows a customization fragment in the source frame: if the fragment manager already holds that
 * instance, the back stack is popped to return to it; otherwise it replaces the frame's content
 * with slide animations.
 */
package com.valnoro.polabox.article

import androidx.fragment.app.Fragment
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.common.AlbumCustoHost
import app.ui.util.setAnimationsFromResource as setCustomAnimations

class AlbumCustoActivity : Gallery2019LegacyCustoActivity() {
    override fun showCustomizationFragment(customizationFragment: Fragment) {
        // Already added: go back to it instead of adding it again
        if (supportFragmentManager.fragments.contains(customizationFragment)) {
            // The fragment passed in must implement AlbumCustoHost, or the cast on the next line
            // throws ClassCastException.
            supportFragmentManager.popBackStack()
            (customizationFragment as AlbumCustoHost).onResumedFromBackStack()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(resources, R.array.anim_slide_right_over)
            transaction.replace(R.id.framelayout_source_fragment, customizationFragment, "fragment_customization")
            transaction.commit()
        }
    }
}
