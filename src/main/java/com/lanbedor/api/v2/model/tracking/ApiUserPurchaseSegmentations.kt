/*
 * Tracking model wrapping a list of purchase segmentation tag strings.
 */
package com.lanbedor.api.v2.model.tracking

import androidx.annotation.Keep

@Keep
class ApiUserPurchaseSegmentations(val tags: List<String>)
