// Stand-in for the Amplitude analytics SDK's shutdown hook (the app names it app.amplitude; the SDK
// is not served): when the process ends, the client's queued events are flushed.
package app.amplitude

class AmplitudeShutdownHook(private val client: AmplitudeClient, private val variant: Int) : Thread() {
    override fun run() {
        client.flush()
    }
}
