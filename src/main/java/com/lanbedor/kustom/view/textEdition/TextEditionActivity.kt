/*
 * Hosts a screen for editing a page slot's text items. It shows a pager of text previews and a
 * tabbed pager of text options. The extras written by createIntent feed the view model factory.
 * While the activity is at least STARTED, the view model's uiState flow fills both adapters and
 * its currentPosition flow moves the preview pager. Edits made in the previews go back through
 * viewModel.onTextModified. The close button and system back call viewModel.onFinish and return
 * RESULT_OK with a from_back_button flag; the toolbar navigation returns RESULT_CANCELED instead.
 */
package com.lanbedor.kustom.view.textEdition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.lanbedor.crunchz.dialog.Dialog
import com.lanbedor.kustom.ResourceStrings
import com.lanbedor.kustom.databinding.ActivityTextEditionBinding
import com.lanbedor.kustom.repositories.local.preferences.PreferencesRepository
import com.lanbedor.kustom.utils.ButtonEnabler
import com.lanbedor.kustom.view.page.model.TextModel
import com.google.android.material.tabs.TabLayoutMediator
import common.utils.extensions.bundle.requireString
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TextEditionActivity : AppCompatActivity() {

    /**
     * Read lazily, so it first runs after the intent is set; launching without extras throws
     * IllegalArgumentException on first use.
     */
    private val extras by lazy { intent.extras ?: throw IllegalArgumentException("Kustom initialized without initial arguments") }
    private val custoId by lazy { extras.requireString("custo_id") }

    /**
     * The factory lambda runs on the first viewModel access. A missing from_draft extra counts as
     * false. Passing confirmationApplyAllAction lets the view model route an action through the
     * confirmation dialog.
     */
    private val viewModel: TextEditionViewModel by viewModels {
        val pageId = extras.requireString("page_id")
        val slotId = extras.requireString("slot_id")

        val fromDraft = extras.getBoolean("from_draft", false)

        TextEditionViewModelFactory(
            this,
            fromDraft,
            custoId,
            pageId,
            slotId,
            ::confirmationApplyAllAction
        )
    }

    /**
     * The bound reference viewModel::onTextModified reads viewModel as soon as this adapter is
     * built, so assigning the adapter in onCreate is also where the view model is first obtained.
     */
    private val previewAdapter: TextEditionPreviewAdapter by lazy {
        TextEditionPreviewAdapter(viewModel::onTextModified)
    }

    private val optionsAdapter: TextEditionOptionsAdapter by lazy {
        TextEditionOptionsAdapter(lifecycleScope)
    }

    /**
     * itemCount is read at selection time. For example, with 3 previews, position 0 disables
     * previous and position 2 disables next.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            ButtonEnabler.setButtonEnabled(binding.btnPrevious, position > 0)
            ButtonEnabler.setButtonEnabled(binding.btnNext, position < previewAdapter.itemCount - 1)
        }
    }

    private lateinit var binding: ActivityTextEditionBinding

    // Asks for confirmation once, unless the user already accepted it before
    private fun confirmationApplyAllAction(action: () -> Unit) =
        if (PreferencesRepository.getBoolean(this, "apply_all_confirmation_dialog", true)) {
            // The primary button clears the preference before running the action, so later calls
            // take the else branch directly. The secondary button has no action, so cancelling
            // runs nothing and the dialog appears again next time.
            val buttons = listOf(
                Dialog.DialogButton(
                    type = Dialog.ButtonType.PRIMARY,
                    title = getString(ResourceStrings.dialog_apply_all_confirm),
                    action = {
                        PreferencesRepository.putBoolean(this, "apply_all_confirmation_dialog", false)
                        action()
                    }
                ),
                Dialog.DialogButton(
                    type = Dialog.ButtonType.SECONDARY,
                    title = getString(ResourceStrings.dialog_apply_all_cancel),
                )
            )
            val dialog = Dialog()
            dialog.setup(
                title = getString(ResourceStrings.dialog_apply_all_title),
                message = getString(ResourceStrings.dialog_apply_all_message),
                buttons = buttons
            )
            dialog.show(supportFragmentManager, "confirm_apply_all_tag")
        } else {
            action()
        }

    private fun bindClickListeners() {
        with(binding) {
            btnClose.setOnClickListener {
                finishWithResult(false)
            }
            // The bounds checks keep the pager in range even if a click lands before the page
            // callback has updated the buttons' enabled state.
            btnPrevious.setOnClickListener { if (vpPreviews.currentItem > 0) vpPreviews.setCurrentItem(vpPreviews.currentItem - 1) }
            btnNext.setOnClickListener {
                val itemCount = previewAdapter.itemCount
                if (vpPreviews.currentItem < itemCount - 1) vpPreviews.setCurrentItem(vpPreviews.currentItem + 1)
            }
        }
    }

    private fun submitTextOptions(textOptionItems: List<PhotosSelectionBottomSheetHolder>) {
        optionsAdapter.submitList(textOptionItems)
        // An empty option list hides both the tabs and the options pager; the adapter still
        // receives the empty list.
        binding.tabs.isVisible = textOptionItems.isNotEmpty()
        binding.vpOptions.isVisible = textOptionItems.isNotEmpty()
    }

    private fun submitTextItems(textItemModels: List<TextModel>) {
        previewAdapter.submitList(textItemModels)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            u(true)
            t(true)
        }

        // Unlike finishWithResult, this path calls onBackPressed on the view model rather than
        // onFinish, and returns no data intent.
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
            setResult(RESULT_CANCELED)
            finish()
        }

        // Becomes null when the extra is absent.
        title = extras.getString("title")
    }

    /**
     * The flag tells the caller whether system back or the close button ended the screen; both
     * paths report RESULT_OK.
     */
    private fun finishWithResult(fromBackButton: Boolean) {
        viewModel.onFinish()
        val data = Intent().apply {
            putExtra("from_back_button", fromBackButton)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onBackPressed() {
        finishWithResult(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTextEditionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        bindClickListeners()

        binding.vpPreviews.adapter = previewAdapter
        binding.vpPreviews.registerOnPageChangeCallback(pageChangeCallback)

        binding.vpOptions.adapter = optionsAdapter
        // Each tab takes its title from the adapter item at the same position. A content
        // description is set only when the option's label is non-null.
        TabLayoutMediator(binding.tabs, binding.vpOptions) { tab, position ->
            val item = optionsAdapter.getItem(position)
            tab.text = item.title
            item.option.settings.label?.let(tab::setContentDescription)
            tab.s(0)
        }.attach()

        // flowWithLifecycle cancels collection below STARTED and restarts it when the activity is
        // started again, so no UI updates arrive while the activity is stopped.
        with(viewModel) {
            uiState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .onEach { state ->
                    submitTextItems(state.textItems)
                    submitTextOptions(state.textOptions)
                }
                .launchIn(lifecycleScope)

            currentPosition
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .onEach { binding.vpPreviews.setCurrentItem(it) }
                .launchIn(lifecycleScope)
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops the pager from keeping the callback, which
        // refers to binding and previewAdapter.
        binding.vpPreviews.apply {
            unregisterOnPageChangeCallback(pageChangeCallback)
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The full display height in pixels is the slide distance, so both option views end up
        // below the visible area whatever their own position.
        val height = displayMetrics.heightPixels.toFloat()

        // Slides the options out of the screen while the keyboard is shown
        ButtonEnabler.setOnKeyboardVisibilityListener(binding.root) { isKeyboardActive ->
            binding.tabs.animateTranslationY(if (isKeyboardActive) height else 0f, 300)
            binding.vpOptions.animateTranslationY(if (isKeyboardActive) height else 0f, 300)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Runs before super so the view model stores its state while the activity is still saving
        // instance state.
        viewModel.saveState()
        super.onSaveInstanceState(outState)
    }

    private fun View.animateTranslationY(translationY: Float, duration: Long) {
        // A new translationY animation on the same view replaces one still running, so quick
        // keyboard toggles do not stack offsets.
        animate()
            .translationY(translationY)
            .setInterpolator(f.o.a.a.b())
            .setDuration(duration)
            .start()
    }

    companion object {

        fun createIntent(
            context: Context,
            custoId: String,
            pageTitle: String,
            pageId: String,
            slotId: String,
            fromDraft: Boolean = false,
        ): Intent = Intent(context, TextEditionActivity::class.java).apply {
            // These keys match the ones read by extras, custoId and the view model factory above.
            putExtra("title", pageTitle)
            putExtra("custo_id", custoId)
            putExtra("page_id", pageId)
            putExtra("slot_id", slotId)
            putExtra("from_draft", fromDraft)
        }
    }
}
