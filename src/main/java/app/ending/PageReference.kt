/*
 * A FlowEvent carrying a page's index and display name.
 */
package app.ending

internal class PageReference(val pageIndex: Int,
                            val pageName: String) : FlowEvent
