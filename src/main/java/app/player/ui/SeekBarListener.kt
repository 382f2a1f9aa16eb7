/*
 * Passes seek bar drags on to the container. A touch start calls likeState and marks the holder as
 * seeking. A release seeks through the animator callback and then calls viewCountState.
 */
package app.player.ui

import android.widget.SeekBar

internal class SeekBarListener(
    private val container: StorylyContainer,
    private val videoHolder: LongVideoHolder
) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        container.likeState?.invoke()
        videoHolder.isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val bar = seekBar ?: run { videoHolder.isSeeking = false; return }
        // Without a current item nothing is reported and isSeeking is cleared.
        val storylyGroupItem = container.storylyItem ?: run { videoHolder.isSeeking = false; return }

        // Progress is read as a percentage of the item duration: progress 50 with duration 20000
        // gives 10000.
        container.animator?.invoke(
            ((bar.progress * 0.01 *
                    storylyGroupItem.duration).toLong())
        )
        container.viewCountState?.invoke()
        videoHolder.isSeeking = false
    }
}
