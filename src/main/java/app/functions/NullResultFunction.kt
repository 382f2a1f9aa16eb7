/*
 * A zero-argument function that always returns null, with one shared instance.
 */
package app.functions

class NullResultFunction : () -> Any? {
    companion object {
        val instance = NullResultFunction()
    }

    override fun invoke(): Any? {
        return null
    }
}
