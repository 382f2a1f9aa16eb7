package app.storyly.layer

import kotlinx.serialization.Serializable

/** Base of the text layers. */
@Serializable
abstract class StorylyTextLayerItem : BaseLayer()
