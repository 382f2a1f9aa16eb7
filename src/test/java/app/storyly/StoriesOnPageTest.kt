/*
 * Drives a StorylyContainerView inside a Robolectric activity against StubServer: page() attaches
 * a recording listener, sets the labels and release key, and blocks until groups arrive from the
 * StorylyData source; the tests then open a group from the bar and act on the StoryPlayer dialog.
 * Recorder keeps every callback so assertions can inspect loads, events, components and action
 * clicks after the fact. The last test uses no views and round-trips the stories JSON through
 * StorylyData.serializer.
 */
package app.storyly

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drawables.R
import app.storyview2.R.id as StoryIds
import app.fentezo.page.StorylyContainerView
import app.storyly.layer.StorylyData
import app.storyly.layer.StorylyImageLayer
import app.storyly.layer.ProductLayerItem
import app.story.serialization.StorylyModelSerializer
import com.appsamurai.storyly.StorylyDataSource
import com.appsamurai.storyly.StorylyInit
import com.appsamurai.storyly.StorylyListener
import com.appsamurai.storyly.StorylyView
import com.appsamurai.storyly.Story
import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryGroup
import com.appsamurai.storyly.StoryPlayer
import com.appsamurai.storyly.analytics.StorylyEvent
import com.appsamurai.storyly.config.StorylyConfig
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.time.Duration
import testing.JobSteps

/** Stories on a page: the groups of the page's label loaded from the back-end stand-in, shown in the bar, played, reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoriesOnPageTest {
    /**
     * Records callbacks in arrival order; events and components are appended together, so equal
     * indices belong to the same callback. A load failure throws an AssertionError carrying the
     * error message.
     */
    private class Recorder : StorylyListener {
        val loads = ArrayList<Pair<List<StoryGroup>, StorylyDataSource>>()
        val events = ArrayList<StorylyEvent>()
        val components = ArrayList<StoryComponent?>()
        val actions = ArrayList<Story>()
        override fun storylyActionClicked(storylyView: StorylyView, story: Story) { actions += story }
        override fun storylyEvent(storylyView: StorylyView, event: StorylyEvent, group: StoryGroup?, story: Story?, component: StoryComponent?) { events += event; components += component }
        override fun storylyLoadFailed(storylyView: StorylyView, errorMessage: String) = throw AssertionError(errorMessage)
        override fun storylyLoaded(storylyView: StorylyView, storyGroupList: List<StoryGroup>, dataSource: StorylyDataSource) { loads += storyGroupList to dataSource }
        override fun storylyStoryDismissed(storylyView: StorylyView) {}
        override fun storylyStoryShowFailed(storylyView: StorylyView, errorMessage: String) {}
        override fun storylyStoryShown(storylyView: StorylyView) {}
        override fun storylyUserInteracted(storylyView: StorylyView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent) {}
    }

    /**
     * The listener is assigned before storylyInit so the load triggered by the init lands in the
     * recorder; loads from other data sources are recorded too but do not end the wait.
     */
    private fun page(activity: Activity, recorder: Recorder): StorylyContainerView {
        val container = StorylyContainerView(activity, null)
        activity.setContentView(container)
        container.storylyView.storylyListener = recorder
        val config = StorylyConfig.Builder().setLabels(setOf("en", "home")).build()
        container.storylyView.storylyInit = StorylyInit(activity.getString(R.string.storyly_release_key), config)
        // takeIf turns the condition into true or null, the shape JobSteps.waitFor takes.
        JobSteps.waitFor { (recorder.loads.any { it.second == StorylyDataSource.StorylyData }).takeIf { it } }
        return container
    }

    @Test
    fun homePageStoriesLoadPlayAndReport() {
        // StubServer is started before the page is built so the load page() waits for can be
        // answered.
        StubServer.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recorder = Recorder()
        val container = page(activity, recorder)

        val groups = recorder.loads.last().first
        assertEquals(listOf("grp-new", "grp-tips"), groups.map { it.id })
        assertEquals(listOf("st-book", "st-cal"), groups[0].stories.map { it.id })
        assertEquals(listOf("https://www.printshop.example/photo-book-a4"), groups[0].stories[0].media.actionUrlList)
        // The bar is the StorylyView's first child; measuring and laying it out at 1080 by 400
        // makes the RecyclerView bind its items, so childCount and item texts can be read.
        val bar = container.storylyView.getChildAt(0) as RecyclerView
        bar.measure(0, 0); bar.layout(0, 0, 1080, 400)
        assertEquals(2, bar.childCount)
        assertTrue(shadowOf(bar.getChildAt(0)).innerText().contains("New"))

        bar.getChildAt(0).performClick()
        // Clicking a group opens the player as a dialog, picked up as the latest dialog
        // Robolectric recorded.
        val player = ShadowDialog.getLatestDialog() as StoryPlayer
        assertEquals("st-book", player.story?.storyId)
        // These calls produce the expected sequence below: group opened and st-book viewed,
        // paused, resumed, st-cal viewed after next, then a pause followed by StoryReported after
        // the report click.
        player.pause()
        player.resume()
        player.next()
        assertEquals("st-cal", player.story?.storyId)
        player.reportButton.performClick()
        JobSteps.waitFor { (StorylyEvent.StoryReported in recorder.events).takeIf { it } }
        // StoryGroupCompleted is filtered out so its position does not matter, and take(7) ignores
        // anything recorded after the report.
        assertEquals(listOf(StorylyEvent.StoryGroupOpened, StorylyEvent.StoryViewed, StorylyEvent.StoryPaused,
            StorylyEvent.StoryResumed, StorylyEvent.StoryViewed, StorylyEvent.StoryPaused, StorylyEvent.StoryReported),
            recorder.events.filter { it != StorylyEvent.StoryGroupCompleted }.take(7))
        player.closeButton.performClick()

        // The reported story is gone for this viewer; the one watched is now seen.
        val again = Recorder()
        // A fresh recorder on the same activity: setContentView in page() replaces the old
        // container, and the groups are loaded again from the server.
        page(activity, again)
        // Only StorylyData loads count here, since the new page may also record loads from other
        // sources.
        val reloaded = again.loads.last { it.second == StorylyDataSource.StorylyData }.first
        assertEquals(listOf("st-book"), reloaded.first { it.id == "grp-new" }.stories.map { it.id })
    }

    /**
     * Shared setup: starts StubServer, builds the page, lays out the bar and clicks the bar item
     * at the index of the wanted group in the last load, returning the activity with the opened
     * player. The index lookup relies on bar children following the load's group order; an unknown
     * group gives -1 and getChildAt returns null.
     */
    private fun openFirstStory(recorder: Recorder, group: String = "grp-new"): Pair<Activity, StoryPlayer> {
        StubServer.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = page(activity, recorder).storylyView.getChildAt(0) as RecyclerView
        bar.measure(0, 0); bar.layout(0, 0, 1080, 400)
        bar.getChildAt(recorder.loads.last().first.indexOfFirst { it.id == group }).performClick()
        return activity to ShadowDialog.getLatestDialog() as StoryPlayer
    }

    @Test
    fun productAndActionLayersReachTheApp() {
        val recorder = Recorder()
        val (_, player) = openFirstStory(recorder)
        // The product button waits for the products endpoint, then names the story's first product.
        JobSteps.waitFor { (player.productButton.visibility == View.VISIBLE).takeIf { it } }
        assertTrue(player.productButton.text.startsWith("Add to cart: Photo book A4 ("))
        player.productButton.performClick()
        // The product event and its component are read from the ends of the two lists, which stay
        // paired by index.
        assertEquals(StorylyEvent.StoryProductAdded, recorder.events.last())
        assertEquals("st-book-product-0", recorder.components.last()?.id)
        player.actionButton.performClick()
        assertEquals(StorylyEvent.StoryCTAClicked, recorder.events.last())
        // actions holds exactly one story, so only the CTA click reached storylyActionClicked.
        assertEquals(listOf("https://www.printshop.example/photo-book-a4"), recorder.actions.single().media.actionUrlList)
    }

    @Test
    fun longVideoFooterPausesAndSeeks() {
        val recorder = Recorder()
        val (_, player) = openFirstStory(recorder, "grp-tips")
        // next moves past the group's first story to st-tip-video.
        player.next()
        assertEquals("st-tip-video", player.story?.storyId)
        val footer = player.footer.rootView
        val playPause = footer.findViewById<ImageView>(StoryIds.st_play_pause)
        playPause.performClick()
        // The paused state is mirrored by the button's selected flag, and the player reports it to
        // the listener as StoryPaused.
        assertTrue(player.isPaused && playPause.isSelected)
        assertEquals(StorylyEvent.StoryPaused, recorder.events.last())
        playPause.performClick()
        assertFalse(player.isPaused || playPause.isSelected)
        // Letting the bar go at its middle moves the one-minute story to its 30th second.
        val seekBar = footer.findViewById<SeekBar>(StoryIds.st_seek_bar)
        // The change listener is called directly, in the order a drag produces: start tracking,
        // progress change, stop tracking.
        val seeking = shadowOf(seekBar).onSeekBarChangeListener
        seeking.onStartTrackingTouch(seekBar)
        seekBar.progress = 50
        seeking.onStopTrackingTouch(seekBar)
        // Advances the main looper by 60 ms so delayed work queued by the seek runs before the
        // label and progress are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        assertEquals("0:30", footer.findViewById<TextView>(StoryIds.st_seek_bar_time).text.toString())
        // Progress still at 50 shows the player did not move the bar back after seeking.
        assertEquals(50, seekBar.progress)
    }

    @Test
    fun storiesModelsReadAndWriteTheEndpointsShape() {
        // ignoreUnknownKeys lets decoding skip fields the models do not declare.
        val json = Json { ignoreUnknownKeys = true }
        val raw = """{"story_groups":[{"id":"g","title":"G","type":"default","seen":true,"stories":[{"id":"s","title":"S","type":"video",
            "media":{"layers":[{"type":"image","id":"bg","x":0,"y":0,"w":100,"h":100,"rotation":0,"imageUrl":"u","backgroundColor":"#FF0000"},
            {"type":"product_card","id":"p","x":1,"y":2,"w":3,"h":4,"rotation":0,"pairedProduct":{"product_id":"t"}},
            {"type":"sticker","id":"x","x":1,"y":2,"w":3,"h":4,"rotation":0,"emoji":"*"}]}}]}]}"""
        val data = json.decodeFromString(StorylyData.serializer, raw) as StorylyData
        val story = data.groupItems.single().stories.single()
        // The story JSON has no duration, so the serializer fills in DEFAULT_DURATION.
        assertEquals(StorylyModelSerializer.DEFAULT_DURATION, story.duration)
        val layers = story.media.layers!!
        // The "#FF0000" string becomes an ARGB int with full alpha, 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), (layers[0].storylyLayer as StorylyImageLayer).backgroundColor!!.value)
        assertEquals("t", (layers[1].storylyLayer as ProductLayerItem).pairedProduct?.productId)
        // A copy gets its own layer; the unknown "sticker" layer is kept as it came.
        val copy = layers[1].copyWithLayer()!!
        // !== demands a new layer instance, == that it still equals the original in content.
        assertTrue(copy.storylyLayer !== layers[1].storylyLayer && copy.storylyLayer == layers[1].storylyLayer)
        val written = json.encodeToString(StorylyData.serializer, data)
        val back = json.decodeFromString(StorylyData.serializer, written) as StorylyData
        // Decoding the re-encoded JSON must give an equal Story, and encoding it again must give
        // the same JSON tree; comparing parsed trees instead of strings makes key order
        // irrelevant.
        assertEquals(story.toStory(), back.groupItems.single().stories.single().toStory())
        assertEquals(json.parseToJsonElement(written), json.parseToJsonElement(json.encodeToString(StorylyData.serializer, back)))
    }
}
