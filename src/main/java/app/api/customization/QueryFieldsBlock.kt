package app.api.customization

import app.url.BuilderScope
import app.util.appendPathComponents

class QueryFieldsBlock(val kind: Int, val segments: Array<String>) : (BuilderScope) -> BuilderScope {
    override fun invoke(builder: BuilderScope): BuilderScope {
        // Only kind 0 builds a "customizations" path. Every other kind, not just 1, builds an
        // "articles" path. The same builder is returned after appending.
        when (kind) {
            0 -> {
                appendPathComponents(builder, "customizations", *segments)
                return builder
            }
            else -> {
                appendPathComponents(builder, "articles", *segments)
                return builder
            }
        }
    }
}
