package upload.pipeline

import com.lanbedor.shared.error.exception.InternalException

/** What a PhotoConsumer reports each processed input to. */
interface ApplyLayoutContinuation {
    fun onInputProcessed(input: Any?, result: Any?)

    fun onInputFailed(input: Any?, error: InternalException)
}
