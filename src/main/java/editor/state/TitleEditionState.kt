/*
 * Holds the title edition screen's title, optional info message, length limit, font choices and
 * font resource.
 */
package editor.state

import com.lanbedor.kustom.engine.model.dataholders.TextFont

data class TitleEditionState(
    val title: String,
    val message: String?,
    val maxCharCount: Int,
    val fontOptions: List<TextFont>,
    val fontRes: Int
)
