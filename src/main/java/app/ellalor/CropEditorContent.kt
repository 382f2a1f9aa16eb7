/*
 * Stores every crop editor argument together with its modifier, change masks and defaults bitmask.
 * Each invoke feeds them, in the same order, into ButtonComposables.cropEditor along with the
 * composer it is given, so every replay repeats the captured call.
 */
package app.ellalor

import app.display.ButtonComposables

// Calls the crop editor again with the captured arguments when it is recomposed.
class CropEditorContent(
    val cropEnabled: Boolean,
    val layout: EllaLorItemImage,
    val images: FilterOptions,
    val pages: PageNavigation,
    val pageOffsets: Boolean,
    val density: CoverXOffsets,
    val contract: Q.G_2,
    val isEdited: ApiBanner,
    val onCrop: (Any?, Any?) -> Unit,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val onAction: (Any?) -> Unit,
    val onDrag: () -> Unit,
    val onResize: () -> Unit,
    val onRatio: () -> Unit,
    val onButton: () -> Unit,
    val onOverlapCrop: () -> Unit,
    val onShape: (Any?, Any?) -> Unit,
    val onRegenerate: (Any?) -> Unit,
    val onReset: () -> Unit,
    val onDismiss: () -> Unit,
    val onSelect: (Any?) -> Unit,
    val modifier: k0.l_2,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val defaults: Int,
) : (Y.o_2, Int) -> Unit {

    /**
     * The incoming change mask is ignored, so every replay forwards the masks captured at
     * construction rather than the caller's.
     */
    override fun invoke(composer: Y.o_2, ignoredChanged: Int) {
        // Only the first mask has its lowest bit forced on before passing through Y.p_2.U.
        // changed1 and changed2 pass through U as captured, and defaults goes in untouched. The
        // call is positional, so this argument order must match cropEditor's parameter list.
        ButtonComposables.cropEditor(
            cropEnabled,
            layout,
            images,
            pages,
            pageOffsets,
            density,
            contract,
            isEdited,
            onCrop,
            onConfirm,
            onCancel,
            onAction,
            onDrag,
            onResize,
            onRatio,
            onButton,
            onOverlapCrop,
            onShape,
            onRegenerate,
            onReset,
            onDismiss,
            onSelect,
            modifier,
            composer,
            Y.p_2.U(changed or 1),
            Y.p_2.U(changed1),
            Y.p_2.U(changed2),
            defaults,
        )
    }
}
