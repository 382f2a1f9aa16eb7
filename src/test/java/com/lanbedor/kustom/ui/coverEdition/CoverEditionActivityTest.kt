/*
 * Runs the cover edition screen on a new photo book, started with the extras the editor passes:
 * the article id and an empty list of failed photo ids. One test taps the cover, answers the title
 * edition request it started with an edited copy of the title, and presses Done. The other test
 * opens the photos bottom sheet and presses back twice. Both tests read the view model's state
 * through coverState and clear the process-wide stores afterwards.
 */
package com.lanbedor.kustom.ui.coverEdition

import android.app.Activity
import android.content.Intent
import android.view.View
import app.custo.store.CustoStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanbedor.kustom.R
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import coverediting.CoverEditionViewModel
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import lifecycle.JsonUtils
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
import title.CoverTitle

/** The cover edition of a new book, started as the editor starts it; the title it edits is saved on Done. */
@RunWith(RobolectricTestRunner::class)
class CoverEditionActivityTest {

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
    }

    /** The intent MainKustomActivity opens the cover edition with, for a new book of the stand-in. */
    private fun start(): CoverEditionActivity {
        // launchCustomization returns a pair whose second intent carries the article id; only that
        // extra is reused here.
        val articleId = JobSteps.launchCustomization("photo-book-a4", cover = "front-cover").second.getStringExtra("article_id")
        val intent = Intent(RuntimeEnvironment.getApplication(), CoverEditionActivity::class.java)
            .putExtra("key_custo_data", articleId)
            .putExtra("failed_photos_ids", ArrayList<String>())
        return Robolectric.buildActivity(CoverEditionActivity::class.java, intent).setup().get()
    }

    /**
     * ViewModelProvider on the activity returns the instance the activity itself holds, so the
     * state read here is the screen's own.
     */
    private fun CoverEditionActivity.coverState() = ViewModelProvider(this)[CoverEditionViewModel::class.java].state

    /** The cover shows the title: a tap on it edits the title, and Done saves the title edited. */
    @Test
    fun editedTitleIsSaved() {
        val activity = start()
        // waitFor returns once titles is non-null, that is once the cover's titles have loaded.
        val titles = JobSteps.waitFor { activity.coverState().value.titles }
        assertTrue(titles.isOnCover && titles.isOnSpine)

        activity.findViewById<View>(R.id.btn_cover).performClick()
        // Several activities may have been started; the sequence drains them until a null ends it,
        // and waitFor retries until a title edition request is among them.
        val edition = JobSteps.waitFor {
            generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == TitleEditionActivity::class.java.name }
        }
        // The title travels as JSON; the reply copies the one the screen sent and changes only the
        // text, so every other field comes back as it left.
        val asked = JsonUtils.fromJson(CoverTitle::class.java, edition.intent.getStringExtra("title")!!)!!
        shadowOf(activity).receiveResult(
            edition.intent, Activity.RESULT_OK, Intent().putExtra("title", JsonUtils.toJson(asked.copy(text = "Summer 2026"))),
        )
        // The result is handled asynchronously, so Done is only pressed once the state shows the
        // new text and the save reads the edited title.
        JobSteps.waitFor { activity.coverState().value.titles?.text?.takeIf { it == "Summer 2026" } }

        activity.findViewById<View>(R.id.tv_validate).performClick()
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // With true as default, this fails if the extra is missing, so it proves the extra is
        // present and false.
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("from_back_button", true))
        val saved = runBlocking { CustoStore(activity).readContentKey() } as CustoContent
        assertEquals("Summer 2026", saved.title)
    }

    /** Back first closes the open photos sheet; then it saves and closes, telling the editor it came from back. */
    @Test
    fun backClosesTheSheetThenTheScreen() {
        val activity = start()
        JobSteps.waitFor { activity.coverState().value.coverPage }
        activity.findViewById<View>(R.id.btn_add_photo).performClick()
        val sheet = activity.findViewById<View>(R.id.bottom_sheet_user_photos)
        // The sheet's behavior is taken from its CoordinatorLayout params, and its state is what
        // the two backs are checked against.
        val behavior = (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        JobSteps.waitFor { behavior.state.takeIf { it == BottomSheetBehavior.STATE_EXPANDED } }

        activity.onBackPressed()
        JobSteps.waitFor { behavior.state.takeIf { it == BottomSheetBehavior.STATE_HIDDEN } }
        // The first back only hid the sheet, so the screen must still be open.
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // With false as default, this passes only when the screen put the extra and set it true.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("from_back_button", false))
    }
}
