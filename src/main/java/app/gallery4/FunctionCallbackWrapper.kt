/*
 * Adapts a Kotlin lambda to ActivityResultCallback by forwarding each result to it. It also
 * exposes the lambda through FunctionAdapter, so equality follows the wrapped function.
 */
package app.gallery4

import androidx.activity.result.ActivityResultCallback
import kotlin.jvm.internal.FunctionAdapter

/**
* Provides compatibility between the callback lambda and the
* [ActivityResultCallback] interface.
*/
class FunctionCallbackWrapper<O> constructor(
    private val function: (O) -> Unit
) : ActivityResultCallback<O>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onActivityResult(result: O) {
        function(result)
    }

    /**
     * Two wrappers are equal when they wrap the same function, and hashCode uses that function to
     * match.
     */
    override fun equals(other: Any?): Boolean =
        other is ActivityResultCallback<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()

}
