/*
 * Supplies one shared callback that does nothing, for places that need a () -> Unit.
 */
package addons

class NoOpLambda : () -> Unit {
    override fun invoke() {}

    companion object {
        val NO_OP: () -> Unit = NoOpLambda()
    }
}
