/*
 * Turns media3 player events into two argument-free callbacks, so the receiver learns only that
 * playback is ready or has stalled. Buffering and player errors both end in onStall, and the
 * receiver cannot tell which one happened or read the error. No state is kept between events, so
 * every qualifying event fires its callback again.
 */
package app.screens2

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

/**
 * Player listener calling [onReady] when playback is ready and [onStall]
 * while buffering or after a playback error.
 */
class PlayerEventListener(
    val onStall: () -> Unit,
    val onReady: () -> Unit
) : Player.Listener {
    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onDeviceVolumeChanged(value: Int, flag: Boolean) {
    }

    /**
     * Only the playback state and the error callbacks react; every other callback here is a no-op. Any state other than 2 or 3
     * triggers neither callback.
     */
    override fun onPlaybackStateChanged(state: Int) {
        // 3 = ready, 2 = buffering
        if (state == 3) {
            // Runs on every change into the ready state, including the one that follows a
            // buffering period. A receiver therefore sees onStall and onReady alternate as
            // buffering starts and ends.
            onReady()
        }
        if (state == 2) {
            // Each buffering report calls onStall again. A player that buffers several times calls
            // it several times, since nothing here filters repeats.
            onStall()
        }
    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    override fun onPlayWhenReadyChanged(flag: Boolean, value: Int) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onShuffleModeEnabledChanged(enabled: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    /**
     * Only the non-null error callback onPlayerError reacts, and this nullable one does nothing.
     */
    override fun onPlayerErrorChanged(ignoredChange: PlaybackException?) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException) {
        // The PlaybackException is dropped and only onStall runs, the same signal that buffering
        // gives.
        onStall()
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlaylistMetadataChanged(playlistMetadata: MediaMetadata) {
    }

    override fun onAudioSessionIdChanged(value: Int) {
    }
}
