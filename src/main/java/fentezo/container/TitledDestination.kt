/*
 * Pairs a required title with an optional subtitle and an optional navigation destination.
 */
package fentezo.container

import com.lanbedor.fentezo.router.Destination

class TitledDestination(
    val title: String,
    val subtitle: String?,
    val destination: Destination?,
)
