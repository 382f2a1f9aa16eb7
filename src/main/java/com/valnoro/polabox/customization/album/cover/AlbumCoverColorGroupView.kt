/*
 * Specializes ToolGroupView for PrintColor on the album cover. createView inflates each tool from
 * tool_color_album_layout, and getColors supplies the palette from colorsForAlbum.
 */
package com.valnoro.polabox.customization.album.cover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.prints.toolbar.PrintColor
import com.valnoro.polabox.utils.enums.enumcustom.colorsForAlbum
import com.valnoro.polabox.views.custo.tool.Tool
import com.valnoro.polabox.views.custo.tool.ToolGroupView

class AlbumCoverColorGroupView(context: Context, attrs: AttributeSet) : ToolGroupView<PrintColor>(context, attrs) {

    override fun createView(inflater: LayoutInflater, toolType: PrintColor) =
        inflater.inflate(R.layout.tool_color_album_layout, this, false) as Tool<PrintColor>

    override fun getColors() = colorsForAlbum.toList().toTypedArray()
}
