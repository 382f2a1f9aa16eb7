package app.util3

import android.content.res.Resources

open class CropUtils {
    companion object {
        /** The application's resources, set once by the application at start. */
        @JvmStatic
        lateinit var resources: Resources
    }
}
