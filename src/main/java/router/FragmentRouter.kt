package router

import app.fentezo.page.ViewModelType

/**
 * A tab's page host: it pushes server pages and web pages on its own back stack.
 */
interface FragmentRouter {
    fun showPage(pageUrl: String, viewModelType: ViewModelType)

    fun openUrl(url: String, isWebView: Boolean)
}
