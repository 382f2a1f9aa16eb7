/*
 * Header used for one group type: it maps its OptionHeader binding into the shared header layout,
 * draws progress bars through a lazily built ProgressPagerView over the pager view, and wires the
 * options and icon buttons to the container's callbacks. The playback calls start, pause, resume
 * and restart are passed on to that pager.
 */
package app.storyly.header

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.common.getDrawableCompat
import app.storyly.layer.StorylyItem
import app.storyly.list.PropertyBindingObserver
import app.storyly.list.PropertyChangeHandler
import app.storyview2.DrawableIds
import app.task.TaskRunnable
import headerbinding.BranchPreferences
import storyview.OptionHeader
import viewutil.PreDrawListener

internal class MomentsHeaderView(
    val headerContainer: HeaderContainer,
    private val binding: OptionHeader
) : HeaderView(
    headerContainer,
    BranchPreferences(
        binding,
        binding.stmIconTitleContainer as RelativeLayout,
        binding.stmTitleView as TextView,
        binding.stmIconImageView as FrameLayout,
        binding.stmOptionsButton as ImageView,
        binding.stmCloseButton as ImageView
    )
) {

    override var storylyItem: StorylyItem? by PropertyBindingObserver(this, 16)

    private val viewModel: ProgressPagerView by lazy {
        ProgressPagerView(
            binding.stmHeaderPagerView as LinearLayout,
            headerContainer.config
        )
    }

    override var storylyCurrentIndex: Int? by PropertyChangeHandler(7, this, headerContainer)

    init {
        // An options icon from the config's styling wins over the bundled options drawable.
        val optionsIcon = lazy {
            headerContainer.config.moments.iconStyling.storyOptionsIcon
                ?: (headerBinding.viewBinding as ViewBinding).root.context
                    .getDrawableCompat(DrawableIds.st_header_options)
        }

        // ProgressBarObserver copies the pager's callbacks into each bar when it builds bars for a
        // group, so they are set here before the group.
        viewModel.onTimeCompleted = headerContainer.onTimeCompleted
        viewModel.onTimeUpdated = headerContainer.onTimeUpdated
        viewModel.storylyGroupItem = headerContainer.storylyGroupItem

        val optionsButton = binding.stmOptionsButton as ImageView
        optionsButton.setImageDrawable(optionsIcon.value)
        // Kind 0 routes to onOptionsClicked and kind 1 to headerIconClicked.
        optionsButton.setOnClickListener(HeaderClickListener(this, 0))
        (binding.stmIconImageView as FrameLayout).setOnClickListener(HeaderClickListener(this, 1))
        (binding.stmTitleView as TextView).maxWidth = 0
        PreDrawListener.add(binding.stmPassedTimeView as TextView, TaskRunnable(this, 11))
    }

    override fun start(duration: Long?) {
        // Nothing starts when the pager has no current index; otherwise the duration is kept as
        // the pager's current time and the bar at that index starts from 0, and elementAt throws
        // if the index is past the last bar.
        prepareStart()

        val p = viewModel
        p.currentIndex?.let { index ->
            p.currentTime = duration
            (p.items.elementAt(index) as StoryProgressBar).start(0L, duration)
        }
    }

    override fun pause() {
        viewModel.pause()
    }

    override fun resume() {
        viewModel.resume()
    }

    override fun restart() {
        viewModel.restart()
    }
}
