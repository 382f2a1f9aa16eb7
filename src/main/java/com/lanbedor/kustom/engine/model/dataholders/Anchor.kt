/*
 * Combines one vertical and one horizontal alignment into a single comparable anchor value.
 */
package com.lanbedor.kustom.engine.model.dataholders

internal data class Anchor(
        val verticalAnchor: VerticalAlignment,
        val horizontalAnchor: HorizontalAlignment
)
