/*
 * Holds an album template photo slot's optional shape and optional frame.
 */
package com.lanbedor.apis.configs.res

data class CZCommonAlbumTemplatePhoto(
    val shape: String?,
    val frame: CZCommonFrame?
)
