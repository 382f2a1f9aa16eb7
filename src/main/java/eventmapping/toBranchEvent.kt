package eventmapping

import app.tracking.events.TrackedEvent
import app.util.AppUtils
import io.branch.referral.util.BranchEvent

/** The Branch event for this event, with its properties ([AppUtils.toBranchEvent]). */
fun TrackedEvent.toBranchEvent(): BranchEvent = AppUtils.toBranchEvent(this)
