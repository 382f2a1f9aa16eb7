/*
 * Creates ColorsSelectionViewModel instances for a ViewModelProvider, passing through the
 * application, article id, content supplier and both callbacks it was built with. A request for
 * any other class is refused with IllegalArgumentException.
 */
package customizer

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.album.options.Color as ColorOption
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

internal class ColorsViewModelFactory(
    private val application: Application,
    private val articleId: String,
    private val getContent: suspend () -> CustoContent,
    private val onColorClicked: (ColorOption) -> Unit,
    private val onHasColorsToChoose: () -> Unit
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts ColorsSelectionViewModel or any of its supertypes, which is
        // what makes the unchecked cast to T hold.
        return if (modelClass.isAssignableFrom(ColorsSelectionViewModel::class.java)) {
            ColorsSelectionViewModel(
                application = application,
                articleId = articleId,
                getContent = getContent,
                onColorClicked = onColorClicked,
                onHasColorsToChoose = onHasColorsToChoose
            ) as T
        } else {
            throw IllegalArgumentException("This factory handle only ColorsSelectionViewModel class")
        }
    }

}
