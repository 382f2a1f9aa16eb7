/*
 * Gson model of one cart article. It combines a catalog product, quantity and totals with optional
 * extra options, selection content, subscription, gift flag and page or photo counts.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.lanbedor.apis.lanbedor.resps.CZResCatalogProduct
import com.lanbedor.apis.lanbedor.resps.PKResArticleOption
import com.lanbedor.apis.lanbedor.resps_article.ApiSubscription
import com.google.gson.annotations.SerializedName

/**
 * The defaults ("0" for id, 0 for quantity, null for the optional lists) apply when Kotlin code
 * calls this constructor. Gson may create the object without running it, so a missing key can
 * leave id null despite its non-null type. strikedPrice reads total_without_promotion and options
 * reads additional_options.
 */
@Keep
class ApiArticle(
    @SerializedName("id")
    val id: String = "0",
    @SerializedName("quantity")
    val quantity: Int = 0,
    @SerializedName("product")
    val product: CZResCatalogProduct,
    @SerializedName("total")
    val total: OldApiAmount,
    @SerializedName("total_without_promotion")
    val strikedPrice: OldApiAmount? = null,
    @SerializedName("additional_options")
    val options: List<PKResArticleOption>? = null,
    @SerializedName("selection_content")
    val selectionContent: List<String>? = null,
    @SerializedName("min_pages")
    val minPages: Int?,
    @SerializedName("max_pages")
    val maxPages: Int?,
    @SerializedName("recovered")
    val recovered: Boolean,
    @SerializedName("gift")
    val gift: Boolean?,
    @SerializedName("customer_image_url")
    val customerImageUrl: String?,
    @SerializedName("photo_count")
    val photoCount: Int?,
    @SerializedName("pages_count")
    val pagesCount: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subscription")
    val subscription: ApiSubscription?,
    @SerializedName("ordered_by")
    val orderedBy: String?
)
