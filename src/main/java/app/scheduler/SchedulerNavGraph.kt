/*
 * Registers the scheduler's six Compose navigation destinations on a NavGraphBuilder: loading,
 * fill-in, calendar start date, album cover choice, album cover options and album title. The
 * constructor captures every callback and piece of state the screens need, and invoke wires them
 * to route strings, so navigation calls must use these exact strings. The cover choice and cover
 * options screens share one drawerState, coverState and onCoverAction. onAlbumTitle reaches the
 * calendar, cover choice and title screens, and statusBarStyler goes to every screen.
 */
package app.scheduler

import androidx.activity.ComponentActivity
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.animation.AnimatedContentScope
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.custo6.ContentProxy
import app.resources.R
import com.lanbedor.shared.custo.model.CustoType
import app.design.BottomSheetController
import app.page.EllaLorData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import systembar.StatusBarStyler

/**
 * Holds constructor values only; nothing is built until invoke runs, and each call builds a new
 * set of screen objects.
 */
class SchedulerNavGraph(
    val type: CustoType,
    val statusBarStyler: StatusBarStyler,
    val customData: StateFlow<ScreenMessage>,
    val title: String,
    val navController: NavHostController,
    val lifecycleOwner: LifecycleCoroutineScope,
    val onBack: (Boolean) -> Unit,
    val onFill: suspend () -> Unit,
    val onCalendar: suspend () -> Unit,
    val activity: ComponentActivity,
    val articleId: String,
    val contentProxy: ContentProxy,
    val onPhotoClick: Function0<Unit>,
    val canGoBack: Boolean,
    val onAlbumTitle: suspend () -> Unit,
    val drawerState: BottomSheetController,
    val coverState: MutableState<Job?>,
    val onCoverAction: Function0<Unit>,
    val scope: CoroutineScope,
    val onOptions: (EllaLorData) -> Unit,
    val scrollState: MutableState<app.gesture.FontPanelState>,
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(navGraph: NavGraphBuilder) {
        // SchedulerRoutes' case 0 (that hub's other cases are other screens'), in place.
        val screen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SchedulerLoadingStep(statusBarStyler, customData) }
        // The loading destination only gets the status bar styler and the customData flow; it
        // takes no navigation callbacks.
        navGraph.composable(
            "scheduler_screen",
            content = screen,
        )

        // The fill-in illustration depends on the product type, and PRINT gets none. Because this
        // when has no else branch, every CustoType value needs a case here, so a new type forces a
        // choice of image.
        val image: Int? = when (type) {
            CustoType.CALENDAR_MONOPAGE, CustoType.CALENDAR_VERTICAL -> R.drawable.img_autofill_calendar
            CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL, CustoType.BOOK_LAYFLAT -> R.drawable.img_autofill_book
            CustoType.MURAL -> R.drawable.img_autofill_mural
            CustoType.PRINT -> null
        }

        // onCalendar is also given to the calendar start-date screen, so both destinations call
        // the same callback.
        // FillInScreenContent's case 0 (its case 1 is the video funnel's video_screen route), in place.
        val fill: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FillInStep(
            statusBarStyler,
            title,
            image,
            navController,
            lifecycleOwner,
            onBack,
            onFill,
            onCalendar,
        ) }
        navGraph.composable(
            "fill_in_screen",
            content = fill,
        )

        // Built once while the graph is set up and captured by the route's content lambda, unlike
        // the lambda destinations, which call their composables directly.
        val calendarStartDate = CalendarStartDateScreen(
            activity,
            articleId,
            contentProxy,
            statusBarStyler,
            onPhotoClick,
            navController,
            lifecycleOwner,
            canGoBack,
            onCalendar,
            onAlbumTitle,
        )
        // The screen object is invoked by hand, so the current composer and a zero changed-flags
        // value are passed explicitly.
        navGraph.composable(
            "calendar_starting_date_screen",
            content = { calendarStartDate(this, it, currentComposer, 0) },
        )

        val artCover: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CoverScreenComposable(
            activity,
            articleId,
            contentProxy,
            statusBarStyler,
            drawerState,
            lifecycleOwner,
            coverState,
            onCoverAction,
            navController,
            onAlbumTitle,
        ) }
        navGraph.composable(
            "album_cover_choice",
            content = artCover,
        )

        // Receives the same drawer controller, cover job state and cover action as the cover
        // choice screen, plus the coroutine scope and the onOptions callback.
        val artCustomize = ArticleComposable(
            activity,
            articleId,
            contentProxy,
            statusBarStyler,
            drawerState,
            lifecycleOwner,
            coverState,
            scope,
            onOptions,
            onCoverAction,
            navController,
        )
        navGraph.composable(
            "album_cover_options",
            content = { artCustomize(this, it) },
        )

        // SchedulerPanelsContent's album-title case (its pages case needs types that exist nowhere),
        // in place. onAlbumTitle becomes its result callback.
        val albumTitle: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { AlbumTitleStep(
            activity,
            contentProxy,
            statusBarStyler,
            scrollState,
            navController,
            lifecycleOwner,
            onAlbumTitle,
        ) }
        navGraph.composable(
            "album_title",
            content = albumTitle,
        )
    }
}
