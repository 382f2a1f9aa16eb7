/*
 * Pairs each filter constant with a drawable resource id from DrawableResources, exposed as res.
 * @Keep stops code shrinking from removing or renaming them.
 */
package com.lanbedor.kustom.model.dataholders

import androidx.annotation.Keep

import com.lanbedor.kustom.DrawableResources

@Keep
internal enum class Filter(val res: Int) {
    REDMUG(DrawableResources.redMugFilter),
    DARKFAN(DrawableResources.darkFanFilter),
    BLUETABLE(DrawableResources.blueTableFilter),
    GREENSHRIMP(DrawableResources.greenShrimpFilter),
    GREYCHEERZOU(DrawableResources.greyFilter)
}
