// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.data.managers.product

/** One option of a product (e.g. name "size", value "A4"); disabled options can't be picked. */
data class STRProductVariant(val name: String, val value: String, val isEnabled: Boolean = true)
