package com.valnoro.polabox.facebook

import com.facebook.CallbackManager

/** A screen that hands Facebook's sign-in results, which come back to it, to the callback manager of its views. */
interface FacebookCallbackHolder {
    fun getFacebookCallbackManager(): CallbackManager
}
