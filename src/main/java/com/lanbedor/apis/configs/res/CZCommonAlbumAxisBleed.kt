/*
 * Holds keyed Int values for one axis; the map and its values may be null.
 */
package com.lanbedor.apis.configs.res

data class CZCommonAlbumAxisBleed(
    val values: Map<String, Int?>?
)
