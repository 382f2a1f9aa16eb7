package app.fentezo.webview

// Resolves the navigation link behind a web view URL and routes to it.
class NavigationLinkContinuation(
    private val fragment: FentezoWebViewFragment,
    private val webviewUrl: String
) {
    /**
     * Lookup and routing exceptions are caught and logged inside navigateToLink, not rethrown
     * here.
     */
    suspend operator fun invoke() {
        fragment.navigateToLink(webviewUrl)
    }
}
