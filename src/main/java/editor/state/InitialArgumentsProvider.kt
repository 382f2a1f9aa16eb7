/*
 * Supplies values for TitleEditionActivity by key. Key 0 returns the launching intent's extras.
 * Any other key returns a view model factory that builds TemplateViewModel from the draft flag and
 * a content proxy.
 */
package editor.state

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.custo6.ContentProxy
import app.custo.store.CustoStore
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity

/**
 * Key 0 provides the activity's initial arguments, any other key builds the view model factory.
 */
class InitialArgumentsProvider(
    private val titleEditionActivity: TitleEditionActivity,
    private val key: Int,
) : () -> Any {
    override fun invoke(): Any = when (key) {
        // Throws when the activity was started without extras.
        0 -> titleEditionActivity.intent.extras
            ?: throw IllegalArgumentException("TitleEditionActivity initialized without initial arguments")
        else -> {
            // from_draft defaults to false when absent.
            val fromDraft = titleEditionActivity.titleLazy.value.getBoolean("from_draft", false)
            val jsonCaptureProvider = CustoStore(titleEditionActivity)
            // The proxy wraps a CustoStore built on the activity.
            val contentProxy = ContentProxy(jsonCaptureProvider)

            // The merged factory's title case, run here.
            viewModelFactory {
                initializer { TemplateViewModel(titleEditionActivity.application, fromDraft, contentProxy) }
            }
        }
    }
}
