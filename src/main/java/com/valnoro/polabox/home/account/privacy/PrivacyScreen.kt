package com.valnoro.polabox.home.account.privacy

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources9.AppPreferences
import app.ui.components.LabeledButton
import app.ui.compose4.currentLanguage
import app.ui.theme.LanbedorTheme
import com.valnoro.polabox.R

/** The privacy screen: what the app keeps, a link to the privacy policy page, and a way back. */
@Composable
fun PrivacyScreen(activity: ComponentActivity) {
    LanbedorTheme {
        Column(modifier = Modifier.padding(LanbedorTheme.dimensions.screenPadding)) {
            Text(text = stringResource(R.string.my_account_privacy), style = MaterialTheme.typography.h5)
            Text(text = stringResource(R.string.privacy_screen_body), style = MaterialTheme.typography.body2)
            LabeledButton(label = stringResource(R.string.my_account_privacy_policy), onClick = {
                val url = "https://${AppPreferences.environment.host}/${currentLanguage()}/privacy-policy?lanbedor-app=true"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
            })
            LabeledButton(label = stringResource(R.string.privacy_screen_close), onClick = { activity.finish() })
        }
    }
}
