/*
 * An EditorState that carries a DisplayType for the editor.
 */
package app.ellalor

import com.lanbedor.shared.custo.model.DisplayType

internal class DisplayTypeState(val displayType: DisplayType) : EditorState()
