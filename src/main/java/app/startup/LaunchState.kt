package app.startup

/** Whether this app version may start: from the server's app_version_status. */
enum class LaunchState {
    ACTIVE,
    DEPRECATED,
    PENDING,
    BLOCKED,
}
