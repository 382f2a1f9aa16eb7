// Stand-in for the push and marketing SDK ("zenvoto", not served): its push part keeps the
// device's push token (the stand-in sends it nowhere).
package h.d

import android.content.Context
import h.d.d.k.b

class a private constructor() {
    private val prefs get() = b.a().context.getSharedPreferences("zenvoto_push", Context.MODE_PRIVATE)

    /** Keeps [token] unless it is the one already kept. */
    fun a(token: String) {
        if (prefs.getString(KEY_TOKEN, null) != token) {
            prefs.edit().putString(KEY_TOKEN, token).apply()
        }
    }

    companion object {
        const val KEY_TOKEN = "push_token"
        private val push = a()

        @JvmStatic
        fun h(): a = push
    }
}
