/*
 * Holds a price picker's options and custom price, and looks up the selected option.
 */
package fentezo.container

data class PriceSelectorState(
    val title: String,
    val action: String,
    val pricesElements: List<PriceElement>,
    val customPrice: CustomPrice
) {
    /**
     * Returns the first selected option and throws NoSuchElementException when none is selected.
     */
    fun selectedElement(): PriceElement{
        return pricesElements.first { element ->  element.isSelected }
    }
}
