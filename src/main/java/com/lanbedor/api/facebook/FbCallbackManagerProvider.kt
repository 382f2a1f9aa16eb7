package com.lanbedor.api.facebook

import androidx.annotation.Keep
import com.facebook.CallbackManager

/**
 * Exposes a CallbackManager for the Facebook SDK
 */
@Keep
interface FbCallbackManagerProvider {
    /**
     * Hosts return the CallbackManager that FacebookAPI login calls receive.
     */
    fun getFbCallbackManager(): CallbackManager
}
