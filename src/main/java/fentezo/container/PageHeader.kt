/*
 * Holds the text for a page header; only the subtitle is required.
 */
package fentezo.container

class PageHeader(
    val title: String?,
    val buttonText: String?,
    val caption: String?,
    val subtitle: String,
)
