package app.resources9

/**
 * The web site hosts the app can talk to; "config.lanbedor_host" stores the key, which is the host.
 */
enum class ServerEnvironment(val host: String) {
    PROD("www.printshop.example"),
    STAGING("www-staging.printshop.example");

    val key: String get() = host

    /** The site's address, "https://" and the host. */
    val baseUrl: String get() = "https://$host"

    companion object {
        val ALL: List<ServerEnvironment> = values().toList()
    }
}
