package fentezo.mapping

import alert.Alert
import alert.Label
import android.graphics.Color
import api.fentezo.models.ApiLabel

/**
 * The label of a page item; without one of its own, the label of its current alert (null when
 * there is neither).
 */
fun ApiLabel?.toLabel(alert: Alert?): Label? =
    this?.let { Label(it.icon, it.text, it.color?.let(::parseColorOrNull)) } ?: alert?.label

/**
 * A colour sent as text ("#D62F4B"); null when it isn't one.
 */
internal fun parseColorOrNull(value: String): Int? =
    runCatching { Color.parseColor(value) }.getOrNull()
