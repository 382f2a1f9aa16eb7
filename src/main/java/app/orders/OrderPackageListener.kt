package app.orders

import article.ArticleListener

/** The order history screen as its list rows see it. */
interface OrderPackageListener : ArticleListener {

    /** Hides the tracking or invoice page; true when it was shown. */
    fun hideWebView(): Boolean
}
