package app.scheduler

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.custo6.ContentProxy
import app.gesture.FontPanelState
import app.resources3.StringResources
import app.utils.hideKeyboard
import com.bumptech.glide.ColorTone
import editor.state.TemplateViewModel
import editor.state.ViewModelFactory
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import systembar.StatusBarStyler
import systembar.SystemBarsState

// The cases of the first commit's route hubs that the scheduler's graph runs (SchedulerRoutes 0,
// FillInScreenContent 0, SchedulerPanelsContent's album title); the hubs' other cases are other
// screens', on names that exist nowhere, so the hubs stay out.

private fun StatusBarStyler.apply(color: Color) = applyStatusBarStyle(color, color.luminance() > 0.5f, SystemBarsState.scrimBlend)

/** The scheduler's own screen: the message of [state] under a progress wheel, on the accent colour's bar. */
@Composable
internal fun SchedulerLoadingStep(statusBarStyler: StatusBarStyler, state: StateFlow<ScreenMessage>) {
    Logger.log("SchedulerNavigation", "Show scheduler screen", null)
    statusBarStyler.apply(MaterialTheme.colors.secondary)
    val message by state.collectAsState()
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        Text(stringResource(message.msgId), Modifier.padding(16.dp))
    }
}

/**
 * The fill-in step: whether the photos picked go into the pages for the user. Both answers go back to
 * the scheduler screen, hand the answer to [onAutofill] and go on with [onLoaded]; the arrow goes back
 * to the scheduler screen and runs [onClose].
 */
@Composable
internal fun FillInStep(
    statusBarStyler: StatusBarStyler,
    title: String,
    image: Int?,
    navController: NavHostController,
    scope: LifecycleCoroutineScope,
    onAutofill: (Boolean) -> Unit,
    onLoaded: suspend () -> Unit,
    onClose: suspend () -> Unit,
) {
    Logger.log("SchedulerNavigation", "Show fill in screen", null)
    statusBarStyler.apply(MaterialTheme.colors.surface)
    val showAction = OpenSchedulerAction(navController, scope, onAutofill, onLoaded, 0)
    val hideAction = OpenSchedulerAction(navController, scope, onAutofill, onLoaded, 1)
    val back = {
        navController.popBackStack("scheduler_screen", false)
        scope.launch { onClose() }
        Unit
    }
    Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally) {
        IconButton(back, Modifier.align(Alignment.Start)) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        image?.let { Image(painterResource(it), null) }
        Text(title, style = MaterialTheme.typography.h6)
        Text(stringResource(StringResources.album_autofill_description))
        Button(showAction, Modifier.fillMaxWidth()) { Text(stringResource(StringResources.album_autofill_show_me)) }
        TextButton(hideAction, Modifier.fillMaxWidth()) { Text(stringResource(StringResources.album_autofill_start_from_scratch)) }
    }
}

/**
 * The album title step: the title edition screen on the scheduler's content. The arrow goes back to
 * the step before; done saves the title, goes back to the scheduler screen and runs [onTitleResult].
 */
@Composable
internal fun AlbumTitleStep(
    activity: ComponentActivity,
    contentProxy: ContentProxy,
    statusBarStyler: StatusBarStyler,
    fontPanelState: MutableState<FontPanelState>,
    navController: NavHostController,
    scope: LifecycleCoroutineScope,
    onTitleResult: suspend () -> Unit,
) {
    Logger.info("SchedulerNavigation", "Show album title screen", null)
    // The hub asks for the draft (temporary); a new article has none yet: the title goes on the session's content.
    val titleViewModel: TemplateViewModel = viewModel(viewModelStoreOwner = activity, factory = ViewModelFactory(activity, false, contentProxy))
    statusBarStyler.apply(MaterialTheme.colors.background)
    ColorTone.TitleEditionScreen(fontPanelState, titleViewModel, activity::hideKeyboard, { navController.popBackStack() }) {
        navController.popBackStack("scheduler_screen", false)
        scope.launch {
            titleViewModel.saveTemplate()
            onTitleResult()
        }
    }
}
