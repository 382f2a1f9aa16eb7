/*
 * Three horizontal alignment options: left, center and right.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

@Keep
enum class HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT
}
