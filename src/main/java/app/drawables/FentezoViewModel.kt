/*
 * Base view model exposing a fetched page's tracking header and its UI state as read-only flows,
 * while subclasses supply the fetch and both conversions of the fetched value.
 */
package app.drawables

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.order.model.TrackingPage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class FentezoViewModel(application: Application) : AndroidViewModel(application) {
    internal val rawDataState = MutableStateFlow<TrackingPage?>(null)
    val rawData = rawDataState.asStateFlow()
    internal val uiPageState = MutableStateFlow<PageResult>(UiPageLoading)
    val uiPage = uiPageState.asStateFlow()
    /**
     * Set once a fetch attempt has finished, even one that failed.
     */
    internal var hasLoaded: Boolean = false

    abstract suspend fun fetchPage(path: String): Any?

    abstract fun toUiPage(data: Any): PageResult

    abstract fun toPageHeader(data: Any): TrackingPage?
}
