/*
 * Plain data wrapper around a single PageViewData value.
 */
package app.page

data class MockPageViewData(
    val pageData: PageViewData
)
