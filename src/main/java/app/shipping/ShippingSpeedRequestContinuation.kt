/*
 * Sends the chosen speed to the server as a ShippingRequest and returns the call's result untyped;
 * being a suspend function, it must run inside a coroutine.
 */
package app.shipping

import app.api3.SessionRepository
import app.startup.CartRepository
import com.lanbedor.apis.lanbedor.reqs.ShippingRequest
import kotlinx.coroutines.CoroutineScope

public class ShippingSpeedRequestContinuation(
    private val repository: CartRepository,
    private val express: Boolean
) : suspend (CoroutineScope) -> Any? {

    public override suspend fun invoke(scope: CoroutineScope): Any? {
        val request: ShippingRequest = ShippingRequest(express)
        return SessionRepository.getApiService().identifiedApiV3.updateShippingOption(request)
    }
}
