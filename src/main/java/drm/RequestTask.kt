package drm

/** A DRM request handed to the response handler: its load id, retry permission, start time and request. */
class RequestTask(
    @JvmField val taskId: Long,
    @JvmField val allowRetry: Boolean,
    @JvmField val startTimeMs: Long,
    @JvmField val request: Any
)
