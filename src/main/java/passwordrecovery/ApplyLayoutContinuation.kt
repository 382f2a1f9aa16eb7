package passwordrecovery

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the password recovery step: the address the reset e-mail went to. */
data class ApplyLayoutContinuation(val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplyLayoutContinuation {
            bundle.classLoader = ApplyLayoutContinuation::class.java.classLoader
            return ApplyLayoutContinuation(requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing" })
        }
    }
}
