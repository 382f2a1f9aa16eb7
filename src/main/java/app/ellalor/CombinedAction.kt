package app.ellalor

// Runs the first action, then the second.
class CombinedAction(val kind: Int, val first: () -> Unit, val second: () -> Unit) :
    () -> Unit {

    /**
     * If first throws, second does not run. kind is never read.
     */
    override fun invoke() {
        first.invoke()
        second.invoke()
    }
}
