package com.valnoro.polabox.home.account.manage

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.editor.compose.AppUiHelpers
import com.valnoro.polabox.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import manageaccount.ManageAccountContent
import manageaccount.ManageAccountEvent
import manageaccount.ManageAccountViewModel
import manageaccount.ManageAccountViewModelInitializer
import navigation.AppNavController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ManageAccountActivity : ComponentActivity() {

    /**
     * state and viewModel each get their own ManageAccountViewModelInitializer; state also
     * supplies the navController for web view routes.
     */
    private val state by lazy { ManageAccountViewModelInitializer() }
    private val viewModel by viewModels<ManageAccountViewModel> { ManageAccountViewModelInitializer() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ManageAccountContent(
                state = state,
                viewModel = viewModel
            )
        }
        // Events are handled only while the activity is at least STARTED.
        viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when (effect) {
                    is ManageAccountEvent.Error -> AppUiHelpers.showMessage(R.string.error_when_post_request)
                    ManageAccountEvent.Dismiss -> finish()
                    is ManageAccountEvent.Deactivate -> {
                        AppUiHelpers.showMessage(R.string.deleted_account)
                        // finish() runs two seconds after the message; if lifecycleScope is
                        // cancelled during the wait, it is not reached.
                        delay(2000)
                        finish()
                    }

                    is ManageAccountEvent.NavigateToWebview -> navigateToWebView(
                        this@ManageAccountActivity,
                        state.navController,
                        effect.page
                    )
                }
            }.launchIn(lifecycleScope)
    }

    companion object {
        @JvmStatic
        fun navigateToWebView(
            activity: ManageAccountActivity,
            navController: AppNavController,
            page: String
        ) {
            // The page is URL-encoded so it stays one route argument, e.g. "a/b?c" becomes
            // "a%2Fb%3Fc".
            navController.navigate("web_view/${URLEncoder.encode(page, StandardCharsets.UTF_8.toString())}")
        }
    }
}
