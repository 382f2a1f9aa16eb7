/*
 * Reacts to an ItemResult on the main activity. It first reveals the pager and hides the progress
 * bar. It then shows the app dialog, starts a customization intent, shows a toast or builds an
 * error dialog, depending on the event type.
 */
package app.article

import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.logging.Logger.log
import app.resources.SmilyDialogBuilder
import com.valnoro.polabox.ui.activity.MainActivity

internal fun MainActivity.handleMainEvent(event: ItemResult) {
    viewPager.isVisible = true
    progressBar.isInvisible = true
    when (event) {
        is CalendarEventFormUiState -> showAppDialog()
        is OpenCustomizationEvent -> {
            // With no intent there is nothing to start, so only the product tag is logged.
            if (event.intent == null) {
                log(
                    "MainActivity",
                    "ProductLauncher.Callback - Unable to launch custo for product: ${event.productTag}",
                    null
                )
            } else {
                startActivity(event.intent)
            }
        }
        is ErrorEvent -> Toast.makeText(this, event.message, Toast.LENGTH_LONG).show()
        is ErrorDialogEvent -> {
            SmilyDialogBuilder(this@handleMainEvent, 0)
                .setTitle(event.titleRes, event.iconRes)
                .setMessage(event.messageRes)
                .setPositiveButton(event.positiveButtonRes, event.positiveButtonAction)
                .show()
        }
    }
}
