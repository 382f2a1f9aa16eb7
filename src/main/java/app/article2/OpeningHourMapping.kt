package app.article2

import app.bridge2.AddressRecord

object OpeningHourMapping {

    /**
     * An old database row as an article of the store; a null productTitle becomes an empty title,
     * and the article is editable unless the row went straight to the cart (isLocked).
     */
    fun AddressRecord.toPickupAddress() = app.model.Article(
        id = id,
        productTag = productTag,
        category = category,
        subCategory = subCategory,
        updatedAt = updatedAt,
        productTitle = productTitle ?: "",
        productImageUrl = productImageUrl,
        isOutOfStock = isOutOfStock,
        synchronizationState = synchronizationState,
        articleScreen = articleScreen,
        isEditable = !isLocked
    )

    /**
     * Each slot is (n, n + 1, n) for n from 1 to 9; slotTen's third value is 0 rather than 10.
     */
    val slotOne: OpeningHourSlot = OpeningHourSlot(1, 2, 1)

    val slotTwo: OpeningHourSlot = OpeningHourSlot(2, 3, 2)

    val slotThree: OpeningHourSlot = OpeningHourSlot(3, 4, 3)

    val slotFour: OpeningHourSlot = OpeningHourSlot(4, 5, 4)

    val slotFive: OpeningHourSlot = OpeningHourSlot(5, 6, 5)

    val slotSix: OpeningHourSlot = OpeningHourSlot(6, 7, 6)

    val slotSeven: OpeningHourSlot = OpeningHourSlot(7, 8, 7)

    val slotEight: OpeningHourSlot = OpeningHourSlot(8, 9, 8)

    val slotNine: OpeningHourSlot = OpeningHourSlot(9, 10, 9)

    val slotTen: OpeningHourSlot = OpeningHourSlot(10, 11, 0)
}
