/*
 * Fills an analytics target chosen by kind, using the two stored strings. Kinds 0 and 1 treat the
 * argument as an AnalyticsEvent and set a name, a category and two keyed values. Every other kind,
 * including negatives and anything above 6, treats it as n_2 and calls its a and c methods with k
 * constants. Passing the wrong argument type for a kind throws ClassCastException at the cast.
 */
package analytics2

import Qh.k
import Qh.n_2
import app.analytics2.AnalyticsEvent

class ActivationEvent(private val first: String, private val second: String, private val kind: Int) : (Any) -> Unit {

    override fun invoke(p: Any) {
        when (kind) {
            0 -> {
                p as AnalyticsEvent
                p.name = "memory_box_activated"
                p.category = "account"
                p.putValue(value = first, "product_tag")
                p.putValue(value = second, "activation_code")
            }
            1 -> {
                p as AnalyticsEvent
                p.name = "notifications_inbox_item_clicked"
                p.category = "notifications"
                p.putValue(value = first, "notification_title")
                p.putValue(value = second, "notification_deeplink")
            }
            2 -> {
                p as n_2
                p.a(first, k.b)
                p.a(second, k.b, k.b, k.a, k.a)
                p.c(first, k.a)
            }
            3 -> {
                p as n_2
                p.a(first, k.b)
                p.a(second, k.b, k.b, k.b)
                p.c(first, k.b)
            }
            4 -> {
                p as n_2
                p.a(first, k.b)
                p.a(second, k.b, k.b, k.c, k.a)
                p.c(first, k.a)
            }
            5 -> {
                p as n_2
                p.a(first, k.b)
                // Only kind 5 passes first to a twice, once with k.b and once with k.c.
                p.a(first, k.c)
                p.a(second, k.b, k.c, k.c, k.a)
                p.c(first, k.a)
            }
            6 -> {
                p as n_2
                p.a(first, k.c)
                p.c(second, k.b, k.c)
            }
            else -> {
                p as n_2
                p.a(first, k.a)
                p.c(second, k.b, k.c)
            }
        }
    }
}
