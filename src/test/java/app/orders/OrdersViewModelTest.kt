package app.orders

import android.app.Application
import android.os.Looper
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.media.AppServices
import app.resources.AppResources
import app.session.ApiStateManager
import app.util.AppUtils
import app.util3.CropUtils
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest
import requests.ArticleCreateRequest
import com.lanbedor.api.v2.request.OrderNumberRequest
import com.lanbedor.api.v2.request.RegisterRequest
import com.lanbedor.apis.lanbedor.resps.CZInvoice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import orders.adapter.OrderArticleItem
import orders.adapter.OrderHeaderItem
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** R2: a paid order shows in the order history as its header followed by its articles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersViewModelTest {

    @Test
    fun paidOrderIsListedWithItsArticle() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        ApiStateManager.clearSession()
        val gateway = SessionRepository.getApiService()
        val (number, articleId) = runBlocking {
            SessionRepository.registerSession()
            ApiHelpers.requestDefaultPayload {
                gateway.register(RegisterRequest("orders-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false))
            }
            val article = ApiHelpers.requestDefaultPayload { gateway.createArticle(ArticleCreateRequest("photo-book-a4", null)) } as ApiArticle
            gateway.addArticleToCart(article.id.toString())
            val number = gateway.getCheckout().payload!!.order_number!!
            val invoice = ApiHelpers.requestDefaultPayload { gateway.createProcessOutInvoice(OrderNumberRequest(number)) } as CZInvoice
            // The shopper pays with the wallet method: its page authorizes the invoice.
            val redirect = URL("https://api.processout.com/test-project/${invoice.remoteInvoiceId}/redirect/gway_conf_wallet")
                .openConnection() as HttpURLConnection
            redirect.instanceFollowRedirects = false
            assertEquals(302, redirect.responseCode)
            StubServer.markPaid(number)
            gateway.createProcessOutTransaction(ProcessOutTransactionRequest(invoice.remoteInvoiceId, number), "android")
            number to article.id.toString()
        }

        val viewModel = OrdersViewModel()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val items = viewModel.uiState.value.orderItems
        assertFalse(viewModel.uiState.value.isLoading)
        assertEquals(number, (items[0] as OrderHeaderItem).number)
        val article = items[1] as OrderArticleItem
        assertEquals(articleId, article.id)
        assertTrue(article.last)
        // The next page is asked for next time.
        assertEquals(2, viewModel.page)
    }
}
