/*
 * Prices a labelled product option relative to the cheapest option in its group.
 * getOptionPriceCents subtracts the lowest price among the given configs from this option's price.
 * getOptionPrice renders that difference with t2_2.L0, or with a string resource picked by
 * zeroFormat when the difference is zero.
 */
package com.lanbedor.kustom.base

import android.content.Context
import androidx.annotation.Keep
import com.lanbedor.model.Amount
import ri.d_2
import q3.t2_2
import ui.g_2

@Keep
data class ProductSwitchConfig(
  val label: String,
  val productInfo: ProductInfo
) {

  /**
   * Keeps every config at the minimum cent price, so ties survive.
   */
  private fun findOffered(products: List<ProductSwitchConfig>): List<ProductSwitchConfig> {
    var lowestCents = requireNotNull(products.firstOrNull()) {
      "Products list can't be null"
    }.productInfo.price.cents
    products.forEach {
      val cents = it.productInfo.price.cents
      if (cents < lowestCents) {
        lowestCents = cents
      }
    }
    return products
      .filter { it.productInfo.price.cents == lowestCents }
  }

  fun getOptionPrice(context: Context, configs: List<ProductSwitchConfig>, zeroFormat: g_2): String {
    val cents = this.getOptionPriceCents(configs)
    return if (cents == 0) {
      when(zeroFormat) {
        g_2.FREE -> context.getString(d_2.product_option_free)
        g_2.INCLUDED -> context.getString(d_2.included_price)
      }
    } else {
      t2_2.L0(Amount(cents, productInfo.price.currencyCode3))
    }
  }

  fun getOptionPriceCents(configs: List<ProductSwitchConfig>): Int {
    check(configs.isNotEmpty()) { "Option possible values can't be empty" }
    val baseCents = requireNotNull(findOffered(configs).firstOrNull()?.productInfo?.price?.cents) {
      "There must be at least one offered product"
    }
    // Example: for options at 500, 800 and 500 cents, the 800 option yields 300 and each 500
    // option yields 0.
    return this.productInfo.price.cents - baseCents
  }

  companion object
}
