/*
 * Stores the chosen month on the loaded content and applies the template's month layouts to it.
 * The template must be a calendar (otherwise IllegalArgumentException). It must also leave the
 * starting month open (otherwise IllegalAccessException).
 */
package app.season

import java.time.YearMonth

internal suspend fun StartingDateViewModel.setStartingMonth(month: YearMonth) {
    val contentSnapshot = custoContent
    val templateSnapshot = custoTemplate

    require(templateSnapshot.type.isCalendar) { "Content model must be a calendar" }
    if (templateSnapshot.startingYearMonth != null) {
        throw IllegalAccessException("User should not choose a starting date if it is decided in the template")
    }

    contentSnapshot.startingYearMonth = month

    app.content.photos.TemplateLayoutUseCase.applyMonthLayouts(content = contentSnapshot, template = templateSnapshot)
}
