// Stand-in for the push and marketing SDK ("zenvoto", not served): its logger (to the Android log).
package h.d.d.v.n

import android.util.Log
import com.zenvoto.core.util.log.entry.b

class c {
    fun c(entry: b) {
        Log.e("Zenvoto", "${entry.topic}: ${entry.message}", entry.throwable)
    }

    companion object {
        @JvmField
        val f = c()
    }
}
