package app.ellalor

import app.resources3.DrawableResources
import app.resources3.StringResources
import app.theme.ColorPalette
import app.theme.ColorTokens

// Icon of a quality warning dialog message block, tinted with the palette's MID_GREY.
class QualityWarningContent(val kind: Int) :
    (k0.l_2, Y.o_2, Int) -> Unit {

    override fun invoke(modifier: k0.l_2, composer: Y.o_2, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 0x51) == 16 && composer.D()) {
            composer.R()
            return
        }
        // Kind picks icon and text: 0 gives dezoom, 1 gives layout, and any other value, including
        // 2, gives the change-image block. All three branches use the same MID_GREY tint and
        // trailing arguments.
        when (kind) {
            // The cast to ColorPalette throws ClassCastException if the surface palette holds
            // another type.
            0 -> Q.c1_2.a(
                Bd.b_2.N(DrawableResources.ic_crop_24, composer),
                a.a_2.I(StringResources.quality_warning_dialog_message_block_dezoom, composer),
                null,
                (ColorTokens.toSurfacePalette(composer.m(Q.P_2.a)).palette as ColorPalette).MID_GREY,
                composer,
                8,
                4,
            )

            1 -> Q.c1_2.a(
                Bd.b_2.N(DrawableResources.ic_kustom_layout_24, composer),
                a.a_2.I(StringResources.quality_warning_dialog_message_block_layout, composer),
                null,
                (ColorTokens.toSurfacePalette(composer.m(Q.P_2.a)).palette as ColorPalette).MID_GREY,
                composer,
                8,
                4,
            )

            else -> Q.c1_2.a(
                Bd.b_2.N(DrawableResources.ic_repeat_24, composer),
                a.a_2.I(StringResources.quality_warning_dialog_message_block_change_image, composer),
                null,
                (ColorTokens.toSurfacePalette(composer.m(Q.P_2.a)).palette as ColorPalette).MID_GREY,
                composer,
                8,
                4,
            )
        }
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
