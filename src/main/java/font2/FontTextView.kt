/*
 * A text view that resolves fonts on an IO thread and hands the resulting Typeface to a dispatcher
 * callback.
 */
package font2

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import compose.ComposeCallbackFactory
import app.dispatch3.LambdaDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FontTextView(
    context: Context,
) : AppCompatTextView(context, null) {

    /**
     * Builds the FontLoader on first access through factory index 0.
     */
    @JvmField
    val fontManager: Lazy<Any?> = lazy(FontServiceFactory(context, 0))

    private fun getFontManager(): FontLoader = fontManager.value as FontLoader

    fun loadFont(fontHolder: STRFont, callback: LambdaDispatcher) {
        val fontManager = getFontManager()
        val onLoaded = ComposeCallbackFactory(16, this, callback)
        // Each call launches in a new IO scope; resolveFont switches to the main dispatcher only
        // to call onLoaded.
        CoroutineScope(Dispatchers.IO).launch {
            CompositionDelegate.resolveFont(fontHolder, fontManager, onLoaded)
        }
    }
}
