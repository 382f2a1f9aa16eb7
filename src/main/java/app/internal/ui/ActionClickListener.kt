/*
 * Handles a view click by the integer action set at construction; only action 1 does anything, and
 * 0, 2 and other values do nothing.
 */
package app.internal.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.valnoro.polabox.R
import lookup.ContextLookup

class ActionClickListener(val action: Int) : View.OnClickListener{

    override fun onClick(view: View) {
        when (action) {
        0 -> {
        }
        1 -> {
            val context = view.getContext()
            ContextLookup.fromContext(context)
            // Opens the URL from the string resource with ACTION_VIEW, using the clicked view's
            // context.
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.login_optin_iubenda_url))));
        }
        2 -> {
        }
        else -> {
        }
    }
}
}
