package banner

import com.lanbedor.fentezo.router.Destination

/**
 * A page's banner: its text, its background colour for the current light or dark mode (null when
 * the back end gives none), and where a tap leads.
 */
data class SeasonBinding(
    val text: String,
    val backgroundColor: Int?,
    val destination: Destination?,
)
