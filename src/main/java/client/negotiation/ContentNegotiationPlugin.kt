package client.negotiation

import Ji.P_2
import Q.q_2
import app.coroutine.d_2
import tg.r_2
import client.negotiation.b_2
import client.negotiation.g_2

/**
 * Builds g_2 by running a caller's block on a fresh b_2. In b it registers two handlers on the
 * scope's e and f members. getKey returns g_2.d.
 */
class ContentNegotiationPlugin : r_2<b_2, g_2> {
    override fun a(block: (b_2) -> Unit): g_2 {
        val config = b_2()
        // The block runs before config.a and config.b are read, so its settings reach the result.
        block(config)
        return g_2(config.b, config.a)
    }

    override fun b(plugin: g_2, scope: d_2) {
        scope.e.f(xg.f_2.i, q_2(plugin, null, 5))
        scope.f.f(yg.a_2.l, P_2(plugin, null, 5))
    }

    override fun getKey(): Gg.a_2<g_2> {
        return g_2.d
    }
}
