package app.placeresult

/** What the place search screen reports to its activity: the typed address or the chosen place. */
open class PlaceSearchEvent
