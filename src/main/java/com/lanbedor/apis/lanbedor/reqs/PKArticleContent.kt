/*
 * Groups an article's required pages with optional extras, options, behavior tags and calendar
 * events, each defaulting to null.
 */
package com.lanbedor.apis.lanbedor.reqs

data class PKArticleContent(val pages: List<PKArticleContentPage>,
                            val extras: List<CZTextPageExtra>? = null,
                            val options: CZArticleContentOption? = null,
                            val behaviorTags: List<String>? = null,
                            val events: List<CZCalendarEvent>? = null)
