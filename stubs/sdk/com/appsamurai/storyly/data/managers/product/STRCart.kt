// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.data.managers.product

/** The cart a story's product sheet shows: its product lines. */
data class STRCart(val items: List<STRCartItem>?)
