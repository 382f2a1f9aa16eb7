/*
 * Holds a banner's content: only description is required, while title, subtitle, button label,
 * image, destination and price label may be null. As a plain class it compares by identity, not by
 * field values.
 */
package fentezo.container

import alert.Label
import com.lanbedor.fentezo.router.Destination

class Banner(
    val description: String,
    val title: String?,
    val subtitle: String?,
    val buttonLabel: String?,
    val imageUrl: String?,
    val destination: Destination?,
    val price: Label?,
    val isVisible: Boolean,
)
