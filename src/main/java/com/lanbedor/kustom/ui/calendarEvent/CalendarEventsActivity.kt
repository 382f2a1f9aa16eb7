package com.lanbedor.kustom.ui.calendarEvent

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import async.ActiveTask
import base.BaseActivity
import app.calendarEventForm.CalendarEventFormViewModel
import app.calendarEventForm.CalendarEventsScreen
import app.calendarEventForm.CalendarEventsViewModel
import app.calendarEventForm.DeferredActionRunner
import app.calendarEventForm.DeletedEventsToastCoroutine
import app.calendarEventForm.EventActivityProvider
import calendar.FormStatus
import calendar.RefreshEventsCoroutine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.lambdas.DispatchingLambda
import app.calendar.event.FinishResult
import snackbar.SnackbarState

class CalendarEventsActivity : BaseActivity() {

    var formViewModelRef: ActiveTask? = null

    var snackbarHostState: SnackbarState? = null

    val argsLazy = lazy(EventActivityProvider(this, 4))

    val topBarLazy = lazy(EventActivityProvider(this, 1))

    val viewModel: CalendarEventsViewModel by viewModels(factoryProducer = EventActivityProvider(this, 3))

    val formViewModel: CalendarEventFormViewModel by viewModels(factoryProducer = EventActivityProvider(this, 2))

    val navControllerLazy: Lazy<NavHostController> = lazy(EventActivityProvider(this, 5))

    companion object {

        @Composable
        fun ListEvents(
            activity: CalendarEventsActivity,
            navController: NavHostController,
            modifier: Modifier = Modifier,
        ) {
            val onFinish = EventActivityProvider(activity, 0)
            // list_events is the start route. refreshEvents pops back to this same string, so the
            // two must stay identical.
            NavHost(
                navController,
                "list_events",
                modifier,
                builder = DispatchingLambda(activity, navController, onFinish, 29)
            )
        }

        // The refresh runs only when the result asks for it. In every case the back stack returns
        // to list_events afterwards.
        fun refreshEvents(activity: CalendarEventsActivity, result: FinishResult) {
            if (result.shouldRefresh) {
                val viewModel = activity.viewModel
                val onRefreshed = DeferredActionRunner(0, result, activity)
                val state = viewModel.state
                // show spinner
                state.value = state.value.copy(status = FormStatus.REFRESHING)
                viewModel.viewModelScope.launch(block = RefreshEventsCoroutine(viewModel, onRefreshed, null))
            }
            // Passing false keeps list_events itself on the stack and removes only the
            // destinations above it.
            activity.navControllerLazy.value.popBackStack("list_events", false)
        }

        fun getFormViewModel(activity: CalendarEventsActivity): CalendarEventFormViewModel {
            return activity.formViewModel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CalendarEventsScreen(activity = this)
        }

        // Collected only while at least STARTED.
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(DeletedEventsToastCoroutine(this, null))
            .launchIn(lifecycleScope)
    }
}
