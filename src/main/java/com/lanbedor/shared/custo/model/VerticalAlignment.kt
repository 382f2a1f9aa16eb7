/*
 * Three vertical alignment options, combined with HorizontalAlignment in Anchor.
 */
package com.lanbedor.shared.custo.model

enum class VerticalAlignment {
    TOP,
    MIDDLE,
    BOTTOM,
}
