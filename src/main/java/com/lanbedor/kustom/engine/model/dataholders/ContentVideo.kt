/*
 * Holds a video element's layout, asset key, optional tint key and replaceable video id.
 */
package com.lanbedor.kustom.engine.model.dataholders

import com.lanbedor.shared.custo.model.ElementLayout

data class ContentVideo(
    val identifier: String,
    var videoId: String?,
    val layout: ElementLayout,
    val assetKey: String,
    val tintColorKey: String?
)
