package app.resources

import android.content.res.Resources

/** The application's resources, for code that has no context at hand (set when the app starts). */
object AppResources {
    lateinit var resources: Resources
}
