/*
 * Supplies the message used when a failed response carries no error.
 */
package httpclient

val NullErrorMessage = { "error should not be null" }
