/*
 * Loads a page into a view model and reports that page's analytics event. When the view is
 * created, a fetch starts only if the view model has not loaded yet. The fetch's completion and
 * every resume call onDataReceived, which tracks an event only once data exists. Subclasses
 * provide the view model and the two routers that handleDestination navigates with.
 */
package app.fentezo.page

import analytics2.TrackerRegistry
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsEvent
import app.common.getStringAndTrace
import app.drawables.FetchPageAction
import app.drawables.FentezoViewModel
import app.lambda.ContentExporter
import com.lanbedor.fentezo.router.Destination
import app.tracking.events.TrackedEvent
import kotlinx.coroutines.launch
import router.AppRouter
import router.FragmentRouter

abstract class BaseFentezoFragment<FentezoData, ViewModel : FentezoViewModel> : Fragment() {

    abstract fun getParentRouter(): FragmentRouter
    abstract fun getActivityRouter(): AppRouter

    /**
     * Read on first access; requireArguments throws if the fragment was created without arguments.
     */
    val pageUrlLazy = lazy { requireArguments().getStringAndTrace("page_url") }
    val viewModelLazy = lazy { createViewModel() }
    /**
     * Unchecked cast: createViewModel must return an instance of the ViewModel type argument.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ViewModel get() = viewModelLazy.value as ViewModel
    abstract fun createViewModel(): FentezoViewModel

    fun initFentezoData() {
        // Runs in the fragment's scope, so the fetch stops when the fragment is destroyed and
        // the recreated fragment fetches again.
        lifecycleScope.launch(
            block = { FetchPageAction(
                viewModel = viewModel,
                pageUrl = pageUrlLazy.value,
                onComplete = ::onDataReceived
            )() }
        )
    }

    fun onDataReceived() {
        // Resume can come before the fetch finishes, so nothing is tracked until the view model
        // reports loaded data.
        if (!viewModel.hasLoaded) {
            return
        }
        val page = viewModel.rawDataState.value ?: return
        // The page fills in a fresh event; category and name must then be non-blank, or require
        // throws IllegalArgumentException.
        val configure: AnalyticsEvent.() -> Unit = { page.trackEvent(this) }
        val event = AnalyticsEvent()
        event.configure()
        val category = event.category
        require(!category.isNullOrBlank()) { "Category is mandatory." }
        val name = event.name
        require(!name.isNullOrBlank()) { "Event name is mandatory." }
        TrackerRegistry.track(TrackedEvent(name, category, event.params))
    }

    // The second parameter is only there so the reference fits a one-argument callback.
    fun handleDestination(destination: Destination?, requestCode: Int? = null) {
        destination?.let {
            ContentExporter(
                rootRouter = getParentRouter(),
                router = getActivityRouter()
            ).navigate(destination = it, resultHandler = null)
        }
    }

    override fun onResume() {
        super.onResume()
        onDataReceived()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips the fetch when the view model already holds data, for example when the view is
        // recreated with the same view model.
        if (!viewModel.hasLoaded) {
            initFentezoData()
        }
    }
}
