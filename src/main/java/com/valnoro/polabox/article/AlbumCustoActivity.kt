package com.valnoro.polabox.article

import androidx.fragment.app.Fragment
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.common.AlbumCustoHost
import lib.common.android.extensions.setCustomAnimations

class AlbumCustoActivity : Gallery2019LegacyCustoActivity() {
    /**
     * A fragment already in the manager must implement AlbumCustoHost, or the cast below throws
     * ClassCastException.
     */
    override fun showCustomizationFragment(customizationFragment: Fragment) {
        // Already added: go back to it instead of adding it again
        if (supportFragmentManager.u0().contains(customizationFragment)) {
            supportFragmentManager.Y0()
            (customizationFragment as AlbumCustoHost).onResumedFromBackStack()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            // Animations are set before the fragment is placed so that they apply to it.
            transaction.setCustomAnimations(resources, R.array.anim_slide_right_over)
            transaction.t(R.id.framelayout_source_fragment, customizationFragment, "fragment_customization")
            transaction.j()
        }
    }
}
