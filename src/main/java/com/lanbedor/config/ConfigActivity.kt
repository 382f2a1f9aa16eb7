/*
 * Shows a Compose settings screen only when one of two named packages is installed; otherwise it
 * finishes with a toast. The view model factory and the clipboard both come from
 * ServiceLookupFunction, chosen by index, and are cast to their types.
 */
package com.lanbedor.config

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.processphoenix.ProcessPhoenix
import app.resources9.ConfigContentFunction
import app.resources9.ServiceLookupFunction
import app.resources9.ConfigSettingsViewModel

class ConfigActivity : ComponentActivity() {

    /**
     * The lookup result must be a ViewModelProvider.Factory, or the cast throws the first time
     * viewModel is accessed.
     */
    val viewModel by viewModels<ConfigSettingsViewModel> { ServiceLookupFunction(this, 1)() as ViewModelProvider.Factory }
    /**
     * The nullable cast lets a null lookup result through, in which case copyToClipboard skips the
     * copy but still shows its toast.
     */
    private val clipboard by lazy { ServiceLookupFunction(this, 0)() as ClipboardManager? }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        // Only usable when either the config app or the kompanion app is installed
        if (!isPackageInstalled(this, CONFIG_APP_PACKAGE) && !isPackageInstalled(this, KOMPANION_APP_PACKAGE)) {
            // finish does not stop the rest of onCreate, so the toast below is still shown, and
            // setContent is never called on this path.
            finish()
            Toast.makeText(this, "Access denied", Toast.LENGTH_LONG).show()
        } else setContent {
            ConfigContentFunction(this, 1)(currentComposer, 0)
        }
    }

    /** Starts the app again in a new process, which reads the new settings. */
    fun restartApp() {
        ProcessPhoenix.triggerRebirth(this)
    }

    fun copyToClipboard(text: String) {
        clipboard?.setPrimaryClip(ClipData.newPlainText("config", text))
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    private fun isPackageInstalled(context: Context, packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES) != null
    } catch (E: PackageManager.NameNotFoundException) {
        false
    }

    private companion object {
        const val CONFIG_APP_PACKAGE = "com.lanbedor.config"
        const val KOMPANION_APP_PACKAGE = "com.lanbedor.kompanion"
    }
}
