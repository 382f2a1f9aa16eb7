/*
 * Supplies objects for ConfigActivity through a no-argument function whose result is typed Any?,
 * so each caller must cast it.
 */
package app.resources9

import android.content.ClipboardManager
import android.content.Context

import app.state.EditAddressViewModelFactory
import app.util3.CropUtils
import com.lanbedor.config.ConfigActivity

// Kind 0 provides the clipboard manager, any other kind the settings view model factory.
internal class ServiceLookupFunction(private val activity: ConfigActivity, private val kind: Int) : () -> Any?{
    /**
     * The factory is built from the private "advanced_settings" preferences file and the app
     * version string.
     */
    override fun invoke(): Any? =
        when(kind) {
            // as? returns null instead of throwing if the service is not a ClipboardManager.
            0 -> activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            else ->  EditAddressViewModelFactory(activity.getSharedPreferences("advanced_settings", Context.MODE_PRIVATE), CropUtils.getAppVersion(activity))
        }
}
