/*
 * A CartAction that carries one error message string.
 */
package app.cart

class ErrorMessage(val message: String): CartAction()
