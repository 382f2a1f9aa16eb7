package app.ending

import app.resources.ResourceProvider

/**
 * Holds a page id and title for PageSlotListener, with no behaviour.
 */
class PageTitleEvent(
    val resources: ResourceProvider,
    val pageId: String,
    val pageTitle: String,
) : PageSlotListener
