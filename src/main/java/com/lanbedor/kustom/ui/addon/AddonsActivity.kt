package com.lanbedor.kustom.ui.addon

import addons.AddonsActivityLambda
import addons.AddonsScreenContent
import addons.AddonsViewModel
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.model.Addon
import app.order.model.CatalogItem
import lifecycle.JsonUtils
import analytics2.Tracker

/**
 * Compose screen listing the add-ons; the "upsell_list" screen is tracked on every resume.
 */
class AddonsActivity : ComponentActivity() {

    val upsellItems: Lazy<CatalogItem> = lazy { AddonsActivityLambda(this, 1)() as CatalogItem }

    val viewModel: AddonsViewModel by viewModels(factoryProducer = { AddonsActivityLambda(this, 2)() as ViewModelProvider.Factory })

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContent { AddonsScreenContent(this, 1)() }
    }

    override fun onResume() {
        super.onResume()
        // Reading upsellItems.value forces the lazy on the first resume. Later resumes reuse that
        // same value, so every resume tracks the screen with it.
        Tracker.trackScreenArticle("upsell_list", upsellItems.value)
    }

    /** Hands the chosen add-ons back to the editor, one JSON entry each under "addon". */
    fun onAddonBtnClicked(addons: List<Addon>) {
        val data = Intent().putStringArrayListExtra("addon", ArrayList(addons.map { JsonUtils.toJson(it) }))
        setResult(RESULT_OK, data)
        finish()
    }
}
