/*
 * Describes a non-card payment vendor that has an image and an optional name.
 */
package com.lanbedor.feature.payment.vendors

import androidx.annotation.Keep

@Keep
data class AlternativeVendor(override val id: String, val imageUrl: String, val name: String? = null) : Vendor {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override var isSelected: Boolean = false
}
