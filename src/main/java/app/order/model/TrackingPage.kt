/*
 * Screen name and group with tracking properties whose values may be null.
 */
package app.order.model

data class TrackingPage(
    val screenName: String,
    val screenGroup: String,
    val properties: Map<String, Any?>
)
