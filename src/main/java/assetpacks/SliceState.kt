package assetpacks

/** One slice of a pack: its id, the hash and size of its uncompressed data, its chunks and formats. */
class SliceState(
    @JvmField val sliceId: String,
    @JvmField val uncompressedHash: String?,
    @JvmField val uncompressedSize: Long,
    @JvmField val chunks: List<ChunkState>,
    @JvmField val compressionFormat: Int,
    @JvmField val patchFormat: Int
)
