package com.lanbedor.api.v2.stateful

import app.session.ApiStateManager

/** The older screens' view of the stored session. */
object Session {
    /** The signed-in or guest user of the stored session, or null without one. */
    fun getUserState(): UserState? = ApiStateManager.session?.user
}
