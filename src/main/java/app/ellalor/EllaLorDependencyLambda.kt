/*
 * Supplies one of three dependencies on demand, picked by the integer fixed at construction, so
 * one class can act as several lazy factories.
 */
package app.ellalor

import app.custo.ViewModelLegacyFactory
import app.custo2.PhotoSelectionViewModelFactory
import app.ui.pages.PageComposables
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity

internal class EllaLorDependencyLambda(private val activity: EllaLorActivity, private val `_variance`: Int) : Function0<Any> {
    /**
     * Zero gives the vector repository, one a photo selection factory bound to the current
     * article, and any other value the legacy factory.
     */
    override operator fun invoke(): Any = when (`_variance`) {
        0 -> PageComposables.getVectorRepository(activity)
        1 -> PhotoSelectionViewModelFactory(activity.application, activity.getEditionState().articleId, activity.getEditionState()::getCustoContent)
        else -> ViewModelLegacyFactory(activity)
    }
}
