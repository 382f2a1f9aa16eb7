package app.custo.editor

/**
 * Provider for content type in grid layout.
 */
internal class PageContentTypeProvider {
    /**
     * Every page shares one content type, so compositions can be reused; index is ignored.
     */
    fun contentType(index: Int) = "page"

    companion object {
        val instance = PageContentTypeProvider()
    }
}
