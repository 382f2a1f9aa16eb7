package com.valnoro.polabox.commerce

import android.content.Context

/**
 * The screen name the trackers give the customizer a product is made in: "custo_" and the product's
 * tag, remembered when the customizer opens so that later events of the same screen carry it.
 */
class ScreenNameProvider(context: Context) {
    private val prefs = context.getSharedPreferences("screen_names", Context.MODE_PRIVATE)

    fun rememberProduct(productTag: String) {
        prefs.edit().putString("product_tag", productTag).apply()
    }

    /** "custo" alone while no product was remembered. */
    fun screenName(): String = prefs.getString("product_tag", null)?.let { "custo_$it" } ?: "custo"
}
