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
import manageaccount.AuthManagerInitializer
import manageaccount.ManageAccountLinkAction
import manageaccount.ManageAccountThemedContent
import manageaccount.ManageAccountEvent
import manageaccount.ManageAccountViewModel
import manageaccount.ManageAccountViewModelInitializer
import manageaccount.PrivacyPolicyLinkAction
import manageaccount.WebPageComposable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import screens.Screens
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ManageAccountActivity : ComponentActivity() {

    /** Built on first use by AuthManagerInitializer; the view model's factory reads it. */
    val authManager by lazy(AuthManagerInitializer(this))
    val viewModel by viewModels<ManageAccountViewModel> { ManageAccountViewModelInitializer(this)() }

    /** The screen's navigation, set when ManageAccountContent builds the graph; web pages are its routes. */
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ManageAccountThemedContent(this)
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
                        navController,
                        effect.page
                    )
                }
            }.launchIn(lifecycleScope)
    }

    /** The graph ManageAccountContent hosts: the screen itself ("manage_account") and the web pages it opens. */
    fun buildNavGraph(builder: NavGraphBuilder, navController: NavHostController) {
        this.navController = navController
        builder.composable("manage_account") {
            Screens.ManageAccountScreen(viewModel, ::finish, ManageAccountLinkAction(this@ManageAccountActivity, navController), PrivacyPolicyLinkAction(this@ManageAccountActivity, navController))
        }
        builder.composable("web_view/{url}") { WebPageComposable(navController, it) }
    }

    companion object {
        @JvmStatic
        fun navigateToWebView(
            activity: ManageAccountActivity,
            navController: NavHostController,
            page: String
        ) {
            // The page is URL-encoded so it stays one route argument, e.g. "a/b?c" becomes
            // "a%2Fb%3Fc".
            navController.navigate("web_view/${URLEncoder.encode(page, StandardCharsets.UTF_8.toString())}")
        }
    }
}
