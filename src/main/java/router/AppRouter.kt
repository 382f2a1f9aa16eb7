package router

/**
 * The activity that hosts the tabs: it opens a link, in the browser or through the app's own
 * navigation.
 */
interface AppRouter {
    fun openUrl(url: String?, fromAppLink: Boolean)
}
