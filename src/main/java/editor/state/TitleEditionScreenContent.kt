/*
 * Hosts the title edition screen in AppTheme. It creates a font panel state that starts hidden and
 * passes it to ColorTone.TitleEditionScreen. It also passes the view model and the activity's
 * keyboard, finish and validate callbacks.
 */
package editor.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.gesture.FontPanelState
import app.theme.AppTheme
import app.utils.hideKeyboard
import com.bumptech.glide.ColorTone
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity

@Composable
internal fun TitleEditionScreen(activity: TitleEditionActivity) {
    AppTheme {
        TitleEditionScreenContent(activity)
    }
}

@Composable
private fun TitleEditionScreenContent(activity: TitleEditionActivity) {
    val fontPanelState = remember {
        mutableStateOf(FontPanelState.HIDDEN)
    }

    // Stored on the activity, so the activity holds the same state object that the screen
    // receives.
    activity.fontPanelState = fontPanelState

    ColorTone.TitleEditionScreen(
        activity.fontPanelState,
        activity.viewModel.value,
        activity::hideKeyboard,
        activity::finish,
        activity::validate,
    )
}
