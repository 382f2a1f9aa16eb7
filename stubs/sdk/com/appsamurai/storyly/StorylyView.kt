// Stand-in for the stories SDK's public API (package com.appsamurai.peltedor), which no registry
// serves: only the members the app calls, written from those calls. The work is done by the
// program's own stories code: store.StoryDataStore loads and decodes the groups
// (app.peltedor.layer models), app.tracking.AnalyticsTracker reports events, the bar shows each
// group in an app.peltedor.list.PeltedorGroupView, and StoryPlayer plays a group's stories.
package com.appsamurai.peltedor

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.layer.PeltedorGroupItem
import app.peltedor.list.ListDiffCallback
import app.peltedor.list.PeltedorGroupItemDiffCallback
import app.peltedor.list.PeltedorGroupView
import app.tracking.AnalyticsEventType
import app.tracking.AnalyticsTracker
import app.tracking.ViewedItemTracker
import store.StoryDataStore

/**
 * The bar of story groups shown on a page. Setting [peltedorInit] loads its token's groups (first
 * those kept on the device, then the back end's); a tap on a group opens it in the player.
 * Everything that happens is told to [peltedorListener].
 */
class PeltedorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var peltedorListener: PeltedorListener? = null

    internal val tracker = AnalyticsTracker(context) { event, group, story, component ->
        peltedorListener?.peltedorEvent(this, event, group, story, component)
    }

    private val barViews = ViewedItemTracker(tracker)

    private val dataStore = StoryDataStore(context, PeltedorInit(""), tracker).apply {
        onGroupsLoaded = { groups, source, _ ->
            @Suppress("UNCHECKED_CAST")
            showGroups(groups as List<PeltedorGroupItem>, source as PeltedorDataSource)
        }
        onError = { message ->
            tracker.track(AnalyticsEventType.LoadFailed, null, null)
            peltedorListener?.peltedorLoadFailed(this@PeltedorView, message.toString())
        }
    }

    var peltedorInit: PeltedorInit = PeltedorInit("")
        set(value) {
            field = value
            tracker.peltedorInit = value
            dataStore.peltedorInit = value
            if (value.peltedorId.isNotBlank()) dataStore.load()
        }

    internal var groups: List<PeltedorGroupItem> = emptyList()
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

    internal fun showGroups(loaded: List<PeltedorGroupItem>, source: PeltedorDataSource) {
        val old = groups
        groups = loaded.filter { it.stories.isNotEmpty() }
        DiffUtil.calculateDiff(ListDiffCallback(old, groups, bar.adapter!!, 1)).dispatchUpdatesTo(bar.adapter!!)
        if (source == PeltedorDataSource.PeltedorData) barViews.markItemsViewed(groups)
        peltedorListener?.peltedorLoaded(this, groups.map { it.toStoryGroup() }, source)
    }

    /** Opens the group at [index] in the player. */
    internal fun openGroup(index: Int, event: AnalyticsEventType = AnalyticsEventType.Selected) {
        val group = groups.getOrNull(index) ?: return peltedorListener?.peltedorStoryShowFailed(this, "No story group at $index") ?: Unit
        tracker.track(event, group, null)
        player = StoryPlayer(this, groups, index).also { it.show() }
        peltedorListener?.peltedorStoryShown(this)
    }

    /** Called by the player when it closes: seen groups are redrawn and the app is told. */
    internal fun onPlayerClosed() {
        player = null
        bar.adapter?.notifyDataSetChanged()
        peltedorListener?.peltedorStoryDismissed(this)
    }

    /** Called by the player when the viewer hid a story: it leaves its group, and an emptied group leaves the bar. */
    internal fun onStoryReported(group: PeltedorGroupItem) {
        if (group.stories.isEmpty()) {
            groups = groups - group
            bar.adapter?.notifyDataSetChanged()
        }
    }

    private inner class GroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PeltedorGroupItemDiffCallback {
        override fun isContentSame(oldItem: PeltedorGroupItem?, newItem: PeltedorGroupItem?) =
            oldItem?.title == newItem?.title && oldItem?.iconUrl == newItem?.iconUrl && oldItem?.seen == newItem?.seen &&
                oldItem?.stories?.map { it.storyId } == newItem?.stories?.map { it.storyId }

        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(PeltedorGroupView(parent.context, peltedorInit.config)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as PeltedorGroupView
            view.peltedorGroupItem = groups[position]
            view.setOnClickListener { openGroup(holder.bindingAdapterPosition) }
        }
    }
}
