/*
 * Packs many small Compose lambdas into one class: each instance stores a kind, an action function
 * and an enabled flag, and invoke dispatches on kind. Kinds 0 and 2 to 7 emit a control, return
 * Unit, and skip when the flags and composer allow. Kind 1 and the fallback take a modifier
 * receiver and return a modifier. The enabled flag hides the control in some kinds, is passed to
 * it in others, and gates the modifier change in the fallback.
 */
package app.custo.editor

import androidx.appcompat.widget.L1_2
import app.ui.compose.UiUtils
import app.helpers.AppUtils
import highlight.ColorHolder
import highlight.ColorLocals
import highlight.DrawHighlight
import icons.TopBarIcons
import kotlin.jvm.internal.Lambda
import material.IconButtons
import app.photos.ui.PhotoUploadUi
import app.resources3.StringResources
import runtime.Composer
import runtime.ComposerConstants
import strings.Strings
import app.theme.ThemeProvider
import ui.Modifier2
import ui.ModifierCompanion

/**
 * Shared body of several top-bar and modifier lambdas; [kind] selects which one runs.
 */
class TopBarLambda : Lambda<Any?>, (Any?, Composer, Int) -> Any? {
    val kind: Int
    /**
     * Typed as Function<*> because the kinds need callbacks of different arity. Each branch casts
     * it to the shape it expects.
     */
    val action: Function<*>
    val enabled: Boolean

    /**
     * Takes a no-argument callback, which is the shape kinds 0 to 7 cast to.
     */
    constructor(kind: Int, action: () -> Unit, enabled: Boolean) : super(3) {
        this.kind = kind
        this.action = action
        this.enabled = enabled
    }

    /**
     * Sets the same fields in a different parameter order and accepts any Function. An example is
     * the three-argument modifier factory that the fallback kind invokes.
     */
    constructor(enabled: Boolean, action: Function<*>, kind: Int) : super(3) {
        this.kind = kind
        this.enabled = enabled
        this.action = action
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: Composer, changed: Int): Any? {
        return when (kind) {
            0 -> {
                // The body is skipped when the masked flags equal 16 and the composer is skipping.
                // For example, changed 16 skips, while changed 17 has bit 0 set and renders.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PhotoUploadUi.RemoveButton(0, composer, action as () -> Unit, enabled)
                }
                Unit
            }

            1 -> {
                val modifier = receiver as Modifier2
                // Two nested replaceable groups open here. The two end calls below close them,
                // inner first. Dropping either end would leave the start and end calls unpaired.
                composer.startReplaceableGroup(-196777734)
                val color = (composer.consume(ColorLocals.LOCAL_COLOR) as ColorHolder).color
                composer.startReplaceableGroup(442417347)
                val onClick = action as () -> Unit
                // This uses a bitwise or rather than ||, so every changed check runs and records
                // its value even when an earlier one is already true.
                val invalid = composer.changed(color) or composer.changedInstance(onClick) or composer.changed(enabled)
                var cached = composer.rememberedValue()
                // The highlight draw block is rebuilt when the colour, the click lambda instance
                // or enabled changes, or when nothing has been remembered yet. Otherwise the
                // stored block is reused.
                if (invalid || cached === ComposerConstants.EMPTY) {
                    cached = DrawHighlight(color, onClick, enabled)
                    composer.updateRememberedValue(cached)
                }
                val drawBlock = cached as (Any?) -> Unit
                composer.end(false)
                val result = androidx.compose.ui.draw.a_2.b(modifier, drawBlock)
                composer.end(false)
                result
            }

            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (enabled) {
                    val label = Strings.stringResource(StringResources.video_error_not_compatible_help, composer)
                    val modifier = androidx.compose.foundation.layout.a_2.p(
                        ModifierCompanion.INSTANCE, 0.0f, 0.0f,
                        ThemeProvider.currentDimensions(composer).horizontalMargin, 0.0f, 11
                    )
                    UiUtils.LabeledButton(label, action as () -> Unit, modifier, false, false, 0L, null, null, null, composer, 0, 504)
                }
                Unit
            }

            3 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (enabled) {
                    val modifier = androidx.compose.foundation.layout.a_2.p(
                        ModifierCompanion.INSTANCE, 0.0f, 0.0f,
                        ThemeProvider.currentDimensions(composer).horizontalMargin, 0.0f, 11
                    )
                    val icon = TopBarIcons.ACTION_ICON
                    IconButtons.IconButton(action as () -> Unit, modifier, false, null, icon, composer, 24576, 12)
                }
                Unit
            }

            4 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    com.bumptech.glide.d_2.d(!enabled, action as () -> Unit, null, composer, 0, 4)
                }
                Unit
            }

            5 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike kinds 2 and 3, the button is emitted whether or not enabled is set,
                    // and enabled is passed to it.
                    val label = Strings.stringResource(StringResources.validate_button, composer)
                    val modifier = androidx.compose.foundation.layout.a_2.p(
                        ModifierCompanion.INSTANCE, 0.0f, 0.0f,
                        ThemeProvider.currentDimensions(composer).horizontalMargin, 0.0f, 11
                    )
                    UiUtils.LabeledButton(label, action as () -> Unit, modifier, enabled, false, 0L, null, null, null, composer, 24576, 480)
                }
                Unit
            }

            6 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    L1_2.D(0, composer, action as () -> Unit, enabled)
                }
                Unit
            }

            7 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppUtils.renderValidateButton(0, composer, action as () -> Unit, enabled)
                }
                Unit
            }

            else -> {
                // The receiver must be a modifier. A disabled instance returns it unchanged.
                var modifier = receiver as Modifier2
                // The group is closed on both paths, so its start and end stay paired whichever
                // way enabled goes.
                composer.startReplaceableGroup(-1091347769)
                if (!enabled) {
                    composer.end(false)
                } else {
                    // Apply the wrapped modifier factory only when enabled.
                    modifier = (action as (Any?, Any?, Any?) -> Any?).invoke(modifier, composer, changed and 0xe) as Modifier2
                    composer.end(false)
                }
                modifier
            }
        }
    }
}
