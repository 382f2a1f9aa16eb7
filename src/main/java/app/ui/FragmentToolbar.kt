package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * Makes [toolbar] the action bar of the fragment's activity, with an up arrow that goes back;
 * [hideShadow] takes the toolbar's elevation away.
 */
fun Fragment.setupFragmentToolbar(toolbar: Toolbar, hideShadow: Boolean = false) {
    val activity = requireActivity() as AppCompatActivity
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    if (hideShadow) {
        toolbar.elevation = 0f
    }
}
