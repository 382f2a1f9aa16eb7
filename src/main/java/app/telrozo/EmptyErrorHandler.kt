/*
 * Singleton callback for a picture and its error, usable wherever a (Picture, Throwable) handler
 * is required.
 */
package app.telrozo

import app.page.Picture

// Ignores the error.
object EmptyErrorHandler: (Picture, Throwable) -> Unit {
    override fun invoke(picture: Picture, error: Throwable) {

    }

}
