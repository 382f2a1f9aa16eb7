package app.fentezo.ui

import android.content.Context
import api.fentezo.models.ApiAlert
import api.fentezo.models.ApiDeliveryRange
import app.api3.SessionRepository
import fentezo.FentezoProvider
import fentezo.FentezoStore

/**
 * The pages' store: the application's own when it is a [FentezoProvider], else the back end's.
 */
fun Context.fentezoStore(): FentezoStore =
    (applicationContext as? FentezoProvider)?.fentezoStore ?: BackendFentezoStore

/**
 * Reads delivery times and alerts from the back end's page calls.
 */
object BackendFentezoStore : FentezoStore {
    override suspend fun fetchDeliveryRange(tag: String): ApiDeliveryRange =
        SessionRepository.apiService.fetchDeliveryRange(tag)

    override suspend fun fetchAlerts(name: String): List<ApiAlert> =
        SessionRepository.apiService.fetchAlerts(name)
}
