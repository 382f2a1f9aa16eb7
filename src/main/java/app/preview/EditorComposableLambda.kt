/*
 * Holds one two-argument function object whose behaviour is chosen by caseIndex when it is
 * constructed, with up to three captured values that each case casts to the types it needs. Most
 * cases are composable bodies. They take a Composer and a changed-flags integer, skip when
 * allowed, and otherwise emit editor UI such as buttons, rows, images and layout nodes from the
 * captured values. Case 3 is not composable: it computes column widths and offsets for a
 * fixed-count lazy grid. Case 6 is not composable either: it computes a threshold position between
 * two anchors. The secondary constructor takes the second and third captured values in swapped
 * order, so callers must pass arguments in the order the chosen case expects; a mismatched type
 * fails only when the lambda is invoked.
 */
package app.preview

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Colors
import androidx.compose.material.DropdownMenuVerticalPadding
import androidx.compose.material.FixedThreshold
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendModeColorFilterHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.ProvideCommonCompositionLocals
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.calendarEventForm.EventItem
import app.catalog.CatalogProductItem
import app.catalog.ProductBadge
import app.catalog.ProductDetails
import app.color.ColorOptions
import app.design.DesignOption
import app.drawables.ChoicePage
import app.drawables.NowOrLaterPage
import app.editor.ColorChangeToolbar
import app.editor.ItemCard
import app.gesture.LoadingState
import app.gesture.PlaceholderStyle
import app.image.RemoteImage
import app.page.Envelope
import app.page.FrontCover
import app.theme.ColorTokens
import app.theme.TextColors
import app.theme.ThemeProvider
import app.ui.buttons.TextIconButton
import app.ui.common.TitleRow
import app.ui.common.UrlImage
import app.display.ButtonComposables
import app.ui.compose.layout.applyCompositeKeyHash
import app.ui.compose.layout.endGroups
import app.ui.compose.layout.materializeContent
import app.ui.compose2.ButtonLayout
import app.ui.compose2.EditorColorSet
import app.ui.compose2.TextFieldStyle
import fentezo.container.ImageSource
import app.ui.draw.OutlineCutoutDrawer
import app.ui.lambdas.ToggleSelectionLambda
import app.ui.material.CoverLayoutClick
import app.ui.material.PaddedSlotLambda
import app.ui.modifiers.placeholderIf
import app.ui.slots.MultiMeasurePolicyAdapter
import app.ui.slots.SlotLayoutState
import app.ui.slots.SlotMeasurePolicy
import app.ui.widgets.IconLabelButton
import app.ui.widgets.TextPairRow
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import kotlin.jvm.internal.Lambda

/**
 * Lambda with two parameters whose body is selected by [caseIndex]; the
 * captured values are kept as properties.
 */
class EditorComposableLambda(
    @JvmField val capturedE: Any?,
    @JvmField val capturedF: Any?,
    @JvmField val capturedG: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /** Takes the second and third captured values in swapped order. */
    constructor(capturedE: Any?, capturedG: Any?, capturedF: Any?, caseIndex: Int, swapped: Boolean) :
        this(capturedE, capturedF, capturedG, caseIndex)

    /**
     * Returns Unit for every composable case, a LazyGridSlots for case 3 and a Float for case 6,
     * so callers must know which case they built before they use the result. Generic casts such as
     * Function1<Any?, Unit> are unchecked. A callback of the wrong shape therefore fails only when
     * it is later called, while a wrong plain type fails at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // caseIndex is fixed at construction, so one instance always runs the same branch. Any
        // value above 17 or below 0 falls to the else branch.
        return when (caseIndex) {
            0 -> {
                // In composable cases p1 is the Composer and p2 carries the changed flags for this
                // call.
                val composer = p1 as Composer
                // The body is skipped only when the masked flags equal 2 and the composer reports
                // skipping. For p2 = 2, 2 and 0xb is 2, so the previous output is kept. For p2 = 0
                // or p2 = 10 (10 and 0xb is 10) the body runs. The same test guards every
                // composable case except case 10.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the state field of the captured content is passed on; the two callbacks
                    // come from capturedF and capturedG.
                    val content = (capturedE as ColorSelectionContent).state
                    // Each remembered value below sits in its own replaceable group, so its slot
                    // is found by key at the same place on every pass. Each start must be paired
                    // with an end before the next group opens.
                    composer.startReplaceableGroup(-1233682973)
                    val onSelect = capturedF as Function1<Any?, Unit>
                    // changed compares onSelect with the value stored on the last pass and stores
                    // the new one. The adapter is rebuilt only when a different callback instance
                    // arrives; otherwise the remembered adapter is reused, and the action given to
                    // Render stays the same object.
                    val onSelectChanged = composer.changed(onSelect)
                    var rememberedSelect = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never been written, so the first
                    // composition always creates and stores the adapter.
                    if (onSelectChanged || rememberedSelect == Composer.Empty) {
                        // Wraps the one-argument callback so it can be handed on as the
                        // no-argument select action.
                        rememberedSelect = Function1Adapter(0, onSelect)
                        composer.updateRememberedValue(rememberedSelect)
                    }
                    val selectAction = rememberedSelect as Function0<Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1233681508)
                    val onDismiss = capturedG as Function0<Unit>
                    // The dismiss action uses the same remember pattern, keyed on the onDismiss
                    // instance instead.
                    val onDismissChanged = composer.changed(onDismiss)
                    var rememberedDismiss = composer.rememberedValue()
                    if (onDismissChanged || rememberedDismiss == Composer.Empty) {
                        rememberedDismiss = Function0Adapter(1, onDismiss)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val dismissAction = rememberedDismiss as Function0<Unit>
                    composer.endReplaceableGroup()
                    // Render receives the content state plus the two remembered actions. The
                    // trailing 0 is the changed-flags value, so Render gets no hint about which
                    // inputs changed.
                    ButtonComposables.Render(content, selectAction, dismissAction, composer, 0)
                }
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label is built by formatting capturedF through the captured
                    // EditorColorSet, and it is recomputed on every pass that is not skipped.
                    val label = (capturedE as EditorColorSet).formatLabel(capturedF as String)
                    val style = capturedG as TextFieldStyle
                    // Only the font size and line height come from the captured style; no other
                    // style field reaches this Text.
                    Text(label, null, 0L, style.fontSize, null, null, null, 0L, null, null, style.lineHeight, 2, false, 1,
                        0, null, null, composer, 0, 3120, 119798)
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps the captured content, capturedG, in the common composition locals for
                    // the given view and URI handler; nothing else is emitted here.
                    ProvideCommonCompositionLocals(capturedE as AndroidComposeView, capturedF as AndroidUriHandler,
                        capturedG as Function2<Composer, Int, Unit>, composer, 72)
                }
                Unit
            }
            3 -> {
                // In this case p1 is the Density and p2 the incoming Constraints. It runs during
                // measurement rather than composition and returns the grid's slot sizes and
                // positions.
                val density = p1 as Density
                val constraints = p2 as Constraints
                // An unbounded width leaves nothing to divide among the columns, so it fails at
                // once with this message. For example, a grid placed inside a horizontally
                // scrolling parent gets Int.MAX_VALUE as its max width.
                if (constraints.maxWidth == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                // Padding and arrangement are always resolved as left-to-right here, whatever the
                // real layout direction is.
                val layoutDirection = LayoutDirection.Ltr
                val contentPadding = capturedE as PaddingValues
                val startPadding = contentPadding.calculateStartPadding(layoutDirection)
                // Total horizontal padding is start plus end, converted to whole pixels once in
                // the next line.
                val horizontalPadding = contentPadding.calculateEndPadding(layoutDirection) + startPadding
                // Worked example: a maxWidth of 1000 px and 16 dp of padding on each side at
                // density 2 gives 64 px of padding, so gridWidth is 936.
                val gridWidth = constraints.maxWidth - with(density) { horizontalPadding.roundToPx() }
                val arrangement = capturedG as Arrangement.Horizontal
                // Gap between neighbouring cells in pixels; 8 dp at density 2 is 16 px.
                val spacing = with(density) { arrangement.spacing.roundToPx() }
                val count = (capturedF as GridCells.Fixed).count
                // With 3 columns there are 2 gaps, so 936 - 2 * 16 = 904 px are left for the cells
                // themselves.
                val availableWidth = gridWidth - (count - 1) * spacing
                // Integer division gives 904 / 3 = 301 with a remainder of 1. The remainder is
                // handed out one pixel at a time to the leftmost cells, giving sizes 302, 301 and
                // 301, which add back up to exactly 904.
                val cellWidth = availableWidth / count
                val remainder = availableWidth % count
                val cellSizes = ArrayList<Int>(count)
                for (index in 0 until count) {
                    // index < remainder holds for the first remainder cells only, so no cell ever
                    // gets more than one extra pixel.
                    cellSizes.add((if (index < remainder) 1 else 0) + cellWidth)
                }
                val sizes = cellSizes.toIntArray()
                val positions = IntArray(sizes.size)
                // The arrangement writes each cell's start offset into positions. If it places
                // cells 16 px apart from the start, the example yields offsets 0, 318 and 635.
                with(arrangement) { density.arrange(gridWidth, sizes, layoutDirection, positions) }
                // Sizes and positions are returned together, with one entry per column in each
                // array.
                LazyGridSlots(sizes, positions)
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the State's value during composition ties this group to that state,
                    // so a new color recomposes this block. The color becomes LocalContentColor
                    // for everything inside the slot lambda.
                    CompositionLocalProvider(
                        LocalContentColor provides ((capturedE as State<*>).value as Color),
                        composableLambda(composer, -1699085201, true,
                            PaddedSlotLambda(capturedF as PaddingValues, capturedG as Function3<Any?, Any?, Any?, Any?>, 1)),
                        composer, 48
                    )
                }
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Modifier order matters here. The vertical padding sits outside the scroll
                    // area. width(IntrinsicSize.Max) sizes the column to its widest child's
                    // intrinsic width, and verticalScroll with the captured ScrollState then lets
                    // taller content scroll.
                    val modifier = (capturedE as Modifier)
                        .padding(vertical = DropdownMenuVerticalPadding)
                        .width(IntrinsicSize.Max)
                        .verticalScroll(capturedF as ScrollState)
                    // Opens a column layout that stacks children from the top and aligns them to
                    // the start edge.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    // This is the node emission sequence every layout in this class uses. It reads
                    // the key hash and current locals, checks the applier, and starts a reusable
                    // node. It creates the node on first insertion or reuses it otherwise, then
                    // pushes the measure policy and locals onto it. Changing the order would
                    // attach values to the wrong node.
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    // invalidApplier throws when the composer is not driving an Applier, so no
                    // node is ever created against an unexpected tree.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // inserting is true on the first composition of this group, when no node
                    // exists yet; later passes reuse the existing node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insertion. On later passes it is written only
                    // when the remembered hash differs from the current one, so passes where
                    // nothing changed skip the write.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier materializer is passed to the node through a skippable updater
                    // before any child content is emitted.
                    materializeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    // The caller's column content runs with the shared column scope instance and
                    // changed flags 6.
                    val scope = ColumnScopeInstance
                    val changed = 6
                    (capturedG as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)
                    // Closes the node and groups opened in this branch. Every start above needs
                    // its matching end here, or the composer's group stack goes out of step for
                    // everything that follows.
                    endGroups(composer, false, true, false, false)
                }
                Unit
            }
            6 -> {
                // Here p1 and p2 are the from and to anchor positions in pixels, and the result is
                // the threshold position between them.
                val from = (p1 as Number).toFloat()
                val to = (p2 as Number).toFloat()
                val anchors = capturedE as Map<Float, Any?>
                // getValue throws NoSuchElementException if either position is not a key of the
                // captured anchor map.
                val fromState = anchors.getValue(from)
                val toState = anchors.getValue(to)
                // The captured function maps the two anchor states to a threshold. Only a
                // FixedThreshold is accepted; any other result fails the cast.
                val offset = ((capturedF as Function2<Any?, Any?, Any?>).invoke(fromState, toState) as FixedThreshold).offset
                val offsetPx = with(capturedG as Density) { offset.toPx() }
                // The offset is added in the direction of travel. From 0 to 300 with a 56 dp
                // threshold at density 2 (112 px) gives 112; from 300 to 0 gives 300 - 112 = 188.
                // Equal positions give a signum of 0, so from is returned unchanged.
                Math.signum(to - from) * offsetPx + from
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Tags this box with the id "border", so a surrounding layout can find it by
                    // layoutId.
                    val borderModifier = Modifier.layoutId("border")
                    // Reading the MutableState during composition ties this group to the size, so
                    // a new size recomposes the box. The packed size goes to the drawer together
                    // with the captured padding.
                    val labelSize = ((capturedE as MutableState<*>).value as Size).packedValue
                    val modifier = borderModifier.drawWithContent(OutlineCutoutDrawer(capturedF as PaddingValues, 3, labelSize))
                    composer.startReplaceableGroup(733328855)
                    // Box policy aligned top-start, with true passed as its
                    // propagate-min-constraints flag.
                    val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, true, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    materializeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    composer.startReplaceableGroup(1661575907)
                    // The border content is optional. When it is null the box has no child but
                    // still draws through its drawWithContent modifier.
                    val border = capturedG as Function2<Composer, Int, Unit>?
                    border?.invoke(composer, 0)
                    // endGroups closes the inner groups and the node, and the following
                    // endReplaceableGroup closes the outermost box group opened first in this
                    // branch.
                    endGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth()
                    val verticalAlignment = Alignment.CenterVertically
                    // Row spacing comes from the theme's small spacing, read again on every pass
                    // that is not skipped.
                    val arrangement = Arrangement.spacedBy(ThemeProvider.values(composer).spacingSmall)
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = rowMeasurePolicy(arrangement, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    materializeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    composer.startReplaceableGroup(-1616489087)
                    // The envelope drives both buttons. Texts on either side enable the edit-texts
                    // button, and an available design option on either side enables the options
                    // button.
                    val envelope = capturedE as Envelope
                    val frontHasTexts = envelope.front.texts.hasItems()
                    val buttonLayout = ButtonLayout.Standard
                    val back = envelope.back
                    // The edit-texts button appears if either the front or the back has text
                    // items. For example, an empty front and a back with one text still shows it.
                    if (frontHasTexts || back.texts.hasItems()) {
                        val label = stringResource(R.string.envelope_edit_texts, composer)
                        composer.startReplaceableGroup(1691750271)
                        // The button style is built from the theme's colors with fixed 24 sp and
                        // 14 sp sizes. The same construction is repeated for every button in this
                        // class, each in its own replaceable group.
                        val style = TextFieldStyle(ThemeProvider.values(composer).backgroundColor,
                            ThemeProvider.values(composer).borderColor, ThemeProvider.values(composer).contentColor,
                            24.sp, 14.sp, ThemeProvider.values(composer).disabledBackgroundColor,
                            ThemeProvider.values(composer).disabledContentColor)
                        composer.endReplaceableGroup()
                        val icon = painterResource(R.drawable.ic_pencil_24, composer)
                        // capturedG is the click action for editing the envelope texts.
                        TextIconButton(label, capturedG as Function0<Unit>, null, false, style, buttonLayout, icon, null, null,
                            null, composer, 0, 908)
                    }
                    composer.endReplaceableGroup()
                    // Only elements that are DesignOption are kept, and the first one decides
                    // availability. Options [other, d1 unavailable, d2 available] give d1, so
                    // frontAvailable is false even though d2 is available. A side with no
                    // DesignOption at all also gives false.
                    val frontOptions = envelope.front.options as Iterable<*>
                    val frontDesignOptions = ArrayList<Any?>()
                    for (option in frontOptions) {
                        if (option is DesignOption) {
                            frontDesignOptions.add(option)
                        }
                    }
                    val frontOption = frontDesignOptions.firstOrNull() as DesignOption?
                    val frontAvailable = if (frontOption != null) frontOption.isAvailable else false
                    // The back side is checked the same way, independently of the front.
                    val backOptions = back.options as Iterable<*>
                    val backDesignOptions = ArrayList<Any?>()
                    for (option in backOptions) {
                        if (option is DesignOption) {
                            backDesignOptions.add(option)
                        }
                    }
                    val backOption = backDesignOptions.firstOrNull() as DesignOption?
                    val backAvailable = if (backOption != null) backOption.isAvailable else false
                    composer.startReplaceableGroup(-1616462933)
                    // If either side's first design option is available, the options button is
                    // shown and wired to capturedF.
                    if (frontAvailable || backAvailable) {
                        val icon = painterResource(R.drawable.ic_options_24, composer)
                        val label = stringResource(R.string.edit_design_options_button, composer)
                        composer.startReplaceableGroup(1691750271)
                        val style = TextFieldStyle(ThemeProvider.values(composer).backgroundColor,
                            ThemeProvider.values(composer).borderColor, ThemeProvider.values(composer).contentColor,
                            24.sp, 14.sp, ThemeProvider.values(composer).disabledBackgroundColor,
                            ThemeProvider.values(composer).disabledContentColor)
                        composer.endReplaceableGroup()
                        IconLabelButton(icon, label, capturedF as Function0<Unit>, null, false, style, buttonLayout, null, null,
                            null, composer, 0, 920)
                    }
                    // Closes the row's inner groups and node; the next line closes the row group
                    // itself.
                    endGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth()
                    val verticalAlignment = Alignment.CenterVertically
                    val arrangement = Arrangement.spacedBy(ThemeProvider.values(composer).spacingSmall)
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = rowMeasurePolicy(arrangement, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    materializeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    composer.startReplaceableGroup(-632151767)
                    val cover = capturedE as FrontCover
                    // The title button appears only when the cover allows its title to be edited.
                    val titleEditable = cover.isTitleEditable
                    val buttonLayout = ButtonLayout.Standard
                    if (titleEditable) {
                        // A blank title, meaning empty or whitespace only, switches the label to
                        // the add-title text; otherwise the plain title label is used.
                        val label = stringResource(if (cover.title.isBlank()) R.string.cover_add_title_button_label
                            else R.string.cover_title_button_label, composer)
                        composer.startReplaceableGroup(1691750271)
                        val style = TextFieldStyle(ThemeProvider.values(composer).backgroundColor,
                            ThemeProvider.values(composer).borderColor, ThemeProvider.values(composer).contentColor,
                            24.sp, 14.sp, ThemeProvider.values(composer).disabledBackgroundColor,
                            ThemeProvider.values(composer).disabledContentColor)
                        composer.endReplaceableGroup()
                        val icon = painterResource(R.drawable.ic_pencil_24, composer)
                        TextIconButton(label, capturedG as Function0<Unit>, null, false, style, buttonLayout, icon, null, null,
                            null, composer, 0, 908)
                    }
                    composer.endReplaceableGroup()
                    val options = cover.face.options as Iterable<*>
                    val designOptions = ArrayList<Any?>()
                    for (option in options) {
                        if (option is DesignOption) {
                            designOptions.add(option)
                        }
                    }
                    val designOption = designOptions.firstOrNull() as DesignOption?
                    val optionAvailable = if (designOption != null) designOption.isAvailable else false
                    composer.startReplaceableGroup(-632125639)
                    // The layout callback is optional. The button needs both a non-null callback
                    // and an available first design option on the cover face; either missing hides
                    // it.
                    val onLayoutClick = capturedF as Function1<Any?, Unit>?
                    if (onLayoutClick != null && optionAvailable) {
                        val icon = painterResource(R.drawable.ic_layout_24, composer)
                        val label = stringResource(R.string.edit_design_options_button, composer)
                        composer.startReplaceableGroup(1691750271)
                        val style = TextFieldStyle(ThemeProvider.values(composer).backgroundColor,
                            ThemeProvider.values(composer).borderColor, ThemeProvider.values(composer).contentColor,
                            24.sp, 14.sp, ThemeProvider.values(composer).disabledBackgroundColor,
                            ThemeProvider.values(composer).disabledContentColor)
                        composer.endReplaceableGroup()
                        // CoverLayoutClick wraps the layout callback together with this cover as
                        // the button's click action.
                        IconLabelButton(icon, label, CoverLayoutClick(12, onLayoutClick, cover), null, false, style, buttonLayout,
                            null, null, null, composer, 0, 920)
                    }
                    endGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                // This case masks with 3 instead of 0xb, so bit 3 is ignored. For p2 = 10, 10 and
                // 3 is 2, which allows skipping here, while the 0xb test in the other cases would
                // run the body.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(474062752)
                    // The layout state is remembered with no key, so one SlotLayoutState lives as
                    // long as this group. The wrapped third slot and the measure policy share that
                    // single instance.
                    var rememberedState = composer.rememberedValue()
                    if (rememberedState == Composer.Empty) {
                        rememberedState = SlotLayoutState()
                        composer.updateRememberedValue(rememberedState)
                    }
                    val layoutState = rememberedState as SlotLayoutState
                    composer.endReplaceableGroup()
                    val modifier = Modifier.fillMaxSize()
                    // The third slot wraps capturedG with the shared layout state, while capturedE
                    // and capturedF are used unchanged as the first two slots.
                    val slotContent = composableLambda(composer, 1236693605, true,
                        SlotContentLambda(16, capturedG as Function3<Any?, Any?, Any?, Any?>, layoutState))
                    // The three contents are kept in this fixed order: capturedE, capturedF, then
                    // the wrapped third slot.
                    val contents = listOf(capturedE as Function2<*, *, *>, capturedF as Function2<*, *, *>, slotContent)
                    composer.startReplaceableGroup(474064303)
                    var rememberedPolicy = composer.rememberedValue()
                    if (rememberedPolicy == Composer.Empty) {
                        // The policy is also remembered without a key, so it keeps pointing at the
                        // same layout state for the group's lifetime.
                        rememberedPolicy = SlotMeasurePolicy(layoutState)
                        composer.updateRememberedValue(rememberedPolicy)
                    }
                    val slotPolicy = rememberedPolicy as SlotMeasurePolicy
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(1399185516)
                    val combinedContent = composableLambdaInstance(-1953651383, true, MultiContentLambda(contents, 1))
                    composer.startReplaceableGroup(1157296644)
                    // The adapter is rebuilt only if the policy instance changes. Because the
                    // policy is remembered without keys, that happens only on the first pass.
                    val policyChanged = composer.changed(slotPolicy)
                    var rememberedMeasurePolicy = composer.rememberedValue()
                    if (policyChanged || rememberedMeasurePolicy == Composer.Empty) {
                        rememberedMeasurePolicy = MultiMeasurePolicyAdapter(slotPolicy, 0)
                        composer.updateRememberedValue(rememberedMeasurePolicy)
                    }
                    composer.endReplaceableGroup()
                    val measurePolicy = rememberedMeasurePolicy as MeasurePolicy
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    materializeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    // The combined content runs inside the node after the modifier is applied, so
                    // all three slots become children of this one layout.
                    combinedContent.invoke(composer, 0)
                    // Closes, in reverse order, the content group, the node, and the two groups
                    // opened for the node and the layout; the counts must match the starts above.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the boolean state during composition ties this row to it, so a
                    // change to the state recomposes the row.
                    val checked = (capturedG as MutableState<Boolean>).value
                    TextPairRow(capturedE as String, capturedF as String, checked, composer, 0)
                }
                Unit
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = capturedG as EventItem
                    val id = item.id
                    // The checkbox is checked when the item's id is in the captured selection set;
                    // an id absent from the set leaves it unchecked.
                    val selected = (capturedE as Set<*>).contains(id)
                    composer.startReplaceableGroup(-1760871207)
                    val onToggle = capturedF as Function1<Any?, Unit>
                    // This uses or rather than ||, so both changed calls run on every pass and
                    // each stores its current value for the next comparison. The toggle lambda is
                    // rebuilt when either the callback or the item changes.
                    val changed = composer.changed(onToggle) or composer.changed(item)
                    var rememberedToggle = composer.rememberedValue()
                    if (changed || rememberedToggle == Composer.Empty) {
                        rememberedToggle = ToggleSelectionLambda(15, onToggle, item)
                        composer.updateRememberedValue(rememberedToggle)
                    }
                    val onCheckedChange = rememberedToggle as Function1<Boolean, Unit>
                    composer.endReplaceableGroup()
                    // The checkbox gets end padding from the theme's medium spacing.
                    ButtonComposables.SelectionCheckbox(selected, onCheckedChange,
                        Modifier.padding(end = ThemeProvider.values(composer).spacingMedium),
                        false, composer, 0, 8)
                }
                Unit
            }
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The color filter is built in its own group because composition locals are
                    // read only when the state is ERROR.
                    composer.startReplaceableGroup(641223907)
                    val stateHolder = capturedG as MutableState<*>
                    val loadState = stateHolder.value as LoadingState
                    val errorState = LoadingState.ERROR
                    val colorFilter: ColorFilter?
                    if (loadState == errorState) {
                        val errorColor = ColorTokens.semantic(composer.consume(LocalColors) as Colors).error()
                        // On API 29 and later the platform blend-mode filter is used. Older
                        // versions fall back to a PorterDuffColorFilter with the matching mode,
                        // because platform blend-mode filters exist only from API 29.
                        colorFilter = BlendModeColorFilter(errorColor, BlendMode.SrcIn,
                            if (Build.VERSION.SDK_INT >= 29) BlendModeColorFilterHelper.BlendModeColorFilter(errorColor, BlendMode.SrcIn)
                            else PorterDuffColorFilter(errorColor.toArgb(), BlendMode.SrcIn.toPorterDuffMode()))
                    } else {
                        colorFilter = null
                    }
                    composer.endReplaceableGroup()
                    // The loading state's ordinal picks the scale: 0 crops, 1 fits and 2 uses
                    // Inside. Any other ordinal throws.
                    val ordinal = (stateHolder.value as LoadingState).ordinal
                    val contentScale = when (ordinal) {
                        0 -> ContentScale.Crop
                        1 -> ContentScale.Fit
                        2 -> ContentScale.Inside
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The state value is read again here rather than reused, and isError goes to
                    // placeholderIf with the default placeholder style.
                    val isError = (stateHolder.value as LoadingState) == errorState
                    val placeholderStyle = PlaceholderStyle.Default
                    val modifier = (capturedE as Modifier).placeholderIf(isError, placeholderStyle)
                    // capturedF is the image source and capturedE supplies the base modifier; the
                    // filter is null unless the state is ERROR.
                    RemoteImage(capturedF as ImageSource, null, modifier, null, contentScale, 0.0F, colorFilter, composer, 48, 40)
                }
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Renders one catalog card, with capturedF as its callback and capturedG as
                    // its modifier.
                    ItemCard(capturedE as CatalogProductItem, capturedF as Function1<Any?, Unit>, capturedG as Modifier,
                        composer, 0, 0)
                }
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A title row for a choice page, with capturedG as its click action and the
                    // captured list state passed through.
                    val title = (capturedE as ChoicePage).title
                    val listState = capturedF as LazyListState
                    TitleRow(title, null, capturedG as Function0<Unit>, null, 0L, 0L, 0L, null, null, false, listState,
                        composer, 0, 0, 1018)
                }
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same as case 15, except that the title comes from the page nested inside the
                    // NowOrLaterPage.
                    val title = (capturedE as NowOrLaterPage).page.title
                    val listState = capturedF as LazyListState
                    TitleRow(title, null, capturedG as Function0<Unit>, null, 0L, 0L, 0L, null, null, false, listState,
                        composer, 0, 0, 1018)
                }
                Unit
            }
            17 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer box holds a centered column with the image, title and description.
                    // The badge is emitted after the column inside the same top-start box, so it
                    // is drawn over the column's top-start corner.
                    composer.startReplaceableGroup(733328855)
                    val modifier: Modifier = Modifier
                    val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val boxMaterializer = modifierMaterializerOf(modifier)
                    // The applier check is made once, and its result is reused for the inner
                    // column node.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    materializeContent(0, boxMaterializer, SkippableUpdater(composer), composer, 2058660585)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    // The column inside the box centers each child horizontally.
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterializer = modifierMaterializerOf(modifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    materializeContent(0, columnMaterializer, SkippableUpdater(composer), composer, 2058660585)
                    val imageScale = ContentScale.FillWidth
                    // fillMaxWidth is applied before the fixed height, so the image takes the full
                    // width at a height of 221 dp.
                    val imageModifier = modifier.fillMaxWidth().height(221.dp)
                    // capturedG is the image URL, shown at full width and 221 dp high.
                    UrlImage(capturedG as String, imageModifier, null, imageScale, null, composer, 3504, 16)
                    val details = capturedE as ProductDetails?
                    val description = if (details != null) details.description else null
                    val bottomPadding: Dp
                    // The bottom padding under the title depends on whether a description follows:
                    // small spacing for a non-empty description, large otherwise. The two branches
                    // use different group keys, so each branch keeps its own slot.
                    if (description != null && description.length != 0) {
                        composer.startReplaceableGroup(1258438983)
                        bottomPadding = ThemeProvider.values(composer).spacingSmall
                    } else {
                        composer.startReplaceableGroup(1258438279)
                        bottomPadding = ThemeProvider.values(composer).spacingLarge
                    }
                    composer.endReplaceableGroup()
                    val title = if (details != null) details.title else null
                    // Missing details or a missing title show an empty string, so the title Text
                    // is always emitted.
                    val titleText = title ?: ""
                    val typographyLocal = LocalTypography
                    val titleStyle = (composer.consume(typographyLocal) as Typography).h3
                    val colorsLocal = LocalColors
                    val titleColor = (ColorTokens.extended(composer.consume(colorsLocal) as Colors).text as TextColors).primary()
                    val topPadding = ThemeProvider.values(composer).spacingLarge
                    // The title gets large spacing on the start, top and end, plus the bottom
                    // padding chosen above. It is centered and styled as h3 in the primary text
                    // color.
                    Text(titleText, modifier.padding(ThemeProvider.values(composer).spacingLarge, topPadding,
                        ThemeProvider.values(composer).spacingLarge, bottomPadding),
                        titleColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 0, 0, 65016)
                    composer.startReplaceableGroup(1258459205)
                    // The description is shown only when it is non-empty. In that case the title
                    // above used the small bottom padding, keeping the two close together.
                    if (details != null) {
                        val detailsDescription = details.description
                        if (detailsDescription != null && detailsDescription.length > 0) {
                            val descriptionStyle = (composer.consume(typographyLocal) as Typography).body2
                            val descriptionColor =
                                (ColorTokens.extended(composer.consume(colorsLocal) as Colors).text as TextColors).secondary()
                            val descriptionBottom = ThemeProvider.values(composer).spacingLarge
                            val descriptionModifier = modifier.padding(start = ThemeProvider.values(composer).spacingLarge,
                                end = ThemeProvider.values(composer).spacingLarge, bottom = descriptionBottom)
                            val descriptionAlign = TextAlign.Center
                            Text(detailsDescription, descriptionModifier, descriptionColor, 0L, null, null, null, 0L, null,
                                descriptionAlign, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 65016)
                        }
                    }
                    // Closes the column's groups and node before the badge is emitted, so the
                    // badge is a child of the box, not of the column.
                    endGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(1778718544)
                    // The badge appears only when the details carry one, placed on capturedF's
                    // modifier with medium spacing at the start.
                    val badge = if (details != null) details.badge else null
                    if (badge != null) {
                        val badgeStart = ThemeProvider.values(composer).spacingMedium
                        ProductBadge(badge, (capturedF as Modifier).padding(start = badgeStart), composer, 0, 0)
                    }
                    endGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
                Unit
            }
            else -> {
                // Every caseIndex not listed above, including negative ones, renders the color
                // toolbar. Here capturedG is the color definition and capturedF the change
                // callback.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ColorChangeToolbar(capturedE as ColorOptions, capturedG as ColorDefinition,
                        capturedF as Function1<Any?, Unit>, composer, 72)
                }
                Unit
            }
        }
    }
}
