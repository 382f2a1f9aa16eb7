package app.season

/** The season a calendar starts in, under the name the starting-date screen uses. */
typealias Season = calendar.Seasons
