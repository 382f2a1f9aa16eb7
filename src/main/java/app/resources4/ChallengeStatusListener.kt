/*
 * Turns the 3DS SDK's challenge outcome into a call on the ProcessOut callback: only a completed
 * challenge reports success, while a cancelled, timed-out or failed challenge reports error. The
 * when expression covers all four result types.
 */
package app.resources4

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.ChallengeStatusHandler
import com.processout.processout_sdk.ThreeDSHandler

class ChallengeStatusListener(
    private val callback: ThreeDSHandler.DoChallengeCallback,
) : ChallengeStatusHandler {
    override fun onCompletion(challengeResult: ChallengeResult) {
        when (challengeResult) {
            is ChallengeResult.Completed -> callback.success()

            is ChallengeResult.Cancelled,
            is ChallengeResult.Timeout,
            is ChallengeResult.Error,
            -> callback.error()
        }
    }
}
