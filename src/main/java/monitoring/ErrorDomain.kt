package monitoring

/** The part of the app a required-value failure is reported under (its name is the error text). */
enum class ErrorDomain {
    KUSTOM,
}
