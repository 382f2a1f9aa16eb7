/*
 * Wraps UpsellsActivity for callers that expect upsells back as Upsell objects. It forwards a
 * product tag, waits for the chosen upsell ids, resolves them through OptionLookup and returns
 * them in an "upsell" extra. createIntent supplies the tag extra that onCreate requires, and the
 * activity finishes as soon as a result arrives.
 */
package com.valnoro.polabox.customization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanbedor.kustom.model.dataholders.Upsell
import com.valnoro.polabox.fragments.custom.basic.OptionLookup
import com.valnoro.polabox.upsell.UpsellsActivity

class KustomUpsellsActivity : AppCompatActivity() {

    private fun finishWithUpsells(upsellsIds: List<String>) {
        val optionLookup = OptionLookup()
        // Ids that OptionLookup cannot find are dropped, so the returned list may be shorter than
        // the input, or empty, while the result is still RESULT_OK.
        val options = upsellsIds.mapNotNull { optionLookup.find(it) }
        val upsells = ArrayList(options.map { Upsell(it.id, it.name) })
        val intent = Intent()
        intent.putExtra("upsell", upsells)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun handleUpsellResult(data: Intent?, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            val upsellsIds: List<String> =
                data?.getStringArrayListExtra("com.valnoro.polabox.upsell.RESULT_UPSELL_IDS") ?: emptyList()
            finishWithUpsells(upsellsIds)
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 777) {
            handleUpsellResult(data, resultCode)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The upsell screen is launched only on first creation, so a recreated instance does not
        // launch it again.
        if (savedInstanceState == null) {
            val productTag = requireNotNull(
                intent?.extras?.getString("com.valnoro.polabox.customization.PRODUCT_TAG_KEY")
            )
            UpsellsActivity.launchFromActivity(this, productTag)
        }
    }

    companion object {
        fun createIntent(context: Context, productTag: String): Intent {
            val intent = Intent(context, KustomUpsellsActivity::class.java)
            intent.putExtra("com.valnoro.polabox.customization.PRODUCT_TAG_KEY", productTag)
            return intent
        }
    }
}
