package appbar

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

object ToolbarHelpers {
    /**
     * Makes [toolbar] the activity's action bar with the given display options (by default the up
     * arrow and the title); [showUp] false hides the up arrow whatever the options say.
     */
    fun setupActivityToolbar(
        activity: AppCompatActivity,
        toolbar: Toolbar,
        showUp: Boolean = true,
        displayOptions: Int = ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE,
    ) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.run {
            setDisplayOptions(displayOptions)
            setDisplayHomeAsUpEnabled(showUp && displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        }
    }
}
