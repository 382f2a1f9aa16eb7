package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import kotlinx.serialization.Serializable

/** Base factory for story components; each hook returns null unless a subclass overrides it. */
@Serializable
abstract class StoryComponentFactory {
    open fun createComponent(layerItem: StorylyLayerItem): StoryComponent? {
        return null
    }

    /**
     * Returns null for any index, including negative ones; the base class does no bounds checking.
     */
    open fun createIndexedComponent(
        layerItem: StorylyLayerItem,
        index: Int
    ): StoryComponent? {
        return null
    }

    /**
     * The base ignores name, so every name yields null.
     */
    open fun createNamedComponent(
        name: String,
        layerItem: StorylyLayerItem
    ): StoryComponent? {
        return null
    }
}
