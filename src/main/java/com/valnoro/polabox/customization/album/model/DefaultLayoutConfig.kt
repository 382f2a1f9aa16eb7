package com.valnoro.polabox.customization.album.model

import com.valnoro.polabox.customization.album.templates.AlbumTemplate

/** A double page: two square pages side by side. */
object DefaultLayoutConfig : AlbumTemplate.LayoutConfig {
    override val width = 2f
    override val height = 1f
}
