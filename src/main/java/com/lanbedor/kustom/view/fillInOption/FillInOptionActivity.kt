/*
 * A screen where the user picks manual or automatic filling and sends that choice back to the
 * screen that started it. Each button calls returnChoice, which shows the loading overlay, sets
 * RESULT_OK with the chosen FillInOption, and then finishes. Leaving through the toolbar's
 * navigation button sets no result.
 */
package com.lanbedor.kustom.view.fillInOption

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.lanbedor.kustom.databinding.ActivityFillInOptionBinding

internal class FillInOptionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFillInOptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFillInOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.manualButton.setOnClickListener {
            returnChoice(FillInOption.MANUAL)
        }

        binding.automaticButton.setOnClickListener {
            returnChoice(FillInOption.AUTOMATIC)
        }
    }

    private fun returnChoice(option: FillInOption) {
        binding.loading.root.isVisible = true
        val resultIntent = Intent()
        // The enum goes in as a Serializable extra, so the caller must read it back under this
        // same key.
        resultIntent.putExtra("fill_in_choice", option)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            u(true)
            t(true)
        }
        // The navigation icon uses the normal back handling, so no result is set.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
