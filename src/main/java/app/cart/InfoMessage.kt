/*
 * A CartAction that carries one informational message string.
 */
package app.cart

class InfoMessage(val message: String): CartAction()
