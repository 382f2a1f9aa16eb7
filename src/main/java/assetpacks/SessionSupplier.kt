package assetpacks

/** Supplies the asset-pack session data it was built for. */
interface SessionSupplier {
    fun get(): Any?
}
