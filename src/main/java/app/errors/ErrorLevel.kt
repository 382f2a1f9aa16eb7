package app.errors

/** How an error that the app handles is reported: a warning does not stop what was going on. */
enum class ErrorLevel {
    WARNING,
}
