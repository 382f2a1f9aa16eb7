/*
 * Waits until the content proxy is ready, then navigates to the album_title route, so navigation
 * never precedes readiness.
 */
package app.scheduler

import androidx.navigation.NavHostController
import app.custo6.ContentProxy
import kotlinx.coroutines.CoroutineScope

class ShowAlbumTitleJob(
    val state: ContentProxy,
    private val repository: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.state.awaitReady()
        repository.navigate("album_title")
    }
}
