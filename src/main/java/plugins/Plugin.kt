package plugins

import app.amplitude.AmplitudeClient

/** An analytics plugin: [setup] hands it the client it works with. */
interface Plugin {
    fun setup(amplitude: AmplitudeClient)
}
