package assetpacks

/** A pack as a session downloads it: name, version, status, total bytes and slices. */
class PackState(
    @JvmField val name: String,
    @JvmField val version: Long,
    @JvmField var status: Int,
    @JvmField val totalBytesToDownload: Long,
    @JvmField val slices: List<SliceState>
)
