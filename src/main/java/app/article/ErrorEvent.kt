/*
 * An ItemResult carrying a message that handleMainEvent shows as a long toast.
 */
package app.article

data class ErrorEvent(val message: String) : ItemResult
