package app.ui.util2

import android.content.Intent
import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.newsletter.NewsletterScreen
import app.newsletter.NewsletterViewModel
import app.ui.components.LabeledButton
import com.bumptech.glide.Glide
import com.valnoro.polabox.R
import components.PageTopBar

/** View helpers shared by the screens. */
object AppHelpers {
    /** Loads [url] into [imageView]; [placeholder] shows while loading and when it fails or is null. */
    @JvmStatic
    fun loadImageWithPlaceholder(imageView: ImageView, url: String?, placeholder: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** Loads [url] into [imageView]. */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /**
     * The newsletter route of the notification screen: the subscription of the signed-in user
     * (subscribe with an e-mail, or unsubscribe), a link to the privacy policy ([menu]) and, once
     * a change is confirmed, a close button ([onEvent]) that reports the change to the caller.
     * [launchMainAppIntent] is the back button.
     */
    @Composable
    fun NewsletterScreen(
        viewModel: NewsletterViewModel,
        launchMainAppIntent: () -> Unit,
        menu: () -> Any,
        onEvent: () -> Any,
    ) {
        val state by viewModel.uiState.collectAsState()
        Scaffold(topBar = { PageTopBar(onBackPressed = launchMainAppIntent) }) { padding ->
            Column(Modifier.padding(padding).padding(16.dp)) {
                Text(text = stringResource(R.string.my_account_newsletter), style = MaterialTheme.typography.h6)
                when (state.newsletterScreen) {
                    NewsletterScreen.NotLogged -> Text(text = stringResource(R.string.account_not_logged))
                    NewsletterScreen.Subscribed, NewsletterScreen.SubscribeConfirmation -> {
                        if (state.newsletterScreen == NewsletterScreen.SubscribeConfirmation) {
                            Text(text = stringResource(R.string.newsletter_subscribed))
                        }
                        if (!state.isLoading) LabeledButton(label = stringResource(R.string.newsletter_unsubscribe), onClick = { viewModel.unsubscribe() })
                    }
                    NewsletterScreen.NotSubscribed, NewsletterScreen.UnsubscribeConfirmation -> {
                        if (state.newsletterScreen == NewsletterScreen.UnsubscribeConfirmation) {
                            Text(text = stringResource(R.string.newsletter_unsubscribed))
                        }
                        val email = remember { mutableStateOf(state.email) }
                        OutlinedTextField(value = email.value, onValueChange = { email.value = it }, label = { Text(stringResource(R.string.profile_email)) })
                        if (!state.isLoading) LabeledButton(label = stringResource(R.string.newsletter_subscribe), onClick = { viewModel.subscribe(email.value) })
                    }
                }
                TextButton(onClick = { menu() }) { Text(stringResource(R.string.login_privacy_link)) }
                if (state.newsletterScreen == NewsletterScreen.SubscribeConfirmation || state.newsletterScreen == NewsletterScreen.UnsubscribeConfirmation) {
                    LabeledButton(label = stringResource(R.string.privacy_screen_close), onClick = { onEvent() })
                }
            }
        }
    }

    /** The gallery's selection id under [key] in its answer; none gives an empty selection's id. */
    @JvmStatic
    fun readSelectionStoreId(intent: Intent, key: String): String = intent.getStringExtra(key).orEmpty()
}
