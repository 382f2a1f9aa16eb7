package com.bumptech.glide

import app.order.model.CatalogItem
import com.lanbedor.api.v2.model.ApiArticle

/** The tracked description of a shop article: its id and its product's category, subcategory and tag. */
fun ApiArticle.toArticleInfo(): CatalogItem =
    CatalogItem(id, product.category.orEmpty(), product.subcategory.orEmpty(), product.tag)

/** The tracked description of a customization article (the product's tracking slugs). */
fun com.lanbedor.shared.api.customization.models.article.ApiArticle.toTrackedArticle(): CatalogItem = CatalogItem(
    id.toString(),
    product?.tracking?.categorySlug.orEmpty(),
    product?.tracking?.subcategorySlug.orEmpty(),
    product?.slug.orEmpty(),
)

/** A server amount as tracked; a missing currency is the default one. */
fun com.lanbedor.api.v2.model.OldApiAmount.toTrackedMoney(): app.order.model.Money =
    app.order.model.Money(cents, currencyCode3 ?: com.lanbedor.base.Currency.defaultCurrencyCode3)

/** An amount as tracked. */
fun com.lanbedor.model.Amount.toTrackedMoney(): app.order.model.Money = app.order.model.Money(cents, currencyCode3)
