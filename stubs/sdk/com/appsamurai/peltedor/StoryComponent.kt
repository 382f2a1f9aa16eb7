// Stand-in for the stories SDK's public API (package com.appsamurai.peltedor), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.peltedor

/** A story's element the user saw or touched: the layer's id and its kind. */
open class StoryComponent(val id: String, val type: StoryComponentType) {
    override fun toString(): String = "StoryComponent(id=$id, type=$type)"
}
