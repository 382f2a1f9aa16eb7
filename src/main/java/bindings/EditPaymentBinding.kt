package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.home.account.referral.SponsoringBubbleView

/** The views of the referral screen (layout fragment_sponsoring) that the screen binds. */
class EditPaymentBinding(
    val root: MotionLayout,
    val backCross: ImageView,
    val bubbleLeft: SponsoringBubbleView,
    val bubbleRight: SponsoringBubbleView,
    val shareCodeButton: MaterialButton,
    val termsOfUseTextView: TextView,
    val userCreditsTextView: TextView,
    val userWalletTextView: TextView,
)
