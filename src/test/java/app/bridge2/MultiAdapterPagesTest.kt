package app.bridge2

import android.app.Application
import httpclient.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The public page calls of the gateway's misc source, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiAdapterPagesTest {
    private val pages = MultiAdapter(ApiClient({ null }, {}, {}, {}))

    @Test
    fun resolvesADeepLinkAndFetchesAProductPage() = runBlocking {
        StubServer.start()
        assertEquals("cart", pages.resolveLink("cart").type)
        assertEquals("photo-book-a4", pages.fetchProduct("photo-book-a4").slug)
    }
}
