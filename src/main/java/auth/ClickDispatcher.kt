/*
 * One click listener type serves several LoginInputView controls, with kind choosing the action: a
 * back press via ContextLookup, focus on the presenter, or opening the opt-in URL from string
 * resources with a VIEW intent.
 */
package auth

import android.content.Intent
import android.net.Uri
import android.view.View
import lookup.ContextLookup
import com.valnoro.polabox.R

class ClickDispatcher(
    private val owner: LoginInputView,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Unknown kinds act like 0. A null lookup result or presenter makes the click do nothing.
        when (kind) {
            0 -> ContextLookup.fromContext(owner.context)?.onBackPressed()
            1 -> owner.presenter?.onFocus()
            2 -> owner.run {
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(context.getString(R.string.login_optin_iubenda_url)),
                    ),
                )
            }
            else -> ContextLookup.fromContext(owner.context)?.onBackPressed()
        }
    }
}
