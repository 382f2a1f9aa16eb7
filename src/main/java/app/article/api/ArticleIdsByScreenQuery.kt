package app.article.api

import builders.BuilderScope
import urls.appendPathComponents

/**
 * Mutates the given builder in place and returns that same instance for chaining.
 */
object ArticleIdsByScreenQuery : ((BuilderScope) -> BuilderScope) {
    override fun invoke(builder: BuilderScope): BuilderScope {
        builder.appendPathComponents(arrayOf("article_ids_by_screen"))
        return builder
    }
}
