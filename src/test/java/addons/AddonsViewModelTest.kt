/*
 * Runs the add-ons view model on a real data store under Robolectric: it saves two add-ons, builds
 * the model with one already chosen, waits for loading to end, then checks ids, selection marks
 * and the bottom bar's price before taking prices off the total.
 */
package addons

import android.app.Application
import android.os.Looper
import addons.ui.NoOptions
import addons.ui.WithOptions
import app.datastore.CustoTemplateConfig
import app.datastore.saveSerializedData
import app.model.Addon
import app.model.Price2
import app.ui.helpers.formatCurrency
import datastore.ProductInfoSerializer
import datastore.ProductListToArrayCoroutine
import datastore.StringToUrlArrayCoroutine
import datastore.addonsDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The add-ons screen lists the product's stored add-ons, marks the ones already chosen and prices them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddonsViewModelTest {
    private val gift = Addon("gift_box", "red", "Gift box", "A red box", null, Price2(490, "EUR"))
    private val card = Addon("greeting_card", null, "Card", null, null, Price2(250, "EUR"))

    @Test
    fun storedAddonsAreListedWithTheChosenOnesInTheTotal(): Unit = runBlocking {
        val store = CustoTemplateConfig<List<Addon>>(
            RuntimeEnvironment.getApplication().addonsDataStore,
            ProductListToArrayCoroutine(2, null),
            StringToUrlArrayCoroutine(2, null),
            "List<Addon>",
        )
        store.saveSerializedData("store_key", listOf(gift, card))

        val vm = AddonsViewModel(listOf(gift), ProductInfoSerializer(store))
        // Loading goes through the main looper, so each round drains it and sleeps 10 ms, for at
        // most 200 rounds, about two seconds.
        repeat(200) { if (vm.state.value.isLoading) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        val state = vm.state.value
        // The expected ids join an add-on's first two fields with an underscore; a null second
        // field leaves the id ending in the underscore.
        assertEquals(listOf("gift_box_red" to true, "greeting_card_" to false), state.addons.map { it.id to it.isSelected })
        assertEquals(WithOptions(formatCurrency(490, "EUR")), state.bottomBarState)

        vm.updatePrice(add = false, price = gift.price!!)
        // Taking off the one chosen price, 490, brings the total to zero and the bar to its
        // no-options state.
        assertEquals(NoOptions, vm.state.value.bottomBarState)
        // The total can't go below nothing.
        assertThrows(IllegalStateException::class.java) { vm.updatePrice(add = false, price = card.price!!) }
    }
}
