/*
 * Extends the Zendesk support screen. It logs a screen view when created and closes when the
 * toolbar's up arrow is pressed. SupportActivityLauncher builds the Intent that opens this screen
 * and can start it.
 */
package com.valnoro.polabox.home.account.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import analytics2.Tracker
import com.zendesk.sdk.support.SupportActivity

class LanbedorSupportActivity : SupportActivity() {
    private fun trackFaqScreen() {
        Tracker.trackScreenViewed("account_faq")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs on every onCreate, so a screen recreated after a rotation is logged again.
        trackFaqScreen()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The up arrow only finishes this activity and returns to the screen below it; no parent
        // screen is opened.
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    class SupportActivityLauncher {
        private val extras = Bundle()

        /**
         * The launcher's extras bundle is copied into each Intent it builds.
         */
        fun createIntent(context: Context) =
            Intent(context, LanbedorSupportActivity::class.java).apply { putExtras(extras) }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
