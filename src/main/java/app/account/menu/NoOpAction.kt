/*
 * A shared () -> Unit that does nothing when invoked.
 */
package app.account.menu

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
