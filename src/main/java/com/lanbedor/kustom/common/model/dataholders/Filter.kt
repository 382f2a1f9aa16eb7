/*
 * Pairs each photo filter with an Int resource id from the imported resource class, stored in res
 * for later lookup.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

import app.resources10.ResourceIds as FilterResources

@Keep
enum class Filter(val res: Int) {
    REDMUG(FilterResources.lookup_redmug),
    DARKFAN(FilterResources.lookup_darkfan),
    BLUETABLE(FilterResources.lookup_bluetable),
    GREENSHRIMP(FilterResources.lookup_greenshrimp),
    GREYCHEERZOU(FilterResources.lookup_greycheerzou)
}
