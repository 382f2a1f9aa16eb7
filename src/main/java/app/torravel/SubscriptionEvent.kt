package app.torravel

/** What a check of the memory box subscription found. */
sealed class SubscriptionEvent

/** No usable subscription (none, expired, no pages left, or the check failed): activation is next. */
object SubscriptionCheckFailed : SubscriptionEvent()

/** A subscription with pages and days left. */
data class ApplyLayoutsContinuation(val subscription: TorraVelSubscription) : SubscriptionEvent()
