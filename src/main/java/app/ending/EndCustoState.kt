package app.ending

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * UI state with an optional page-count warning and a warning list, both empty by default.
 */
data class EndCustoState(
    val pageCountWarning: ContentValidationWarning? = null,
    val contentValidationWarnings: ImmutableList<ContentValidationWarning> = persistentListOf(),
)
