/*
 * Supplies the values for the activity's lazy properties, chosen by kind: the article id, intent
 * extras, initial-choice flag, an exit launch, the photo editor facade from Koin, and two view
 * model factories. Any kind other than 0 to 5 builds the article editor factory, with from_draft
 * defaulting to false and a new content proxy.
 */
package app.telrozo

import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import common.getStringAndTrace
import app.custo6.ContentProxy
import kotlinx.coroutines.launch
import app.custo2.PhotoSelectionViewModelFactory
import editor.PhotoEditorFacade
import org.koin.android.ext.android.get
import app.custo.store.CustoStore

class TelroZoLazyFactory(private val activity: TelroZoActivity, private val kind: Int) :
    Function0<Any> {


    // kind selects which lazily created value this returns
    override fun invoke(): Any = when (kind) {
        0 -> activity.extras.value.getStringAndTrace("article_id")
        // Kind 1 throws IllegalArgumentException when the intent has no extras.
        1 -> activity.intent.getExtras() ?: throw IllegalArgumentException("Kustom initialized without initial arguments")
        2 -> activity.extras.value.getBoolean("from_cover_initial_choice")
        3 -> {
            // Kind 3 starts the exit coroutine as a side effect and returns Unit.
            activity.lifecycleScope.launch { TelroZoExitCoroutine(activity, false)(this) }
            Unit
        }

        4 -> activity.get<PhotoEditorFacade>()

        // Kind 5 passes loadContent as a bound reference, so this kind reads the article editor
        // view model when invoked.
        5 -> PhotoSelectionViewModelFactory(
            activity.application,
            activity.articleId.value,
            activity.articleEditorViewModel()::loadContent
        )

        else -> TelroZoViewModelFactory(
            activity = activity,
            isFromDraft = activity.extras.value.getBoolean("from_draft", false),
            articleId = activity.articleId.value,
            contentProxy = ContentProxy(CustoStore(activity))
        )

    }
}
