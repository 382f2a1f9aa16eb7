package app.resources9

/** The app theme choice ("config.theme"). */
enum class ThemeOption(val key: String) {
    DEFAULT("default"),
    LIGHT("light"),
    DARK("dark");

    companion object {
        val all: List<ThemeOption> = values().toList()
    }
}
