package promo

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.resources8.StringResources
import cart.FilledCartState
import com.lanbedor.feature.cart.ui.CartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.JobSteps

/** The cart's promo row opens the promo sheet, whose codes go on and off the server's cart. */
@RunWith(RobolectricTestRunner::class)
class PromoBottomSheetTest {

    @After
    fun reset() = JobSteps.reset()

    @Test
    fun codeTypedInTheCartsSheetGoesOnTheCartAndItsDeleteTakesItOff() {
        JobSteps.signedInWithArticle("photo-book-a4", inCart = true)
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        fun promoLabel() = (cart.cartViewModel.state.value.cartState as? FilledCartState)?.promoCodeState?.promoCodeText
        val none = cart.getString(StringResources.cart_promo_code_gift_card)
        JobSteps.waitFor { promoLabel()?.takeIf { it == none } }
        JobSteps.click(cart.window.decorView, none)
        val sheet = JobSteps.waitFor { cart.supportFragmentManager.findFragmentByTag("promo") as PromoBottomSheet? }
        val view = JobSteps.waitFor { sheet.dialog?.window?.decorView }
        fun submit(code: String) {
            val field = JobSteps.waitFor { JobSteps.node(view) { SemanticsActions.SetText in it.config } }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
            JobSteps.click(view, cart.getString(StringResources.add_promo_code_apply))
        }

        // An unknown code is refused: the sheet shows an error and the cart keeps no promo.
        submit("NOPE")
        JobSteps.waitFor { sheet.viewModelOf().uiState.value.errorPromoCodeMessage.takeIf { it.isNotEmpty() } }
        assertEquals(none, promoLabel())
        // The refused code can be tried again as it stands: the apply button is enabled once more.
        val apply = cart.getString(StringResources.add_promo_code_apply)
        JobSteps.waitFor({ "the apply button enabled again" }) {
            JobSteps.node(view) { n -> SemanticsProperties.Disabled !in n.config && n.children.any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == apply } } }
        }

        // An applied code closes the sheet; the cart's row reopens it with the code and its delete.
        submit("welcome10")
        JobSteps.waitFor({ "the promo in the cart" }) { promoLabel()?.takeIf { it == "WELCOME10" } }
        JobSteps.waitFor({ "the sheet closed" }) { true.takeIf { cart.supportFragmentManager.findFragmentByTag("promo") == null } }
        JobSteps.click(cart.window.decorView, "WELCOME10")
        val reopened = JobSteps.waitFor { (cart.supportFragmentManager.findFragmentByTag("promo") as PromoBottomSheet?)?.dialog?.window?.decorView }
        assertTrue(JobSteps.texts(reopened).contains("WELCOME10"))

        JobSteps.click(reopened, cart.getString(StringResources.cta_delete))
        JobSteps.waitFor({ "the promo taken off" }) { promoLabel()?.takeIf { it == none } }
    }

    private fun PromoBottomSheet.viewModelOf() =
        androidx.lifecycle.ViewModelProvider(requireActivity())[PromoViewModel::class.java]
}
