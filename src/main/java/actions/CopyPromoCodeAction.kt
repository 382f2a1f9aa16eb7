package actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.batch.android.UserActionRunnable
import com.batch.android.UserActionSource

/**
 * Batch's "copy_promo_code" action: puts the message's promo_code on the clipboard. [kind] is the
 * number that app.integration.MultiTypeAdapter gives this callback (6).
 */
class CopyPromoCodeAction(val kind: Int) : UserActionRunnable {

    override fun performAction(
        context: Context?,
        identifier: String,
        args: com.batch.android.json.JSONObject,
        source: UserActionSource?
    ) {
        // A missing promo_code gives null, and the clipboard is left untouched.
        val promoCode = args.optString("promo_code", null) ?: return
        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
            ?.setPrimaryClip(ClipData.newPlainText("promo_code", promoCode))
    }
}
