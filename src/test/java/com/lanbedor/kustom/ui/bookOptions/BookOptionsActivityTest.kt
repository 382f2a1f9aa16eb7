/*
 * Drives the book options screen end to end under Robolectric. An editor activity is launched on a
 * greeting-card customization, and the options screen is started on that editor's article. One
 * option's row is tapped and Add is pressed, and then the result code and the product slug that
 * the editor's interactor reports are checked. The after-step empties JobSteps and the
 * process-wide loaded history states, so the next test starts from none.
 */
package com.lanbedor.kustom.ui.bookOptions

import android.app.Activity
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import bookoptions.BookOptionsViewModel
import com.lanbedor.kustom.R
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The book's options as a list, on the article the editor has open. */
@RunWith(RobolectricTestRunner::class)
class BookOptionsActivityTest {

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
    }

    /** The option tapped and added becomes the article's product, and the screen closes with RESULT_OK. */
    @Test
    fun addedOptionBecomesTheProduct() {
        val editor = Robolectric.buildActivity(MainKustomComposeActivity::class.java, JobSteps.launchCustomization("greeting-card").second).setup().get()
        // The options screen is only started once the editor has stopped loading; takeIf yields
        // null until then, and waitFor keeps polling while it gets null.
        JobSteps.waitFor { editor.viewModel.uiState.value.takeIf { !it.isLoading } }
        val intent = BookOptionsActivity.createIntent(editor, editor.articleId)
        val activity = Robolectric.buildActivity(BookOptionsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.options_list)
        val add = activity.findViewById<Button>(R.id.add_button)
        val state = ViewModelProvider(activity)[BookOptionsViewModel::class.java].state
        // Polls until the large greeting card is among the loaded options; takeIf turns the -1
        // that indexOfFirst gives while it is absent into null, so the index kept is always a real
        // position.
        val index = JobSteps.waitFor { state.value.options.indexOfFirst { it.option.option.value.tag == "greeting-card-large" }.takeIf { it >= 0 } }
        assertFalse(add.isEnabled)

        // The row may not be bound yet, so the view holder is awaited before it is clicked.
        JobSteps.waitFor { list.findViewHolderForAdapterPosition(index)?.itemView }.performClick()
        JobSteps.waitFor { add.isEnabled.takeIf { it } }
        add.performClick()
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // runBlocking is needed because the launch params are read through a suspending call on
        // the editor's interactor.
        assertEquals("greeting-card-large", runBlocking { editor.getInteractor().getLaunchParams().productConfig.productSlug })
    }
}
