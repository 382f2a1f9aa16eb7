package app.custo.editor

import animation.Transitions
import composable.ComposableLambdas
import graphics.Shapes
import kotlin.jvm.internal.Lambda
import layout.PaddingValues
import material.AppColors
import app.ui.lambdas.ColorsLocal
import app.photos.ui.PhotoUploadUi
import runtime.Composer
import app.theme.ColorPalette
import app.theme.ColorTokens
import ui.Modifier2

class PackContentLambda(
    val items: List<Any?>,
    val selectionCount: Int,
    val increment: Int,
    val pluralName: String,
    val minPages: Int,
    val additionalPages: Int,
    val onChange: (Any?) -> Unit,
    val showDialog: Boolean,
    val modifier: Modifier2,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit
) : Lambda<Unit>(3), (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(contentPadding: PaddingValues, composer: Composer, changed: Int) {
        var flags = changed
        // Like the pack content branch of DeletePackDialogLambda, the padding is compared here
        // when the caller leaves its change bits unset.
        if ((flags and 0xe) == 0) {
            flags = flags or (if (composer.changed(contentPadding)) 4 else 2)
        }
        if ((flags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val background = (ColorTokens.resolve(composer.consume(ColorsLocal.LOCAL_COLORS) as AppColors).palette as ColorPalette)
                .backgroundColor()
            // The background is applied before the content padding, so the background also fills
            // the padded area.
            val gridModifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c, background, Shapes.RECTANGLE),
                contentPadding
            )
            PhotoUploadUi.PagesGrid(items, selectionCount, increment, pluralName, minPages, additionalPages, onChange, gridModifier, composer, 8, 0)
            val enter = Transitions.enterTransition(null, 0.0f, 1)
            val exit = Transitions.exitTransition(null, 1.0f, 1)
            // Builds a kind 0 DeletePackDialogLambda: the selection count and plural name fill the
            // title, onDismiss is the delete callback and onConfirm is the payload.
            val dialog = ComposableLambdas.composableLambda(
                composer,
                -612111572,
                DeletePackDialogLambda(selectionCount, pluralName, onDismiss, onConfirm)
            )
            // showDialog controls whether the dialog is visible, with fade-in and fade-out
            // transitions.
            androidx.compose.animation.a_2.e(showDialog, modifier, enter, exit, null, dialog, composer, 200064, 16)
        }
    }
}
