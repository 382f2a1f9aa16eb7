/*
 * Stores the arguments for either the envelope editor or a page section and replays them when
 * invoked as a composable. The two constructors share fields by position, not by meaning. subject
 * holds the Envelope or the title, and detail a composable or the subtitle. primaryHolder and
 * secondaryHolder hold composables or MutableStateHolders, and extraSlot and lastSlot hold
 * composables or the third and fourth change callbacks. invoke picks its target from variant and
 * casts each shared field back to the type its constructor stored.
 */
package app.editor.pages

import androidx.compose.runtime.Composable
import app.helpers.AppUtils
import app.page.Envelope
import app.state.MutableStateHolder
import app.ui.util.UiUtils
import k0.l_2

/**
 * Shared holder for two composables: variant 0 shows the envelope editor, variant 1 the page section.
 */
class EditorContentLambda {
    /**
     * Fixed at construction; it is the only thing that tells invoke how to cast the Any? and
     * Function fields.
     */
    private val variant: Int
    private val subject: Any?
    private val switching: Boolean
    private val focused: Boolean
    private val onChange: (Any?) -> Unit
    private val onBackClick: () -> Unit
    private val onDoneClick: () -> Unit
    private val onSecondaryChange: (Any?) -> Unit
    private val detail: Any?
    private val primaryHolder: Any?
    private val secondaryHolder: Any?
    private val extraSlot: Function<*>
    /**
     * Typed as Function<*> so it can hold a composable in variant 0 and a one-argument callback in
     * variant 1; the same applies to extraSlot.
     */
    private val lastSlot: Function<*>
    private val modifier: l_2

    /**
     * The field order here matches the argument order that invoke uses for UiUtils.EnvelopeEditor.
     */
    constructor(
        envelope: Envelope,
        switching: Boolean,
        focused: Boolean,
        onChange: (Any?) -> Unit,
        onBackClick: () -> Unit,
        onDoneClick: () -> Unit,
        onSecondaryChange: (Any?) -> Unit,
        detail: @Composable () -> Unit,
        primaryHolder: @Composable () -> Unit,
        secondaryHolder: @Composable () -> Unit,
        extraSlot: @Composable () -> Unit,
        lastSlot: @Composable () -> Unit,
        modifier: l_2
    ) {
        this.variant = 0
        this.subject = envelope
        this.switching = switching
        this.focused = focused
        this.onChange = onChange
        this.onBackClick = onBackClick
        this.onDoneClick = onDoneClick
        this.onSecondaryChange = onSecondaryChange
        this.detail = detail
        this.primaryHolder = primaryHolder
        this.secondaryHolder = secondaryHolder
        this.extraSlot = extraSlot
        this.lastSlot = lastSlot
        this.modifier = modifier
    }

    /**
     * The parameter order differs from the envelope form: title and subtitle come before the
     * holders, and the four change callbacks are grouped together.
     */
    constructor(
        switching: Boolean,
        focused: Boolean,
        title: String,
        subtitle: String,
        primaryHolder: MutableStateHolder,
        secondaryHolder: MutableStateHolder,
        onChange: (Any?) -> Unit,
        onSecondaryChange: (Any?) -> Unit,
        onThirdChange: (Any?) -> Unit,
        onFourthChange: (Any?) -> Unit,
        onBackClick: () -> Unit,
        onDoneClick: () -> Unit,
        modifier: l_2
    ) {
        this.variant = 1
        this.switching = switching
        this.focused = focused
        this.subject = title
        this.detail = subtitle
        this.primaryHolder = primaryHolder
        this.secondaryHolder = secondaryHolder
        this.onChange = onChange
        this.onSecondaryChange = onSecondaryChange
        // The third and fourth change callbacks go into the slot fields, and invoke casts them
        // back to (Any?) -> Unit.
        this.extraSlot = onThirdChange
        this.lastSlot = onFourthChange
        this.onBackClick = onBackClick
        this.onDoneClick = onDoneClick
        this.modifier = modifier
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any variant other than 0 is treated as the page section. Every cast below relies on the
        // constructor having stored a value of the matching type.
        when (variant) {
            0 -> UiUtils.EnvelopeEditor(
                subject as Envelope,
                switching,
                focused,
                onChange,
                onBackClick,
                onDoneClick,
                onSecondaryChange,
                detail as @Composable () -> Unit,
                primaryHolder as @Composable () -> Unit,
                secondaryHolder as @Composable () -> Unit,
                extraSlot as @Composable () -> Unit,
                lastSlot as @Composable () -> Unit,
                modifier
            )
            else -> AppUtils.PageSection(
                switching,
                focused,
                subject as String,
                detail as String,
                primaryHolder as MutableStateHolder,
                secondaryHolder as MutableStateHolder,
                onChange,
                onSecondaryChange,
                extraSlot as (Any?) -> Unit,
                lastSlot as (Any?) -> Unit,
                onBackClick,
                onDoneClick,
                modifier
            )
        }
    }
}
