/*
 * Immutable value pairing a video element's layout with its asset and optional tint keys.
 */
package com.lanbedor.kustom.engine.model.dataholders

import com.lanbedor.shared.custo.model.ElementLayout

data class VideoSlot(
  val identifier: String,
  val layout: ElementLayout,
  val assetKey: String,
  val tintColorKey: String?,
)
