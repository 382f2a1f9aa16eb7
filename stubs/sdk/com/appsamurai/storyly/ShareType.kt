// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** How a story may be shared: as a link to its share page, or not at all. */
enum class ShareType(val customName: String) { Link("link"), Disabled("disabled");

    companion object {
        fun of(name: String?): ShareType? = entries.firstOrNull { it.customName == name }
    }
}
