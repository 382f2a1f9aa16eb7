package com.lanbedor.config

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.resources9.ConfigSettingsViewModel

class ConfigActivity : ComponentActivity() {

    private val viewModel by viewModels<ConfigSettingsViewModel>()
    /**
     * Lazy so the view model is first touched only when setContent reads state.
     */
    private val state by lazy { viewModel.state }

    /**
     * super.onCreate runs first through also, before the package check.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        // Only usable when either the config app or the kompanion app is installed
        if (!isPackageInstalled(this, CONFIG_APP_PACKAGE) && !isPackageInstalled(this, KOMPANION_APP_PACKAGE)) {
            // finish only schedules the close, so the toast below still shows.
            finish()
            Toast.makeText(this, "Access denied", Toast.LENGTH_LONG).show()
        } else setContent {
            AppUi() {
                RootScreen(
                    state = state,
                    onIntent = viewModel::sendIntent
                )
            }
        }
    }

    /**
     * A missing package throws NameNotFoundException, which maps to false instead of crashing.
     */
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
