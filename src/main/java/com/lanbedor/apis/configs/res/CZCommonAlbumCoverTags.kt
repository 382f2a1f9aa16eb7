/*
 * Holds cover tag data; every field is nullable, so callers must null-check each one.
 */
package com.lanbedor.apis.configs.res

data class CZCommonAlbumCoverTags(
    val product_tag: String?,
    val cover_tags: List<String>?,
    val default_cover_tag: String?,
    val tabbar_button_behaviour: String?
)
