package app.resources9

/**
 * The page shown in the home tab ("config.show_catalog_in_home"); the key is the page's url.
 */
enum class HomeTabOption(val key: String) {
    DEFAULT("home"),
    CATALOG("catalog");

    val websiteUrl: String get() = key

    companion object {
        val all: List<HomeTabOption> = values().toList()
    }
}
