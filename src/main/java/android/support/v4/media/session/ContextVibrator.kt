/*
 * Finds the device's default vibrator through VibratorManager on Android 12 (API 31) and later,
 * and through the older vibrator service before that. It returns null when the device has no
 * vibration hardware.
 */
package android.support.v4.media.session

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

/** The device's default vibrator, or null when it has none. */
fun Context.getVibrator(): Vibrator? {
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?)?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }
    return vibrator?.takeIf { it.hasVibrator() }
}
