/*
 * Shows the onboarding screen. The done button returns RESULT_OK to the caller, while the back
 * button uses the normal back handling, which sets no result here.
 */
package com.lanbedor.kustom.view.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanbedor.kustom.databinding.OnboardingBinding

class OnboardingActivity : AppCompatActivity() {

    private fun setResultAndFinish() {
        // The result Intent is empty, so callers can read only the OK code from it.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = OnboardingBinding.inflate(layoutInflater)
        setContentView(view.root)
        view.doneButton.setOnClickListener { setResultAndFinish() }
        view.backButton.setOnClickListener { onBackPressed() }
    }
}
