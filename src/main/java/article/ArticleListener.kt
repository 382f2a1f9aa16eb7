package article

/** Told when "order again" is tapped on an ordered article. */
interface ArticleListener {

    fun onOrderAgainTapped(articleId: String)
}
