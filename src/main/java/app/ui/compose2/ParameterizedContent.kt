/*
 * Restart lambda for seven different composables. Each public constructor packs its arguments into
 * a fixed set of generic slots and tags them with a kind from 0 to 6. invoke casts the slots back
 * and calls the matching composable with the stored changed and defaults flags. The slot order
 * differs per constructor, so each constructor must stay in step with its branch in invoke, or the
 * casts throw ClassCastException. Because the primary constructor is private, kind is always one
 * of those seven literals.
 */
package app.ui.compose2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.common.AppHelpers
import app.drawables.FentezoViewModel
import app.season.Season
import app.season.SimpleSqlQuery
import app.state.ScrollState
import app.ui.compose4.showPhotoImage
import app.ui.compose4.showStyledButton
import app.ui.compose4.showTextButton
import app.util3.CropUtils
import java.time.YearMonth
import kotlin.jvm.internal.Lambda

// Re-invokes a composable with its captured arguments when its scope recomposes
@Suppress("UNCHECKED_CAST")
class ParameterizedContent private constructor(private val kind: Int, private val onClick: Any?, private val modifier: Any?, private val enabled: Any?, private val firstArg: Any?, private val secondArg: Any?, private val thirdArg: Any?, private val fourthArg: Any?, private val fifthArg: Any?, private val sixthArg: Any?, private val seventhArg: Any?, private val changed: Int, private val defaults: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Kind 0: shape, colors, elevation, border, buttonColors, contentPadding and content fill
     * firstArg through seventhArg in order.
     */
    constructor(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: TextFieldStyle, colors: ColorSource, elevation: ButtonElevation, border: Shape, buttonColors: ButtonColors, contentPadding: PaddingValues, content: Function3<Any?, Composer, Int, Unit>, changed: Int, defaults: Int) : this(0, onClick, modifier, enabled, shape, colors, elevation, border, buttonColors, contentPadding, content, changed, defaults)

    /**
     * Kind 1 reorders its arguments: elevation goes to thirdArg and text to fourthArg, while
     * textStyle and painterStyle2 fill sixthArg and seventhArg.
     */
    constructor(text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: TextFieldStyle, colors: ColorSource, textStyle: PainterResource, painterStyle2: PainterResource, buttonColors: ButtonColors, elevation: ButtonElevation, changed: Int, defaults: Int) : this(1, onClick, modifier, enabled, shape, colors, elevation, text, buttonColors, textStyle, painterStyle2, changed, defaults)

    /**
     * Kind 2 puts value in fourthArg, colors in fifthArg, iconColor in sixthArg and background in
     * seventhArg.
     */
    constructor(value: PainterResource, iconColor: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, style: TextFieldStyle, shape: ColorSource, background: ColorConstants, elevation: ButtonElevation, colors: ButtonColors, changed: Int, defaults: Int) : this(2, onClick, modifier, enabled, style, shape, elevation, value, colors, iconColor, background, changed, defaults)

    /**
     * Kind 3 reuses the shared slots for other types: painterResource sits in the modifier slot
     * and showDivider in the enabled slot.
     */
    constructor(onClose: () -> Unit, painterResource: Int?, text1: String, text2: String, onConfirm: Function2<Composer, Int, Unit>, text4: String, onDismiss: () -> Unit, text5: String, onCancel: () -> Unit, showDivider: Boolean, changed: Int, defaults: Int) : this(3, onClose, painterResource, showDivider, text1, text2, onConfirm, text4, onDismiss, text5, onCancel, changed, defaults)

    /**
     * Kind 4 stores border in secondArg, ahead of elevation and shape, which differs from the
     * argument order.
     */
    constructor(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, interactionSource: MutableInteractionSource?, elevation: ButtonElevation, shape: Shape, border: BorderStroke?, buttonColors: ButtonColors, contentPadding: PaddingValues, content: Function3<Any?, Composer, Int, Unit>, changed: Int, defaults: Int) : this(4, onClick, modifier, enabled, interactionSource, border, elevation, shape, buttonColors, contentPadding, content, changed, defaults)

    /**
     * Kind 5 moves actionText into the onClick slot, fontWeight into the modifier slot and
     * allowVertical into the enabled slot.
     */
    constructor(allowVertical: Boolean, grid: List<*>, state: YearMonth, horizontalAlignment: YearMonth, verticalArrangement: YearMonth, gradient: Season, headerText: (Any?) -> Unit, actionText: () -> Unit, rowContent: (Any?) -> Unit, fontWeight: Modifier, changed: Int, defaults: Int) : this(5, actionText, fontWeight, allowVertical, grid, state, horizontalAlignment, verticalArrangement, gradient, headerText, rowContent, changed, defaults)

    /**
     * Kind 6 uses orientation as onClick and previewCallback as modifier, then places
     * columnContent through showPreview in firstArg to seventhArg.
     */
    constructor(columnContent: FentezoViewModel, direction: SimpleSqlQuery, enabled: Boolean, isHorizontal: ScrollState, orientation: () -> Unit, toggleOrientation: (Any?) -> Unit, items: () -> Unit, clearAll: () -> Unit, showPreview: (Any?) -> Unit, previewCallback: Modifier, changed: Int, defaults: Int) : this(6, orientation, previewCallback, enabled, columnContent, direction, isHorizontal, toggleOrientation, items, clearAll, showPreview, changed, defaults)

    /**
     * Ignores arg2. Every branch passes the stored changed value with its lowest bit set, run
     * through updateChangedFlags, and passes the stored defaults unchanged.
     */
    override fun invoke(arg1: Composer, arg2: Int) {
        when (kind) {
            0 -> showStyledButton(onClick as () -> Unit, modifier as Modifier, enabled as Boolean, firstArg as TextFieldStyle, secondArg as ColorSource, thirdArg as ButtonElevation, fourthArg as Shape, fifthArg as ButtonColors, sixthArg as PaddingValues, seventhArg as Function3<Any?, Composer, Int, Unit>, arg1, updateChangedFlags(changed or 1), defaults)
            // Example: the text that the kind 1 constructor stored in fourthArg is read back here
            // as the first argument of showTextButton.
            1 -> showTextButton(fourthArg as String, onClick as () -> Unit, modifier as Modifier, enabled as Boolean, firstArg as TextFieldStyle, secondArg as ColorSource, sixthArg as PainterResource, seventhArg as PainterResource, fifthArg as ButtonColors, thirdArg as ButtonElevation, arg1, updateChangedFlags(changed or 1), defaults)
            2 -> ComposeHelpers.IconActionButton(fourthArg as PainterResource, sixthArg as String, onClick as () -> Unit, modifier as Modifier, enabled as Boolean, firstArg as TextFieldStyle, secondArg as ColorSource, seventhArg as ColorConstants, thirdArg as ButtonElevation, fifthArg as ButtonColors, arg1, updateChangedFlags(changed or 1), defaults)
            // showDivider, kept in the enabled slot, is passed last, and the painter resource is
            // read from the modifier slot as Int?.
            3 -> DialogHelpers.AlertDialogContent(onClick as () -> Unit, modifier as Int?, firstArg as String, secondArg as String, thirdArg as Function2<Composer, Int, Unit>, fourthArg as String, fifthArg as () -> Unit, sixthArg as String, seventhArg as () -> Unit, enabled as Boolean, arg1, updateChangedFlags(changed or 1), defaults)
            4 -> showPhotoImage(onClick as () -> Unit, modifier as Modifier, enabled as Boolean, firstArg as MutableInteractionSource?, thirdArg as ButtonElevation, fourthArg as Shape, secondArg as BorderStroke?, fifthArg as ButtonColors, sixthArg as PaddingValues, seventhArg as Function3<Any?, Composer, Int, Unit>, arg1, updateChangedFlags(changed or 1), defaults)
            // The Boolean from the enabled slot goes first here, and the onClick slot, holding
            // actionText, is passed eighth.
            5 -> AppHelpers.DatePickerContent(enabled as Boolean, firstArg as List<*>, secondArg as YearMonth, thirdArg as YearMonth, fourthArg as YearMonth, fifthArg as Season, sixthArg as (Any?) -> Unit, onClick as () -> Unit, seventhArg as (Any?) -> Unit, modifier as Modifier, arg1, updateChangedFlags(changed or 1), defaults)
            else -> CropUtils.browseScreen(firstArg as FentezoViewModel, secondArg as SimpleSqlQuery, enabled as Boolean, thirdArg as ScrollState, onClick as () -> Unit, fourthArg as (Any?) -> Unit, fifthArg as () -> Unit, sixthArg as () -> Unit, seventhArg as (Any?) -> Unit, modifier as Modifier, arg1, updateChangedFlags(changed or 1), defaults)
        }
    }
}
