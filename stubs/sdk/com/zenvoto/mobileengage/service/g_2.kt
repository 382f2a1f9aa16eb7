// Stand-in for the push and marketing SDK ("zenvoto", not served): handles the tap on a push
// notification: removes the notification and runs its action.
package com.zenvoto.mobileengage.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.zenvoto.service.a
import h.d.l.u.d

object g_2 {
    @JvmStatic
    fun c(intent: Intent, action: d) {
        val id = intent.getIntExtra(a.EXTRA_NOTIFICATION_ID, 0)
        action.context.let { context ->
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
        }
        action.run(intent.getStringExtra(a.EXTRA_URL))
    }
}
