/*
 * Renders one of two pieces of the pack-deletion UI from a single Compose lambda class: the
 * constructor used fixes kind, and invoke branches on it. Kind 0 builds a confirmation dialog from
 * formatted strings and an icon. Kind 1 lays out pack content inside the scaffold padding. The
 * untyped payload field holds the confirm callback for kind 0 and the optional text for kind 1, so
 * each branch's cast relies on that pairing.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.custo.editor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import app.ui.pages.PageComposables
import app.resources3.DrawableResources
import app.resources3.StringResources
import common.Shared as Strings
import app.theme.ThemeProvider

/**
 * Kind 0 shows the delete-pack dialog, kind 1 the pack content inside the scaffold padding.
 */
class DeletePackDialogLambda : Lambda<Unit>, (Any?, Composer, Int) -> Unit {
    /**
     * Fixed at construction: 1 from the String-text constructor and 0 from the two-callback
     * constructor. Nothing changes it afterwards.
     */
    val kind: Int
    val packCount: Int
    val packName: String
    /**
     * Holds a () -> Unit when kind is 0 and a String? when kind is 1. Nothing else is ever stored
     * here.
     */
    val payload: Any?
    val onDelete: () -> Unit

    /**
     * This constructor is picked when the third argument is a String or null, and it gives kind 1.
     * The type of that third parameter is what separates the two overloads.
     */
    constructor(packCount: Int, packName: String, text: String?, onDelete: () -> Unit) : super(3) {
        kind = 1
        this.packCount = packCount
        this.packName = packName
        payload = text
        this.onDelete = onDelete
    }

    /**
     * This constructor is picked when the third argument is a function, and it gives kind 0. The
     * second callback is kept in payload rather than in its own field.
     */
    constructor(packCount: Int, packName: String, onDelete: () -> Unit, onConfirm: () -> Unit) : super(3) {
        kind = 0
        this.packCount = packCount
        this.packName = packName
        this.onDelete = onDelete
        payload = onConfirm
    }

    /**
     * Each branch casts payload to the type that its matching constructor stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The title is formatted with packCount and then packName as its arguments, in
                // that order.
                val title = Strings.stringResourceFormatted(
                    StringResources.delete_pack_dialog_title_generic,
                    arrayOf<Any?>(packCount, packName),
                    composer
                )
                val icon: Int = DrawableResources.img_notifications_bicolors_72
                val validation = Strings.stringResource(StringResources.delete_pack_dialog_validation_button, composer)
                val cancel = Strings.stringResource(StringResources.delete_pack_dialog_cancel_button, composer)
                // onDelete goes in the first slot and the payload callback sits after the
                // validation label. The cancel label comes after that callback.
                com.bumptech.glide.c_2.DialogLayout(onDelete, icon, title, null, null, validation, payload as () -> Unit, cancel, null, false, composer, 0, 792)
            }

            else -> {
                // In this branch the receiver must be the scaffold's PaddingValues.
                val paddingValues = receiver as PaddingValues
                var flags = changed
                // When the caller has not said whether the padding changed, the composer compares
                // it: 4 marks it changed and 2 marks it the same.
                if ((flags and 0xe) == 0) {
                    flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
                }
                // Example: changed 16 with equal padding gives flags 18, so a skipping composer
                // jumps to the group end. If the padding changed, flags become 20, which masks to
                // 16, so the content recomposes.
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.padding(paddingValues).fillMaxSize()
                    val dimensions = composer.consume(ThemeProvider.LocalDimensions)
                    // The order is start, top, end, bottom: medium on both sides and large above
                    // and below. This spacing is added inside the scaffold padding and the
                    // full-size fill.
                    val padded = modifier.padding(dimensions.medium, dimensions.large, dimensions.medium, dimensions.large)
                    PageComposables.PackDeletionContent(packCount, packName, payload as String?, onDelete, padded, composer, 0, 0)
                }
            }
        }
    }
}
