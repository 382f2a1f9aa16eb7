/*
 * Shows the sponsoring page. It inflates a MotionLayout, binds the views it needs into an
 * EditPaymentBinding and wires click listeners. It also posts a task to the wallet text, starts a
 * delayed transition, and launches SponsoringUserInfoLoader to fill in the promo code and credits.
 * The listener and the loader reach binding, walletAnimator and sponsoringHost through this
 * fragment's properties. The order matters: onAttach sets the host, onCreateView builds the
 * binding, and onViewCreated uses it. onDestroyView clears the binding and onDetach clears the
 * host, so later readers must null-check them.
 */
package app.sponsoring.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import analytics2.Tracker
import app.colors.currencyLabel
import app.common.getSelectedCurrency
import bindings.EditPaymentBinding
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.referral.SponsoringBubbleView
import kotlinx.coroutines.launch
import layout.ApplyLayoutContinuation2

// ────────────────────────────────────────────────
//  Fragment showing the “Sponsoring” page content
// ────────────────────────────────────────────────
class SponsoringFragment : Fragment() {

    /**
     * Non-null only between onAttach and onDetach. The listener and loader cast it to
     * MainActivity.
     */
    var sponsoringHost: SponsoringHost? = null

    // ────────────────────────────────────────────────
    // Lifecycle methods
    // ────────────────────────────────────────────────
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement SponsoringHost, or this cast throws
        // ClassCastException at attach time.
        sponsoringHost = context as SponsoringHost
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The loader returns early when it finds
     * it null.
     */
    var binding: EditPaymentBinding? = null
        private set

    /**
     * Holds the task posted to the wallet text view so the loader can set enabled to false once
     * user info arrives. Unlike the binding, it is not cleared when the view is destroyed.
     */
    var walletAnimator: ApplyLayoutContinuation2? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sponsoring, container, false)
        // Binds the layout's views, failing on the first missing one
        var missingId = R.id.back_cross
        // missingId is updated before each lookup, so if a lookup returns null and return@run
        // leaves the block, it names the absent view. For example, a missing bubble_right is
        // reported by its resource name.
        run {
            val backCross = ViewBindings.findChildViewById<ImageView>(view, R.id.back_cross) ?: return@run
            missingId = R.id.bubble_left
            val bubbleLeft = ViewBindings.findChildViewById<SponsoringBubbleView>(view, R.id.bubble_left)
                ?: return@run
            missingId = R.id.bubble_right
            val bubbleRight = ViewBindings.findChildViewById<SponsoringBubbleView>(view, R.id.bubble_right)
                ?: return@run
            missingId = R.id.image_gift
            // Views such as image_gift are only checked for presence and are not kept in the
            // binding.
            ViewBindings.findChildViewById<ImageView>(view, R.id.image_gift) ?: return@run
            missingId = R.id.invite_your_friend
            ViewBindings.findChildViewById<TextView>(view, R.id.invite_your_friend) ?: return@run
            missingId = R.id.share_code_button
            val shareCodeButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.share_code_button)
                ?: return@run
            missingId = R.id.share_more_love
            ViewBindings.findChildViewById<TextView>(view, R.id.share_more_love) ?: return@run
            missingId = R.id.tape_to_copy
            ViewBindings.findChildViewById<TextView>(view, R.id.tape_to_copy) ?: return@run
            missingId = R.id.terms_of_use_text_view
            val termsOfUseTextView = ViewBindings.findChildViewById<TextView>(view, R.id.terms_of_use_text_view)
                ?: return@run
            missingId = R.id.text_center
            ViewBindings.findChildViewById<TextView>(view, R.id.text_center) ?: return@run
            missingId = R.id.textView4
            ViewBindings.findChildViewById<TextView>(view, R.id.textView4) ?: return@run
            missingId = R.id.user_credits_text_view
            val userCreditsTextView = ViewBindings.findChildViewById<TextView>(view, R.id.user_credits_text_view)
                ?: return@run
            missingId = R.id.user_wallet_text_view
            val userWalletTextView = ViewBindings.findChildViewById<TextView>(view, R.id.user_wallet_text_view)
                ?: return@run
            // Assumes the layout's top element is a MotionLayout. onViewCreated relies on this to
            // call transitionToEnd.
            val root = view as MotionLayout
            binding = EditPaymentBinding(
                root, backCross, bubbleLeft, bubbleRight, shareCodeButton,
                termsOfUseTextView, userCreditsTextView, userWalletTextView
            )
            // Returning here skips the throw below, which runs only when some lookup failed.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Dropped so the fragment holds no references to the destroyed view hierarchy. Later
        // loader calls see null and do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        sponsoringHost = null
    }

    // ────────────────────────────────────────────────
    // UI setup
    // ────────────────────────────────────────────────
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // Each listener gets the id that SponsoringClickListener switches on: 0 copy, 1
        // conditions, 2 back, 3 share.
        binding?.let { b ->
            b.userWalletTextView.setOnClickListener(SponsoringClickListener(this, 0))
            b.termsOfUseTextView.setOnClickListener(SponsoringClickListener(this, 1))
            b.backCross.setOnClickListener(SponsoringClickListener(this, 2))
            b.shareCodeButton.setOnClickListener(SponsoringClickListener(this, 3))
        }

        // Post the wallet text task; it is disabled once user info is loaded
        binding?.let {
            walletAnimator = ApplyLayoutContinuation2(it.userWalletTextView)
            // Posting runs the task on the view's message queue rather than immediately.
            it.userWalletTextView.post(walletAnimator)

            // Moves the MotionLayout to its end state 350 ms after the view is created.
            it.root.postDelayed({ it.root.transitionToEnd() }, 350L)
        }

        // Update bubbles
        binding?.let {
            // Both bubbles show the label of the currently selected currency.
            val currency = currencyLabel(getSelectedCurrency())
            it.bubbleLeft.setAmount(currency)
            it.bubbleRight.setAmount(currency)
        }

        // Fetch user info
        lifecycleScope.launch { SponsoringUserInfoLoader(this@SponsoringFragment).load() }
        // Runs on every view creation, so recreating the view reports the screen again.
        Tracker.trackScreenViewed("account_referral")
    }
}
