package com.lanbedor.kustom.ui.coverChoice

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.custo.store.CustoStore
import com.lanbedor.kustom.R
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import com.lanbedor.shared.custo.model.DisplayType
import coverchoice.CoverChoiceViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The initial cover choice shows the covers the book's front cover can take; the one tapped opens its cover options. */
@RunWith(RobolectricTestRunner::class)
class CoverChoiceActivityTest {

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
    }

    /** The screen on a new book of the stand-in, started with the intent its companion builds. */
    private fun start(): CoverChoiceActivity {
        val articleId = JobSteps.launchCustomization("photo-book-a4", cover = "front-cover").second.getStringExtra("article_id")!!
        val intent = CoverChoiceActivity.createIntent(RuntimeEnvironment.getApplication(), articleId)
        return Robolectric.buildActivity(CoverChoiceActivity::class.java, intent).setup().get()
    }

    private fun CoverChoiceActivity.front() = runBlocking {
        ViewModelProvider(this@front)[CoverChoiceViewModel::class.java].getContentModel().extractFirstPage(DisplayType.FRONT_COVER)!!
    }

    /** Taps the first cover shown whose layout is not the front cover's; returns the cover options' request and the layout tapped. */
    private fun CoverChoiceActivity.tapOtherCover(): Pair<Intent, String> {
        val recycler = findViewById<RecyclerView>(R.id.photos_recycler)
        JobSteps.waitFor { recycler.findViewHolderForAdapterPosition(0)?.itemView }
        val covers = ViewModelProvider(this)[CoverChoiceViewModel::class.java].uiState.value.photos
        assertEquals(covers.size, recycler.adapter!!.itemCount)
        val index = covers.indexOfFirst { it.layout.identifier != front().layout.identifier }
        recycler.scrollToPosition(index)
        JobSteps.waitFor { recycler.findViewHolderForAdapterPosition(index)?.itemView }.performClick()
        val request = JobSteps.waitFor {
            generateSequence { shadowOf(this).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == TelroZoActivity::class.java.name }
        }
        assertEquals(covers[index].layout.identifier, front().layout.identifier)
        return request.intent to covers[index].layout.identifier
    }

    /** The cover tapped goes on the front cover; kept in its cover options, it is saved and the choice closes. */
    @Test
    fun tappedCoverOpensItsOptionsAndIsSaved() {
        val activity = start()
        val (options, layout) = activity.tapOtherCover()
        assertEquals(activity.front().identifier, options.getStringExtra("page_id"))
        assertTrue(options.getBooleanExtra("from_cover_initial_choice", false))

        shadowOf(activity).receiveResult(options, Activity.RESULT_OK, Intent())
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = runBlocking { CustoStore(activity).readContentKey() } as CustoContent
        assertEquals(layout, saved.extractFirstPage(DisplayType.FRONT_COVER)!!.layout.identifier)
    }

    /** Left without keeping, the cover options give the front cover back its layout, and the choice stays open. */
    @Test
    fun cancelledOptionsPutBackTheCover() {
        val activity = start()
        val before = activity.front().layout.identifier
        val (options, _) = activity.tapOtherCover()

        shadowOf(activity).receiveResult(options, Activity.RESULT_CANCELED, null)
        JobSteps.waitFor { activity.front().layout.identifier.takeIf { it == before } }
        assertFalse(activity.isFinishing)
    }
}
