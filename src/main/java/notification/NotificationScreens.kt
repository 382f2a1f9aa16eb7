package notification

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.newsletter.NewsletterScreen
import app.newsletter.NewsletterViewModel
import app.ui.components.LabeledButton
import app.ui.theme.LanbedorTheme
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.notification.NotificationActivity
import kotlinx.coroutines.flow.FlowCollector
import r1.Y_2

/** The factory of the notification screen's view models ([NotificationViewModel], [NewsletterViewModel]). */
@Suppress("UNUSED_PARAMETER", "unused")
fun <VM : ViewModel> NotificationScreenFactory(activity: NotificationActivity): ViewModelProvider.Factory = viewModelFactory {
    initializer { NotificationViewModel(activity.application, Y_2(activity).a()) }
    initializer { NewsletterViewModel(activity.application) }
}

/** Handles the notification view model's events: closing reports a change to the caller. */
class NotificationCollector(private val activity: NotificationActivity) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value == NotificationViewModel.Close) {
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }
    }
}

/**
 * The notification preferences: whether the system lets the app notify (with a way to its
 * settings) and the newsletter subscription. From a newsletter link only the newsletter shows.
 */
@Composable
fun NotificationScreenContent(
    isFromNewsletterDeeplink: Boolean,
    notificationViewModel: NotificationViewModel,
    newsletterViewModel: NewsletterViewModel,
) {
    val context = LocalContext.current
    LanbedorTheme {
        Column(modifier = Modifier.padding(LanbedorTheme.dimensions.screenPadding)) {
            if (!isFromNewsletterDeeplink) {
                Text(text = stringResource(R.string.my_account_notifications), style = MaterialTheme.typography.h5)
                val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                Text(text = stringResource(if (enabled) R.string.notifications_enabled else R.string.notifications_disabled))
                LabeledButton(label = stringResource(R.string.notifications_system_settings), onClick = {
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                })
            }
            NewsletterSection(newsletterViewModel)
            LabeledButton(label = stringResource(R.string.privacy_screen_close), onClick = { notificationViewModel.close() })
        }
    }
}

@Composable
private fun NewsletterSection(viewModel: NewsletterViewModel) {
    val state by viewModel.uiState.collectAsState()
    Text(text = stringResource(R.string.my_account_newsletter), style = MaterialTheme.typography.h6)
    when (state.newsletterScreen) {
        NewsletterScreen.NotLogged -> Text(text = stringResource(R.string.account_not_logged))
        NewsletterScreen.Subscribed, NewsletterScreen.SubscribeConfirmation -> {
            if (state.newsletterScreen == NewsletterScreen.SubscribeConfirmation) {
                Text(text = stringResource(R.string.newsletter_subscribed))
            }
            LabeledButton(label = stringResource(R.string.newsletter_unsubscribe), onClick = { viewModel.unsubscribe() })
        }
        NewsletterScreen.NotSubscribed, NewsletterScreen.UnsubscribeConfirmation -> {
            if (state.newsletterScreen == NewsletterScreen.UnsubscribeConfirmation) {
                Text(text = stringResource(R.string.newsletter_unsubscribed))
            }
            val email = remember { mutableStateOf(state.email) }
            OutlinedTextField(value = email.value, onValueChange = { email.value = it }, label = { Text(stringResource(R.string.profile_email)) })
            LabeledButton(label = stringResource(R.string.newsletter_subscribe), onClick = { viewModel.subscribe(email.value) })
        }
    }
}
