/*
 * Screen for editing one title string: it reads a TitleEditionProperties from the launching
 * intent, fills an edit field with its title, keeps a character counter and a hint about where the
 * title will appear, and returns the edited text as an activity result. Callers build the launch
 * intent through Launcher.createIntent, which stores the properties under the same
 * "title_properties" key that onCreate reads back. The result intent carries "title" and
 * "from_back_button". The validate button, the keyboard Done action and the system back press all
 * return RESULT_OK, while the toolbar navigation button finishes without setting a result.
 */
package com.lanbedor.kustom.view.titleEdition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import com.lanbedor.kustom.IntegerResources
import com.lanbedor.kustom.ResourceStrings
import com.lanbedor.kustom.databinding.ActivityTitleEditionBinding

import helpers.core.extensions.bundle.BundleUtils

internal class TitleEditionActivity : androidx.appcompat.app.AppCompatActivity() {
    private lateinit var binding: ActivityTitleEditionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTitleEditionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Properties always come from the launching intent's extras
        val titleProperties: TitleEditionProperties = BundleUtils.requireParcelable(requireNotNull(intent.extras), "title_properties")
        setupViews(titleProperties)
    }

    private fun setupViews(titleProperties: TitleEditionProperties) {
        setupToolbar()
        binding.btnValidate.setOnClickListener {
            finishWithResult()
        }
        // The watcher is registered before setText below, so filling in the initial title already
        // fires afterTextChanged and the counter shows the starting length instead of staying
        // empty.
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateCharCount()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.etTitle.apply {
            setText(titleProperties.title)
            requestFocus()
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    finishWithResult()

                    // Returning true consumes the Done action so it is not handled a second time;
                    // any other action returns false and falls through to default handling.
                    true
                } else {
                    false
                }
            }
        }

        updateLocationHint(titleProperties.locatedOnCover, titleProperties.locatedOnSpine, titleProperties.locatedOnFrontMatter)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.let {
            it.u(true)
            it.t(true)
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Back acts as a confirm: the current text is returned with from_back_button set to true,
     * which lets the caller tell this path apart from the validate button.
     */
    override fun onBackPressed() {
        finishWithResult(true)
    }

    private fun updateCharCount() {
        // The maximum is only displayed, not enforced here; e.g. a 12-character title with a limit
        // of 40 formats the string with (12, 40).
        val maxCharCount = resources.getInteger(IntegerResources.title_max_length)
        val currentCharCount = binding.etTitle.text.length
        binding.tvCharCount.text = getString(ResourceStrings.title_char_count, currentCharCount, maxCharCount)
    }

    private fun updateLocationHint(locatedOnCover: Boolean, locatedOnSpine: Boolean, locatedOnFlyleaf: Boolean) {
        // Branches run from all three flags set down to one, so the first match is the most
        // specific; with no flag set the activity throws during setup.
        val hintRes = when {
            locatedOnCover && locatedOnSpine && locatedOnFlyleaf -> ResourceStrings.title_on_cover_spine_and_flyleaf
            locatedOnCover && locatedOnSpine -> ResourceStrings.title_on_cover_and_spine
            locatedOnCover && locatedOnFlyleaf -> ResourceStrings.title_on_cover_and_flyleaf
            locatedOnSpine && locatedOnFlyleaf -> ResourceStrings.title_on_spine_and_flyleaf
            locatedOnCover -> ResourceStrings.title_on_cover
            locatedOnSpine -> ResourceStrings.title_on_spine
            locatedOnFlyleaf -> ResourceStrings.title_on_flyleaf
            else -> throw IllegalAccessException("User should not set a title if it won't be used anywhere on the photobook")
        }

        binding.tvTitleDisplayedInfo.text = getString(hintRes)
    }

    private fun finishWithResult(fromBackButton: Boolean = false) {
        val result = Intent().apply {
            putExtra("title", binding.etTitle.text.toString())
            putExtra("from_back_button", fromBackButton)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    companion object Launcher {
        fun createIntent(activity: Activity, inputData: TitleEditionProperties): Intent = Intent(activity, TitleEditionActivity::class.java).apply {
            putExtra("title_properties", inputData)
        }
    }
}
