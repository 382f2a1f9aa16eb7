/*
 * Three vertical alignment options: top, middle and bottom.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

@Keep
enum class VerticalAlignment {
    TOP,
    MIDDLE,
    BOTTOM
}
