package errors

/** What [ErrorHandler] knows of one error: its code, cause and the messages for developer and user. */
data class ErrorData(
    val code: String,
    val throwable: Throwable,
    val developerMessage: String,
    val userMessage: String?,
)
