package app.internal.ui

import com.appsamurai.storyly.exoplayer2.common.metadata.Metadata
import com.appsamurai.storyly.exoplayer2.core.ExoPlaybackException
import player.DeviceInfo
import player.MediaItem
import player.MediaMetadata
import player.PlaybackParameters
import player.PlayerCommands
import player.PlayerListener
import player.PositionInfo
import player.Tracks
import text.CueGroup
import trackselection.TrackSelectionParameters
import ui.animation.ViewAnimatorListener
import util.MediaUtil
import video.VideoSize

/**
 * Forwards player events to the controller's callbacks. Only state changes, the first frame, video
 * size and errors are handled.
 */
internal class PlayerEventListener(
    private val layer: StoryPlaybackController
) : PlayerListener {
    override fun onMetadata(metadata: Metadata) {
        //not used
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        //not used
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        //not used
    }

    override fun onAvailableCommandsChanged(commands: PlayerCommands) {
        //not used
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        //not used
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        //not used
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        //not used
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        //not used
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        //not used
    }

    override fun onVolumeChanged(volume: Float) {
        //not used
    }

    override fun onTracksChanged(
        tracks: Tracks
    ) {
        // not used
    }

    override fun onSeekProcessed(
    ) {
        // not used
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        //not used
    }


    override fun onAudioStatusChanged(audioStatus: Int, active: Boolean) {
        // not used
    }

    override fun onCues(cues: List<*>) {
        //not used
    }

    override fun onPositionDiscontinuity(newPosition: PositionInfo, previousPosition: PositionInfo, offset: Int) {
        //not used
    }

    override fun onPlaybackParametersChanged(
        playbackParameters: PlaybackParameters
    ) {
        //not used
    }

    override fun onCueGroupChanged(
        cueGroup: CueGroup
    ) {
        //not used
    }

    override fun onTrackSelectionParametersChanged(
        parameters: TrackSelectionParameters
    ) {
        //not used
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        //not used
    }

    override fun onPlayWhenReadyChanged(status: Int, playWhenReady: Boolean) {
        //not used
    }

    // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Transitions are judged against lastState, which is updated after every event except
        // buffering that follows idle, so a later ready still counts as leaving idle. This way
        // each callback fires once per transition.
        when (playbackState) {
            3 -> {
                // A move from idle to ready reports the duration, or null without a player, and
                // starts progress updates after 200 ms. A move from buffering to ready ends a
                // stall.
                if (layer.lastState == 1) {
                    val player = layer.player
                    layer.onVideoReady.invoke(
                        if (player == null) {
                            null
                        } else {
                            val timeline = player.currentTimeline()
                            // Content duration in milliseconds, or null for an empty timeline or unknown duration
                            val durationMs = (if (timeline.isEmpty()) -9223372036854775807L
                            else MediaUtil.usToMs(timeline.getWindow(player.currentMediaItemIndex(), player.window, 0L).durationUs))
                            if (durationMs == -9223372036854775807L) null else durationMs.toInt()
                        }
                    )
                    StoryPlaybackController.getHandler(layer).postDelayed(StoryPlaybackController.getProgressUpdater(layer), 200)
                }
                else if (layer.lastState == 2) {
                    layer.onBufferEnd.invoke()
                }
            }

            2 -> {
                // Buffer start is reported only when leaving ready, not while loading from idle.
                if (layer.lastState == 3) {
                    layer.onBufferStart.invoke()
                } else if (layer.lastState == 1) {
                    return
                }
            }

            4 -> {
                // When playback ends, the pending progress update is removed so it no longer runs.
                StoryPlaybackController.getHandler(layer).removeCallbacks(StoryPlaybackController.getProgressUpdater(layer))
            }
        }

        layer.lastState = playbackState
    }

    override fun onRenderedFirstFrame() {
        // Fades the thumbnail out over 200 ms once the first video frame is rendered.
        StoryPlaybackController.getThumbnailView(layer).animate().alpha(0f).setDuration(200)
            .setListener(
                ViewAnimatorListener(
                layer,4))
    }

    override fun onVideoSizeChanged(
        videoSize: VideoSize
    ) {
        // Only the first reported size is kept, so the measured aspect ratio stays fixed. Later
        // size changes are ignored.
        if (layer.videoSize != null) return
        layer.videoSize = videoSize
        // Remeasures the texture view so it uses the new video size.
        StoryPlaybackController.getTextureView(layer).requestLayout()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Every player error is reported as a layer load failure.
        layer.onLayerLoadFail.invoke()
    }

    override fun onPlayerErrorChanged(error: ExoPlaybackException) {
        //not used
    }

    override fun onMediaItemTransition(mediaItem: MediaItem, reason: Int) {
        //not used
    }
}
