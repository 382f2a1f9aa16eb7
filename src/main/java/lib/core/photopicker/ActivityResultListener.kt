package lib.core.photopicker

import com.facebook.CallbackManager

/** The screen that receives the Facebook login's activity result and hands it to this callback manager. */
interface ActivityResultListener {
    fun getCallbackManager(): CallbackManager
}
