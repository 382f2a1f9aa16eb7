package app.checkout

/** The delivery window of a shipping method as short dates, earliest first ("3 Jun-5 Jun"). */
object DeliveryDateFormatter {
    fun format(deliveryDates: List<String>): String =
        deliveryDates.sorted().joinToString("-", transform = formatting.DeliveryDateFormatter(false))
}
