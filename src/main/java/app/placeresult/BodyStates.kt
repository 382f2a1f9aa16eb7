package app.placeresult

import app.ui.helpers.BodyState

/** Nothing typed yet: the body is empty. */
object IdleBodyState : BodyState

/** A prediction request is running. */
object LoadingBodyState : BodyState

/** The predictions (maybe none) are shown. */
object ResultsBodyState : BodyState
