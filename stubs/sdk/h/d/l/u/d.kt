// Stand-in for the push and marketing SDK ("zenvoto", not served): the action of a tapped push,
// which opens its link in the app, or else the app itself.
package h.d.l.u

import android.content.Context
import android.content.Intent
import android.net.Uri

class d(val context: Context) {
    fun run(url: String?) {
        val intent = if (url.isNullOrEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
