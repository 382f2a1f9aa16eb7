/*
 * A CartAction that carries a postal code string.
 */
package app.cart

class PostalCodeState(val postalCode: String): CartAction()
