package app.browse

import app.ui.compose2.ButtonStyles

class ScaleLambda(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Truncates 60% of an integer size: 100 becomes 60, 7 becomes 4.
            0 -> (((p1 as Number).toInt() * 0.6f).toInt())
            1 -> ButtonStyles.DEFAULT_ICON_STYLE_CHECKED
            else -> ButtonStyles.DEFAULT_ICON_STYLE_CHECKED
        }
    }

    companion object {
        val sizeScale = ScaleLambda(kind = 0)
        val contentTransition = ScaleLambda(kind = 1)
    }
}
