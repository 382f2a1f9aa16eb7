package api.fentezo.models

import kotlinx.serialization.Serializable

/** A page's stories section: the label of the story groups it shows. */
@Serializable
data class ApiSectionStories(val label: String?)
