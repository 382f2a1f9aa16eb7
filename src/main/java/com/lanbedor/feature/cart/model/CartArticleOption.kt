/*
 * Holds one priced article option: its tag, value and amount.
 */
package com.lanbedor.feature.cart.model

import com.lanbedor.model.Amount

data class CartArticleOption(
    val tag: String,
    val value: String,
    val amount: Amount
)
