// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.data.managers.product

/** The app's answer to a cart event of a story: the message the product sheet shows. */
data class STRCartEventResult(val message: String?)
