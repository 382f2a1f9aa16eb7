// Stand-in for the push and marketing SDK ("zenvoto", not served): what it knows of the device.
package com.zenvoto.core.device

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class DeviceInfo(private val context: Context) {
    /** Whether pushes can be shown here, so that the push token is worth sending. */
    fun m(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
