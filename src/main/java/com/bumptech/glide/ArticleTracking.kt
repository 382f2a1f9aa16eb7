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
