package com.valnoro.polabox.home.catalog

import com.lanbedor.model.Product
import com.valnoro.polabox.datasource.catalog.model.product.option.type.OptionType
import com.valnoro.polabox.shared.Price

/** Reads a product's option prices. */
abstract class BasePriceProvider {
    /** An option the product is not sold with costs nothing. */
    protected fun findPrice(product: Product, optionType: OptionType): Price =
        product.optionPrices[optionType] ?: Price.DEFAULT
}
