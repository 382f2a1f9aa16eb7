package app.ui.helpers

/** What the body of a search screen shows: nothing yet, a loader, or the results. */
interface BodyState
