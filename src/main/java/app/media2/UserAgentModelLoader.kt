/*
 * Wraps another q_2 loader and rewrites each request before handing it on. It reads the model's
 * string through d() and returns null when that string is empty or the model is null. Otherwise it
 * builds a new h_2 with a "User-Agent" header that names the Android SDK level and release, then
 * forwards it to the delegate with the same width, height and options. a accepts every model.
 */
package app.media2

import android.os.Build
import android.text.TextUtils
import java.util.ArrayList
import java.util.Collections
import t7.j_2
import yh.k
import z7.h_2
import z7.n_2
import z7.o_2
import z7.p_2
import z7.q_2

class UserAgentModelLoader(private val delegate: q_2) : q_2 {
    private val cache: k? = null

    override fun b(model: Any?, width: Int, height: Int, options: j_2): p_2? {
        var url: h_2?

        if (cache != null) {
            val key = o_2.a(width, height, model)
            url = (cache.a as n_2).a(key) as h_2?
            val keyQueue = o_2.d
            synchronized(keyQueue) {
                keyQueue.offer(key)
            }
        } else {
            url = null
        }

        if (url == null) {
            // A model that is not an h_2 throws ClassCastException here, while a null model yields
            // a null string.
            val stringUrl = (model as h_2?)?.d()
            if (TextUtils.isEmpty(stringUrl)) {
                return null
            }

            val headersBuilder = z7.j_2()
            // On SDK 34 with release "14", the value ends with "(Android; 34 14)".
            val userAgentHeader =
                z7.k("Snapprint/android/2024.9.2 (Android; " + Build.VERSION.SDK_INT + " " + Build.VERSION.RELEASE + ")")
            // Both branches store userAgentHeader under the "User-Agent" key of headersBuilder.b.
            // When c is set, the existing list is cleared first, so it ends with exactly one
            // value.
            if (headersBuilder.c) {
                // The builder's default User-Agent is replaced instead of added to
                headersBuilder.a()
                val factories = (headersBuilder.b as MutableMap<String, MutableList<Any>>)
                    .getOrPut("User-Agent") { ArrayList() }
                factories.clear()
                factories.add(userAgentHeader)
                if (headersBuilder.c) {
                    headersBuilder.c = false
                }
            } else {
                headersBuilder.a()
                (headersBuilder.b as MutableMap<String, MutableList<Any>>)
                    .getOrPut("User-Agent") { ArrayList() }
                    .add(userAgentHeader)
            }
            headersBuilder.a = true
            // stringUrl cannot be null here, because a null or empty string returned earlier.
            url = h_2(stringUrl!!, z7.l_2(headersBuilder.b))

            if (cache != null) {
                (cache.a as n_2).d(o_2.a(width, height, model), url)
            }
        }

        val alternateUrls: List<String> =
            Collections.emptyList()
        // The delegate receives the rebuilt url carrying the header, not the original model.
        val loadData: p_2? = delegate.b(url, width, height, options)

        if (loadData != null && !alternateUrls.isEmpty()) {
            val key = loadData.a
            val alternateKeys: MutableList<h_2> =
                ArrayList(alternateUrls.size)

            for (alternate in alternateUrls) {
                alternateKeys.add(h_2(alternate))
            }
            return p_2(key, alternateKeys, loadData.c)
        } else {
            return loadData
        }
    }

    override fun a(model: Any): Boolean {
        return true
    }
}
