package com.bumptech.glide

import app.order.model.CatalogItem
import com.lanbedor.api.v2.model.ApiArticle

/** The tracked description of a shop article (c_2.trackingArticle's twin): a missing category or subcategory is "unknown". */
fun ApiArticle.toArticleInfo(): CatalogItem =
    CatalogItem(id, product.category ?: "unknown", product.subcategory ?: "unknown", product.tag)

/** The tracked description of a customization article (c_2.trackingArticle's twin): missing slugs of the category are "unknown". */
fun com.lanbedor.shared.api.customization.models.article.ApiArticle.toTrackedArticle(): CatalogItem = CatalogItem(
    id.toString(),
    product?.tracking?.categorySlug ?: "unknown",
    product?.tracking?.subcategorySlug ?: "unknown",
    product?.slug.orEmpty(),
)
