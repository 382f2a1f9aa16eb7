package app.scheduler

import Ji.v0_2
import app.custo6.ContentProxy
import app.resources.R
import com.lanbedor.shared.custo.model.CustoType
import kotlinx.coroutines.CoroutineScope
import systembar.StatusBarStyler

/**
 * Registers six destinations on navGraph under fixed route strings. The same navController,
 * lifecycleOwner and statusBarStyler are shared by all of them.
 */
class SchedulerNavGraph(
    val type: CustoType,
    val statusBarStyler: StatusBarStyler,
    val customData: v0_2,
    val title: String,
    val navController: v3.B_2,
    val lifecycleOwner: androidx.lifecycle.t_2,
    val onBack: Function1<Any?, Unit>,
    val onFill: Function1<Any?, Unit>,
    val onCalendar: Function1<Any?, Unit>,
    val activity: androidx.activity.m_2,
    val articleId: String,
    val contentProxy: ContentProxy,
    val onPhotoClick: Function0<Unit>,
    val canGoBack: Boolean,
    val onAlbumTitle: Function1<Any?, Unit>,
    val drawerState: Q.G_2,
    val coverState: Y.S,
    val onCoverAction: Function0<Unit>,
    val scope: CoroutineScope,
    val onOptions: Function1<Any?, Unit>,
    val scrollState: Y.S,
) : Function1<v3.z_2, Unit> {

    override fun invoke(navGraph: v3.z_2) {
        val screen = SchedulerRoutes(0, statusBarStyler, customData)
        a2.j_2.s(
            navGraph, "scheduler_screen", null,
            g0.b_2(-1939699139, true, screen), 126
        )

        // The when is used as a value with no else branch, so adding a CustoType constant fails to
        // compile until it gets an image here. PRINT has no image and passes null.
        val image: Int? = when (type) {
            CustoType.CALENDAR_MONOPAGE, CustoType.CALENDAR_VERTICAL -> R.drawable.img_autofill_calendar
            CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL, CustoType.BOOK_LAYFLAT -> R.drawable.img_autofill_book
            CustoType.MURAL -> R.drawable.img_autofill_mural
            CustoType.PRINT -> null
        }

        // onCalendar is also given to the calendar start-date screen, so both destinations call
        // the same callback.
        val fill = FillInScreenContent(
            statusBarStyler,
            title,
            image,
            navController,
            lifecycleOwner,
            onBack,
            onFill,
            onCalendar,
        )
        a2.j_2.s(
            navGraph, "fill_in_screen", null,
            g0.b_2(575414388, true, fill), 126
        )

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
        a2.j_2.s(
            navGraph, "calendar_starting_date_screen", null,
            g0.b_2(593841141, true, calendarStartDate), 126
        )

        // The cover choice and cover options screens share drawerState and coverState. A change
        // made on one screen is visible on the other.
        val artCover = CoverScreenComposable(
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
        )
        a2.j_2.s(
            navGraph, "album_cover_choice", null,
            g0.b_2(612267894, true, artCover), 126
        )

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
        a2.j_2.s(
            navGraph, "album_cover_options", null,
            g0.b_2(630694647, true, artCustomize), 126
        )

        // Uses the album-title constructor of SchedulerPanelsContent. onAlbumTitle becomes its
        // result callback.
        val albumTitle = SchedulerPanelsContent(
            activity,
            contentProxy,
            statusBarStyler,
            scrollState,
            navController,
            lifecycleOwner,
            onAlbumTitle,
        )
        a2.j_2.s(
            navGraph, "album_title", null,
            g0.b_2(649121400, true, albumTitle), 126
        )
    }
}
