// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.config

import com.appsamurai.storyly.data.managers.product.STRProductItem

/** Shopping settings: whether stories may add to the cart, and the app's own product feed by group name. */
class StorylyProductConfig(
    val isCartEnabled: Boolean,
    val feed: Map<String, List<STRProductItem>>?,
)
