/*
 * Immutable snapshot of loading flag, photo, navigation, filter options, quality warning and
 * fit-button properties.
 */
package app.ellalor

data class EllaLorState(
    val isLoading: Boolean,
    val photoData: EllaLorItemImage?,
    val navigation: PageNavigation,
    val options: FilterOptions,
    val showQualityWarning: Boolean,
    val fitButtonProperties: FitButtonProperties
)
