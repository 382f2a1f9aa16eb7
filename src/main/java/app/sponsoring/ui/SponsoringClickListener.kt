/*
 * Handles clicks on the sponsoring screen by an integer id fixed when the listener is built. Id 0
 * copies the clicked TextView's text to the clipboard and shows a snackbar. Id 1 opens a terms
 * dialog that names the selected currency. Id 2 sends the host activity back, and any other id
 * shares a referral message through a chooser. Resources, the activity and the context all come
 * from the owning fragment through require calls. Those calls throw when the fragment is detached,
 * so clicks only work while it is attached.
 */
package app.sponsoring.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.colors.currencyLabel
import app.common.getSelectedCurrency
import app.resources.SmilyDialogBuilder
import app.session.ApiStateManager
import app.resources5.CurrencyResolver
import com.google.android.material.snackbar.Snackbar
import com.valnoro.polabox.R
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.ui.activity.MainActivity

// ────────────────────────────────────────────────
//  Handles clicks on:
//   • promo code → copy to clipboard
//   • open conditions dialog
//   • dismiss fragment
//   • share referral code
// ────────────────────────────────────────────────
class SponsoringClickListener(
    private val fragment: SponsoringFragment,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The ids match the ones assigned in SponsoringFragment.onViewCreated. An id of 3, or any
        // unlisted value, falls through to the share branch.
        when (id) {
            0 -> copyPromoCode(view)
            1 -> showConditions()
            // A null host, as after onDetach, makes this a no-op. A non-null host that is not a
            // MainActivity makes the cast throw ClassCastException.
            2 -> (fragment.sponsoringHost as MainActivity?)?.onBackPressed()
            else -> shareReferralLink()
        }
    }

    private fun copyPromoCode(v: View) {
        // Assumes the clicked view is a TextView, as the wallet text view is. The copied text is
        // whatever it currently displays.
        val tv = v as TextView
        Snackbar.make(tv, R.string.copied, Snackbar.LENGTH_LONG).show()
        val text = tv.text.toString()
        val clipboard = buildClipboardManager()
        clipboard.setPrimaryClip(buildClipData(text))
    }

    private fun buildClipboardManager(): ClipboardManager =
        fragment.requireActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun buildClipData(text: String): ClipData =
        ClipData.newPlainText(fragment.getString(R.string.my_wallet_promo_code), text)

    private fun showConditions() {
        val ctx = fragment.requireContext()
        val dialog = SmilyDialogBuilder(ctx, 0)
        dialog.setTitleRes(R.string.title_terms_of_use)
        val message = fragment.getString(
            R.string.conditions_of_use_content,
            currencyLabel(getSelectedCurrency())
        )
        dialog.setMessage(message)
        // A null action means the OK button only closes the dialog.
        dialog.setPositiveButton(R.string.ok_button, null as (() -> Unit)?).show()
    }

    private fun shareReferralLink() {
        // Any missing session, user, reward amount or promo code silently cancels the share.
        val session = ApiStateManager.session ?: return
        val user = session.user ?: return
        val reward = user.referralAmount ?: return
        val code = ApiStateManager.session?.user?.sponsorPromoCode ?: return

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            // The reward is shown as a Price built from its cents and the currency found by its
            // ISO code. The code then fills two format arguments of the share text.
            val priceText = Price(
                reward.cents,
                CurrencyResolver.findByIsoCode(reward.currencyCode3)
            )
            val message =
                fragment.getString(R.string.referral_share_text, priceText, code, code)
            putExtra(Intent.EXTRA_TEXT, message)
            type = "text/plain"
        }

        fragment.startActivity(
            Intent.createChooser(intent, fragment.getString(R.string.share_with))
        )
    }
}
