@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit

/** Icons and labels of the action rows, for composables and for callers that pass the composer. */
object ActionRowRenderer {
    @Composable
    fun painter(id: Int): Painter = painterResource(id)

    /** [painter] for callers that drive the composer by hand. */
    @JvmStatic
    fun painter(id: Int, composer: Composer): Painter = painterOf(id, composer)

    @JvmStatic
    fun painterOf(id: Int, composer: Composer): Painter {
        var painter: Painter? = null
        val content: @Composable () -> Unit = { painter = painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
        return painter!!
    }

    /** A one-line label of [text]; [textSize] is a TextUnit in its packed form. */
    @JvmStatic
    fun renderLabel(text: String, textSize: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(text, fontSize = TextUnit(textSize), maxLines = 1) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
