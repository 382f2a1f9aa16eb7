/*
 * Holds two shared callables, NO_OP and NO_OP_DEFAULT, and invoking either does nothing.
 */
package app.compose.content

class NoOpAction(private val kind: Int) : () -> Unit {

    companion object {
        val NO_OP = NoOpAction(0)
        val NO_OP_DEFAULT = NoOpAction(1)
    }

    override fun invoke() {
        when (kind) {
            0, 1 -> {
            }
        }
    }
}
