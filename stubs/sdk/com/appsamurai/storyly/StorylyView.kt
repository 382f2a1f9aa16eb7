// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls. The work is done by the
// program's own stories code: store.StoryDataStore loads and decodes the groups
// (app.storyly.layer models), app.tracking.AnalyticsTracker reports events, the bar shows each
// group in an app.storyly.list.StorylyGroupView, and StoryPlayer plays a group's stories.
package com.appsamurai.storyly

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storyly.layer.StorylyGroupItem
import app.storyly.list.ListDiffCallback
import app.storyly.list.StorylyGroupItemDiffCallback
import app.storyly.list.StorylyGroupView
import app.tracking.AnalyticsEventType
import app.tracking.AnalyticsTracker
import app.tracking.ViewedItemTracker
import store.StoryDataStore

/**
 * The bar of story groups shown on a page. Setting [storylyInit] loads its token's groups (first
 * those kept on the device, then the back end's); a tap on a group opens it in the player.
 * Everything that happens is told to [storylyListener].
 */
class StorylyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var storylyListener: StorylyListener? = null

    internal val tracker = AnalyticsTracker(context) { event, group, story, component ->
        storylyListener?.storylyEvent(this, event, group, story, component)
    }

    private val barViews = ViewedItemTracker(tracker)

    private val dataStore = StoryDataStore(context, StorylyInit(""), tracker).apply {
        onGroupsLoaded = { groups, source, _ ->
            @Suppress("UNCHECKED_CAST")
            showGroups(groups as List<StorylyGroupItem>, source as StorylyDataSource)
        }
        onError = { message ->
            tracker.track(AnalyticsEventType.LoadFailed, null, null)
            storylyListener?.storylyLoadFailed(this@StorylyView, message.toString())
        }
    }

    var storylyInit: StorylyInit = StorylyInit("")
        set(value) {
            field = value
            tracker.storylyInit = value
            dataStore.storylyInit = value
            if (value.storylyId.isNotBlank()) dataStore.load()
        }

    internal var groups: List<StorylyGroupItem> = emptyList()
        private set

    private val bar = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = GroupAdapter()
    }

    /** The player of the group being watched, if any. */
    internal var player: StoryPlayer? = null
        private set

    init {
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    internal fun showGroups(loaded: List<StorylyGroupItem>, source: StorylyDataSource) {
        val old = groups
        groups = loaded.filter { it.stories.isNotEmpty() }
        DiffUtil.calculateDiff(ListDiffCallback(old, groups, bar.adapter!!, 1)).dispatchUpdatesTo(bar.adapter!!)
        if (source == StorylyDataSource.StorylyData) barViews.markItemsViewed(groups)
        storylyListener?.storylyLoaded(this, groups.map { it.toStoryGroup() }, source)
    }

    /** Opens the group at [index] in the player. */
    internal fun openGroup(index: Int, event: AnalyticsEventType = AnalyticsEventType.Selected) {
        val group = groups.getOrNull(index) ?: return storylyListener?.storylyStoryShowFailed(this, "No story group at $index") ?: Unit
        tracker.track(event, group, null)
        player = StoryPlayer(this, groups, index).also { it.show() }
        storylyListener?.storylyStoryShown(this)
    }

    /** Called by the player when it closes: seen groups are redrawn and the app is told. */
    internal fun onPlayerClosed() {
        player = null
        bar.adapter?.notifyDataSetChanged()
        storylyListener?.storylyStoryDismissed(this)
    }

    /** Called by the player when the viewer hid a story: it leaves its group, and an emptied group leaves the bar. */
    internal fun onStoryReported(group: StorylyGroupItem) {
        if (group.stories.isEmpty()) {
            groups = groups - group
            bar.adapter?.notifyDataSetChanged()
        }
    }

    private inner class GroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StorylyGroupItemDiffCallback {
        override fun isContentSame(oldItem: StorylyGroupItem?, newItem: StorylyGroupItem?) =
            oldItem?.title == newItem?.title && oldItem?.iconUrl == newItem?.iconUrl && oldItem?.seen == newItem?.seen &&
                oldItem?.stories?.map { it.storyId } == newItem?.stories?.map { it.storyId }

        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(StorylyGroupView(parent.context, storylyInit.config)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as StorylyGroupView
            view.storylyGroupItem = groups[position]
            view.setOnClickListener { openGroup(holder.bindingAdapterPosition) }
        }
    }
}
