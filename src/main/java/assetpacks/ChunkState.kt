package assetpacks

/** One downloadable chunk of a slice; available once its file has arrived. */
class ChunkState {
    @JvmField
    var available = false
}
