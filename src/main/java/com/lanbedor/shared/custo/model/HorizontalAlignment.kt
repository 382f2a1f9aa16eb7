/*
 * Three horizontal alignment options, paired with VerticalAlignment inside Anchor.
 */
package com.lanbedor.shared.custo.model

enum class HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT,
}
