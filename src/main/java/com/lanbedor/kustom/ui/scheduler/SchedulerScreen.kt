package com.lanbedor.kustom.ui.scheduler

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanbedor.kustom.R
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import app.scheduler.CalendarStartDateScreen
import kotlinx.coroutines.ExperimentalCoroutinesApi
import systembar.StatusBarStyler
import kotlinx.coroutines.launch

/**
 * The scheduler's screen: a loading message while the session is prepared, and the steps that
 * come before the editor (a calendar's starting month, a book's cover).
 */
@Composable
fun SchedulerScreen(activity: KustomSchedulerActivity) {
    NavHost(activity.navController as NavHostController, startDestination = "scheduler_screen") {
        composable("scheduler_screen") { LoadingStep(activity) }
        composable("calendar_starting_date_screen") { StartingMonthStep(activity, it) }
        composable("album_cover_choice") { CoverChoiceStep(activity) }
    }
}

@Composable
private fun LoadingStep(activity: KustomSchedulerActivity) {
    val message by activity.screenState.collectAsState()
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        Text(stringResource(message.msgId), Modifier.padding(16.dp))
    }
}

/**
 * The project's starting-month screen, on the session's content. The month picked is taken by the
 * template, and scheduling goes on; leaving drops a created article.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Composable
private fun StartingMonthStep(activity: KustomSchedulerActivity, entry: NavBackStackEntry) {
    // This route is only reached once the session is built.
    val session = activity.kustomScheduler.getCompleted()
    val onContinue: suspend () -> Unit = {
        session.adoptStartingMonth()
        activity.continueScheduling(session)
    }
    val screen = remember {
        CalendarStartDateScreen(
            activity, activity.articleId, session.contentProxy, StatusBarStyler(activity.window.decorView, activity.window),
            { activity.discardCreatedArticle(); activity.finish() }, activity.navController, activity.lifecycleScope, true, onContinue, onContinue,
        )
    }
    screen(null, entry, currentComposer, 0)
}

/** The cover layouts the book's cover page can take; the one picked goes on the cover. */
@Composable
private fun CoverChoiceStep(activity: KustomSchedulerActivity) {
    val layouts = remember { mutableStateOf(emptyList<ContentLayout>()) }
    LaunchedEffect(Unit) {
        layouts.value = activity.awaitSession()?.coverLayouts().orEmpty()
    }
    Column(Modifier.fillMaxSize()) {
        Text(stringResource(R.string.scheduler_cover_choice_title), Modifier.padding(16.dp))
        LazyColumn {
            items(layouts.value) { layout ->
                Text(layout.identifier, Modifier.fillMaxWidth().clickable {
                    activity.lifecycleScope.launch {
                        val session = activity.awaitSession() ?: return@launch
                        session.chooseCover(layout)
                        activity.continueScheduling(session)
                    }
                }.padding(16.dp))
            }
        }
    }
}
