/*
 * A flow event carrying a page's id and title with its text resources.
 */
package app.ending

class PageTitleEvent(
    val resources: IdentifiedText,
    val pageId: String,
    val pageTitle: String,
) : FlowEvent
