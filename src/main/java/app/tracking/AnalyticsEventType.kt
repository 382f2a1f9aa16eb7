/*
 * Each entry pairs the event_type string that AnalyticsTracker sends with the StorylyEvent handed
 * to the app's listener. Several entries share one StorylyEvent, so only the wire name tells them
 * apart.
 */
package app.tracking

import com.appsamurai.storyly.analytics.StorylyEvent

/**
 * What the stories view tracks: [wireName] is the event_type posted to the analytics endpoint
 * ("impression" events mark a story seen there); [appEvent] is what the app's listener hears, if anything.
 */
enum class AnalyticsEventType(val wireName: String, val appEvent: StorylyEvent?) {
    BarViewed("bar_impression", null),
    /**
     * Opening by tap, programmatically or through a deep link all reach the listener as
     * StoryGroupOpened; Closed and Dismissed likewise share StoryGroupClosed.
     */
    Selected("group_opened", StorylyEvent.StoryGroupOpened),
    ProgrammaticallySelected("group_opened_programmatically", StorylyEvent.StoryGroupOpened),
    DeepLinkOpened("deeplink_opened", StorylyEvent.StoryGroupOpened),
    Viewed("story_impression", StorylyEvent.StoryViewed),
    Paused("story_paused", StorylyEvent.StoryPaused),
    Resumed("story_resumed", StorylyEvent.StoryResumed),
    Shared("story_shared", StorylyEvent.StoryShared),
    Reported("story_reported", StorylyEvent.StoryReported),
    Complete("story_completed", StorylyEvent.StoryCompleted),
    /**
     * Finishing any group and finishing the last one both reach the listener as
     * StoryGroupCompleted.
     */
    GroupComplete("group_completed", StorylyEvent.StoryGroupCompleted),
    LastGroupCompleted("last_group_completed", StorylyEvent.StoryGroupCompleted),
    Closed("group_closed", StorylyEvent.StoryGroupClosed),
    Dismissed("dismissed", StorylyEvent.StoryGroupClosed),
    /**
     * A null appEvent, as here, means the event is only sent to the endpoint and never passed to
     * the listener.
     */
    LoadFailed("load_failed", null),
    ActionClicked("cta_clicked", StorylyEvent.StoryCTAClicked),
    ProductCardClicked("product_card_clicked", null),
    ProductCatalogClicked("product_catalog_clicked", null),
    PromoCodeCopied("promo_code_copied", null),
    CartButtonClicked("cart_button_clicked", null),
    CheckoutButtonClicked("checkout_clicked", null),
    ProductCartAdded("product_added", StorylyEvent.StoryProductAdded),
    ProductCartAddFailed("product_add_failed", null),
}
