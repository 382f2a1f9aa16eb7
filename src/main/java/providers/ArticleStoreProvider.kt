package providers

import app.article.cache.ArticleStore

/** Gives the app's article store, the local database of the user's articles. */
interface ArticleStoreProvider {
    val appComponent: ArticleStore
}
