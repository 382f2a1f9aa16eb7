/*
 * Handles a click on the pages organization screen. Mode 0 saves the content and returns a result
 * in the activity's lifecycle scope. Any other mode only finishes the activity.
 */
package app.custo

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.ui.pagesOrganization.PagesOrganizationActivity
import kotlinx.coroutines.launch

class OrganizeClickListener(private val activity: PagesOrganizationActivity, private val mode: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.lifecycleScope.launch {
                    finishWithResult(activity, false)
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
