/*
 * Template record with a tag and nullable arrays of photos and texts.
 */
package com.lanbedor.apis.configs.res

data class CZCommonAlbumTemplate(
    val tag: String?,
    val photos: Array<CZCommonAlbumTemplatePhoto>?,
    val texts: Array<CZCommonAlbumTemplateText>?
)
