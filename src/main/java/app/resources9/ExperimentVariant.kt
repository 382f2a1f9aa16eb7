package app.resources9

/**
 * Variants of the home and catalog tabs experiment ("config.merge_home_and_catalog_tabs"):
 * VERSION_B hides the catalog tab, VERSION_C opens on the catalog.
 */
enum class ExperimentVariant(val key: String) {
    DEFAULT("default"),
    VERSION_B("version_b"),
    VERSION_C("version_c");

    companion object {
        val all: List<ExperimentVariant> = values().toList()
    }
}
