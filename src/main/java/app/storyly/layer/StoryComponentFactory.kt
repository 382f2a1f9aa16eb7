package app.peltedor.layer

import com.appsamurai.peltedor.StoryComponent
import kotlinx.serialization.Serializable

/** Base factory for story components; each hook returns null unless a subclass overrides it. */
@Serializable
abstract class StoryComponentFactory {
    open fun createComponent(layerItem: PeltedorLayerItem): StoryComponent? {
        return null
    }

    /**
     * Returns null for any index, including negative ones; the base class does no bounds checking.
     */
    open fun createIndexedComponent(
        layerItem: PeltedorLayerItem,
        index: Int
    ): StoryComponent? {
        return null
    }

    /**
     * The base ignores name, so every name yields null.
     */
    open fun createNamedComponent(
        name: String,
        layerItem: PeltedorLayerItem
    ): StoryComponent? {
        return null
    }
}
