package payment

import com.processout.processout_sdk.ProcessOut
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/** Resumes a card tokenization with the processor's token, or with its error. */
class TokenContinuationCallback(
    private val continuation: CancellableContinuation<String>,
) : ProcessOut.TokenCallback {
    override fun onError(error: Exception) {
        continuation.resumeWithException(error)
    }

    override fun onSuccess(token: String) {
        continuation.resume(token)
    }
}
