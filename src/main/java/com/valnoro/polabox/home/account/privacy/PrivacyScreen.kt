/*
 * Builds the privacy screen for an activity as a themed column: a heading, a body text and three
 * buttons. The first button initializes the consent SDK on each tap and then asks it to show its
 * settings layer. The second opens the privacy policy for the current environment and language in
 * the app's web view activity. The last finishes the activity.
 */
package com.valnoro.polabox.home.account.privacy

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.consent.ConsentBannerLambda
import app.consent.SecondLayerErrorLambda
import app.resources9.AppPreferences
import app.ui.components.LabeledButton
import app.ui.compose4.currentLanguage
import app.ui.theme.LanbedorTheme
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import com.valnoro.polabox.R
import com.valnoro.polabox.home.web.WebViewActivity

/** The privacy screen: what the app keeps, the consent settings, the privacy policy page, and a way back. */
@Composable
fun PrivacyScreen(activity: ComponentActivity) {
    LanbedorTheme {
        // The padding comes from the theme's dimensions, so it is read inside LanbedorTheme.
        Column(modifier = Modifier.padding(LanbedorTheme.dimensions.screenPadding)) {
            Text(text = stringResource(R.string.my_account_privacy), style = MaterialTheme.typography.h5)
            Text(text = stringResource(R.string.privacy_screen_body), style = MaterialTheme.typography.body2)
            // The consent settings: the consent SDK's second layer (ActionFunction's case 7, run here).
            LabeledButton(label = stringResource(R.string.privacy_settings_title), onClick = {
                Usercentrics.initialize(activity, UsercentricsOptions("YOUR_USERCENTRICS_SETTINGS_ID"))
                Usercentrics.isReady(ConsentBannerLambda(activity, 1), SecondLayerErrorLambda)
            })
            // The policy opens in the app's web page (ActionFunction's case 8).
            LabeledButton(label = stringResource(R.string.my_account_privacy_policy), onClick = {
                val url = "https://${AppPreferences.environment.host}/${currentLanguage()}/privacy-policy?lanbedor-app=true"
                activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("webview_url", url))
            })
            // finish closes the whole activity and returns to the screen below it.
            LabeledButton(label = stringResource(R.string.privacy_screen_close), onClick = { activity.finish() })
        }
    }
}
