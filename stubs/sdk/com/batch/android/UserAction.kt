// Stand-in for the Batch SDK's custom actions (see Batch.kt).
package com.batch.android

import android.content.Context

class UserAction(val identifier: String, val runnable: UserActionRunnable)

interface UserActionRunnable {
    fun performAction(context: Context?, identifier: String, args: com.batch.android.json.JSONObject, source: UserActionSource?)
}

/** Where an action came from (a push, an in-app message...). */
interface UserActionSource
