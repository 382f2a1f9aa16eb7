package u3

import rm.Capability

/** The device's capability level; App sets it from the screen density when it starts. */
object Capabilities {
    @JvmStatic
    var capabilities: Capability = Capability.MEDIUM
}
