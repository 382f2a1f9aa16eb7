package com.valnoro.polabox.customization.album.custo.doublepages

import android.graphics.RectF

/** The album's templates by tag: each its text areas and its photo areas, as fractions of the double page. */
fun interface TemplatePicker {
    fun findTemplate(albumTag: String): Pair<List<RectF>, List<RectF>>?
}
