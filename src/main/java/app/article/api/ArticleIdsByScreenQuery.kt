/*
 * Appends the article_ids_by_screen path segment to a URL builder, then returns that same builder
 * after changing it.
 */
package app.article.api

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

object ArticleIdsByScreenQuery : ((URLBuilder) -> URLBuilder) {
    override fun invoke(builder: URLBuilder): URLBuilder {
        builder.appendPathSegments("article_ids_by_screen")
        return builder
    }
}
