/*
 * Draws the remove-pages grid on the theme background inside the scaffold padding, then overlays a
 * fading delete-pack dialog. invoke first settles whether the padding changed, then either skips
 * or renders. When it renders, it draws the grid, wraps a kind-0 DeletePackDialogLambda in a keyed
 * composable lambda, and shows it through AnimatedVisibility, which showDialog drives.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.custo.editor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import kotlin.jvm.internal.Lambda
import app.ui.lambdas.ColorsLocal
import app.photos.ui.PhotoUploadUi

class PackContentLambda(
    val items: List<Any?>,
    val selectionCount: Int,
    val increment: Int,
    val pluralName: String,
    val minPages: Int,
    val additionalPages: Int,
    val onChange: (Any?) -> Unit,
    val showDialog: Boolean,
    val modifier: Modifier,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit
) : Lambda<Unit>(3), (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(contentPadding: PaddingValues, composer: Composer, changed: Int) {
        var flags = changed
        // An unknown change state for the padding is resolved through the composer: 4 means
        // changed and 2 means unchanged.
        if ((flags and 0xe) == 0) {
            flags = flags or (if (composer.changed(contentPadding)) 4 else 2)
        }
        // The body is skipped only when the masked flags equal 18, for example caller flag 16 plus
        // unchanged padding, and the composer allows skipping.
        if ((flags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val background = composer.consume(ColorsLocal.LOCAL_COLORS).colors.background
            // The background is drawn before the padding is applied, so the colour also fills the
            // area under the scaffold insets.
            val gridModifier = Modifier.fillMaxSize().background(background, RectangleShape).padding(contentPadding)
            PhotoUploadUi.PagesGrid(items, selectionCount, increment, pluralName, minPages, additionalPages, onChange, gridModifier, composer, 8, 0)
            val enter = fadeIn()
            val exit = fadeOut()
            // The two-callback constructor gives the dialog kind. onDismiss fills its onDelete
            // slot and onConfirm becomes its payload. The fixed key ties this lambda to the same
            // slot across recompositions.
            val dialog = composableLambda(
                composer,
                -612111572,
                true,
                DeletePackDialogLambda(selectionCount, pluralName, onDismiss, onConfirm)
            )
            val visibility: @Composable () -> Unit = {
                AnimatedVisibility(showDialog, modifier, enter, exit) { dialog(this, currentComposer, 0) }
            }
            // The visibility block is not handed to a parent. It runs at once with the current
            // composer and a changed value of 1.
            @Suppress("UNCHECKED_CAST")
            (visibility as (Composer, Int) -> Unit).invoke(composer, 1)
        }
    }
}
