/*
 * Waits for the activity's session, shows the loading step until it is ready, then passes the
 * session's content proxy and template type to the shared scheduler graph. The lambdas send the
 * graph's outcomes back to the activity: leave, record the fill-in answer, open customization,
 * continue scheduling, or open the photo editor with the given data.
 */
package com.lanbedor.kustom.ui.scheduler

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.design.BottomSheetController
import app.gesture.FontPanelState
import app.resources3.StringResources
import app.scheduler.SchedulerLoadingStep
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import lifecycle.JsonUtils
import systembar.StatusBarStyler

/**
 * The scheduler's screen: the first commit's graph (app.screen.SchedulerScreen) once the session is
 * built, on its content; the loading message until then. Leaving drops a created article; the
 * fill-in answer says whether the gallery's photos go into the pages.
 */
@Composable
fun SchedulerScreen(activity: KustomSchedulerActivity) {
    // The state starts at null and is set once. If awaiting the session throws, runCatching turns
    // that into null, so the loading step remains.
    val session = produceState<KustomSession?>(null) { value = runCatching { activity.kustomScheduler.await() }.getOrNull() }.value
    if (session == null) {
        // The styler is remembered, so recompositions while loading reuse one instance.
        SchedulerLoadingStep(remember { StatusBarStyler(activity.window.decorView, activity.window) }, activity.screenState)
        return
    }
    app.screen.SchedulerScreen(
        activity, session.contentProxy, activity.getString(StringResources.album_autofill_title), activity.articleId,
        session.template.type, activity.screenState, remember { BottomSheetController() },
        remember { mutableStateOf(FontPanelState.HIDDEN) }, activity.navController as NavHostController, true,
        { activity.discardCreatedArticle(); activity.finish() },
        { activity.shouldApplySelection = it },
        { activity.openCustomizationOrFinish() },
        {
            // The starting month is stored in the template and content before scheduling
            // continues, so the editors read the month chosen on this screen.
            if (session.template.type.isCalendar) session.adoptStartingMonth()
            activity.continueScheduling(session)
        },
        { activity.continueScheduling(session) },
        { activity.startActivity(Intent(activity, EllaLorActivity::class.java).putExtra("photo_data", JsonUtils.toJson(it)).putExtra("from_draft", false)) },
        null, currentComposer, 0, 0, 0,
    )
}
