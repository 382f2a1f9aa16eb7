package ui

/** The formatted cart total and the number of articles in it, as the recap shows them. */
class PriceAndQuantityState {
    var total: String = ""
    var quantity: Int = 0
}
