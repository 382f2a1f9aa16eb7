// Stand-in for the Adyen 3DS2 SDK's challenge outcome (see ThreeDS2Service.kt).
package com.adyen.threeds2

interface ChallengeStatusHandler {
    fun onCompletion(challengeResult: ChallengeResult)
}

sealed class ChallengeResult {
    class Completed(val transactionStatus: String) : ChallengeResult()
    class Cancelled : ChallengeResult()
    class Timeout : ChallengeResult()
    class Error(val message: String) : ChallengeResult()
}
