package com.valnoro.polabox.tracking

import android.app.Activity

/** The tracked name of an older screen: its activity's name without "Activity", in snake case ("GiftCardActivity" gives "gift_card"). */
class ScreenNameProvider(private val activity: Activity) {

    fun getScreenName(): String =
        activity.javaClass.simpleName.removeSuffix("Activity")
            .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2")
            .lowercase()
}
