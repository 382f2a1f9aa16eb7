package com.valnoro.polabox.article

import androidx.annotation.Keep
import com.lanbedor.model.Amount
import com.valnoro.polabox.home.catalog.OptionPrices
import characteristics.ProductCharacteristics

/**
 * All variables needed to switch article product
 */
@Keep
data class ProductSwitchConfig(
  val productTag: String,
  val label: String,
  val basePrice: Amount,
  val optionPrices: OptionPrices?,
  val productName: String,
  val productCategory: String,
  val productSubcategory: String,
  val characteristics: ProductCharacteristics,
)
