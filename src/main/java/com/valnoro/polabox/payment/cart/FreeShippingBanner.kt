/*
 * Shows a cart banner in one of three states, picked from a FreeShippingConfig: hidden, an
 * amount-left message with a looping truck animation, or a tappable promo-code offer with an arrow
 * animation. update is the entry point. showSuccess plays the success animations, sets
 * successShown and schedules hideRunnable five seconds later. hide clears successShown, and until
 * then updates with an applied promo code are ignored. Both Lottie views go through one shared
 * AnimationHelper, whose showAndStart only starts an animation on a view that was not already
 * visible.
 */
package com.valnoro.polabox.payment.cart

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import com.valnoro.polabox.R
import com.valnoro.polabox.databinding.CartFreeShippingBannerBinding
import com.valnoro.polabox.datamodel.entity.payment.FreeShippingConfig
import common.ui.theme.TypefaceProvider
import okhttp3.internal.toHexString

class FreeShippingBanner(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    /**
     * The layout is inflated with this card as its parent, so its views become children of the
     * banner.
     */
    private val binding = CartFreeShippingBannerBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        // setOnClickListener makes the card clickable, and the tap sets isClickable back to false,
        // so the callback fires once until showPromoBanner makes it clickable again.
        setOnClickListener {
            // A repeat count of -1 makes the load animation loop until another animation replaces
            // it.
            companion.startAnimation(binding.arrowAnimationView, "animation_promo_banner_load.json", -1)
            isClickable = false
            onClickBannerCallback?.invoke()
        }
    }

    private companion object {

        val primaryColorAttr: Int = R.attr.colorPrimary
        /**
         * AnimationHelper keeps no state, so one instance is shared by every banner.
         */
        val companion = AnimationHelper()
    }


    private fun hide() {
        binding.truckAnimationView.hide()
        binding.arrowAnimationView.hide()
        this.visibility = View.GONE
        // Clearing the flag lets the next update through the successShown check in update.
        successShown = false
    }

    /**
     * Kept in a field so update can cancel this exact instance with removeCallbacks.
     */
    private val hideRunnable = Runnable { hide() }

    private var successShown = false

    /**
     * INVISIBLE keeps the view's layout space, and any non-VISIBLE state lets showAndStart restart
     * the animation when the view is shown again.
     */
    private fun LottieAnimationView.hide() {
        visibility = View.INVISIBLE
    }

    private fun setBannerTitle(fromHtml: String, text: String) {
        // From API 24 the HTML version with its font colour is used; older releases get the plain
        // text.
        binding.bannerTitle.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(fromHtml, Html.FROM_HTML_MODE_LEGACY)
        else text
    }

    private fun showShippingBanner(config: FreeShippingConfig) {
        this.visibility = View.VISIBLE
        this.isClickable = false
        // Hiding the arrow means a later showPromoBanner sees it as not visible and starts its
        // animation.
        binding.arrowAnimationView.hide()
        // If the truck is already visible, showAndStart skips it, so repeated updates do not
        // restart its loop.
        companion.showAndStart(binding.truckAnimationView, "animation_promo_banner_shipping.json", -1)
        showAmountLeft(config)
    }


    private fun showPromoBanner(promoCode: String) {
        this.visibility = View.VISIBLE
        this.isClickable = true
        // Repeat count 0 plays the arrow animation once.
        companion.showAndStart(binding.arrowAnimationView, "animation_promo_banner_arrow.json", 0)
        companion.showAndStart(binding.truckAnimationView, "animation_promo_banner_shipping.json", -1)
        setPromoCodeText(promoCode)
    }

    private fun showAmountLeft(config: FreeShippingConfig) {
        val amountLeft = config.amountUntilFreeShipping.formattedAmount
        val percentage = config.amountToTriggerPromoCode.formattedAmount
        // toHexString writes the ARGB int without a '#' and includes the alpha byte, for example
        // 0xFF6200EE becomes "ff6200ee".
        val primaryColor = TypefaceProvider.resolveColorAttr(context, primaryColorAttr).toHexString()
        val text = "<font color='$primaryColor'>$amountLeft</font>"
        val coloredText = resources.getString(R.string.free_shipping_banner_amount_left, text, percentage)
        // Both variants come from the same resource, so they differ only in the font markup around
        // the amount.
        val noncoloredText = resources.getString(R.string.free_shipping_banner_amount_left, amountLeft, percentage)
        setBannerTitle(coloredText, noncoloredText)
    }

    private fun setPromoCodeText(promoCode: String) {
        val primaryColor = TypefaceProvider.resolveColorAttr(context, primaryColorAttr).toHexString()
        val text = "<font color='$primaryColor'>$promoCode</font>"
        val coloredText = resources.getString(R.string.free_shipping_banner_promo_code, text)
        val noncoloredText = resources.getString(R.string.free_shipping_banner_promo_code, promoCode)
        setBannerTitle(coloredText, noncoloredText
        )
    }


    fun showSuccess() {
        companion.startAnimation(binding.arrowAnimationView, "animation_promo_banner_success.json", 0)
        // Both success animations play once. hideRunnable then removes the banner after 5000 ms.
        companion.startAnimation(binding.truckAnimationView, "animation_promo_banner_transition_and_free_shipping.json", 0)
        binding.bannerTitle.setText(R.string.free_shipping_banner_success)
        binding.root.postDelayed(hideRunnable, 5000)
        successShown = true
    }


    fun update(config: FreeShippingConfig?) {
        // A null config hides the banner at once, but a hide that is already scheduled is not
        // cancelled.
        config ?: return run { visibility = View.GONE; }

        // do not update it if the success is being displayed
        if (successShown && config.isPromoCodeApplied) {
            return
        }
        // Any other update cancels a pending hide, so a new state is not hidden five seconds after
        // a success.
        binding.root.removeCallbacks(hideRunnable)
        when {
            // Example: 3000 left hides the banner, 1200 shows the shipping banner, and 0 or a
            // negative amount falls through to the promo banner.
            config.isPromoCodeApplied || config.amountUntilFreeShipping.amount > 2500f -> {
                // never show the banner when the promo code has been applied or when the amount left until free shipping is above 2500
                this.visibility = View.GONE
            }
            config.amountUntilFreeShipping.amount <= 2500f && config.amountUntilFreeShipping.amount > 0f -> {
                showShippingBanner(config)
            }
            else -> {
                showPromoBanner(config.promoCode)
            }
        }

    }

    private var onClickBannerCallback: (() -> Unit)? = null


    fun setOnClickBannerListener(callback: () -> Unit) {
        this.onClickBannerCallback = callback
    }


    private class AnimationHelper {

        fun showAndStart(view: LottieAnimationView, animationFile: String, repeat: Int) {
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
                startAnimation(view, animationFile, repeat)
            }
        }


        fun startAnimation(view: LottieAnimationView, animationFile: String, repeat: Int) {
            view.repeatCount = repeat
            view.setAnimation(animationFile)
            view.playAnimation()
        }

    }


}
