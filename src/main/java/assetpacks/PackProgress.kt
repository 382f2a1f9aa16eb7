package assetpacks

/** The fraction done of each pack being processed, by pack name; read and written under its monitor. */
class PackProgress {
    @JvmField
    val progressByPack = HashMap<String, Double>()
}
