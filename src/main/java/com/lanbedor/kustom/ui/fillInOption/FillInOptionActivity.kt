/*
 * Lets the user pick manual or automatic fill-in and returns that choice to the activity that
 * started it. onCreate inflates the binding and then wires the toolbar and the two option buttons.
 * Either button shows the loading overlay, puts its FillInChoice into the result Intent under
 * FILL_IN_CHOICE_KEY with RESULT_OK, and finishes.
 */
package com.lanbedor.kustom.ui.fillInOption

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityFillInOptionBinding
import fillin.FillInChoice

class FillInOptionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFillInOptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFillInOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupClickListeners()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.toolbar.setNavigationOnClickListener {
            // Leaving this way sets no result, so the caller receives RESULT_CANCELED and no
            // choice.
            onBackPressed()
        }
    }

    private fun setupClickListeners() {
        binding.manualOption.setOnClickListener {
            finishWithChoice(FillInChoice.MANUAL)
        }
        binding.automaticOption.setOnClickListener {
            finishWithChoice(FillInChoice.AUTOMATIC)
        }
    }

    private fun finishWithChoice(choice: FillInChoice) {
        binding.loading.root.visibility = View.VISIBLE
        val result = Intent()
        result.putExtra(FILL_IN_CHOICE_KEY, choice)
        setResult(RESULT_OK, result)
        finish()
    }

    companion object {

        /**
         * The caller reads the chosen FillInChoice from the result Intent under this key.
         */
        const val FILL_IN_CHOICE_KEY = "fill_in_choice"
    }
}
