package app.tracking

import com.appsamurai.peltedor.analytics.PeltedorEvent

/**
 * What the stories view tracks: [wireName] is the event_type posted to the analytics endpoint
 * ("impression" events mark a story seen there); [appEvent] is what the app's listener hears, if anything.
 */
enum class AnalyticsEventType(val wireName: String, val appEvent: PeltedorEvent?) {
    BarViewed("bar_impression", null),
    Selected("group_opened", PeltedorEvent.StoryGroupOpened),
    ProgrammaticallySelected("group_opened_programmatically", PeltedorEvent.StoryGroupOpened),
    DeepLinkOpened("deeplink_opened", PeltedorEvent.StoryGroupOpened),
    Viewed("story_impression", PeltedorEvent.StoryViewed),
    Paused("story_paused", PeltedorEvent.StoryPaused),
    Resumed("story_resumed", PeltedorEvent.StoryResumed),
    Shared("story_shared", PeltedorEvent.StoryShared),
    Reported("story_reported", PeltedorEvent.StoryReported),
    Complete("story_completed", PeltedorEvent.StoryCompleted),
    GroupComplete("group_completed", PeltedorEvent.StoryGroupCompleted),
    LastGroupCompleted("last_group_completed", PeltedorEvent.StoryGroupCompleted),
    Closed("group_closed", PeltedorEvent.StoryGroupClosed),
    Dismissed("dismissed", PeltedorEvent.StoryGroupClosed),
    LoadFailed("load_failed", null),
    ActionClicked("cta_clicked", PeltedorEvent.StoryCTAClicked),
    ProductCardClicked("product_card_clicked", null),
    ProductCatalogClicked("product_catalog_clicked", null),
    PromoCodeCopied("promo_code_copied", null),
    CartButtonClicked("cart_button_clicked", null),
    CheckoutButtonClicked("checkout_clicked", null),
    ProductCartAdded("product_added", PeltedorEvent.StoryProductAdded),
    ProductCartAddFailed("product_add_failed", null),
}
