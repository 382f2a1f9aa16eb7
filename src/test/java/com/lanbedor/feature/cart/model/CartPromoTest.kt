/*
 * Parses an ApiCart with Gson from a JSON template and converts it with toCart, checking the
 * Cart's articles, totals, currencies and promos. ARTICLE("n") placeholders are expanded by a
 * regex into whole article objects, so the two articles differ only in id. The test also expects a
 * cart without an order number to throw IllegalStateException.
 */
package com.lanbedor.feature.cart.model

import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.feature.cart.model.Cart.Companion.toCart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The app's Cart model keeps the server's totals and promos. */
class CartPromoTest {

    private val json = """{"promos":[{"code":"GIFT5","category":"amount","voucher":true}],"shippable":true,"order_number":"A1",
        "shipping_total":{"cents":490},"promo_total":{"cents":500,"currency":"EUR"},"total":{"cents":5470,"currency":"EUR"},
        "articles":[ARTICLE("9"),ARTICLE("10")]}"""

    /**
     * The regex captures the digits; each article gets quantity 1, a total of 2740 EUR and two
     * options, of which only "box" has a total.
     */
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
        // After the text sort, articles[0] is id "10", since "1" sorts before "9".
        assertEquals(listOf("box"), cart.articles[0].options.map { it.tag })
        // The totals are kept as sent: 2·2740 + 490 − 500 = 5470.
        assertEquals(listOf(5470, 500, 490), listOf(cart.total.cents, cart.promoTotal.cents, cart.shippingTotal.cents))
        // shipping_total carries no currency in the JSON, yet EUR is expected.
        assertEquals("EUR", cart.shippingTotal.currencyCode3)
        assertEquals("GIFT5", cart.promos!!.single().code)
        // Removing this exact substring drops the order_number field; toCart must then throw.
        assertThrows(IllegalStateException::class.java) { apiCart(json.replace("\"order_number\":\"A1\",", "")).toCart() }
    }
}
