/*
 * Links a list of tag strings to one shared two-axis bleed.
 */
package com.lanbedor.apis.configs.res

data class CZCommonAlbumBleeds(
    val tags: List<String>,
    val bleeds: CZCommonAlbumBleed
)
