package client.negotiation

import Bg.d_2
import Bg.f_2
import Bg.g_2

/**
 * Treats a content type as JSON if s matches d_2.a. Otherwise it checks whether the type, with
 * parameters removed, has the form application/…+json.
 */
object JsonContentMatcher : g_2 {
    override fun e(contentType: f_2): Boolean {
        if (contentType.s(d_2.a)) {
            return true
        }
        // Parameters are dropped before the type string is checked.
        val withoutParameters = if (contentType.c.isNotEmpty()) {
            f_2(contentType.d, contentType.e, emptyList())
        } else {
            contentType
        }
        val asString = withoutParameters.toString()
        // Both checks are case-sensitive. For example, "application/problem+json; charset=utf-8"
        // becomes "application/problem+json" and matches.
        return asString.startsWith("application/", false) && asString.endsWith("+json", false)
    }
}
