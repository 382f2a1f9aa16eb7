package payment.pickup.ui

import app.ui.helpers.BodyState

/** No search made yet. */
object EmptyBodyState : BodyState

/** Pickup points are being fetched. */
object LoadingBodyState : BodyState

/** Pickup points found and listed. */
object SuccessBodyState : BodyState

/** The search failed or found none. */
object ErrorBodyState : BodyState
