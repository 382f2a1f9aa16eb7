/*
 * A callback that does nothing, with NOOP as a shared instance.
 */
package app.season

class NoOpAction : () -> Unit {
    override fun invoke() { }

    companion object {
        val NOOP = NoOpAction()
    }
}
