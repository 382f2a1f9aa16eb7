package app.ending

/** How serious a content validation warning is; a FATAL one stops the customization going on. */
enum class ContentSeverityLevel {
    FATAL,
}
