/*
 * A shared () -> Unit that does nothing, for places that require a callback.
 */
package app.options

val NoOpAction = {
}
