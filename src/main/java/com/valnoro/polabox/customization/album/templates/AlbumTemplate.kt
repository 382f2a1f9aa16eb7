package com.valnoro.polabox.customization.album.templates

import android.graphics.RectF
import com.valnoro.polabox.customization.album.custo.doublepages.TemplatePicker

/** Lays an album template out on a double page. */
object AlbumTemplate {

    /** The size of the double page the areas are laid out on. */
    interface LayoutConfig {
        val width: Float
        val height: Float
    }

    class PhotoArea(val rect: RectF)

    class Layout(val photoAreas: List<PhotoArea>)

    /**
     * The photo areas of [album]'s template on a page of [config]'s size; a mirrored template has them
     * flipped left to right. A template the picker does not know lays out no area.
     */
    fun computeLayout(templatePicker: TemplatePicker, album: TemplateSketchId.Album, config: LayoutConfig): Layout {
        val areas = templatePicker.findTemplate(album.albumTag)?.second.orEmpty()
        return Layout(areas.map { area ->
            val left = if (album is TemplateSketchId.Album.Mirrored) 1f - area.right else area.left
            PhotoArea(RectF(left * config.width, area.top * config.height, (left + area.width()) * config.width, area.bottom * config.height))
        })
    }
}
