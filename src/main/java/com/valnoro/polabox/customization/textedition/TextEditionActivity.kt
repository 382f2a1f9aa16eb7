/*
 * Full-screen editor for one text area of an album page: it reads a TextEditionConfig from the
 * launching intent, hands the values to a TextEditionPresenter, and acts as that presenter's view.
 * Typing goes to the presenter through a text watcher, font taps go through the fonts bar, and the
 * presenter calls back to set text, the cursor, the font or the apply-everywhere dialog. When the
 * presenter calls finishWithResult, its TextEditionResult is returned to the caller under
 * "TextEditionActivity:RESULT". The presenter must be attached before the watcher or fonts bar are
 * used.
 */
package com.valnoro.polabox.customization.textedition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.lanbedor.crunchz.dialog.Dialog
import com.lanbedor.crunchz.toolbar.CzToolbar
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.custo.crop.AlbumFontActionsBarView
import com.valnoro.polabox.customization.album.custo.doublepages.text.PresenterTextWatcher
import com.valnoro.polabox.customization.album.custo.doublepages.text.TextEditionInteractor
import com.valnoro.polabox.customization.album.custo.doublepages.text.TextEditionParams
import com.valnoro.polabox.shared.ToolbarHelper
import com.valnoro.polabox.shared.ViewChildren
import core.common.fonts.model.AlbumFont
import core.common.ui.typeface.TypefaceProvider
import kotlin.math.min

class TextEditionActivity : AppCompatActivity(), TextEditionView {

    private lateinit var topBar: CzToolbar
    private lateinit var editText: EditText
    private lateinit var fontsToolBar: AlbumFontActionsBarView
    private lateinit var presenter: TextEditionPresenter
    /**
     * Lazy, so it is built only after presenter is assigned; its first access must come after the
     * presenter is created in onCreate.
     */
    private val textWatcher by lazy { PresenterTextWatcher(presenter) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.album_custo_add_text_view)

        // With no config the method stops here, leaving the views and presenter uninitialized;
        // onDestroy guards against that.
        val config = intent.extras?.getParcelable<TextEditionConfig>("TextEditionActivity:ARG_CONFIG") ?: return

        topBar = findViewById(R.id.album_custo_add_text_top_bar)
        editText = findViewById(R.id.album_custo_add_text_edit_text)
        fontsToolBar = findViewById(R.id.album_custo_add_text_fonts_view)

        ToolbarHelper.setupToolbar(this, topBar, R.string.text_input_title, true)
        topBar.setRightAction(getString(R.string.done)) { presenter.onDone() }

        // fontId is matched to the enum ordinal, so an id of 2 selects the third AlbumFont
        // constant; an id outside the range gives null and no font is shown.
        val supportedFont = AlbumFont.values().firstOrNull { it.ordinal == config.fontId }
        val textEditionParams = TextEditionParams(
            text = config.text,
            pageId = config.pageId,
            textColor = config.textColor,
            textAreaId = config.textAreaId,
            hintResId = config.hintResId,
            font = supportedFont,
            fontSize = config.fontSize
        )

        presenter = TextEditionPresenter(TextEditionInteractor(textEditionParams)).apply {
            attach(this@TextEditionActivity)
        }

        editText.setText(Editable.Factory.getInstance().newEditable(config.text))
        // Zero or a negative value means no hint resource is set.
        if (config.hintResId > 0) editText.setHint(config.hintResId)
        editText.requestFocus()
        ViewChildren.setKeyboardVisible(editText, true)

        // Registered after the initial setText, so loading the starting text is not reported
        // through the watcher; later setText calls from the presenter do pass through it.
        editText.addTextChangedListener(textWatcher)

        fontsToolBar.setPresenter(presenter)
        textEditionParams.font?.let { showFont(it) }
    }

    override fun onDestroy() {
        // Skipped when onCreate returned early, which also keeps the lazy watcher from being
        // created against an unset presenter.
        if (::presenter.isInitialized) {
            editText.removeTextChangedListener(textWatcher)
            presenter.release()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setText(text: String) {
        editText.setText(Editable.Factory.getInstance().newEditable(text))
    }

    override fun showFont(font: AlbumFont) {
        fontsToolBar.highlightFont(font)
        editText.typeface = TypefaceProvider.load(this, font.fileName)
    }

    override fun finishWithResult() {
        val intent = Intent().putExtra("TextEditionActivity:RESULT", presenter.generateTextEditionResult())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Clamps to the current length, so a requested position of 10 in a 4-character text becomes 4.
     */
    override fun setCursorPosition(cursorPosition: Int) {
        editText.setSelection(min(cursorPosition, editText.text.length))
    }

    /**
     * The primary button answers true (apply the font everywhere) and the secondary answers false;
     * the presenter's callback decides what follows.
     */
    override fun showApplyFontEverywhereDialog(onAnswer: (Boolean) -> Unit) {
        val buttons = listOf(
            Dialog.DialogButton(
                type = Dialog.ButtonType.PRIMARY,
                label = getString(R.string.apply_font_everywhere_modale_accept),
                action = { onAnswer(true) }
            ),
            Dialog.DialogButton(
                type = Dialog.ButtonType.SECONDARY,
                label = getString(R.string.apply_font_everywhere_modale_deny),
                action = { onAnswer(false) }
            )
        )

        val dialog = Dialog()
        dialog.configure(
            getString(R.string.apply_font_everywhere_modale_title),
            getString(R.string.apply_font_everywhere_modale_description),
            buttons = buttons
        )
        dialog.show(supportFragmentManager, null)
    }
}
