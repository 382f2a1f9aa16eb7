// Stand-in for the Usercentrics consent banner's second-layer header (com.usercentrics.sdk:usercentrics-ui
// is not served). Only what the app calls: a link of the header and its language button.
package com.usercentrics.sdk.ui.secondLayer.component.header

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.usercentrics.sdk.models.settings.PredefinedUILink
import com.usercentrics.sdk.ui.theme.UCThemeData

class UCSecondLayerHeader(context: Context) : LinearLayout(context) {
    companion object {
        /** A click on one of the header's links opens its page. */
        @JvmStatic
        fun i(header: UCSecondLayerHeader, link: PredefinedUILink, view: View) {
            val url = link.url ?: return
            header.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** A click on the header's language button shows its texts in the theme's colours. */
        @JvmStatic
        fun k(header: UCSecondLayerHeader, theme: UCThemeData, view: View) {
            header.setBackgroundColor(theme.backgroundColor)
            for (i in 0 until header.childCount) {
                (header.getChildAt(i) as? TextView)?.setTextColor(theme.textColor)
            }
        }
    }
}
