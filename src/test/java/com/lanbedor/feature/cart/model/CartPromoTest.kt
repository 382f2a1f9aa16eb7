package com.lanbedor.feature.cart.model

import api2.AuthApi
import api2.CountryApi
import api2.ShopApi
import api2.TrackingApi
import api3.CartApi
import api3.PublicApiV3
import app.api.MiscApi
import app.api.customization.ApiCallback
import app.api2.ExtraApi
import app.api3.ApiGateway
import app.article.api.ApiSource
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.api.v2.request.RegisterGuestRequest
import com.lanbedor.feature.cart.model.Cart.Companion.toCart
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * Promo codes go on and off a guest's cart at the back-end stand-in (job C3's calls), and the
 * app's Cart model keeps the server's totals and promos.
 */
class CartPromoTest {

    private val host = "https://api.printshop.example"
    private var token = ""
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()

    private fun <T> service(path: String, type: Class<T>): T = Retrofit.Builder().baseUrl(host + path)
        .addConverterFactory(GsonConverterFactory.create()).client(client).build().create(type)

    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw AssertionError("unexpected call ${m.name}")
    } as T

    private val gateway by lazy {
        ApiGateway(
            service("/api/v2/fr/", AuthApi::class.java), service("/api/v2/public/fr/fra/eur/", CountryApi::class.java),
            service("/api/v2/identified/fr/", ShopApi::class.java), service("/tracking_api/", TrackingApi::class.java),
            service("/api/public/", PublicApiV3::class.java), service("/api/identified/", CartApi::class.java),
            unused<ExtraApi>(), unused<ApiCallback>(), unused<MiscApi>(), unused<ApiSource>(),
        )
    }

    @Test
    fun promoCodeIsAppliedAndRemovedOnTheCart() = runBlocking {
        stubs.server.StubServer.start()
        token = gateway.registerGuest(RegisterGuestRequest("FRA", "EUR")).payload!!.lanbedorToken!!.value!!
        val withPromo = gateway.addPromoToCart("welcome10").payload!!
        val promo = withPromo.promos!!.map { with(Promo) { it.toPromo() } }.single()
        assertEquals(listOf("WELCOME10", "percent", false), listOf(promo.code, promo.category, promo.voucher))

        // An unknown code is refused and leaves the cart as it was.
        assertThrows(HttpException::class.java) { runBlocking { gateway.addPromoToCart("NOPE") } }

        assertTrue(gateway.removePromoFromCart("WELCOME10").payload!!.promos!!.isEmpty())
    }

    private val json = """{"promos":[{"code":"GIFT5","category":"amount","voucher":true}],"shippable":true,"order_number":"A1",
        "shipping_total":{"cents":490},"promo_total":{"cents":500,"currency":"EUR"},"total":{"cents":5470,"currency":"EUR"},
        "articles":[ARTICLE("9"),ARTICLE("10")]}"""

    private fun apiCart(text: String) = com.google.gson.Gson().fromJson(text.replace(Regex("ARTICLE\\(\"(\\d+)\"\\)")) {
        """{"id":"${it.groupValues[1]}","quantity":1,"recovered":false,"total":{"cents":2740,"currency":"EUR"},
            "product":{"tag":"photo-book-a4","name":"Photo book"},
            "additional_options":[{"tag":"box","value":"red","total":{"cents":300}},{"tag":"gift","value":"yes"}]}"""
    }, ApiCart::class.java)

    @Test
    fun cartKeepsTheServerTotalsAndItsRequiredFields() {
        val cart = apiCart(json).toCart()
        // Ids sort as text; an option without a total is dropped; a missing currency is the default.
        assertEquals(listOf("10", "9"), cart.articles.map { it.id })
        assertEquals(listOf("box"), cart.articles[0].options.map { it.tag })
        assertEquals(listOf(5470, 500, 490), listOf(cart.total.cents, cart.promoTotal.cents, cart.shippingTotal.cents))
        assertEquals("EUR", cart.shippingTotal.currencyCode3)
        assertEquals("GIFT5", cart.promos!!.single().code)
        assertThrows(IllegalStateException::class.java) { apiCart(json.replace("\"order_number\":\"A1\",", "")).toCart() }
    }
}
