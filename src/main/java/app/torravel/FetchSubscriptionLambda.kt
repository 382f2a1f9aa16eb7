package app.torravel

import com.valnoro.polabox.home.account.memory_box.TorraVelActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Checks the memory box subscription when the content starts; the outcome arrives as one event on
 * the box view model.
 */
class FetchSubscriptionLambda(private val activity: TorraVelActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        checkSubscriptionExpiry(activity.boxViewModel)
    }
}
