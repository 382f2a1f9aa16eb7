// Stand-in for the stories SDK's full-screen player, which no registry serves: it plays a group's
// stories from the program's own models (app.storyly.layer) and reports through its tracker.
package com.appsamurai.storyly

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.locale.LocalizedResources
import app.network.SuccessListener
import app.storyly.layer.EndpointConstants
import app.storyly.layer.FallbackProductData
import app.storyly.layer.StorylyGroupItem
import app.storyly.layer.StorylyImageLayer
import app.storyly.layer.StorylyItem
import app.storyly.layer.StorylyLayerCtaItem
import app.storyly.layer.StorylyLayerItem
import app.storyly.layer.ProductLayerItem
import app.player.ui.StorylyContainer
import app.scheduler.ActivityCallback
import app.tracking.AnalyticsEventType
import app.tracking.StoryReportRequest
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.appsamurai.storyly.data.managers.product.STRProductItem
import com.bumptech.glide.Glide
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Plays [groups] from [startIndex] on: each story for its duration (a tap on the left third goes
 * back, elsewhere forward; holding pauses), then the next group's, until the last group ends or
 * the viewer closes it. The story's action layer opens through the app's listener, its product
 * layer adds the product, and the header shares or reports (hides) the story. The footer is the
 * app's own (app.player.ui): a long video's play/pause and seek bar, a moment's like.
 */
internal class StoryPlayer(
    private val host: StorylyView,
    private val groups: List<StorylyGroupItem>,
    startIndex: Int,
) : Dialog(host.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    var groupIndex = startIndex
        private set
    var storyIndex = 0
        private set
    var isPaused = false
        private set

    val group: StorylyGroupItem get() = groups[groupIndex]
    val story: StorylyItem? get() = group.stories.getOrNull(storyIndex)

    /** Time the current story has played, in ms. */
    private var played = 0L
    private var resumedAt = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            val story = story ?: return
            val elapsed = played + SystemClock.uptimeMillis() - resumedAt
            progress.progress = (elapsed * 1000 / story.duration).toInt().coerceAtMost(1000)
            if (elapsed >= story.duration) {
                tracker.track(AnalyticsEventType.Complete, group, story)
                next()
            } else {
                footer.currentHolder?.updateProgress(elapsed, story.duration)
                handler.postDelayed(this, FRAME_MS)
            }
        }
    }
    private val tracker get() = host.tracker
    private val products = HashMap<String, STRProductItem>()

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 1000 }
    private val title = TextView(context).apply { setTextColor(Color.WHITE) }
    val shareButton = button("Share") { share() }
    val reportButton = button("Report") { report() }
    val closeButton = button("Close") { close(AnalyticsEventType.Closed) }
    val actionButton = button("") { action() }
    val productButton = button("") { addProduct() }
    private val footerHolder = FrameLayout(context)
    val footer = StorylyContainer(footerHolder, host.storylyInit.config, LocalizedResources(context)).apply {
        playbackState = ActivityCallback(0, this@StoryPlayer, StoryPlayer::class.java, "pause", "pause()V", 0, 9)
        progressState = ActivityCallback(0, this@StoryPlayer, StoryPlayer::class.java, "resume", "resume()V", 0, 10)
        animator = this@StoryPlayer::seekTo
        // Seeking holds the story until the bar is let go.
        likeState = playbackState
        viewCountState = progressState
    }

    init {
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progress)
            addView(LinearLayout(context).apply {
                addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(shareButton); addView(reportButton); addView(closeButton)
            })
        }
        val footer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(productButton); addView(actionButton); addView(footerHolder) }
        setContentView(FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            addView(image, FrameLayout.LayoutParams(-1, -1))
            addView(header, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
            addView(footer, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
            setOnTouchListener(::onTouch)
        })
        setOnCancelListener { close(AnalyticsEventType.Dismissed) }
        showStory()
    }

    private fun button(text: String, onClick: () -> Unit) = Button(context).apply {
        this.text = text
        setOnClickListener { onClick() }
    }

    private var downAt = 0L

    @SuppressLint("ClickableViewAccessibility")
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downAt = event.eventTime; pause() }
            MotionEvent.ACTION_UP -> {
                resume()
                if (event.eventTime - downAt < LONG_PRESS_MS) {
                    if (event.x < view.width / 3f) previous() else next()
                }
            }
        }
        return true
    }

    fun pause() {
        if (isPaused) return
        isPaused = true
        handler.removeCallbacks(tick)
        played += SystemClock.uptimeMillis() - resumedAt
        footer.currentHolder?.onSelected()
        tracker.track(AnalyticsEventType.Paused, group, story)
    }

    fun resume() {
        if (!isPaused) return
        isPaused = false
        resumedAt = SystemClock.uptimeMillis()
        handler.post(tick)
        footer.currentHolder?.onDeselected()
        tracker.track(AnalyticsEventType.Resumed, group, story)
    }

    /** Moves the current story to [position] ms (the footer's seek bar). */
    fun seekTo(position: Long) {
        played = position.coerceIn(0L, story?.duration ?: 0L)
        resumedAt = SystemClock.uptimeMillis()
    }

    fun next() {
        if (storyIndex + 1 < group.stories.size) {
            storyIndex++
        } else {
            group.seen = true
            tracker.track(AnalyticsEventType.GroupComplete, group, story)
            if (groupIndex + 1 >= groups.size) {
                tracker.track(AnalyticsEventType.LastGroupCompleted, group, story)
                return close(null)
            }
            groupIndex++
            storyIndex = 0
            tracker.track(AnalyticsEventType.ProgrammaticallySelected, group, null)
        }
        showStory()
    }

    fun previous() {
        if (storyIndex > 0) {
            storyIndex--
        } else if (groupIndex > 0) {
            groupIndex--
            storyIndex = group.stories.size - 1
        }
        showStory()
    }

    private fun showStory() {
        val story = story ?: return next()
        handler.removeCallbacks(tick)
        played = 0
        resumedAt = SystemClock.uptimeMillis()
        isPaused = false
        progress.progress = 0
        title.text = group.title
        // Only the first image layer is shown, as a still picture. Video stories are not played,
        // and interactive layers such as polls, quizzes and countdowns are not drawn. The SDK's
        // own player plays video stories and renders those layers.
        val background = layers(story).map { it.storylyLayer }.filterIsInstance<StorylyImageLayer>().firstOrNull()
        if (background?.imageUrl != null) Glide.with(image).load(background.imageUrl).into(image) else image.setImageDrawable(null)
        image.contentDescription = story.altText ?: story.title
        shareButton.visibility = if (story.shareType == ShareType.Disabled) View.GONE else View.VISIBLE
        val cta = ctaLayer(story)
        actionButton.visibility = if (cta == null) View.GONE else View.VISIBLE
        actionButton.text = (cta?.storylyLayer as? StorylyLayerCtaItem)?.text
        showProduct(story)
        footer.storylyGroupItem = group
        footer.storylyItem = story
        footer.storylyCurrentIndex = storyIndex
        story.seenInSession = true
        story.seenTime = System.currentTimeMillis()
        tracker.track(AnalyticsEventType.Viewed, group, story)
        handler.postDelayed(tick, FRAME_MS)
    }

    private fun layers(story: StorylyItem): List<StorylyLayerItem> = story.media.layers.orEmpty()

    private fun ctaLayer(story: StorylyItem) = layers(story).firstOrNull { it.storylyLayer is StorylyLayerCtaItem }

    private fun productLayer(story: StorylyItem) =
        layers(story).firstOrNull { (it.storylyLayer as? ProductLayerItem)?.pairedProduct?.productId != null }

    /** The product button names the product and its price once the products endpoint has answered. */
    private fun showProduct(story: StorylyItem) {
        val layer = productLayer(story)?.storylyLayer as? ProductLayerItem
        val id = layer?.pairedProduct?.productId
        productButton.visibility = View.GONE
        if (id == null) return
        products[id]?.let { product ->
            productButton.visibility = View.VISIBLE
            productButton.text = "${layer.buttonText.ifEmpty { layer.purchaseButtonText }}: ${product.title} (${product.salesPrice ?: product.price} ${product.currency})"
            return
        }
        val token = host.storylyInit.storylyId
        val url = EndpointConstants().storylyProductEndpoint.replace("{token}", token) + "?ids=" + id
        tracker.requestQueue.add(StringRequest(url, { raw ->
            json.decodeFromString(FallbackProductData.serializer(), raw).products.orEmpty().forEach { products[it.id] = it.toProductItem() }
            if (this.story === story && products.containsKey(id)) showProduct(story)
        }, {}))
    }

    private fun action() {
        val story = story ?: return
        val layer = ctaLayer(story) ?: return
        tracker.trackEvent(AnalyticsEventType.ActionClicked, group, story, layer, layer.storylyLayer.createComponent(layer), null)
        host.storylyListener?.storylyActionClicked(host, story.toStory())
    }

    private fun addProduct() {
        val story = story ?: return
        val layer = productLayer(story) ?: return
        val product = products[(layer.storylyLayer as ProductLayerItem).pairedProduct?.productId] ?: return
        val payload = buildJsonObject { put("product_id", product.productId); put("quantity", 1) }
        tracker.trackEvent(AnalyticsEventType.ProductCartAdded, group, story, layer, layer.storylyLayer.createComponent(layer), payload)
    }

    private fun share() {
        val story = story ?: return
        val link = EndpointConstants().shareUrl.replace("{story_id}", story.storyId)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(send, story.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        tracker.track(AnalyticsEventType.Shared, group, story)
    }

    /** Asks the back end to hide the story from this viewer; once it agrees the story leaves the group. */
    private fun report() {
        val story = story ?: return
        val group = group
        pause()
        val body = buildJsonObject {
            put("user_id", tracker.userId)
            putJsonArray("stories") { addJsonObject { put("story_group_id", group.id); put("story_id", story.storyId) } }
        }
        val listener = object : SuccessListener {
            override fun onResponse(response: String) {
                (group.stories as? MutableList<StorylyItem>)?.remove(story)
                tracker.track(AnalyticsEventType.Reported, group, story)
                host.onStoryReported(group)
                if (this@StoryPlayer.group !== group) return
                if (storyIndex < group.stories.size) showStory() else { storyIndex = group.stories.size - 1; next() }
            }

            override fun onErrorResponse(error: VolleyError) = resume()
        }
        val request = StoryReportRequest(host.storylyInit.storylyId, body, listener, listener)
        request.setShouldCache(false)
        tracker.requestQueue.add(request)
    }

    private fun close(event: AnalyticsEventType?) {
        handler.removeCallbacks(tick)
        event?.let { tracker.track(it, group, story) }
        if (isShowing) dismiss()
        host.onPlayerClosed()
    }

    private companion object {
        const val FRAME_MS = 50L
        const val LONG_PRESS_MS = 300L
        val json = Json { ignoreUnknownKeys = true }
    }
}
