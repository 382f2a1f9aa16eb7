/*
 * Saves the view model's content, returns RESULT_OK with a from_back_button flag, then closes the
 * activity.
 */
package app.custo

import android.app.Activity
import android.content.Intent
import com.lanbedor.kustom.ui.pagesOrganization.PagesOrganizationActivity

suspend fun finishWithResult(activity: PagesOrganizationActivity, fromBackButton: Boolean) {
    activity.viewModel.persistContent()
    activity.setResult(Activity.RESULT_OK, Intent().apply {
        putExtra("from_back_button", fromBackButton)
    })
    activity.finish()
}
