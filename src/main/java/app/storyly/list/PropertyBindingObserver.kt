/*
 * Runs many unrelated UI and data updates through one Kotlin ObservableProperty delegate. The
 * integer kind, fixed at construction, decides inside afterChange which type the stored target is
 * cast to and what work runs after a delegated property is assigned. The secondary constructors
 * each fix a kind and an initial value for picker, counter, state, catalog, option and preloader
 * targets, while the other two constructors leave the kind-to-target pairing to the caller.
 * List-valued kinds pass the old and new lists to ListDiffCallback and DiffUtil so adapters get
 * fine-grained notifications; view kinds rebuild visibility, text, layout params or animations
 * from the target's own fields. Only kind 19 overrides beforeChange, where it vetoes writes by
 * throwing while the target options object is locked.
 */
package app.storyly.list

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.storyly.R
import app.storyly.binding.ViewBindingHolder
import app.storyly.catalog.CatalogAdapter
import app.storyly.center.CenterViewHolder
import app.storyly.data.StoryDataManager
import app.storyly.header.HeaderView
import app.storyly.header.MomentsHeaderView
import app.storyly.header.ShareHeaderView
import app.storyly.header.StoryHeaderView
import app.storyly.layer.ImageLayer
import app.storyly.layer.StorylyGroupItem
import app.storyly.layer.StorylyItem
import app.storyly.layer.VideoLayer
import app.storyly.layerview.LayerLayout
import app.storyly.layerview.LayerView
import app.storyly.longvideo.LongVideoCenterController
import app.storyly.options.OptionAdapter
import app.storyly.picker.PickerAdapter
import app.storyly.picker.PickerCounterView
import app.storyly.preload.MediaPreloader
import app.storyly.presenter.DefaultActionHandler
import app.storyly.presenter.LongVideoActionHandler
import app.storyly.presenter.StoryGestureLayout
import app.storyly.presenter.StorylyGroupAdapter
import app.storyly.presenter.StorylyGroupRecyclerView
import app.storyly.presenter.TouchHandler
import app.storyly.reaction.LikeCounterView
import app.storyly.state.StateView
import app.storyly.state.ViewState
import app.storyly.stats.LikeButtonView
import app.storyly.stats.StatsView
import app.storyly.stats.ViewCountView
import app.storyly.util.dpToPixel
import app.storyly.util.screenSize
import com.appsamurai.storyly.ShareType
import com.appsamurai.storyly.StoryGroupType
import com.appsamurai.storyly.StoryType
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl

/**
 * Observable delegate shared by several views and adapters; [kind] selects the update that runs for [target].
 */
class PropertyBindingObserver(
    val kind: Int,
    initialValue: Any?,
    val target: Any?
) : ObservableProperty<Any?>(initialValue) {

    /**
     * Leaves the initial value null, so a read before any assignment returns null. The target must
     * match the type that kind is cast to in afterChange, or the first change throws
     * ClassCastException.
     */
    constructor(target: Any?, kind: Int) : this(kind, null, target)

    /**
     * Kind 5 starts from an empty list, so the first assignment is diffed against nothing and
     * reported to the adapter as insertions.
     */
    constructor(adapter: PickerAdapter) : this(5, emptyList<Any?>(), adapter)

    /**
     * Kind 6 starts at 1, but the counter views are only written in afterChange, so they stay
     * untouched until the first assignment.
     */
    constructor(view: PickerCounterView) : this(6, 1, view)

    /**
     * Kind 7 starts at ViewState.Default without calling applyState.
     */
    constructor(view: StateView) : this(7, ViewState.Default, view)

    constructor(adapter: CatalogAdapter) : this(8, emptyList<Any?>(), adapter)

    constructor(adapter: OptionAdapter) : this(18, emptyList<Any?>(), adapter)

    /**
     * Kind 20 starts empty. Its afterChange reads preloader.groups rather than the assigned value.
     */
    constructor(preloader: MediaPreloader) : this(20, emptyList<Any?>(), preloader)

    /**
     * ObservableProperty calls this after every accepted assignment, even when the new value
     * equals the old one. Kinds without a branch here, including 19, fall through to the base
     * implementation, which does nothing.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 ignores the assigned values and rebuilds the container so that the
                // moments view, when present, is its only child.
                val container = target as MomentsGroupView
                container.removeAllViews()
                val momentsView = container.momentsView
                if (momentsView != null) {
                    (momentsView.parent as? ViewGroup)?.removeView(momentsView)
                    container.addView(momentsView)
                }
            }
            1 -> {
                val groupView = target as GroupItemView
                // Kind 1 ignores the assigned values and repopulates from the target's current
                // storylyGroupItem. Nothing happens when storyGroupView is null.
                groupView.storyGroupView?.populateView(groupView.storylyGroupItem?.toStoryGroup())
            }
            2 -> {
                // Kind 2: a null item leaves the previous action handler and touch handler in
                // place.
                val item = newValue as StorylyItem?
                if (item != null) {
                    val gestureLayout = target as StoryGestureLayout
                    // Long-video stories get their own handler; every other story type gets the
                    // default one.
                    gestureLayout.actionHandler = when (item.type) {
                        StoryType.LongVideo -> LongVideoActionHandler(gestureLayout)
                        else -> DefaultActionHandler(gestureLayout)
                    }
                    // A new TouchHandler is bound to the handler just chosen, so its callbacks
                    // follow the current story type rather than an earlier one.
                    val touchHandler = TouchHandler()
                    touchHandler.onClick = gestureLayout.actionHandler::onClick
                    touchHandler.onDoubleClick = gestureLayout.actionHandler::onDoubleClick
                    touchHandler.onSwipe = gestureLayout.actionHandler::onSwipe
                    touchHandler.onLongPress = gestureLayout.actionHandler::onLongPress
                    touchHandler.onTouchUp = gestureLayout.actionHandler::onTouchUp
                    gestureLayout.touchHandler = touchHandler
                }
            }
            3 -> {
                // Kind 3 keeps the pager on the same group while the group list changes, then
                // dispatches a diff. Both values must be lists of StorylyGroupItem; the casts are
                // unchecked.
                val oldGroups = oldValue as List<StorylyGroupItem>
                val newGroups = newValue as List<StorylyGroupItem>
                val recyclerView = target as StorylyGroupRecyclerView

                // Ad groups placed before the current position
                val adGroups = ArrayList<StorylyGroupItem>()
                // Counts ad groups in the old list that sit before currentIndex. For example, with
                // currentIndex 4 and ads at old positions 1 and 3, adCount is 2.
                oldGroups.forEachIndexed { index, group ->
                    if (index < recyclerView.currentIndex && group.type == StoryGroupType.Ad) {
                        adGroups.add(group)
                    }
                }
                val adCount = adGroups.size

                val oldIds = oldGroups.map { it.id }
                val addedGroups = newGroups.filter { !oldIds.contains(it.id) }
                // Keep the current group in place when groups are inserted before it
                for (group in addedGroups) {
                    val index = newGroups.indexOfFirst { it.id == group.id }
                    val currentIndex = recyclerView.currentIndex
                    // currentIndex is reread on each pass. With currentIndex 4, adCount 2 and
                    // groups added at new indexes 0 and 2, the first moves it to 5 and the second
                    // (2 <= 3) moves it to 6.
                    if (index <= currentIndex - adCount) {
                        recyclerView.currentIndex = currentIndex + 1
                    }
                }

                val adapter = recyclerView.adapter as StorylyGroupAdapter
                // The adapter must be a StorylyGroupAdapter. calculateDiff runs on the calling
                // thread before any update reaches the adapter.
                DiffUtil.calculateDiff(ListDiffCallback(oldGroups, newGroups, adapter, 2)).dispatchUpdatesTo(adapter)
            }
            4 -> {
                val newCount = newValue as Int?
                val oldCount = oldValue as Int?
                val counter = target as LikeCounterView
                // Kind 4 shows the likes frame only for a positive count; a null count is treated
                // as zero and hides it.
                counter.likesFrame.visibility = if ((newCount ?: 0) > 0) View.VISIBLE else View.GONE
                if (newCount != oldCount) {
                    // An animated change needs both ends. When either side is null, the two texts
                    // are set directly without animation.
                    if (oldCount != null && newCount != null) {
                        counter.animateCount(oldCount, newCount)
                    } else {
                        counter.shareLikeCountText.text = newCount.toString()
                        counter.likeCountText.text = newCount.toString()
                    }
                }
            }
            5 -> {
                val adapter = target as PickerAdapter
                // Kinds 5, 8 and 18 follow the same pattern: old and new lists are diffed and the
                // insert, remove, move and change events go to the adapter instead of a full
                // refresh.
                DiffUtil.calculateDiff(ListDiffCallback(oldValue as List<*>, newValue as List<*>, adapter, 3))
                    .dispatchUpdatesTo(adapter)
            }
            6 -> {
                // Kind 6 accepts any Number. A count of zero or below disables the action button
                // and dims it: 0 gives a disabled button at alpha 0.3, while 2 gives an enabled
                // one at 1.0.
                val count = (newValue as Number).toInt()
                val counter = target as PickerCounterView
                counter.counterText.text = count.toString()
                counter.actionButton.isEnabled = count > 0
                counter.actionButton.alpha = if (count > 0) 1.0f else 0.3f
            }
            // Kind 7 hands the new state, which may be null, straight to applyState.
            7 -> {
                (target as StateView).applyState(newValue as ViewState?)
            }
            8 -> {
                val adapter = target as CatalogAdapter
                DiffUtil.calculateDiff(ListDiffCallback(oldValue as List<*>, newValue as List<*>, adapter, 4))
                    .dispatchUpdatesTo(adapter)
            }
            9 -> {
                val newItem = newValue as StorylyItem?
                val holder = target as CenterViewHolder
                // Kind 9 hides the container before anything else. A null item leaves the existing
                // children and controller as they were, with the container hidden.
                holder.container.visibility = View.GONE
                if (newItem != null) {
                    val container = holder.container
                    container.removeAllViews()
                    // The story type is read from holder.storylyItem. Only long-video stories
                    // build a center controller; any other type leaves the container empty.
                    val centerController = if (holder.storylyItem?.type == StoryType.LongVideo) {
                        val context = container.context
                        // Inflated without a parent, so the root gets its layout params only when
                        // it is added to the container.
                        val view = LayoutInflater.from(container.context)
                            .inflate(R.layout.st_long_video_center_view, null, false)
                        // The id of the first missing seek label is reported
                        var viewId = R.id.st_seek_backward_text
                        // viewId records which lookup is in progress, so the exception names the
                        // first missing label. The forward label is looked up only when the
                        // backward one exists.
                        val backwardText = com.bumptech.glide.ColorTone.findChildViewById(view, viewId) as TextView?
                        val forwardText = if (backwardText != null) {
                            viewId = R.id.st_seek_forward_text
                            com.bumptech.glide.ColorTone.findChildViewById(view, viewId) as TextView?
                        } else {
                            null
                        }
                        if (backwardText == null || forwardText == null) {
                            // Fails fast with the resource name of the missing id instead of
                            // building a controller without its labels.
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(viewId)
                            )
                        }
                        // The inflated root must be a RelativeLayout, or this cast throws.
                        val binding = ViewBindingHolder(view as RelativeLayout, backwardText, forwardText, 9)
                        LongVideoCenterController(holder, context, binding)
                    } else {
                        null
                    }
                    if (centerController != null) {
                        // The controller is stored on the holder before its root is attached to
                        // the container.
                        holder.centerController = centerController
                        container.addView(centerController.root as ViewGroup)
                    }
                }
            }
            10 -> {
                // Kind 10 ignores the assigned value. It reconciles likeStats.likeCount with
                // likeStatus, then draws from the result.
                val likeView = target as LikeButtonView
                likeView.likeStats?.likeCount?.let { count ->
                    // Align the cached like count with the current like status
                    if (likeView.likeStatus && likeView.likeStats?.likes.let { it != null && count == it.size }) {
                        likeView.likeStats?.likeCount = likeView.likeStats?.likeCount?.plus(1)
                    } else if (!likeView.likeStatus) {
                        val likes = likeView.likeStats?.likes
                        // When not liked, a count equal to the list size and above zero goes down
                        // by one, so 3 becomes 2 while 0 stays 0.
                        if (likes != null && count == likes.size && count > 0) {
                            likeView.likeStats?.likeCount = likeView.likeStats?.likeCount?.minus(1)
                        }
                    }
                    // A positive count is shown with a 5 dp gap after the icon; otherwise the gap
                    // is removed and the count text is hidden.
                    if ((likeView.likeStats?.likeCount ?: 0) > 0) {
                        val likeIcon = likeView.likeIcon
                        // New LayoutParams replace the icon's existing ones, so any margins other
                        // than the end margin are reset to zero.
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.marginEnd = dpToPixel(5)
                        likeIcon.layoutParams = params
                        likeView.likeCountText.visibility = View.VISIBLE
                        likeView.likeCountText.text = likeView.likeStats?.likeCount.toString()
                        likeView.updateLikeIcon()
                    } else {
                        val likeIcon = likeView.likeIcon
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.marginEnd = 0
                        likeIcon.layoutParams = params
                        likeView.likeCountText.visibility = View.GONE
                    }
                } ?: run {
                    // Without a known count, likeStatus alone decides: liked shows "1" and unliked
                    // hides the text.
                    if (likeView.likeStatus) {
                        val likeIcon = likeView.likeIcon
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.marginEnd = dpToPixel(5)
                        likeIcon.layoutParams = params
                        likeView.likeCountText.visibility = View.VISIBLE
                        likeView.likeCountText.text = "1"
                    } else {
                        val likeIcon = likeView.likeIcon
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.marginEnd = 0
                        likeIcon.layoutParams = params
                        likeView.likeCountText.visibility = View.GONE
                    }
                }
            }
            11 -> {
                // Kind 11 ignores the assigned value and displays one more than viewStats, so 41
                // is shown as 42.
                val viewCountView = target as ViewCountView
                viewCountView.viewCountText.text = (viewCountView.viewStats?.plus(1)).toString()
            }
            12 -> {
                val item = newValue as StorylyItem?
                val statsView = target as StatsView
                // Kind 12 resets first, so a null item or one without stats leaves the reset
                // state. Only items with hasStats make the container, icon and layout visible.
                statsView.reset()
                if (item != null && item.hasStats) {
                    statsView.container.visibility = View.VISIBLE
                    statsView.statsIcon.visibility = View.VISIBLE
                    statsView.statsLayout.visibility = View.VISIBLE
                    statsView.showStats()
                }
            }
            13 -> {
                // Kinds 13 and 15 copy storylyItem into headerItem. The share icon is shown only
                // when a share type is present and not Disabled; a null type hides it just as
                // Disabled does.
                val header = target as StoryHeaderView
                header.headerItem = header.storylyItem
                val shareIcon = header.views.shareIcon as ImageView
                shareIcon.visibility =
                    if (header.storylyItem?.shareType != ShareType.Disabled && header.storylyItem?.shareType != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            14 -> {
                val header = target as HeaderView
                // Kind 14 loads through the application context, so the Glide request follows the
                // application lifecycle rather than the header's screen.
                val requestManager =
                    Glide.with((header.layout.binding as ViewBinding).root.context.applicationContext)
                val group = header.groupHolder.currentGroup()
                // With no current group, a null model is loaded into iconView.
                val iconUrl = if (group == null) {
                    null
                } else {
                    val path = group.iconUrl
                    val urlSuffix = group.urlSuffix
                    val suffixedPath = path + urlSuffix
                    // An http path is used as it is; any other path gets the suffix appended, so
                    // path a.png with suffix ?v=2 gives a.png?v=2.
                    var url = if (path.startsWith("http")) path else suffixedPath
                    val themedIconUrls = group.themedIconUrls
                    if (themedIconUrls != null) {
                        val theme = header.iconTheme
                        // A themed url for the header's icon theme replaces either form, and it
                        // gets the suffix appended even when it is absolute.
                        if (theme != null && themedIconUrls[theme] != null) {
                            url = themedIconUrls[theme] + urlSuffix
                        }
                    }
                    url
                }
                requestManager.load(iconUrl).u(C7.n_2.d, C7.h_2()).into(header.iconView)
            }
            15 -> {
                val header = target as ShareHeaderView
                header.headerItem = header.storylyItem
                val shareIcon = header.views.shareIcon as ImageView
                shareIcon.visibility =
                    if (header.storylyItem?.shareType != ShareType.Disabled && header.storylyItem?.shareType != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            16 -> {
                val header = target as MomentsHeaderView
                // Kind 16 clears the date text before computing it, so a null createdAt leaves the
                // text empty.
                header.headerItem = header.storylyItem
                val views = header.views
                (views.dateText as TextView).text = null
                header.storylyItem?.createdAt?.let { createdAt ->
                    val createdAtMillis = createdAt.toLong()
                    val dateText = views.dateText as TextView
                    // Elapsed time is measured against the device clock. The largest nonzero unit
                    // wins, checked from weeks down to seconds.
                    val elapsed = System.currentTimeMillis() - createdAtMillis
                    val unit = TimeUnit.MILLISECONDS
                    val days = unit.toDays(elapsed)
                    val weeks = days / 7
                    val hours = unit.toHours(elapsed)
                    val minutes = unit.toMinutes(elapsed)
                    val seconds = unit.toSeconds(elapsed)
                    val strings = header.strings
                    // Each unit is truncated, so 13 days shows 1 week and 90 minutes shows 1 hour.
                    // A createdAt ahead of the clock gives negative values, which fall through to
                    // the seconds string.
                    dateText.text = when {
                        weeks > 0L -> strings.formatter.format(R.string.stm_header_week, weeks)
                        days > 0L -> strings.formatter.format(R.string.stm_header_day, days)
                        hours > 0L -> strings.formatter.format(R.string.stm_header_hour, hours)
                        minutes > 0L -> strings.formatter.format(R.string.stm_header_minute, minutes)
                        else -> strings.formatter.format(R.string.stm_header_second, seconds)
                    }
                }
            }
            17 -> {
                val layerView = target as LayerView
                // Kind 17 applies the new layout first, so the end values below are read from the
                // view after applyLayout has run.
                layerView.applyLayout(newValue as LayerLayout?)
                val animation = layerView.storylyLayerItem.animation
                if (animation != null) {
                    val animatorSet = AnimatorSet()
                    val cubicBezier = animation.cubicBezier
                    // Four or more bezier values build a path interpolator from the first four; a
                    // missing or shorter list falls back to a fixed curve.
                    val interpolator: Interpolator = if (cubicBezier != null && cubicBezier.size >= 4) {
                        PathInterpolatorCompat.create(
                            cubicBezier[0].toFloat(),
                            cubicBezier[1].toFloat(),
                            cubicBezier[2].toFloat(),
                            cubicBezier[3].toFloat()
                        )
                    } else {
                        PathInterpolatorCompat.create(0.5f, -0.1f, 0.5f, 1.1f)
                    }
                    val animators = animation.frames?.map { frame ->
                        val duration = animation.duration ?: 600L
                        val frameAnimators = ArrayList<ObjectAnimator>()
                        // Each property present on a frame adds an animator that runs from a start
                        // value to the view's current value, so the layer animates into its
                        // laid-out state.
                        frame.alpha?.let { alpha ->
                            frameAnimators.add(
                                layerView.createAnimator(
                                    "alpha",
                                    listOf(alpha.toFloat(), layerView.alpha),
                                    duration,
                                    interpolator
                                )
                            )
                        }
                        // Offsets are percentages of screen size: offsetX 10 on a screen 1080 px
                        // wide starts 108 px beyond the current x.
                        frame.offsetX?.let { offsetX ->
                            val startX = layerView.x
                            frameAnimators.add(
                                layerView.createAnimator(
                                    "translationX",
                                    listOf(screenSize().width() * offsetX.toFloat() / 100 + startX, layerView.x),
                                    duration,
                                    interpolator
                                )
                            )
                        }
                        frame.offsetY?.let { offsetY ->
                            val startY = layerView.y
                            frameAnimators.add(
                                layerView.createAnimator(
                                    "translationY",
                                    listOf(screenSize().height() * offsetY.toFloat() / 100 + startY, layerView.y),
                                    duration,
                                    interpolator
                                )
                            )
                        }
                        frame.scale?.let { scale ->
                            val startScale = scale.toFloat()
                            // Scale animates both axes together, from the frame's scale to 1.
                            frameAnimators.addAll(
                                listOf(
                                    layerView.createAnimator("scaleX", listOf(startScale, 1.0f), duration, interpolator),
                                    layerView.createAnimator("scaleY", listOf(startScale, 1.0f), duration, interpolator)
                                )
                            )
                        }
                        // Rotation is relative to the current angle: rotation 90 on a view at 0
                        // starts at 90 and ends at 0.
                        frame.rotation?.let { rotation ->
                            frameAnimators.add(
                                layerView.createAnimator(
                                    "rotation",
                                    listOf(layerView.rotation + rotation.toFloat(), layerView.rotation),
                                    duration,
                                    interpolator
                                )
                            )
                        }
                        frameAnimators
                    }?.flatten()
                    // Animators from all frames are flattened and started together, so frames
                    // overlap rather than run one after another.
                    animatorSet.playTogether(animators)
                    animatorSet.start()
                }
            }
            18 -> {
                val adapter = target as OptionAdapter
                DiffUtil.calculateDiff(ListDiffCallback(oldValue as List<*>, newValue as List<*>, adapter, 6))
                    .dispatchUpdatesTo(adapter)
            }
            20 -> {
                val preloader = target as MediaPreloader
                // Kind 20 builds a nested map from group id to story id to that story's layer
                // media urls, then starts preloading. An empty group list does nothing.
                if (!preloader.groups.isEmpty()) {
                    // Media urls by group id and story id
                    preloader.mediaUrls = preloader.groups.associate { group ->
                        group.id to group.stories.associate { story ->
                            story.id to story.layerData.layers?.map { layerItem ->
                                val content = layerItem?.content
                                val urlSuffix = group.urlSuffix
                                // Image layers use url for source ordinal 2 and path plus suffix
                                // for ordinal 3, and other source types give nothing. Video layers
                                // prefer url and fall back to path plus the group suffix.
                                // filterNotNull drops null layers and results.
                                when (content) {
                                    is ImageLayer -> when (content.sourceType.ordinal) {
                                        2 -> content.url
                                        3 -> content.path + urlSuffix
                                        else -> null
                                    }
                                    is VideoLayer -> content.url ?: content.path?.let { it + urlSuffix }
                                    else -> null
                                }
                            }?.filterNotNull()
                        }
                    }
                    // Only the first story of the first group is queued here. A first group with
                    // no stories queues nothing.
                    val firstGroups = preloader.groups.take(1)
                    // The state update happens before the queue is filled and processed.
                    preloader.updateState(true)
                    if (!preloader.groups.isEmpty()) {
                        val urls = ArrayList<String>()
                        for (group in firstGroups) {
                            val storyUrls = preloader.mediaUrls[group.id] ?: continue
                            // continue skips a group that has no map entry, no stories, or no urls
                            // for its first story.
                            val layerUrls = storyUrls[group.stories.firstOrNull()?.id ?: continue] ?: continue
                            urls.addAll(layerUrls)
                        }
                        preloader.queue.addAll(urls)
                        // The queue is processed only after the urls have been appended.
                        preloader.processQueue()
                    }
                }
            }
            21 -> {
                val dataManager = target as StoryDataManager
                // Kind 21 clears the cache and the seen set and drops any pending request before
                // refresh, so the refresh starts from empty state.
                val repository = dataManager.stateRepository()
                repository.cache.update(emptySet())
                val seenStore = repository.seenStore
                // The seen set is replaced while holding seenStore's monitor, which orders the
                // swap with other code that synchronizes on the same object.
                synchronized(seenStore) {
                    seenStore.items = LinkedHashSet()
                }
                dataManager.pendingRequest.update(null)
                dataManager.refresh()
            }
            else -> super.afterChange(property, oldValue, newValue)
        }
    }

    /**
     * Called before each assignment. Returning true lets the value be stored, and the base
     * implementation also returns true.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        return when (kind) {
            19 -> {
                // Kind 19 rejects writes while the options object is locked by throwing, which
                // leaves the stored value unchanged; writes while it is unlocked go through.
                if ((target as DescriptorRendererOptionsImpl).isLocked) {
                    throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
                }
                true
            }
            else -> super.beforeChange(property, oldValue, newValue)
        }
    }
}
