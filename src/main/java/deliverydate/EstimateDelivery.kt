package deliverydate

import android.content.Context
import app.resources5.EstimatedDelivery
import dates.DeliveryDateFormatter
import delivery.DeliveryStrings
import java.time.LocalDate

/**
 * The delivery dates of a product ordered today, from its ranges of days: the standard one, and the
 * express one or the no-express text. Null without a standard range.
 */
fun estimateDelivery(context: Context, standardMin: Int?, standardMax: Int?, expressMin: Int?, expressMax: Int?): EstimatedDelivery? {
    val standard = dates(standardMin, standardMax)?.let(DeliveryDateFormatter::formatNormalDate) ?: return null
    val express = DeliveryDateFormatter.formatExpressDate(context, dates(expressMin, expressMax), DeliveryStrings.no_express_date_delivery)
    val (standardIcon, expressIcon) = DeliveryDateFormatter.deliveryDelays()
    return EstimatedDelivery(standardIcon, standard, expressIcon, express)
}

/** The first and last day of a range in ISO form; a range missing a bound uses the other. */
private fun dates(min: Int?, max: Int?): List<String>? {
    val first = min ?: max ?: return null
    val today = LocalDate.now()
    return listOf(today.plusDays(first.toLong()).toString(), today.plusDays((max ?: first).toLong()).toString())
}
