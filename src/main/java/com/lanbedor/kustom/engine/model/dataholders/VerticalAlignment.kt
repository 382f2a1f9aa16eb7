/*
 * Three vertical alignment positions, paired with a horizontal one inside an Anchor.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

@Keep
enum class VerticalAlignment {
    TOP, MIDDLE, BOTTOM
}
