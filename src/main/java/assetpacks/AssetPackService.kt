package assetpacks

/** The store service that downloads asset packs, told how each session ended. */
interface AssetPackService {
    fun notifyPackCompleted(sessionId: Int, packName: String)

    fun notifySessionFailed(sessionId: Int)

    fun removePacks(packNames: List<String>)
}
