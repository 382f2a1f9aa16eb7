/*
 * One selectable option in a choice list, with price, format and struck price kept as preformatted
 * strings, flags for stock, selection and price introduction, and an optional image, destination
 * and entries; it also serves as an ImageSource.
 */
package fentezo.container

import com.lanbedor.fentezo.page.action.EntriesData
import com.lanbedor.fentezo.router.Destination

data class ChoiceElement(
    val id: String,
    val title: String,
    val price: String,
    val format: String,
    val strikedPrice: String,
    val imageUrl: String?,
    val destination: Destination?,
    val entries: EntriesData?,
    val isOutOfStock: Boolean,
    val isSelected: Boolean,
    val hasPriceIntroduction: Boolean,
) : ImageSource
