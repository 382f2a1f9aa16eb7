package com.lanbedor.tracker.analytics

import android.app.Activity
import android.content.Context
import analytics2.Tracker
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.commerce.ScreenNameProvider
import com.valnoro.polabox.customization.CustoSession

/**
 * Where an article put in the cart comes from, for the trackers: the screen it was made in, the article,
 * and the origin the customizer was opened from when there is one ("custo_prints/123/home").
 */
fun buildTrackingSource(context: Context, articleId: String, trackingOrigin: String?): String =
    listOfNotNull(ScreenNameProvider(context).screenName(), articleId, trackingOrigin).joinToString("/")

/** Tells the trackers a customizer opened, on a new article (null id) or on an existing one. */
fun trackCustoOpened(activity: Activity, articleId: Long?, session: CustoSession, productProps: ProductProps) {
    Tracker.track { event ->
        event.name = if (articleId == null) "custo_opened" else "custo_reopened"
        event.category = "custo"
        event.putValue(productProps.productTag, "product_tag")
        event.putValue(activity.javaClass.simpleName, "screen")
        articleId?.let { event.putValue(it, "article_id") }
        session.trackingOrigin?.let { event.putValue(it, "origin") }
    }
}
