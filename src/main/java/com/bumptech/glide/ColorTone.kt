package com.bumptech.glide

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import converters.toAmount

/**
 * Base of the colour tones. Two kinds stand under this one name: text tones (PrimaryTone,
 * DestructiveTone) give their text colour through [textColor]; alert tones (InfoTone, WarningTone,
 * ErrorTone) give a container colour ([containerColor]), a content colour ([contentColor]) and an
 * icon ([iconRes]).
 * A tone asked for a value of the other kind has none and says so.
 */
abstract class ColorTone {

    open fun textColor(composer: Composer): Long = throw UnsupportedOperationException("$this is not a text tone")

    open fun containerColor(composer: Composer): Long = throw UnsupportedOperationException("$this is not an alert tone")

    open fun contentColor(composer: Composer): Long = throw UnsupportedOperationException("$this is not an alert tone")

    open fun iconRes(): Int = throw UnsupportedOperationException("$this is not an alert tone")

    companion object {
        /** A stored ArticleEntity row as the app's Article; a missing title reads as empty. */
        @JvmStatic
        fun mapArticle(entity: Gb.ArticleEntity): app.model.Article = app.model.Article(
            id = entity.id.toString(),
            productTag = entity.productTag,
            category = entity.category,
            subCategory = entity.subCategory,
            updatedAt = entity.updatedAt,
            productTitle = entity.productTitle ?: "",
            productImageUrl = entity.productImageUrl,
            isOutOfStock = entity.isOutOfStock,
            synchronizationState = entity.synchronizationState,
            articleScreen = entity.articleScreen,
            isEditable = entity.isEditable,
        )

        /** Opens the app's page in the store (to update the app). */
        @JvmStatic
        fun openStorePage(context: android.content.Context) = context.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=${context.packageName}"))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )

        /** Hands the signed-in user to the trackers. */
        @JvmStatic
        fun applyUserAnalytics(user: com.lanbedor.api.v2.stateful.UserState) = app.analytics.applyUserAnalytics(user)

        /** The view with [id] inside [view] (the view-binding lookup), or null. */
        @JvmStatic
        fun findChildViewById(view: android.view.View, id: Int): android.view.View? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)

        /**
         * The cart's shipping methods by delivery mode (home, pickup): each speed the back end
         * offers (available not false), with its dates and price; null when the cart has none.
         */
        @JvmStatic
        fun shippingMethods(cart: com.lanbedor.api.v2.model.ApiCart): Map<com.lanbedor.feature.payment.address.DeliveryMethodType, List<com.lanbedor.feature.payment.shipping.ShippingMethod>>? {
            val options = cart.shipping_options ?: return null
            fun methods(option: com.lanbedor.api.v2.model.ApiShippingOption?) = listOfNotNull(
                option?.normal?.let { com.lanbedor.feature.payment.shipping.Shipping.NORMAL_SHIPPING to it },
                option?.express?.let { com.lanbedor.feature.payment.shipping.Shipping.EXPRESS_SHIPPING to it },
            ).filter { it.second.available != false }.map { (shipping, speed) ->
                com.lanbedor.feature.payment.shipping.ShippingMethod(shipping, speed.deliveryDates, speed.price?.toAmount(), null, speed.selected == true)
            }
            return mapOf(
                com.lanbedor.feature.payment.address.DeliveryMethodType.HOME to methods(options.homeDelivery),
                com.lanbedor.feature.payment.address.DeliveryMethodType.PICKUP to methods(options.pickupCarrier),
            ).filterValues { it.isNotEmpty() }
        }

        /**
         * The title edition screen: the title field (its length against the maximum), where the
         * title shows, the template's fonts behind the font button, and validation. Back validates
         * too, as from the back button; the toolbar's arrow leaves without a result.
         */
        @androidx.compose.runtime.Composable
        @JvmStatic
        fun TitleEditionScreen(
            fontPanelState: androidx.compose.runtime.MutableState<app.gesture.FontPanelState>,
            viewModel: editor.state.TemplateViewModel,
            hideKeyboard: () -> Unit,
            onBack: () -> Unit,
            onDone: (Boolean) -> Unit,
        ) {
            val state = viewModel.uiState.collectAsState().value
            androidx.activity.compose.BackHandler { onDone(true) }
            androidx.compose.material.Scaffold(topBar = {
                androidx.compose.material.TopAppBar(
                    title = { androidx.compose.material.Text(androidx.compose.ui.res.stringResource(app.R.string.title_edition_screen_title)) },
                    navigationIcon = {
                        androidx.compose.material.IconButton(onClick = onBack) {
                            androidx.compose.material.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, null)
                        }
                    },
                )
            }) { padding ->
                androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.padding(padding).padding(16.dp)) {
                    androidx.compose.material.OutlinedTextField(
                        value = state.title,
                        onValueChange = viewModel::setTitle,
                        singleLine = true,
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    )
                    androidx.compose.material.Text("${state.title.length}/${state.maxCharCount}")
                    state.message?.let { androidx.compose.material.Text(it) }
                    if (state.fontOptions.isNotEmpty()) {
                        androidx.compose.material.TextButton(onClick = {
                            hideKeyboard()
                            fontPanelState.value = app.gesture.FontPanelState.VISIBLE
                        }) { editor.state.FontOptionHeader() }
                    }
                    if (fontPanelState.value == app.gesture.FontPanelState.VISIBLE) {
                        state.fontOptions.forEach { font ->
                            androidx.compose.material.TextButton(onClick = {
                                viewModel.setFont(font.res)
                                fontPanelState.value = app.gesture.FontPanelState.HIDDEN
                            }) {
                                val weight = if (font.res == state.fontRes) androidx.compose.ui.text.font.FontWeight.Bold else null
                                androidx.compose.material.Text(font.name, fontWeight = weight)
                            }
                        }
                    }
                    androidx.compose.material.Button(onClick = {
                        hideKeyboard()
                        onDone(false)
                    }, modifier = androidx.compose.ui.Modifier.fillMaxWidth()) {
                        androidx.compose.material.Text(androidx.compose.ui.res.stringResource(app.R.string.title_edition_validate))
                    }
                }
            }
        }

        /** The default shipping method, the classic speed of home delivery; null when the cart has none. */
        @JvmStatic
        fun defaultShippingMethod(methods: Map<com.lanbedor.feature.payment.address.DeliveryMethodType, List<com.lanbedor.feature.payment.shipping.ShippingMethod>>?) =
            methods?.get(com.lanbedor.feature.payment.address.DeliveryMethodType.HOME)
                ?.firstOrNull { it.shipping == com.lanbedor.feature.payment.shipping.Shipping.NORMAL_SHIPPING }

        /** The selected shipping method, whichever the delivery mode; null when none is selected. */
        @JvmStatic
        fun selectedShippingMethod(methods: Map<com.lanbedor.feature.payment.address.DeliveryMethodType, List<com.lanbedor.feature.payment.shipping.ShippingMethod>>?) =
            methods?.values?.flatten()?.firstOrNull { it.isSelected }
    }
}
