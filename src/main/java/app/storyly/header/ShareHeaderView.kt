/*
 * Header used for the group type at ordinal 4 in GroupChangeObserver, built on an
 * EditPaymentBinding: it feeds a lazily built ProgressPagerView the container's callbacks and
 * group, labels the close and share buttons from localized strings, and sends share clicks to
 * ContainerClickListener. updateIndex hands each new index to the pager.
 */
package app.storyly.header

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.storyly.layer.StorylyItem
import app.storyly.list.PropertyBindingObserver
import app.storyly.list.PropertyChangeHandler
import app.storyview2.StringIds
import com.appsamurai.storyly.StoryGroupType
import headerbinding.BranchPreferences
import headerbinding.EditPaymentBinding

internal class ShareHeaderView(
    headerContainer: HeaderContainer,
    private val binding: EditPaymentBinding
) : HeaderView(headerContainer, BranchPreferences(binding)) {

    private val viewModel: ProgressPagerView by lazy {
        ProgressPagerView(
            binding.headerPagerView as LinearLayout,
            headerContainer.config
        )
    }

    override var storylyItem: StorylyItem? by PropertyBindingObserver(this, 15)
    override var storylyCurrentIndex: Int? by PropertyChangeHandler(6, this, headerContainer)

    init {
        // Callbacks are set before the group, since bars copy them when they are built.
        viewModel.onTimeCompleted = headerContainer.onTimeCompleted
        viewModel.onTimeUpdated = headerContainer.onTimeUpdated
        viewModel.storylyGroupItem = headerContainer.storylyGroupItem

        (binding.closeButton as ImageView).contentDescription =
            headerContainer.localizationManager.resolveString(StringIds.st_desc_story_close)
        val shareButton = binding.shareButton as ImageView
        shareButton.contentDescription =
            headerContainer.localizationManager.formatString(StringIds.st_desc_story_share)
        // A share icon from the config wins over the default one.
        shareButton.setImageDrawable(headerContainer.config.story.shareButtonIcon ?: defaultShareIcon)
        shareButton.setOnClickListener(ContainerClickListener(headerContainer, 2))

        (binding.adLabel as TextView).visibility =
            if (headerContainer.storylyGroupItem?.type == StoryGroupType.Ad) {
                // The ad label reads the group once at construction and is shown only for a group
                // of type Ad.
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun updateIndex(index: Int?) {
        viewModel.currentIndex = index
    }
}
