/*
 * Supplies the padded body for three screens from one composable lambda: an animated event form, a
 * start-month picker with suggested months, and a scrolling activation options column. Each
 * constructor fixes variant and puts different objects into the same six loosely typed fields.
 * invoke switches on variant and casts the fields back to what that constructor stored. Every
 * branch first folds whether the padding changed into its dirty flags and only then decides
 * whether to skip. The two layout branches build their Box and Column nodes by hand, opening
 * composer groups and nodes in a fixed order that their closing calls must mirror.
 */
package app.calendar.event

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.activation.ActivationUiState
import app.calendar.form.CalendarEventFormContent
import app.calendarEventForm.CalendarEventFormState
import app.resources3.StringResources
import app.season.SeasonModifiers
import app.season.SeasonPanels
import app.season.SeasonViewFactory
import app.startmonth.MonthClickAction
import app.startmonth.StartMonthIllustration
import app.startmonth.StartMonthViewModel
import app.theme.ColorPalette
import app.theme.ColorTokens
import app.theme.Spacing
import app.theme.Typography
import app.ui.buttons.ButtonKind
import app.ui.buttons.ButtonStyle
import app.ui.buttons.StateAction
import app.ui.interop.ViewHost
import app.ui.nodes.NodeGroups
import app.ui.scroll.ScrollPosition
import app.ui.widgets.Buttons
import app.util2.ColorSource
import com.lanbedor.upload.ViewModelAction
import java.time.YearMonth

/**
 * Scaffold content shared by three screens; [variant] selects which layout is emitted.
 */
class StartMonthPickerContent : (PaddingValues, Composer, Int) -> Unit {
    /**
     * Set only by the constructors, to 0, 1 or 2. invoke treats 0 and 1 specially, and any other
     * value reaches the activation layout.
     */
    val variant: Int
    /**
     * What model, value, primary, secondary and extra hold depends on variant. Each constructor
     * and its matching branch in invoke must agree on the roles, because the casts there throw
     * ClassCastException on any mismatch.
     */
    val model: Any?
    val value: Any?
    val primary: Any?
    val secondary: Any?
    val onDateSelected: Function1<*, *>
    /**
     * For variant 0 this holds a LazyListState, for variant 1 a MutableState, and for the
     * activation layout a callback.
     */
    val extra: Any?

    constructor(
        scrollPosition: ScrollPosition,
        activationState: ActivationUiState,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onSelect: Function1<*, *>,
        onThirdAction: () -> Unit
    ) {
        // Activation layout: the else branch reads model as ScrollPosition, value as
        // ActivationUiState, and primary, secondary and extra as the three callbacks.
        variant = 2
        model = scrollPosition
        value = activationState
        primary = onFirstAction
        secondary = onSecondAction
        onDateSelected = onSelect
        extra = onThirdAction
    }

    /**
     * The casts from Any? to function types cannot check parameter types at runtime, which is why
     * the unchecked warning is suppressed. Only the Function class itself is checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // The else branch covers every variant other than 0 and 1, which in practice means the 2
        // set by the activation constructor.
        when (variant) {
            0 -> {
                // When the caller's flags leave the padding's state open,
                // composer.changed(padding) decides it. The branch skips only if the padding is
                // unchanged and the composer is skipping, since the other inputs are this object's
                // vals and are not compared.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // uiState is the target state of AnimatedContent below. A new uiState makes it
                    // move from the old content to the new one, using
                    // ContentTransitionSpec.instance and the label "content".
                    val uiState = (model as CalendarEventFormState).uiState
                    composer.startReplaceableGroup(-395772608)
                    composer.endReplaceableGroup()
                    val transitionSpec = ContentTransitionSpec.instance
                    // Fields are cast back in the roles the form constructor gave them: value
                    // becomes onChange, extra the list state, primary onBack, and secondary
                    // onDismiss.
                    val onChange = value as Function1<*, *>
                    val listState = extra as LazyListState
                    val onBack = primary as () -> Unit
                    val formState = model as CalendarEventFormState
                    val onSelect = onDateSelected
                    val onDismiss = secondary as () -> Unit
                    // The content is wrapped by composableLambda under a fixed key. It gets the
                    // scaffold padding together with the form state, the list state and all four
                    // callbacks through CalendarEventFormContent.
                    AnimatedContent(
                        uiState, null, transitionSpec, null, "content", null,
                        composableLambda(
                            composer,
                            1569799302,
                            CalendarEventFormContent(onBack, padding, formState, onSelect, onDismiss, onChange, listState)
                        ),
                        composer, 1597440, 42
                    )
                }
            }

            1 -> {
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Padding is applied before fillMaxSize, so the centred box fills only the
                    // space inside the scaffold padding.
                    val boxAlignment = Alignment.Center
                    val fillMaxSize = Modifier.fillMaxSize()
                    val boxModifier = Modifier.padding(padding).then(fillMaxSize)

                    // Box node: measure policy, locals and key hash are set on the emitted node.
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = rememberBoxMeasurePolicy(boxAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val boxContent = modifierMaterializerOf(boxModifier)
                    // The applier check is done once and reused for the column node below, because
                    // both nodes are emitted through the same composer.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On the first composition a node is created from ComposeUiNode.Constructor.
                    // On later compositions the existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when the node is being inserted or the
                    // remembered hash differs, so an unchanged hash is not written again on each
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        NodeGroups.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    NodeGroups.emitContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)

                    val localColors = LocalColors
                    val isDarkBackdrop = (ColorTokens.background(composer.consume(localColors)).surface as ColorPalette).isDark
                    val backdrop = ColorTokens.backdrop
                    val rectangle = RectangleShape
                    // Backdrop layer: full size, painted with the backdrop colour, then passed
                    // through SeasonModifiers.clipped with a 192 dp bottom-end corner. A second
                    // background follows, using the dark or light surface token depending on
                    // whether the current palette's surface is dark.
                    com.bumptech.glide.c_2.EmptyBox(
                        composer,
                        SeasonModifiers.clipped(
                            fillMaxSize.background(backdrop, rectangle),
                            RoundedCornerShape(bottomEnd = 192.dp)
                        ).background(
                            if ((ColorTokens.background(composer.consume(localColors)).surface as ColorPalette).isDark) {
                                ColorTokens.darkSurface
                            } else {
                                ColorTokens.lightSurface
                            },
                            rectangle
                        )
                    )

                    // The column fills the box's width, centres its children horizontally and
                    // stacks them from the top.
                    val columnAlignment = Alignment.CenterHorizontally
                    val columnModifier = Modifier.fillMaxWidth(1.0f)

                    // Column node inside the box.
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, columnAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = modifierMaterializerOf(columnModifier)
                    // Uses the result of the same applier check that was made for the box.
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeGroups.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeGroups.emitContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)

                    // The illustration is hosted at 144 by 117 dp through ViewHost.render, with
                    // StartMonthIllustration's factory and the update callback built below.
                    val illustrationModifier = Modifier.width(144.dp).height(117.dp)
                    val illustrationFactory = StartMonthIllustration.factory
                    composer.startReplaceableGroup(1875464498)
                    val viewModel = model as StartMonthViewModel
                    // The update callback is rebuilt only when the view model changes or nothing
                    // is remembered yet. Otherwise ViewHost.render receives the same callback
                    // object on every recomposition.
                    val viewModelChanged = composer.changed(viewModel)
                    var update = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (viewModelChanged || update === empty) {
                        update = ViewModelAction(viewModel, 10)
                        composer.updateRememberedValue(update)
                    }
                    val onUpdate = update as Function1<*, *>
                    composer.endReplaceableGroup()
                    ViewHost.render(illustrationFactory, illustrationModifier, onUpdate, composer, 54, 0)

                    // The title uses the h3 style and the foreground text colour, with large
                    // spacing above it and small spacing below.
                    val title = ColorSource.text(StringResources.choose_start_month_title, composer)
                    val localTypography = LocalTypography
                    val titleStyle = composer.consume(localTypography).h3
                    val titleColor = (ColorTokens.foreground(composer.consume(localColors)).text as ColorPalette).color()
                    Text(
                        title,
                        Modifier.padding(top = Spacing.current(composer).large, bottom = Spacing.current(composer).small),
                        titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 0, 0, 65528
                    )

                    // The action that works on pickerState is built once, on the first
                    // composition, and reused after that. Unlike the illustration callback, it is
                    // not keyed on any field.
                    composer.startReplaceableGroup(1875484875)
                    var openPicker = composer.rememberedValue()
                    if (openPicker === empty) {
                        val pickerState = extra as MutableState<*>
                        openPicker = StateAction(pickerState, 13)
                        composer.updateRememberedValue(openPicker)
                    }
                    val onOpenPicker = openPicker as () -> Unit
                    composer.endReplaceableGroup()
                    val selectorModifier = Modifier.padding(horizontal = Spacing.current(composer).horizontal)
                    // primary is cast to a non-null YearMonth, so this variant needs a month. The
                    // selector receives the remembered action as its open callback.
                    SeasonViewFactory.MonthSelector(primary as YearMonth, onOpenPicker, selectorModifier, composer, 56, 0)

                    // Subtitle for the quick choices, set apart from the selector by the section
                    // spacing and drawn in the subtitle style.
                    val quickChoiceTitle = ColorSource.text(StringResources.choose_start_month_quick_choice_title, composer)
                    val quickChoiceStyle = Typography.subtitle(composer.consume(localTypography))
                    val quickChoiceColor = (ColorTokens.foreground(composer.consume(localColors)).text as ColorPalette).color()
                    Text(
                        quickChoiceTitle,
                        Modifier.padding(top = Spacing.current(composer).section, bottom = Spacing.current(composer).small),
                        quickChoiceColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, quickChoiceStyle,
                        composer, 0, 0, 65528
                    )

                    // Quick-choice suggestions, each shown only when present.
                    composer.startReplaceableGroup(1875502147)
                    // Both suggestion buttons share the secondary kind and the same onSelect. Each
                    // one's MonthClickAction is given onSelect and its own suggested month.
                    val buttonKind = ButtonKind.SECONDARY
                    val firstSuggestion = secondary as YearMonth?
                    val onSelect = onDateSelected
                    // A null suggestion shows no button, but the surrounding group still opens and
                    // closes. That keeps the second suggestion's group at the same slot position
                    // whether or not the first is shown.
                    if (firstSuggestion != null) {
                        val label = SeasonViewFactory.monthLabel(firstSuggestion)
                        // The button style is put together from Spacing tokens inside its own
                        // replaceable group. The second button repeats exactly the same
                        // construction under the same key.
                        composer.startReplaceableGroup(-2018777537)
                        val buttonHeight = Spacing.current(composer).buttonHeight
                        val horizontalPadding = Spacing.current(composer).buttonHorizontalPadding
                        val small = Spacing.current(composer).small
                        val textSize = androidx.activity.z_2.G(24)
                        val secondaryTextSize = androidx.activity.z_2.G(14)
                        val iconSize = Spacing.current(composer).buttonIconSize
                        val iconSpacing = Spacing.current(composer).buttonIconSpacing
                        val style = ButtonStyle(buttonHeight, horizontalPadding, small, textSize, secondaryTextSize, iconSize, iconSpacing)
                        composer.endReplaceableGroup()
                        // The first button spans the full width, inset by the standard horizontal
                        // spacing.
                        val buttonModifier = Modifier.fillMaxWidth(1.0f)
                            .padding(horizontal = Spacing.current(composer).horizontal)
                        Buttons.actionButton(
                            label, MonthClickAction(onSelect, firstSuggestion, 1), buttonModifier, false, style, buttonKind,
                            null, null, null, null, composer, 0, 968
                        )
                    }
                    composer.endReplaceableGroup()
                    // The second suggestion, read from value, gets its own group, so its presence
                    // does not depend on the first.
                    composer.startReplaceableGroup(1875518208)
                    val secondSuggestion = value as YearMonth?
                    if (secondSuggestion != null) {
                        val label = SeasonViewFactory.monthLabel(secondSuggestion)
                        composer.startReplaceableGroup(-2018777537)
                        val buttonHeight = Spacing.current(composer).buttonHeight
                        val horizontalPadding = Spacing.current(composer).buttonHorizontalPadding
                        val small = Spacing.current(composer).small
                        val textSize = androidx.activity.z_2.G(24)
                        val secondaryTextSize = androidx.activity.z_2.G(14)
                        val iconSize = Spacing.current(composer).buttonIconSize
                        val iconSpacing = Spacing.current(composer).buttonIconSpacing
                        val style = ButtonStyle(buttonHeight, horizontalPadding, small, textSize, secondaryTextSize, iconSize, iconSpacing)
                        composer.endReplaceableGroup()
                        // Same as the first button, plus small top spacing that separates it from
                        // the button above.
                        val buttonModifier = Modifier.fillMaxWidth(1.0f)
                            .padding(top = Spacing.current(composer).small)
                            .padding(horizontal = Spacing.current(composer).horizontal)
                        Buttons.actionButton(
                            label, MonthClickAction(onSelect, secondSuggestion, 2), buttonModifier, false, style, buttonKind,
                            null, null, null, null, composer, 0, 968
                        )
                    }
                    composer.endReplaceableGroup()
                    // Ends the column's children by passing EmptyBox a modifier whose height is
                    // the theme's bottom spacing.
                    com.bumptech.glide.c_2.EmptyBox(composer, Modifier.height(Spacing.current(composer).bottom))
                    // From here the groups and nodes opened for the column and then the box are
                    // closed in reverse order. Moving or dropping any of these calls leaves the
                    // composer's group stack unbalanced.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    NodeGroups.endGroups(composer, false, false, false, true)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }

            else -> {
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The column is made scrollable with the given ScrollPosition through
                    // ColorSource.withScroll, then takes the scaffold padding. Its children are
                    // aligned to the start edge.
                    val columnModifier = ColorSource.withScroll(Modifier, model as ScrollPosition).padding(padding)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnContent = modifierMaterializerOf(columnModifier)
                    // Unlike the start-month branch, this layout has a single node, so the applier
                    // is checked inline.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeGroups.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeGroups.emitContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                    // Activation state and the three callbacks are cast back from the fields set
                    // by the activation constructor. onDateSelected is passed on without a cast.
                    SeasonPanels.OptionsPanel(
                        value as ActivationUiState, primary as () -> Unit, secondary as () -> Unit, onDateSelected,
                        extra as () -> Unit, null, composer, 0, 32
                    )
                    // The footer follows the options panel inside the same scrolling column, so it
                    // scrolls along with the panel.
                    SeasonPanels.Footer(null, composer, 0, 1)
                    // Closes what was opened for the column at the top of this branch. These calls
                    // must stay paired with those start calls.
                    NodeGroups.endGroups(composer, false, true, false, false)
                }
            }
        }
    }

    constructor(
        formState: CalendarEventFormState,
        onBack: () -> Unit,
        onSelect: Function1<*, *>,
        onDismiss: () -> Unit,
        onChange: Function1<*, *>,
        listState: LazyListState
    ) {
        // Event-form layout: variant 0 reads model as CalendarEventFormState, primary as onBack,
        // secondary as onDismiss, value as onChange and extra as LazyListState.
        variant = 0
        model = formState
        primary = onBack
        onDateSelected = onSelect
        secondary = onDismiss
        value = onChange
        extra = listState
    }

    constructor(
        viewModel: StartMonthViewModel,
        month: YearMonth?,
        firstSuggestion: YearMonth?,
        secondSuggestion: YearMonth?,
        pickerState: MutableState<*>,
        onSelect: Function1<*, *>
    ) {
        // Start-month layout: variant 1 reads model as StartMonthViewModel, primary as the chosen
        // month, secondary and value as the first and second suggestions, and extra as the picker
        // state.
        variant = 1
        model = viewModel
        primary = month
        secondary = firstSuggestion
        value = secondSuggestion
        extra = pickerState
        onDateSelected = onSelect
    }
}
