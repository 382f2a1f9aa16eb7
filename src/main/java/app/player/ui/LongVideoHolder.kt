/*
 * Drives the long-video control bar, made of a play/pause image, a seek bar and a time label taken
 * from the binder's views. The init block resets the bar and label, then hands this holder and the
 * container to the button's and seek bar's listeners. updateProgress fills the bar as a percentage
 * and the label as minutes:seconds, leaving the bar alone while isSeeking is true. A main-looper
 * handler keeps at most one pending auto-hide runnable from these methods, each posted three
 * seconds out.
 */
package app.player.ui

import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.layout.SwitchClickListener
import app.drawables.StringResources as StringIds
import emoji.ViewBinderHelper
import holders.PartsChannel
import app.locale.LocalizedResources

internal class LongVideoHolder(
    val container: StorylyContainer,
    val binding: ViewBinderHelper,
) : PartsChannel(binding.first as RelativeLayout) {
    val handler = Handler(Looper.getMainLooper())
    var isSeeking: Boolean = false

    init {
        (binding.third as SeekBar).progress = 0
        (binding.fourth as TextView).text =
            container.localizationManager.formatString(
                StringIds.st_long_video_time_text,
                formatTime(null),
            )
        (binding.second as ImageView).setOnClickListener(SwitchClickListener(9, this, container))
        (binding.third as SeekBar).setOnSeekBarChangeListener(
            SeekBarListener(
                container,
                this,
            ),
        )
    }

    override fun updateProgress(
        progress: Long?,
        duration: Long?,
    ) {
        // Precondition: progress and duration are non-null and duration is non-zero. Example:
        // 45000 of 180000 ms sets the bar to 25, which fits the SeekBar's default max of 100.
        if (!isSeeking) {
            (binding.third as SeekBar).progress = ((progress!! * 100) / duration!!).toInt()
        }
        (binding.fourth as TextView).text =
            container.localizationManager.formatString(
                StringIds.st_long_video_time_text,
                formatTime(progress),
            )
    }

    @Suppress("UNCHECKED_CAST")
    override fun showParts(parts: List<*>) {
        // Unchecked cast: each element is taken as an (Int, Float) pair, and both drawables below
        // share the same list.
        parts as List<Pair<Int, Float>>
        (binding.third as SeekBar).progressDrawable =
            LayerDrawable(
                arrayOf(
                    SegmentedTrackDrawable(this, parts),
                    ProgressDrawable(this, parts),
                ),
            ).apply {
                // ProgressBar finds its layers by these ids and sets the level of the progress
                // layer as the value moves.
                setId(0, android.R.id.background)
                setId(1, android.R.id.progress)
            }
    }

    override fun onSelected() {
        (binding.second as ImageView).isSelected = true
    }

    override fun onDeselected() {
        (binding.second as ImageView).isSelected = false
    }

    override fun scheduleAutoHide() {
        // Clearing first means repeated calls restart the three-second timer instead of stacking
        // runnables.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(ActionRunnable(this, 0), 3000L)
    }

    override fun cancelAutoHide() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun resetAutoHide() {
        // Same delay as scheduleAutoHide, but posts the runnable with kind 1, after the superclass
        // reset has run.
        super.resetAutoHide()
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(ActionRunnable(this, 1), 3000L)
    }

    fun formatTime(time: Long?): String {
        if (time == null) {
            // A null time yields the localized default text instead of a computed value.
            return LocalizedResources.resolveString(container.localizationManager, StringIds.st_default_long_video_time_text)
        }

        // Example: 125400 ms is 125.4 s, giving seconds 5 and minutes 2, formatted as 2:05;
        // minutes are not capped at 60.
        val seconds = (time / 1000f % 60).toInt()
        val minutes = (time / 1000f / 60).toInt()

        val secondsString = if (seconds < 10) "0$seconds" else "$seconds"

        return "$minutes:$secondsString"
    }
}
