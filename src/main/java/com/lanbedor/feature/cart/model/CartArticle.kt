/*
 * Holds one converted cart line; quantity and gift are mutable vars, while every other field is
 * fixed once built.
 */
package com.lanbedor.feature.cart.model

import com.lanbedor.model.Amount

data class CartArticle(
    val id: String,
    var quantity: Int,
    val photoNbr: Int,
    val amount: Amount,
    val productTag: String,
    val category: String,
    val subcategory: String,
    val productName: String,
    val options: List<CartArticleOption>,
    val recovered: Boolean,
    var gift: Boolean,
    val imgUrl: String?,
    val isOutOfStock: Boolean,
    val title: String?
)
