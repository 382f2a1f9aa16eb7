/*
 * Loads a last-order-date alert for a product page and shows it as a tinted banner, which stays
 * hidden until valid data arrives. loadLastOrderDate, a suspend function meant for a coroutine,
 * fetches the alert and keeps it only if every config field is present. It then binds the text,
 * parses and applies the three colors, and for the three known types shows the timer sticker with
 * an animation. Any failure along the way, from the network call to an unparsable color string, is
 * logged and leaves the banner as it was.
 */
package com.valnoro.polabox.home.catalog.banners.lod

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanbedor.apis.lanbedor.resps.CZResLastOrderDateAlert
import com.valnoro.polabox.R
import com.valnoro.polabox.shared.ViewAnimations
import lib.common.logging.Logger
import lib.common.network.Apis
import lib.common.network.apiCall
import lib.common.ui.extensions.withTint

class LastOrderDateAlertBanner(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val standardDateType = "standard_date"
    private val expressDateType = "express_date"
    private val postDateType = "post_date"

    /**
     * Alpha is on a 0–255 scale, so 31 draws the sticker backgrounds at about 12% opacity.
     */
    private val iconAlpha = 31

    private val bannerText : TextView
    private val timerSticker: ImageView
    private val fingersCrossedSticker: TextView


    init {
        inflate(context, R.layout.last_order_date_alert_banner, this)
        visibility = View.GONE
        bannerText = findViewById(R.id.lord_banner_text)
        timerSticker = findViewById(R.id.lod_sticker_timer)
        fingersCrossedSticker = findViewById(R.id.lod_sticker_fingers_crossed)
    }

    private fun applyColors(lodData: LastOrderDateData) {
        bannerText.setTextColor(Color.parseColor(lodData.textColor))

        applyBackgroundTint(Color.parseColor(lodData.backgroundColor))
        applyIconTint(Color.parseColor(lodData.iconBackgroundColor))
        // The timer icon takes the same color as its background, which sits at low alpha, so the
        // icon shows as the solid tone over a faint one.
        timerSticker.setColorFilter(Color.parseColor(lodData.iconBackgroundColor))
    }

    private fun applyBackgroundTint(color: Int) {
        val drawable = ContextCompat.getDrawable(context, R.drawable.rectangle_orange_rounded)
        background = drawable?.let { drawable.withTint(color) }
    }

    private fun applyIconTint(color: Int) {
        val drawable = ContextCompat.getDrawable(context, R.drawable.background_rounded_white_icon)
        drawable?.setTint(color)

        // Both stickers get the same drawable instance, so the alpha set through either one
        // applies to both.
        timerSticker.background = drawable
        timerSticker.background.alpha = iconAlpha
        fingersCrossedSticker.background = drawable
        fingersCrossedSticker.background.alpha = iconAlpha
    }

    private fun bindData(lodData: LastOrderDateData) {
        bannerText.text = lodData.message
        applyColors(lodData)
        // Text and colors are already applied before this check; an unknown type hides the banner
        // instead of showing it.
        when (lodData.type) {
            standardDateType,
            postDateType,
            expressDateType -> showTimerSticker()
            else -> visibility = View.GONE
        }
    }

    private fun showTimerSticker() {
        timerSticker.visibility = View.VISIBLE
        fingersCrossedSticker.visibility = View.GONE
        ViewAnimations.animateShow(this)
    }

    private suspend fun fetchData(productPageTag: String): LastOrderDateData? {
        // Exceptions from this call are not caught here and reach the catch in loadLastOrderDate.
        val lastOrderDateAlert: CZResLastOrderDateAlert = apiCall { Apis.productApi().getLastOrderDateAlert(productPageTag) }
        // Data is only built when every config field is present
        return lastOrderDateAlert.config?.let { config ->
            val msg = config.message ?: return@let null
            val type = config.type ?: return@let null
            val bgColor = config.backgroundColor ?: return@let null
            val textColor = config.textColor ?: return@let null
            val iconBgColor = config.iconBackgroundColor ?: return@let null
            LastOrderDateData(msg, type, bgColor, textColor, iconBgColor)
        }
    }

    suspend fun loadLastOrderDate(productPageTag: String) {
        try {
            val data: LastOrderDateData? = fetchData(productPageTag)
            // A null result, from missing config or a missing field, leaves visibility untouched.
            data?.let { lodData ->
                bindData(lodData)
            }
        } catch (e : Exception) {
            Logger.logException(e)
        }
    }
}
