package assetpacks

/** A download session: its id, the app version it was started for, and its pack. */
class SessionState(
    @JvmField val sessionId: Int,
    @JvmField val appVersionCode: Int,
    @JvmField val packState: PackState
)
