/*
 * Pairs one vertical and one horizontal alignment into a single anchor value.
 */
package com.lanbedor.shared.custo.model

data class Anchor(
    val verticalAnchor: VerticalAlignment,
    val horizontalAnchor: HorizontalAlignment,
)
