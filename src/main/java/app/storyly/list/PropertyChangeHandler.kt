/*
 * Implements an ObservableProperty delegate whose afterChange runs one of several UI updates,
 * chosen by an integer type. The updates are: diffing the moments or story group lists into their
 * adapters, reloading an icon with Glide, refreshing view and like stats, syncing header progress
 * and accessibility descriptions, or applying a new init object. Each instance holds two untyped
 * objects that its branch casts to the expected classes. Branches 0 and 1 share one rule: dispatch
 * a DiffUtil result when the lists differ, otherwise just refresh the groups.
 */
package app.storyly.list

import accessibility.updateAccessibility
import android.content.Context
import android.content.res.Configuration
import androidx.recyclerview.widget.DiffUtil
import com.appsamurai.storyly.StorylyView
import com.appsamurai.storyly.storylylist.MomentsItem
import com.bumptech.glide.Glide
import currency.CurrencyFormatter
import app.storyly.header.HeaderContainer
import app.storyly.header.HeaderView
import app.storyly.header.MomentsHeaderView
import app.storyly.header.ShareHeaderView
import app.storyly.header.StoryItemPage
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import model.StorylyGroupItem
import moments.MomentsContainer
import moments.MomentsStatsView
import request.InitRequestTask
import storylydata.StorylyDataSource
import app.storyview2.StringIds
import app.storyview2.ViewCallback
import app.tracking.MomentsAnalytic

/**
 * Shared observable property whose reaction to a change is selected by [type].
 * [storylyList] and [recyclerViewHandler] hold the objects that reaction works on.
 */
class PropertyChangeHandler<T> : ObservableProperty<T> {
    /**
     * Selects the branch: 0 is the moments list, 1 the group list, 2 the icon, 3 the stats, 4 to 7
     * the header views, and any other value the init object.
     */
    val type: Int
    /**
     * Despite its name, this is the object each branch casts and works on: a StorylyList, a view,
     * a Context or a StorylyView. recyclerViewHandler is the second object. Both casts must match
     * type, or afterChange throws ClassCastException.
     */
    val storylyList: Any?
    val recyclerViewHandler: Any?

    @Suppress("UNCHECKED_CAST")
    constructor(type: Int, storylyList: Any?, recyclerViewHandler: Any?) : super(null as T) {
        this.type = type
        this.storylyList = storylyList
        this.recyclerViewHandler = recyclerViewHandler
    }

    constructor(initialValue: T, storylyList: Any?, recyclerViewHandler: Any?, type: Int) : super(initialValue) {
        this.type = type
        this.storylyList = storylyList
        this.recyclerViewHandler = recyclerViewHandler
    }

    /**
     * Fixed to type 0 with an empty starting list; MomentsAdapter.momentsItems uses this
     * constructor.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(storylyList: StorylyList, momentsAdapter: MomentsAdapter) : super(emptyList<MomentsItem?>() as T) {
        this.type = 0
        this.storylyList = storylyList
        this.recyclerViewHandler = momentsAdapter
    }

    /**
     * Fixed to type 1, with the given groups as the starting value.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(groups: ArrayList<*>, groupAdapter: StorylyGroupAdapter, storylyList: StorylyList) : super(groups as T) {
        this.type = 1
        this.recyclerViewHandler = groupAdapter
        this.storylyList = storylyList
    }

    /**
     * Runs after every assignment to the delegated property and receives both the old and new
     * values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (type) {
            0 -> {
                // Moments items changed: refresh or diff the moments adapter
                val newList = (newValue as List<MomentsItem?>)
                val oldList = (oldValue as List<MomentsItem?>)
                val list = storylyList as StorylyList
                // Seeds storylyAdapterData from the group adapter's groups the first time, before
                // any diff.
                if (list.storylyAdapterData == null) {
                    list.storylyAdapterData = list.groupAdapter.groups
                }
                val handler = recyclerViewHandler as MomentsAdapter
                // A diff is dispatched only when the sizes differ or some index holds a different
                // tag. For example, tags [a, b] to [a, c] dispatch, while equal tags only call
                // refreshGroups.
                var shouldDispatch = oldList.size != newList.size
                if (!shouldDispatch) {
                    for (index in oldList.indices) {
                        if (oldList[index]?.tag != newList[index]?.tag) {
                            shouldDispatch = true
                            break
                        }
                    }
                }
                if (shouldDispatch) {
                    val recyclerView = list.momentsAdapter
                    // The callback gets the owning adapter and kind 0, while the updates go to
                    // list.momentsAdapter.
                    val callback = ListDiffCallback(oldList, newList, handler, 0)
                    val diff = DiffUtil.calculateDiff(callback)
                    diff.dispatchUpdatesTo(recyclerView)
                } else {
                    list.refreshGroups()
                }
                // Runs on both paths, after the moments rows are updated.
                list.updateSelection(0)
            }
            1 -> {
                // Story group list changed: refresh or diff the group adapter
                val newList = (newValue as List<StorylyGroupItem>)
                val oldList = (oldValue as List<StorylyGroupItem>)
                val adapter = recyclerViewHandler as StorylyGroupAdapter
                val list = storylyList as StorylyList
                // Same rule as branch 0, but items are compared with
                // StorylyGroupAdapter.areGroupsSame, and no selection update follows.
                var shouldDispatch = oldList.size != newList.size
                if (!shouldDispatch) {
                    for (index in oldList.indices) {
                        if (!StorylyGroupAdapter.areGroupsSame(oldList[index], newList[index])) {
                            shouldDispatch = true
                            break
                        }
                    }
                }
                if (shouldDispatch) {
                    val recyclerView = list.groupAdapter
                    val callback = ListDiffCallback(oldList, newList, adapter, 1)
                    val diff = DiffUtil.calculateDiff(callback)
                    diff.dispatchUpdatesTo(recyclerView)
                } else {
                    list.refreshGroups()
                }
            }
            2 -> {
                // Icon changed: load it again with Glide
                val requestManager = Glide.with((storylyList as Context).applicationContext)
                val glideHandler = recyclerViewHandler as StorylyGroupIconView
                requestManager.load(glideHandler.iconUrl).into(glideHandler.iconImageView)
            }
            3 -> {
                // Story index changed: update view and like stats
                val view = storylyList as MomentsStatsView
                // The index is refreshed before it is read. A null index leaves both stats views
                // untouched.
                view.refreshStoryIndex()
                val selection = view.storyIndex
                if (selection != null) {
                    val sel = selection.toInt()
                    val stats = view.viewStatsView
                    val container = recyclerViewHandler as MomentsContainer
                    // getOrNull means that an out-of-range index or a missing group shows 0 views
                    // and passes null like stats.
                    val viewStats = container.storylyGroup?.storyItems?.getOrNull(sel)?.momentsAnalytic?.viewCount ?: 0
                    stats.setViewStats(viewStats)
                    val showOwner = view.likeStatsView
                    val m2 = container.storylyGroup?.storyItems?.getOrNull(sel)?.momentsAnalytic
                    // The like stats receive a new MomentsAnalytic built from the item's counts,
                    // not the item's own object.
                    val analytic = if (m2 != null) MomentsAnalytic(m2.viewCount, m2.likeCount, m2.hasLiked) else null
                    showOwner.setLikeStats(analytic)
                }
            }
            4 -> {
                // Header story index changed
                val header = storylyList as HeaderView
                header.storyIndex
                // The progress view follows the header's index, and the content description gets a
                // 1-based position. Index 0 of 5 stories passes 1 and 5; a null index passes null.
                header.progressView.selectedIndex = header.storyIndex
                val container = recyclerViewHandler as HeaderContainer
                val localizedResources = container.localizedResources
                val index = header.storyIndex
                val count = container.storylyGroup?.storyItems?.size
                val label = localizedResources.getString(StringIds.st_desc_story_index, if (index != null) index + 1 else null, count)
                header.binding.layout.setContentDescription(label)
            }
            5 -> {
                // Story item changed: update title and its content description
                val page = storylyList as StoryItemPage
                // Sets the title, then a description that combines the position label and the
                // title, then calls updateAccessibility on that same layout.
                page.binding.title.setText(page.storylyItem?.title)
                val container = recyclerViewHandler as HeaderContainer
                val localizedResources = container.localizedResources
                val index = page.storyIndex
                val count = container.storylyGroup?.storyItems?.size
                val label = localizedResources.getString(StringIds.st_desc_story_index, if (index != null) index + 1 else null, count)
                val binding = page.binding
                val titleLayout = binding.layout
                val title = page.storylyItem?.title
                titleLayout.setContentDescription(
                    container.localizedResources.getString(
                        StringIds.st_desc_title_text,
                        label,
                        title
                    )
                )
                updateAccessibility(binding.layout)
            }
            6 -> {
                // Share header story index changed
                val shareHeader = storylyList as ShareHeaderView
                shareHeader.storyIndex
                // Same steps as branch 4, for the share header.
                shareHeader.progressView.selectedIndex = shareHeader.storyIndex
                val container = recyclerViewHandler as HeaderContainer
                val localizedResources = container.localizedResources
                val index = shareHeader.storyIndex
                val count = container.storylyGroup?.storyItems?.size
                val label = localizedResources.getString(StringIds.st_desc_story_index, if (index != null) index + 1 else null, count)
                shareHeader.binding.layout.setContentDescription(label)
            }
            7 -> {
                // Moments header story index changed
                val momentsHeader = storylyList as MomentsHeaderView
                momentsHeader.storyIndex
                momentsHeader.progressView.selectedIndex = momentsHeader.storyIndex
                val index = momentsHeader.storyIndex
                val binding = momentsHeader.binding
                val container = recyclerViewHandler as HeaderContainer
                // When the index and group are known, the icon is made invisible (4) if that story
                // has hideIcon, and visible (0) otherwise, including when the index is past the
                // list end. Without an index or group, visibility is left as it was.
                if (index != null) {
                    val group = container.storylyGroup
                    if (group != null) {
                        val groupList = group.storyItems
                        if (groupList.size > index && groupList[index].hideIcon) binding.icon.setVisibility(4) else binding.icon.setVisibility(0)
                    }
                }
                val localizedResources = container.localizedResources
                val index2 = momentsHeader.storyIndex
                val count = container.storylyGroup?.storyItems?.size
                // The label uses the same 1-based rule as branches 4 and 6.
                val label = localizedResources.getString(StringIds.st_desc_story_index, if (index2 != null) index2 + 1 else null, count)
                binding.layout.setContentDescription(label)
            }
            else -> {
                // StorylyInit changed: apply it and load the data again
                val storylyView = storylyList as StorylyView
                // Runs on every init change; the remaining steps run only when storylyId is not
                // blank.
                StorylyView.k(storylyView)
                if (!storylyView.storylyInit.storylyId.isBlank()) {
                    // recyclerViewHandler must be a Context here for the currency formatter.
                    storylyView.storylyInit.config.product.priceFormatter = CurrencyFormatter(recyclerViewHandler as Context)
                    val tracker = StorylyView.i(storylyView)
                    tracker.storylyInit = storylyView.storylyInit
                    val requestManager = StorylyView.g(storylyView)
                    val storylyInit = storylyView.storylyInit
                    // The tracker gets the new init before the request is launched in the request
                    // manager's scope.
                    requestManager.scope.launch(block = InitRequestTask(requestManager, storylyInit, null, 2))
                    val localizedResources = StorylyView.f(storylyView)
                    val language = storylyView.storylyInit.config.language
                    if (language != null) {
                        // Lowercased with Locale.ROOT so the result does not depend on the device
                        // locale. The resources then get a copy of the context configuration set
                        // to that language.
                        localizedResources.language = language.lowercase(Locale.ROOT)
                        val configuration = Configuration(localizedResources.context.resources.configuration)
                        val currentLanguage = localizedResources.language
                        if (currentLanguage != null) {
                            configuration.setLocale(Locale(currentLanguage))
                        }
                        localizedResources.configuration = configuration
                    }
                    // The data callback is set before the two calls, which pass StorylyLocalData
                    // first and then StorylyData.
                    storylyView.storylyInit.config.onDataUpdate = ViewCallback(storylyView, 0)
                    StorylyView.c(storylyView, StorylyDataSource.StorylyLocalData, null, 6)
                    StorylyView.c(storylyView, StorylyDataSource.StorylyData, null, 6)
                }
            }
        }
    }
}
