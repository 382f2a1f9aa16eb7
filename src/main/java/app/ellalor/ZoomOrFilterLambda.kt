/*
 * Ignores its argument and returns ContentScope.PAN for kind 0 or the string "filter" for any
 * other kind; the companion holds one shared instance of each.
 */
package app.ellalor

import app.zoomable.ContentScope

class ZoomOrFilterLambda(
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> ContentScope.PAN
            else -> "filter"
        }
    }

    companion object {
        val zoomableInstance = ZoomOrFilterLambda(0)
        val filterInstance = ZoomOrFilterLambda(1)
    }
}
