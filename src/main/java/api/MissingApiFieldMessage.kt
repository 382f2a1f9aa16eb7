/*
 * Returns one fixed error message whenever it is invoked with no arguments.
 */
package api

// Object
object MissingApiFieldMessage : Function0<String> {
	override operator fun invoke(): String = "Missing field in the api object"
}
