package web

/** A screen that opens web site links, in the app where it can, else in a browser. */
interface UrlOpener {
    fun openUrl(url: String?, fromAppLink: Boolean)
}
