/*
 * Wraps a no-argument callback in a function object that forwards every call.
 */
package app.cart.ui2

class SynchronizedClickAdapter(val onClick: () -> Unit) : () -> Unit {
    override operator fun invoke() = onClick()}
