package com.lanbedor.model

import com.valnoro.polabox.datasource.catalog.model.product.option.type.OptionType
import com.valnoro.polabox.shared.Price

/** A catalogue product as its option prices are read from: the price of each option it is sold with. */
class Product(val optionPrices: Map<OptionType, Price>)
