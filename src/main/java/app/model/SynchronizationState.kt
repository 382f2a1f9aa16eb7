package app.model

/**
 * Where a locally kept article stands against the back end. Stored by name in the article cache.
 */
enum class SynchronizationState {
    UPLOADING,
    SYNCHRONIZED,
    SYNCHRONIZATION_FAILED,
    SYNCHRONIZING,
}
