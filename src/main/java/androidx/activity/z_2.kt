package androidx.activity

/** The keys of an asset-pack session bundle: a field, then the pack (and slice) it belongs to. */
object z_2 {
    @JvmStatic
    fun m(key: String, packName: String) = String.format("%s.%s", key, packName)

    @JvmStatic
    fun n(key: String, packName: String, sliceId: String) = String.format("%s.%s.%s", key, packName, sliceId)
}
