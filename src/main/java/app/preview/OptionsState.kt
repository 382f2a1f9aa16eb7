/*
 * Immutable value grouping a loading flag with page, title and option data.
 */
package app.preview

import app.animation.PagesData

data class OptionsState(
    val isLoading: Boolean,
    val pagesData: PagesData,
    val titleData: TitleData,
    val optionData: OptionsData
)
