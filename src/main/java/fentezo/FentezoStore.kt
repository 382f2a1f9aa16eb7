package fentezo

import api.fentezo.models.ApiAlert
import api.fentezo.models.ApiDeliveryRange

/**
 * Where the server-driven pages read their live data: a product's delivery times and its alerts.
 */
interface FentezoStore {
    suspend fun fetchDeliveryRange(tag: String): ApiDeliveryRange

    suspend fun fetchAlerts(name: String): List<ApiAlert>
}

/**
 * An application that hands its own [FentezoStore] to the pages.
 */
interface FentezoProvider {
    val fentezoStore: FentezoStore
}
