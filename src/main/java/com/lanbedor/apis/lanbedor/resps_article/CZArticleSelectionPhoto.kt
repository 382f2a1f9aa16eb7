/*
 * Photo entry with a sha1, pixel width and height, and a provider tag, all nullable.
 */
package com.lanbedor.apis.lanbedor.resps_article

class CZArticleSelectionPhoto(
    val sha1: String?,
    val width_px: Int?,
    val height_px: Int?,
    val provider_tag: String?
)
