package app.player.ui

import android.view.View
import holders.PartsChannel
import media.MediaSourceInfo

/**
 * The footer of a moments story: a like toggle (liked and unliked icons, one shown at a time).
 * A footer made while the story is paused starts hidden.
 */
internal class PageLayoutModel(
    val container: StorylyContainer,
    val binding: MediaSourceInfo,
    isPlaying: Boolean,
) : PartsChannel(binding.first) {
    var liked = false
        private set

    init {
        showLiked(false)
        binding.second.setOnClickListener { showLiked(false) }
        binding.third.setOnClickListener { showLiked(true) }
        if (!isPlaying) refresh()
    }

    private fun showLiked(value: Boolean) {
        liked = value
        binding.second.visibility = if (value) View.VISIBLE else View.GONE
        binding.third.visibility = if (value) View.GONE else View.VISIBLE
    }
}
