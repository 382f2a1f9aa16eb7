package app.storyly.layer

import kotlinx.serialization.Serializable

/** Base of the layers that show media (the image layer). */
@Serializable
abstract class StorylyLayer : BaseLayer()
