package app.custo.ui

import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import kotlinx.coroutines.CoroutineScope
import app.custo.store.CustoStore as CustoRepository

public class LoadCustoContentCoroutine(private val resourceKey: Boolean?, private val state: TextEditionViewModel) :
    suspend (CoroutineScope) -> CustoContent {
    override suspend operator fun invoke(scope: CoroutineScope): CustoContent {
        var repo: CustoRepository
        var value: Boolean
        // A null resourceKey counts as false. The current content is loaded only when resourceKey
        // and the view model's draft flag are both false; otherwise the saved draft is read.
        value = if (resourceKey != null) resourceKey else false
        if (!value && !state.draft) {
            repo = state.textRepository
            return repo.readContentKey() as CustoContent
        }
        repo = state.textRepository
        return repo.readTemplateKey() as CustoContent
    }
}
