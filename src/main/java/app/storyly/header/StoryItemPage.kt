/*
 * Story header page that drives a progress pager. Construction copies the time callbacks and group
 * item from the container into the lazily built ProgressPagerView. It also sets the close and
 * share descriptions and the share icon, and shows the sponsored label for ad groups. start,
 * seekBy, seekTo, pause, resume, reset and updateIndex all delegate to that controller. The seek
 * methods cancel the current bar and play it again from the new position.
 */
package app.storyly.header

import B9.BranchPreferences
import B9.EditPaymentBinding

import L6.LocalizedResources

import M6.PropertyBindingObserver
import M6.PropertyChangeHandler

import Q.MultiActionLambda

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.appsamurai.storyly.StoryGroupType

import app.storyview2.StringIds

import app.storyly.layer.StorylyItem

internal class StoryItemPage(m: HeaderContainer, val binding: EditPaymentBinding) : HeaderView(m, BranchPreferences(binding)) {

    override var storylyItem: StorylyItem? by PropertyBindingObserver(this, 13)

    override var storylyCurrentIndex: Int? by PropertyChangeHandler(4, this, m)

    /**
     * The controller is created on first use through getController, so every playback call shares
     * that one instance.
     */
    private val exceptionsBacking__c = lazy(MultiActionLambda(26, this, m))

    init {
        val controller: ProgressPagerView = getController()
        val timeCompleted = m.onTimeCompleted
        controller.onTimeCompleted = timeCompleted
        val controller2: ProgressPagerView = getController()
        val timeUpdated = m.onTimeUpdated
        controller2.onTimeUpdated = timeUpdated
        getController().storylyGroupItem = m.getStorylyGroupItem()
        val resources: LocalizedResources = m.localizationManager

        val string: String = LocalizedResources.resolveString(resources, StringIds.st_desc_story_close)
        (binding.closeButton as ImageView).contentDescription = string

        val string2: String = resources.formatString(StringIds.st_desc_story_share)
        val imageView: ImageView = binding.shareButton as ImageView
        imageView.contentDescription = string2

        // A share icon set in the config takes precedence over the inherited default from
        // shareIconLazy.
        val drawable: Drawable? = m.config.story.shareButtonIcon
        if (drawable != null) {
            imageView.setImageDrawable(drawable)
        } else {
            imageView.setImageDrawable(shareIconLazy.value as Drawable)
        }

        val container: HeaderContainer = m
        val shareClickListener: StoryClickListener = StoryClickListener(container, 0)
        imageView.setOnClickListener(shareClickListener)

        val string5: String = resources.formatString(StringIds.sponsored_text)
        val textView: TextView = binding.sponsoredLabel as TextView
        textView.text = string5

        // A null group item counts as non-ad, so the label is then GONE.
        if (m.getStorylyGroupItem()?.type == StoryGroupType.Ad) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * Does nothing when there is no current index or the bar has no duration. The new position is
     * clamped to the range 0 to duration. For example, with duration 5,000 and play time 4,000,
     * offset 2,000 plays from 5,000 and offset -6,000 plays from 0.
     */
    override fun seekBy(offset: Long) {
        val controller: ProgressPagerView = getController()
        val index = controller.currentIndex()?.toInt()
        if (index != null) {
            val bar: StoryProgressBar = controller.progressBars[index]
            val duration: Long? = bar.duration
            if (duration != null) {
                bar.cancel()
                val position = bar.currentPlayTime + offset

                val maxPosition: Long = duration

                if (position > maxPosition) {
                    bar.play(maxPosition, duration)
                } else {
                    if (position < 0L) {
                        bar.play(0, duration)
                    } else {
                        bar.play(position, duration)
                    }
                }
            }
        }
    }

    override fun updateIndex(index: Int?) {
        getController().updateIndex(index)
    }

    /**
     * prepare always runs first. Without a current index, the duration is neither recorded nor
     * played.
     */
    override fun start(duration: Long?) {
        prepare()
        val controller: ProgressPagerView = getController()
        val index = controller.currentIndex()?.toInt()
        if (index != null) {
            controller.currentDuration = duration
            controller.progressBars[index].play(0, duration)
        }
    }

    /**
     * Passes position as given, without the clamping seekBy applies, and reuses the bar's own
     * duration.
     */
    override fun seekTo(position: Long) {
        val controller: ProgressPagerView = getController()
        val index = controller.currentIndex()?.toInt()
        if (index != null) {
            val bar: StoryProgressBar = controller.progressBars[index]
            bar.cancel()
            bar.play(position, bar.duration)
        }
    }

    override fun pause() {
        getController().pause()
    }

    override fun resume() {
        getController().resume()
    }

    override fun reset() {
        getController().reset()
    }

    fun getController(): ProgressPagerView {
        return exceptionsBacking__c.value as ProgressPagerView
    }

}
