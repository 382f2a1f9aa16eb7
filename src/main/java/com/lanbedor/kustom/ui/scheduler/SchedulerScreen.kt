package com.lanbedor.kustom.ui.scheduler

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import app.design.BottomSheetController
import app.scheduler.CalendarStartDateScreen
import app.scheduler.CoverScreenComposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.ExperimentalCoroutinesApi
import systembar.StatusBarStyler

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

/**
 * The project's cover choice screen, on the session's content. The cover picked goes on the
 * front cover, and scheduling goes on; leaving drops a created article.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Composable
private fun CoverChoiceStep(activity: KustomSchedulerActivity) {
    // This route is only reached once the session is built.
    val session = activity.kustomScheduler.getCompleted()
    CoverScreenComposable(
        activity, activity.articleId, session.contentProxy, remember { StatusBarStyler(activity.window.decorView, activity.window) },
        remember { BottomSheetController() }, activity.lifecycleScope, remember { mutableStateOf<Job?>(null) },
        { activity.discardCreatedArticle(); activity.finish() }, activity.navController as NavHostController,
        { activity.continueScheduling(session) },
    )
}
