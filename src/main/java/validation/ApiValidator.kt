package validation

/**
 * Message of a required field that the server left out; handed to checks.ensureNotNull when an
 * API model is mapped to the app's model.
 */
object ApiValidator : () -> Any {
    override fun invoke(): Any = "A required field is missing in the server response"
}
