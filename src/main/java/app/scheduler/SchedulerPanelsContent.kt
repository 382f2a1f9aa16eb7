/*
 * Renders one of two Compose panels, the album title editor or the pages content, from a single
 * Function4 whose kind code picks the branch. Both public constructors store their arguments in
 * the same untyped slots, and invoke casts them back, so reading a slot under the wrong kind fails
 * with ClassCastException. The title branch gets a TemplateViewModel, wires back and done actions
 * to the nav controller and the result callback, and shows the title editing screen. The pages
 * branch switches on the PagesStep it receives as its second argument.
 */
package app.scheduler

import app.actions.AlbumTitleDoneAction
import editor.state.TemplateViewModel
import editor.state.ViewModelFactory
import app.logging.Logger
import app.pages.state.PagesStep
import app.pages.state.PagesUiState
import app.custo6.ContentProxy
import app.theme.ThemeColors
import app.ui.pages.PagesContent
import app.ui.pages.PagesError
import app.util.hideKeyboard
import systembar.StatusBarStyler

/**
 * Composable lambdas used for the various panels.
 */
class SchedulerPanelsContent private constructor(
    val kind: Int,
    val activityOrAction: Any,
    val contentProxyOrPadding: Any,
    val statusBarStylerOrState: Any,
    val scrollStateOrAction: Any,
    val navControllerOrCallback: Any,
    val lifecycleOwnerOrListState: Any,
    val callback: Function1<Any?, Unit>,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Album title mode: the result callback is stored in callback, and AlbumTitleDoneAction later
     * receives it with the nav controller, lifecycle owner and view model.
     */
    constructor(
        activity: androidx.activity.m_2,
        contentProxy: ContentProxy,
        statusBarStyler: StatusBarStyler,
        scrollState: Y.S,
        navController: v3.B_2,
        lifecycleOwner: androidx.lifecycle.t_2,
        onTitleResult: Function1<Any?, Unit>,
    ) : this(
        ALBUM_TITLE,
        activity,
        contentProxy,
        statusBarStyler,
        scrollState,
        navController,
        lifecycleOwner,
        onTitleResult,
    )

    /**
     * Pages mode uses the literal kind 1, and its arguments are stored out of order:
     * onSecondaryAction goes to scrollStateOrAction, onItemChange to navControllerOrCallback and
     * onItemAction to callback, and invoke reads them back from those slots.
     */
    constructor(
        onAction: Function0<Unit>,
        padding: F.V_2,
        state: PagesUiState,
        onItemAction: Function1<Any?, Unit>,
        onSecondaryAction: Function0<Unit>,
        onItemChange: Function1<Any?, Unit>,
        listState: G.B_2,
    ) : this(
        1,
        onAction,
        padding,
        state,
        onSecondaryAction,
        onItemChange,
        listState,
        onItemAction,
    )

    companion object {
        private const val ALBUM_TITLE = 0
    }

    /**
     * Needed because slots are cast to function types such as () -> Unit, which the runtime can
     * check only as far as the Function interface.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, value: Any?, composerValue: Any?, changedValue: Any?) {
        // Any kind other than ALBUM_TITLE is handled as pages mode.
        when (kind) {
            ALBUM_TITLE -> {
                val composer = composerValue as Y.o_2
                Logger.info("SchedulerNavigation", "Show album title screen", null)
                composer.W(886661872)
                val owner = activityOrAction as androidx.activity.m_2
                // The activity slot doubles as the view model owner and also supplies the default
                // creation extras used below.
                val factory = ViewModelFactory(owner, true, contentProxyOrPadding as ContentProxy)
                composer.W(1729797275)
                val creationExtras = owner.defaultViewModelCreationExtras
                val viewModel = androidx.appcompat.widget.L1_2.r0(
                    TemplateViewModel::class,
                    owner,
                    factory,
                    creationExtras,
                    composer,
                )
                composer.t(false)
                val titleViewModel = viewModel as TemplateViewModel
                composer.t(false)

                val navController = navControllerOrCallback as v3.B_2
                val onBackClick = NavControllerAction(navController, 0)
                val onDone = AlbumTitleDoneAction(
                    navController,
                    lifecycleOwnerOrListState as androidx.lifecycle.t_2,
                    titleViewModel,
                    callback,
                )
                val backgroundColor = ThemeColors.of(composer.m(Q.P_2.a)).palette.background()
                org.bouncycastle.crypto.engines.a_2.E(statusBarStylerOrState as StatusBarStyler, backgroundColor)
                // owner::hideKeyboard is a bound reference, so the editor hides the keyboard on
                // the same activity that owns the view model.
                com.bumptech.glide.ColorTone.TitleEditionScreen(
                    scrollStateOrAction as Y.S,
                    titleViewModel,
                    owner::hideKeyboard,
                    onBackClick,
                    onDone,
                    composer,
                    64,
                )
            }

            else -> {
                // Content of the pages screen, switched on the target step
                val targetState = value as PagesStep
                val composer = composerValue as Y.o_2
                val changed = changedValue as Int
                // Ordinals 0 and above 4 draw nothing, 2 draws PagesError, and 1, 3 and 4 reach
                // PagesContent. For example, ordinal 3 passes the != 1 test, fails == 2 and then
                // skips the empty branch because it equals 3.
                val ordinal = targetState.ordinal
                if (ordinal != 0) {
                    val modifierCompanion = k0.i_2.a
                    val padding = contentProxyOrPadding as F.V_2
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            composer.W(-839419550)
                            val modifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding)
                            // In the error state, the onAction slot is the only callback the error
                            // view gets.
                            PagesError(0, 0, composer, activityOrAction as () -> Unit, modifier)
                            composer.t(false)
                            return
                        }
                        if (ordinal != 3 && ordinal != 4) {
                            composer.W(-251326677)
                            composer.t(false)
                            return
                        }
                    }
                    composer.W(-839412519)
                    val state = statusBarStylerOrState as PagesUiState
                    val items = state.items
                    val modifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding)
                    // With changed = 0x30, changed shr 3 gives 0x6, masking with 0xe keeps 0x6,
                    // and or-ing in the constant bits gives 0x200046.
                    PagesContent(
                        targetState,
                        items,
                        activityOrAction as () -> Unit,
                        callback,
                        scrollStateOrAction as () -> Unit,
                        navControllerOrCallback as (Any?) -> Unit,
                        state.config,
                        lifecycleOwnerOrListState as G.B_2,
                        modifier,
                        composer,
                        // Moves the targetState changed bits to the first parameter's slot
                        changed shr 3 and 0xe or 0x200040,
                        0,
                    )
                    composer.t(false)
                } else {
                    composer.W(-251448321)
                    composer.t(false)
                }
            }
        }
    }
}
