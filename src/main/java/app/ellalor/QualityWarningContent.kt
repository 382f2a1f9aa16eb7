package app.ellalor

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources3.DrawableResources
import app.resources3.StringResources
import app.theme.ColorTokens

// Icon of a quality warning dialog message block, tinted with the palette's MID_GREY.
class QualityWarningContent(val kind: Int) :
    (Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Kind picks icon and text: 0 gives dezoom, 1 gives layout, and any other value, including
        // 2, gives the change-image block. All three branches use the same MID_GREY tint and
        // trailing arguments.
        when (kind) {
            0 -> blockIcon(DrawableResources.ic_crop_24, StringResources.quality_warning_dialog_message_block_dezoom, composer)

            1 -> blockIcon(DrawableResources.ic_kustom_layout_24, StringResources.quality_warning_dialog_message_block_layout, composer)

            else -> blockIcon(DrawableResources.ic_repeat_24, StringResources.quality_warning_dialog_message_block_change_image, composer)
        }
    }

    /** Material's Icon with the block's text as its description, tinted MID_GREY; the modifier is left at its default. */
    private fun blockIcon(icon: Int, text: Int, composer: Composer) {
        val content: @Composable () -> Unit = { Icon(painterResource(icon), stringResource(text), tint = ColorTokens.MidGrey) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    companion object {
        @JvmField
        val dezoomWarning = QualityWarningContent(0)

        @JvmField
        val layoutWarning = QualityWarningContent(1)

        @JvmField
        val changeImageWarning = QualityWarningContent(2)
    }
}
