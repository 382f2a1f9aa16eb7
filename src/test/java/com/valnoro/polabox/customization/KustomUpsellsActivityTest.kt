/*
 * Follows an upsell choice across two screens. `KustomUpsellsActivity`, started for gift-card,
 * starts `UpsellsActivity` for a result as soon as it is set up. That screen is built from the
 * forwarded intent, its first row is picked and its toolbar action confirmed. Its result code and
 * intent are then handed back to the opener, which finishes with `RESULT_OK` and an "upsell" list
 * holding the printable gift-card upsell.
 */
package com.valnoro.polabox.customization

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanbedor.base.Currency
import com.lanbedor.kustom.model.dataholders.Upsell
import com.valnoro.polabox.R
import com.valnoro.polabox.fragments.custom.basic.UpsellUiFactory
import com.valnoro.polabox.shared.ModelProvider
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.upsell.UpsellsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** Upsells: the upsell picked in the product's upsell list comes back to the editor as the article's option. */
@RunWith(RobolectricTestRunner::class)
class KustomUpsellsActivityTest {

    @After
    fun reset() = JobSteps.reset()

    @Test
    fun pickedUpsellIsHandedBack() {
        JobSteps.reset()
        val app = RuntimeEnvironment.getApplication()
        // What the gift card's customizer offers: its printed card.
        ModelProvider.modelsFor(app)["gift-card"] = listOf(UpsellUiFactory.printableOptionChoice(Price(300, Currency.EUR)))
        // The gift-card models are set before this, so the upsell list has a row at position 0 to
        // pick.
        val opener = Robolectric.buildActivity(KustomUpsellsActivity::class.java, KustomUpsellsActivity.createIntent(app, "gift-card")).setup().get()
        // The opener's only visible effect after setup is this request for a result.
        val request = shadowOf(opener).nextStartedActivityForResult
        assertEquals(UpsellsActivity::class.java.name, request.intent.component?.className)

        val upsells = Robolectric.buildActivity(UpsellsActivity::class.java, request.intent).setup().get()
        val list = upsells.findViewById<RecyclerView>(R.id.upsells_list)
        // `waitFor` hands back the row's view once bound, and it is clicked.
        JobSteps.waitFor { list.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        // The wait ends when the toolbar title starts with "+ ", after the pick has been taken.
        JobSteps.waitFor { upsells.findViewById<TextView>(R.id.cz_toolbar_title).text.toString().takeIf { it.startsWith("+ ") } }
        upsells.findViewById<TextView>(R.id.cz_toolbar_action_right).performClick()
        assertTrue(upsells.isFinishing)

        // Robolectric does not pass results between activities, so the upsell screen's code and
        // intent are delivered to the opener under its original request intent.
        shadowOf(opener).receiveResult(request.intent, shadowOf(upsells).resultCode, shadowOf(upsells).resultIntent)
        assertTrue(opener.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(opener).resultCode)
        val handed = shadowOf(opener).resultIntent.getParcelableArrayListExtra<Upsell>("upsell")
        // `Upsell` is compared by value: the printable gift-card id with "printable".
        assertEquals(listOf(Upsell(UpsellUiFactory.PRINTABLE_GIFT_CARD, "printable")), handed)
    }
}
