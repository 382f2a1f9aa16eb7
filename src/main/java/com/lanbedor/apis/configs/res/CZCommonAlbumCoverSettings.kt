/*
 * Plain data holders for album-cover settings, with no logic of their own. Templates, photos,
 * texts and themes are linked only by String tags, not object references, so these classes never
 * resolve a template to its parts.
 */
package com.lanbedor.apis.configs.res

/**
 * Equals and hashCode are generated from all seven properties; templates is an Array, so it is
 * compared by reference.
 */
data class CZCommonAlbumCoverSettings(
    val cover_tag: String?,

    val size_in_cm: CZCommonAlbumCoverSettings.Size?,

    val templates: Array<CZCommonAlbumCoverSettings.Template>?,

    val crop_hint: String?,

    val title_hint: String?,

    val tab_bar_buttons: List<String>?,

    val default_template: String?
) {
    data class Size(
        val width: Float?,
        val height: Float?
    )

    /**
     * photo, text and themes are Strings, not the Photo, Text or Themes types.
     */
    data class Template(
        val template_tag: String?,
        val photo: String?,
        val text: String?,
        val themes: String?
    )

    /**
     * Nothing here checks the range of the percentage-named Float values.
     */
    data class Photo(
        val tag: String?,
        val shape: String?,
        val position_in_percentage_of_cover: CZCommonAlbumCoverSettings.Position?,
        val size_in_percentage_of_cover: CZCommonAlbumCoverSettings.Size?,
        val bleeding_edges_in_percentage_of_photo: CZCommonAlbumCoverSettings.BleedingEdges?,
        val hidden_edges_in_percentage_of_photo: CZCommonAlbumCoverSettings.HiddenEdges?
    )

    data class Position(
        val x: Float?,
        val y: Float?
    )

    data class BleedingEdges(
        val top: Float?,
        val bottom: Float?,
        val left: Float?,
        val right: Float?
    )

    data class HiddenEdges(
        val top: Float?,
        val bottom: Float?,
        val left: Float?,
        val right: Float?
    )

    /**
     * The last six properties are non-null, so a Text needs all of them.
     */
    data class Text(
        val tag: String?,
        val position_in_percentage_of_cover: CZCommonAlbumCoverSettings.Position?,
        val size_in_percentage_of_cover: CZCommonAlbumCoverSettings.Size?,
        val behavior_tag: String,
        val font_size_in_per_ten_thousand_of_cover: Int,
        val fonts: List<String>,
        val alignment: String,
        val max_characters_per_line: Int
    )

    data class Themes(
        val tag: String?,
        val list: List<CZCommonAlbumCoverSettings.Theme>?,
        val default_theme: String?
    )

    /**
     * colors is a String, not a ColorsSet.
     */
    data class Theme(
        val tag: String?,
        val colors: String?
    )

    data class ColorsSet(
        val tag: String?,
        val set: List<CZCommonAlbumCoverSettings.CoverColor>?
    )

    data class CoverColor(
        val background: String?,
        val title: String?
    )
}
