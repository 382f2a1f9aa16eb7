package platform

import android.os.Build

/** The Android API level the program runs on. */
object PlatformVersion {
    @JvmField
    val apiLevel: Int? = Build.VERSION.SDK_INT
}
