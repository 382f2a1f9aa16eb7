/*
 * Awaits the template, then passes it with the application context and article id to
 * welcomeState.exportPeriodically.
 */
package app.ending

import android.app.Application

internal class TemplateRefresher(
    private val viewModel: app.ending.MainKustomViewModel,
) {
    suspend fun refresh() {
        viewModel.welcomeState.exportPeriodically(
            viewModel.getApplication<Application>(), viewModel.articleId,
            viewModel.templateDeferred.await()
        )
    }
}
