/*
 * Appends path segments to the builder it is given and returns that same builder. Kind 0 adds
 * "customizations" then the segments, and any other kind adds "articles": kind 0 with ["a", "b"]
 * yields customizations/a/b.
 */
package app.api.customization

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class QueryFieldsBlock(val kind: Int, val segments: Array<String>) : (URLBuilder) -> URLBuilder {
    override fun invoke(builder: URLBuilder): URLBuilder {
        when (kind) {
            0 -> {
                builder.appendPathSegments("customizations", *segments)
                return builder
            }
            else -> {
                builder.appendPathSegments("articles", *segments)
                return builder
            }
        }
    }
}
