package vibration

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

object VibrationFactory {
    /** The short buzz given when an image is picked up for dragging: 100 ms at the default strength. */
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun createDefault(): VibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
}
