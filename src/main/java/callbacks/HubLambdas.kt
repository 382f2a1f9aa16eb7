@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.AnnotatedString
import app.page.MinPagesInfoData
import com.bumptech.glide.c_2

/** A banner's text (row content): the styled [text], filling the room the row leaves. */
class AnnotatedTextContent(private val text: AnnotatedString, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val rowScope = scope as RowScope
        val content: @Composable () -> Unit = { Text(text, with(rowScope) { Modifier.weight(1f) }) }
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, 1)
        return Unit
    }
}

/** Draws the content only once [state] holds true (the text has found its size). */
class StateFlagLambda(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        if (state.value == true) {
            (scope as ContentDrawScope).drawContent()
        }
        return Unit
    }
}

/** A click that calls [target]. */
class DispatchLambda(private val kind: Int, private val target: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = target()
}

/** Restarts the pages info text (c_2.MinPagesInfo). */
class PagesInfoRestart(
    private val data: MinPagesInfoData,
    private val modifier: Modifier?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        c_2.MinPagesInfo(data, modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}
