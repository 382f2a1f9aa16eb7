// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** A story's element the user saw or touched: the layer's id and its kind. */
open class StoryComponent(val id: String, val type: StoryComponentType) {
    override fun equals(other: Any?) = other is StoryComponent && other.javaClass == javaClass && other.id == id && other.type == type

    override fun hashCode() = 31 * id.hashCode() + type.hashCode()

    override fun toString(): String = "StoryComponent(id=$id, type=$type)"
}
