/*
 * Groups an optional version string with an optional array of album templates.
 */
package com.lanbedor.apis.configs.res

data class CZCommonTemplates(
    val version: String?,
    val templates: Array<CZCommonAlbumTemplate>?
)
