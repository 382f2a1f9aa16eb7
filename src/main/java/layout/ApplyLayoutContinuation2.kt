package layout

import android.widget.TextView

/**
 * Shows that the promo code is loading: while [enabled], the wallet text cycles through one to
 * three dots, one step every [STEP_MS] ms. Disabling it stops the cycle before the code is shown.
 */
class ApplyLayoutContinuation2(private val textView: TextView) : Runnable {

    var enabled = true

    private var dots = 0

    override fun run() {
        if (!enabled) return
        dots = dots % 3 + 1
        textView.text = ".".repeat(dots)
        textView.postDelayed(this, STEP_MS)
    }

    companion object {
        const val STEP_MS = 400L
    }
}
