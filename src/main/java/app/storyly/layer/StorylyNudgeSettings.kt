package app.storyly.layer

import kotlinx.serialization.Serializable

/** How often the bar nudges the user towards an unseen group: every [frequency] visits, at most [max] times, from visit [start]. */
@Serializable(with = NudgeSettingsSerializer::class)
internal data class StorylyNudgeSettings(val frequency: Int?, val max: Int?, val start: Int?)
