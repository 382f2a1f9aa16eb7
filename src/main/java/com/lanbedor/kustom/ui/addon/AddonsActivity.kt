package com.lanbedor.kustom.ui.addon

import addons.AddonsActivityLambda
import addons.AddonsScreenContent
import addons.AddonsViewModel
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.order.model.CatalogItem
import analytics2.Tracker

/**
 * Compose screen listing the add-ons; the "upsell_list" screen is tracked on every resume.
 */
class AddonsActivity : ComponentActivity() {

    val upsellItems: Lazy<CatalogItem> = lazy(AddonsActivityLambda(this, 1))

    val viewModel: AddonsViewModel by viewModels(factoryProducer = AddonsActivityLambda(this, 2))

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContent { AddonsScreenContent(this) }
    }

    override fun onResume() {
        super.onResume()
        // Reading upsellItems.value forces the lazy on the first resume. Later resumes reuse that
        // same value, so every resume tracks the screen with it.
        Tracker.trackScreen("upsell_list", upsellItems.value)
    }
}
