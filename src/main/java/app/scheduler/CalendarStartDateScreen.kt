/*
 * Composable content for the calendar start-date route, written as a four-argument function whose
 * third argument is cast to the Composer. Each call logs, gets a StartDateViewModel from the
 * activity's ViewModelStore through a factory built from route and viewModelStore, tints the
 * status bar with the theme surface color and shows the start-date screen. Confirmation goes
 * through OpenBranchAction, which pops back to the scheduler screen and then runs onSelect or
 * onDone depending on flag.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.scheduler

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.luminance
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.custo6.ContentProxy as CalendarStore
import logging.Logger as AppLog
import screens.Screens
import app.season.StartingDateViewModel as StartDateViewModel
import app.season.StartingDateViewModelFactory as StartDateViewModelFactory
import systembar.StatusBarStyler as SystemBarsController
import systembar.SystemBarsState

class CalendarStartDateScreen(
    val activity: ComponentActivity,
    val route: String,
    val viewModelStore: CalendarStore,
    val bridge: SystemBarsController,
    val onBack: () -> Unit,
    val navigator: NavController,
    val lifecycleOwner: LifecycleCoroutineScope,
    val flag: Boolean,
    val onSelect: suspend () -> Unit,
    val onDone: suspend () -> Unit,
) : (Any?, Any?, Any?, Any?) -> Unit {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(receiver: Any?, argument: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        AppLog.log("SchedulerNavigation", "Show calendar starting date screen", null)
        c.startReplaceGroup(794357477)
        val factory = StartDateViewModelFactory(activity, route, viewModelStore, 0)
        c.startReplaceGroup(1729797275)
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        // ViewModelProvider returns the instance already held in activity.viewModelStore for this
        // class, so the factory only creates a view model on first access. Later recompositions
        // reuse it, although a new factory object is still built each time.
        val viewModel = ViewModelProvider.create(activity.viewModelStore, factory, defaultViewModelCreationExtras)[StartDateViewModel::class]
        c.endReplaceGroup()
        val view = viewModel as StartDateViewModel
        c.endReplaceGroup()
        val action = OpenBranchAction(navigator, lifecycleOwner, flag, onSelect, onDone)
        val color = c.consume(androidx.compose.material.LocalColors).surface
        // Dark status bar content is requested only for a light surface. A luminance of 0.9 passes
        // the 0.5 threshold, while 0.2 does not.
        bridge.applyStatusBarStyle(color, color.luminance() > 0.5f, SystemBarsState.scrimBlend)
        Screens.StartDateScreen(view, onBack, action, c, 8)
    }
}
