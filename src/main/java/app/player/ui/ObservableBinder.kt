/*
 * Reacts to assignments on the container's delegated properties. For the story item, it clears the
 * footer in rootView, inflates and binds either the moments footer for a MomentsDefault group or
 * the seek bar for a long video, stores the result as the current holder and shows it. For the
 * index, it only forwards the new value to the current holder. storylyGroupItem must already be
 * set when the item is assigned, or the change is ignored.
 */
package app.player.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.storyview2.R.layout as LayoutIds
import app.storyview2.R.id as ViewIds
import emoji.ViewBinderHelper
import com.appsamurai.storyly.StoryGroupType
import com.appsamurai.storyly.StoryType
import app.storyly.layer.StorylyItem
import com.bumptech.glide.ColorTone
import holders.PartsChannel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import media.MediaSourceInfo

/**
 * Observer for [StorylyContainer]'s properties: kind 0 watches the story item,
 * any other kind the current index.
 */
internal class ObservableBinder<T>(
    val owner: StorylyContainer,
    val kind: Int,
) : ObservableProperty<T?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: T?,
        newValue: T?,
    ) {
        when (kind) {
            0 -> {
                // Only valid when this observer is delegated by a StorylyItem? property; any other
                // kind treats the value as the index.
                val newItem = newValue as StorylyItem?

                val storylyGroupItem = owner.storylyGroupItem
                // Returning here leaves the previous footer in place and visible.
                if (storylyGroupItem == null || newItem == null) {
                    return
                }
                // The view is hidden and emptied before a holder is chosen, so a story without a
                // footer ends with an empty, gone rootView.
                owner.rootView.visibility = View.GONE
                owner.rootView.removeAllViews()

                // Group type wins over item type: a moments group gets the moments footer even
                // when its item is a long video.
                val holder: PartsChannel? =
                    if (storylyGroupItem.type == StoryGroupType.MomentsDefault) {
                        // Inflated with no parent and not attached; the view is attached below
                        // through addView.
                        val view = LayoutInflater.from(owner.rootView.context).inflate(LayoutIds.st_moments_footer_view, null, false)
                        // Each required child is looked up by id, and a missing one throws
                        // NullPointerException naming the resource.
                        val binding =
                            MediaSourceInfo(
                                view as FrameLayout,
                                ColorTone.findChildViewById(view, ViewIds.st_moments_liked) as ImageView? ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.resources.getResourceName(ViewIds.st_moments_liked),
                                    ),
                                ),
                                ColorTone.findChildViewById(view, ViewIds.st_moments_unliked) as ImageView? ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.resources.getResourceName(ViewIds.st_moments_unliked),
                                    ),
                                ),
                                10,
                            )
                        // isPlaying is passed by value, so the holder gets a snapshot taken at
                        // this moment.
                        PageLayoutModel(owner, binding, owner.isPlaying)
                    } else if (newItem.type == StoryType.LongVideo) {
                        val view = LayoutInflater.from(owner.rootView.context).inflate(LayoutIds.st_seek_bar, null, false)
                        val binding =
                            ViewBinderHelper(
                                view as RelativeLayout,
                                ColorTone.findChildViewById(view, ViewIds.st_play_pause) as ImageView? ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.resources.getResourceName(ViewIds.st_play_pause),
                                    ),
                                ),
                                ColorTone.findChildViewById(view, ViewIds.st_seek_bar) as SeekBar? ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.resources.getResourceName(ViewIds.st_seek_bar),
                                    ),
                                ),
                                ColorTone.findChildViewById(view, ViewIds.st_seek_bar_time) as TextView? ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(view.resources.getResourceName(ViewIds.st_seek_bar_time)),
                                ),
                                27,
                            )
                        LongVideoHolder(owner, binding)
                    } else {
                        // currentHolder keeps its previous value in this case, so later index
                        // changes still reach that holder.
                        null
                    }

                if (holder != null) {
                    owner.currentHolder = holder
                    owner.currentHolder?.let { current ->
                        owner.rootView.addView(current.root as ViewGroup)
                        owner.rootView.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Reads the index back from the container, which already holds newValue because
                // afterChange runs after the store; a null index is passed on as is.
                owner.currentHolder?.setCurrentIndex(owner.storylyCurrentIndex)
            }
        }
    }
}
