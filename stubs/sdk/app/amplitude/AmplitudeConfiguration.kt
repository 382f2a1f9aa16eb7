// Stand-in for the Amplitude analytics SDK's configuration (the app names it app.amplitude; the
// SDK is not served). Only what the app calls: the project key, the context and the tracking options.
package app.amplitude

import android.content.Context
import app.options.TrackingOptions

class AmplitudeConfiguration(
    val apiKey: String,
    val context: Context,
    val trackingOptions: TrackingOptions,
)
