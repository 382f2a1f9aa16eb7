package app.scheduler

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import calendar.CalendarStore
import logging.AppLog
import screens.Screens
import startdate.StartDateViewModel
import startdate.StartDateViewModelFactory
import systembars.SystemBarsController
import theme.AppTheme
import app.theme.ColorPalette

class CalendarStartDateScreen(
    val activity: ComponentActivity,
    val route: String,
    val viewModelStore: CalendarStore,
    val bridge: SystemBarsController,
    val onBack: () -> Unit,
    val navigator: v3.B_2,
    val lifecycleOwner: LifecycleCoroutineScope,
    val flag: Boolean,
    val onSelect: suspend () -> Unit,
    val onDone: suspend () -> Unit,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(receiver: Any?, argument: Any?, composer: Any?, changed: Any?) {
        val c = composer as Y.o_2
        // This is logged every time the content runs, not only the first time.
        AppLog.log("SchedulerNavigation", "Show calendar starting date screen", null)
        c.W(794357477)
        val factory = StartDateViewModelFactory(activity, route, viewModelStore, 0)
        c.W(1729797275)
        // The activity's default creation extras are passed with the factory, so route and store
        // reach the created StartDateViewModel.
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val viewModel = androidx.appcompat.widget.L1_2.r0(StartDateViewModel::class, activity, factory, defaultViewModelCreationExtras, c)
        c.t(false)
        val view = viewModel as StartDateViewModel
        c.t(false)
        // The continue action navigates to scheduler_screen, then runs onSelect if flag is true
        // and onDone if it is false.
        val action = OpenBranchAction(navigator, lifecycleOwner, flag, onSelect, onDone)
        val color = (AppTheme.colors(c.m(Q.P_2.a) as Q.N_2).palette as ColorPalette).surfaceColor()
        // The system bars use the surface colour here, as on the fill-in screen; the scheduler
        // route uses the accent colour.
        org.bouncycastle.crypto.engines.a_2.E(bridge, color)
        Screens.StartDateScreen(view, onBack, action, c, 8)
    }
}
