package eventmapping

import app.tracking.events.TrackedEvent
import app.util.AppUtils
import io.branch.referral.util.BranchEvent

/** Adds the event's currency, screen, article and order properties ([AppUtils.addEventProperties]). */
fun BranchEvent.addEventParams(event: TrackedEvent) = AppUtils.addEventProperties(this, event)
