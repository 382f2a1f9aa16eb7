/*
 * Wraps a suspend action so it can be called like a function.
 */
package app.ending

class InvokeOnceCoroutine(private val action: suspend () -> Unit) {
    suspend operator fun invoke() {
        action()
    }
}
