package app.screens2

import androidx.media3.common.Metadata
import androidx.media3.exoplayer.ExoPlaybackException

import m2.B_2
import m2.D_2
import m2.F_2
import m2.G_2
import m2.H_2
import m2.I_2
import m2.J_2
import m2.U_2
import m2.W_2
import m2.Y_2

/**
 * Player listener calling [onReady] when playback is ready and [onStall]
 * while buffering or after a playback error.
 */
class PlayerEventListener(
    val onStall: () -> Unit,
    val onReady: () -> Unit
) : I_2 {
    override fun A(metadata: Metadata) {
    }

    override fun B(playbackParameters: H_2) {
    }

    override fun C(audioAttributes: F_2) {
    }

    override fun D(
        oldPosition: J_2,
        newPosition: J_2,
        reason: Int
    ) {
    }

    override fun E(deviceInfo: D_2) {
    }

    override fun a(repeatMode: Int) {
    }

    override fun b(isLoading: Boolean) {
    }

    override fun c(value: Int, flag: Boolean) {
    }

    /**
     * Only d and q react; every other callback here is a no-op. Any state other than 2 or 3
     * triggers neither callback.
     */
    override fun d(state: Int) {
        // 3 = ready, 2 = buffering
        if (state == 3) {
            onReady()
        }
        if (state == 2) {
            onStall()
        }
    }

    override fun e(reason: Int) {
    }

    override fun f() {
    }

    override fun g(isPlaying: Boolean) {
    }

    override fun h(cues: List<*>) {
    }

    override fun i(value: Int, flag: Boolean) {
    }

    override fun j(width: Int, height: Int) {
    }

    override fun k(enabled: Boolean) {
    }

    override fun l(mediaItem: B_2?, reason: Int) {
    }

    override fun m(tracks: Y_2) {
    }

    /**
     * Only the non-null error callback q reacts, and this nullable one does nothing.
     */
    override fun n(ignoredChange: ExoPlaybackException?) {
    }

    override fun o(cueGroup: o2.c_2) {
    }

    override fun p(enabled: Boolean) {
    }

    override fun q(error: ExoPlaybackException) {
        // Every playback error reports a stall through the same callback as buffering, so callers
        // can't tell the two apart.
        onStall()
    }

    override fun t(parameters: W_2) {
    }

    override fun u(mediaMetadata: G_2) {
    }

    override fun v(playlistMetadata: U_2) {
    }

    override fun w(value: Int) {
    }
}
