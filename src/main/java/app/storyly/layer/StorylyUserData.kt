/*
 * Serializable holder for an optional abSets map, whose Any values need contextual serializers.
 */
package app.storyly.layer

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class StorylyUserData(
    val abSets: Map<String, @Contextual Any>? = null
)
