package app.article.cache

/**
 * Adds a tracked page's own parameters to its screen-view event: [value] is the page's URL.
 * [kind] numbers the lambda.
 */
class DispatchLambda(private val value: Any?, private val kind: Int) : (Map<*, *>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(params: Map<*, *>) {
        (params as MutableMap<String?, Any?>)["url"] = value
    }
}
