/*
 * Delegate behind HeaderContainer's two observed properties: with type 0 it reacts to a new story
 * group by rebuilding the header, and with any other type it reacts to a new story index by
 * pushing the index and the matching story into the current header. Because afterChange runs after
 * the value is stored, any code it calls that reads the container's properties already sees the
 * new value. The group must be set to a non-null value before the index, since the index branch
 * reads the lateinit headerView.
 */
package app.storyly.header

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.storyly.layer.StorylyGroupItem
import app.storyview2.LayoutIds
import app.storyview2.ViewIds
import headerbinding.EditPaymentBinding
import storyview.OptionHeader
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class GroupChangeObserver<T>(
    private val owner: HeaderContainer,
    private val type: Int
) : ObservableProperty<T?>(null) {

    override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
        when (type) {
            0 -> {
                // A null group changes nothing: the old header stays in place and visible.
                val group = newValue as StorylyGroupItem?
                group?.let {
                    // The container is hidden and emptied so the old header's views leave before
                    // the new one is added; it is shown again only once the new root is attached.
                    owner.container.visibility = View.GONE
                    owner.container.removeAllViews()
                    // The header layout depends on the position of the group's type
                    val headerView = when (group.type.ordinal) {
                        // Reordering the constants of the group type's enum changes which header
                        // is built here.
                        2 -> {
                            // Inflated with no parent; the children are then looked up one by one
                            // and cast to the classes OptionHeader expects, so a changed layout
                            // fails here with a NullPointerException or ClassCastException.
                            val view = LayoutInflater.from(owner.container.context)
                                .inflate(LayoutIds.st_moments_header_view, null, false)

                            // Looks up a required child view, failing on the first missing one
                            fun requireView(id: Int): View {
                                val found: View? = com.bumptech.glide.ColorTone.findChildViewById(view, id)
                                return found ?: throw NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(id)
                                )
                            }

                            val closeButton = requireView(ViewIds.stm_close_button) as ImageView
                            val headerLinearLayout =
                                requireView(ViewIds.stm_header_linear_layout) as LinearLayout
                            val headerPagerView = requireView(ViewIds.stm_header_pager_view) as LinearLayout
                            val iconImageView = requireView(ViewIds.stm_icon_image_view) as FrameLayout
                            val iconTitleContainer =
                                requireView(ViewIds.stm_icon_title_container) as RelativeLayout
                            val optionsButton = requireView(ViewIds.stm_options_button) as ImageView
                            val passedTimeView = requireView(ViewIds.stm_passed_time_view) as TextView
                            val titleLinearLayout =
                                requireView(ViewIds.stm_title_linear_layout) as LinearLayout
                            val titleView = requireView(ViewIds.stm_title_view) as TextView

                            // Header constructors that read owner.storylyGroupItem already get
                            // this new group.
                            MomentsHeaderView(
                                headerContainer = owner,
                                binding = OptionHeader(
                                    view as RelativeLayout,
                                    closeButton,
                                    headerLinearLayout,
                                    headerPagerView,
                                    iconImageView,
                                    iconTitleContainer,
                                    optionsButton,
                                    passedTimeView,
                                    titleLinearLayout,
                                    titleView,
                                    2
                                )
                            )
                        }
                        4 -> ShareHeaderView(
                            owner,
                            EditPaymentBinding.inflate(LayoutInflater.from(owner.container.context))
                        )
                        else -> StoryItemPage(
                            owner,
                            EditPaymentBinding.inflate(LayoutInflater.from(owner.container.context))
                        )
                    }
                    // headerView is assigned before addView reads its binding root back through
                    // the owner.
                    owner.headerView = headerView
                    owner.container.addView((owner.headerView.headerBinding.viewBinding as ViewBinding).root)
                    owner.container.visibility = View.VISIBLE
                }
            }

            else -> newValue?.let { index ->
                owner.headerView.storylyCurrentIndex = owner.storylyCurrentIndex
                // The header gets the container's stored index, which equals newValue here, and
                // the story at that index; get throws when the index is out of range, and a
                // missing group or null stories gives a null item.
                owner.headerView.storylyItem =
                    owner.storylyGroupItem?.stories?.get(index as Int)
            }
        }
    }
}
