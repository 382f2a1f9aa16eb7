package app.ui.pages

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.custo.launch.KustomizationInteractor
import app.resources3.StringResources
import components.Companion2

/** The customization screens' entry points into the app's shared services. */
object PageComposables {
    /** The interactor of the customization under way (App.fallbackSource). */
    fun getKustomComponent(context: Context): KustomizationInteractor =
        (context.applicationContext as Companion2).fallbackSource

    /** A new customization's own interactor, which the editors' screens get from then on. */
    fun newKustomComponent(context: Context): KustomizationInteractor =
        (context.applicationContext as Companion2).newCustomization()

    /** A pack's deletion page (compiled form): [text], or the pack count and name, above the button that runs [onDelete]. */
    @Suppress("UNUSED_PARAMETER")
    fun PackDeletionContent(packCount: Int, packName: String, text: String?, onDelete: () -> Unit, modifier: Modifier, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = {
            Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(text ?: stringResource(StringResources.delete_pack_dialog_title_generic, packCount, packName))
                Button(onClick = onDelete, modifier = Modifier.fillMaxWidth()) { Text(stringResource(StringResources.delete_pack_dialog_validation_button)) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}

/** [PageComposables.getKustomComponent] for the callers that name it at top level. */
fun getKustomComponent(context: Context): KustomizationInteractor = PageComposables.getKustomComponent(context)

@JvmName("kustomComponentOf")
fun Context.getKustomComponent(): KustomizationInteractor = PageComposables.getKustomComponent(this)
