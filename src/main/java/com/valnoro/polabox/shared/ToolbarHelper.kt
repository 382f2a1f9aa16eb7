package com.valnoro.polabox.shared

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import android.widget.Toast
import androidx.core.content.ContextCompat
import analytics2.ArticleCartEvent
import analytics2.Tracker
import app.order.model.CatalogItem
import com.valnoro.polabox.R
import com.lanbedor.crunchz.toolbar.CzToolbar
import com.valnoro.polabox.tracking.CartItemEvent

/** Sets up the CzToolbar of the older activities. */
object ToolbarHelper {
    /**
     * Makes [toolbar] the activity's action bar. [titleOrLogo] is a string (the title) or a
     * drawable (a logo shown instead of a title); [showBack] shows the up arrow, which goes back.
     */
    fun setupToolbar(activity: AppCompatActivity, toolbar: CzToolbar, titleOrLogo: Int, showBack: Boolean) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
        toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
        if (activity.resources.getResourceTypeName(titleOrLogo) == "drawable") {
            // No window title either, so a later title change cannot hide the logo again.
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.setLogo(ContextCompat.getDrawable(activity, titleOrLogo))
        } else {
            toolbar.title = activity.getString(titleOrLogo)
        }
    }

    /** Titles a product screen with the product's name, or its tag when it has no name. */
    fun setTitle(activity: Activity, productTag: String?, productName: String?) {
        activity.title = productName ?: productTag
    }

    /** Tracks the article that went into the cart from [activity]'s screen. */
    fun logCartItem(activity: Activity, item: CartItemEvent) {
        Tracker.track(ArticleCartEvent(CatalogItem(item.productTag, item.category.orEmpty(), "", item.productTag), 1))
    }

    /** Tells the user the article of a customizer is now in the cart. */
    fun notifyAddedToCart(activity: Activity, cartItemEvent: CartItemEvent) {
        Toast.makeText(activity, activity.getString(R.string.one_step_added_to_cart, cartItemEvent.productName), Toast.LENGTH_SHORT).show()
    }
}

/** [ToolbarHelper.setupToolbar] as a plain function, the form the upsell screen calls. */
fun setupToolbar(activity: AppCompatActivity, toolbar: CzToolbar, titleOrLogo: Int, showBack: Boolean) =
    ToolbarHelper.setupToolbar(activity, toolbar, titleOrLogo, showBack)
