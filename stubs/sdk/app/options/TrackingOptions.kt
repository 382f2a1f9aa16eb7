// Stand-in for the Amplitude analytics SDK's tracking options (the app names it
// app.options.TrackingOptions; the SDK is not served): the flags the app hands the SDK.
package app.options

class TrackingOptions(
    var enabled: Boolean,
    var trackIpAddress: Boolean,
    var trackAdid: Boolean,
    var trackCarrier: Boolean,
)
