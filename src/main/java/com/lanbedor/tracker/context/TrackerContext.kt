/*
 * Groups app, user and device descriptions, plus a free-form map of string properties, into one
 * context object. The user fields and the device's id and enabled flag can change after
 * construction, while the app fields and the other device fields are fixed when the object is
 * created.
 */
package com.lanbedor.tracker.context

import android.os.Build
import androidx.annotation.Keep

internal class TrackerContext(val app: AppInfo, val user: UserInfo, val device: DeviceInfo) {

    val properties = hashMapOf<String, String>()

    internal class AppInfo(private val name: String, private val version: String)

    internal class DeviceInfo(formattedRam: String) {
        private val ram = formattedRam
        private val os = "Android"
        // Joins the numeric SDK level and the release string with a space, for example "34 14" for
        // SDK level 34.
        private val osVersion = "${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE}"
        private val brandAndManufacturer = "${Build.BRAND}/${Build.MANUFACTURER}"
        private val model = Build.MODEL ?: ""

        var deviceId = ""
        var enabled = true
    }

    @Keep
    enum class Gender { UNKNOWN, MALE, FEMALE }

    internal class UserInfo {
        var userId: String? = null
        var subscribed: Boolean = false
        var verified: Boolean = false
        var marketingConsent: Boolean? = null
        var gender: Gender = Gender.UNKNOWN
        var age: Int? = null
        var locale: String = ""
        var country: String = ""
        var language: String = ""
    }

}
