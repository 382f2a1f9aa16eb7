/*
 * One three-argument composable lambda class serves six different content bodies, and kind picks
 * which one runs. Each constructor stores five untyped values. The general constructor takes kind
 * explicitly, and the two narrow ones fix kind to 2 or 0 and place their arguments into the slots
 * that branch reads. invoke casts the scope, the composer and the changed flags. Every branch
 * except kind 5 first runs a skip check based on whether the scope changed. The branch then casts
 * its slots to the types its body needs and emits that body.
 */
package app.ui.compose2

import manageaccount.ManageAccountUiState
import app.animation.AnimatableLambda
import buttons.ButtonContentLambda
import cards.SettingsCards
import common.CoverOptionsTitle
import app.telrozo.CoverData
import fonts.FontStyle
import app.gesture.DragZoneInfo
import graphics.ColorUtil
import helpers.ComposableSkipper
import icons.PainterResource
import app.inbox.NotificationInboxState
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import layout.AppBarScope
import layout.Arrangements
import layout.Columns
import layout.InsetValues
import lists.LazyColumns
import material.LocalPalette
import app.ui.lambdas.LocalTypography
import material.MaterialText
import material.SchemeColors
import material.TypeScale
import measure.LayoutModifiers
import node.UiNodeSetters
import notifications.ManageAccountButtons
import app.config.OverlayState
import app.page.PageViewData
import app.page.PresentationViewData
import app.photos.ui.PhotoUploadUi
import app.resources3.StringResources
import runtime.Composables
import runtime.NodeApplier
import runtime.NodeUpdater
import runtime.SlotComposer
import app.common.AppHelpers
import state.StateHolder
import app.theme.ColorPalette
import app.theme.ColorTokens
import theme.Dimens
import transitions.VisibilityScope
import ui.Alignments
import ui.Modifier2
import ui.ModifierCompanion
import widgets.ButtonParts

class ScreenSectionLambda : Lambda<Unit>, Function3<Any?, Any?, Any?, Unit> {
    /**
     * Values 0 to 5 select a specific branch of invoke. Any other value falls through to the
     * two-section column layout in the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The meaning and runtime type of each of the five slots depend on kind. A mismatch shows up
     * as a ClassCastException when invoke runs, not when the object is built.
     */
    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    @JvmField
    val thirdArg: Any?

    @JvmField
    val fourthArg: Any?

    @JvmField
    val fifthArg: Any?

    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Function<*>?,
        fourthArg: Any?,
        fifthArg: Any?,
        kind: Int,
    ) : super(3) {
        // No check ties the slot types to kind here, so the caller must supply values whose types
        // match the casts in the branch for that kind.
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
    }

    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ) {
        val companion = ModifierCompanion.INSTANCE
        // This is the flag value ORed in when the composer reports the scope as changed. An
        // unchanged scope gets 2 instead.
        val changedBit = 4
        val fifth = fifthArg
        val listener = fourthArg
        val text = secondArg
        val third = thirdArg
        val first = firstArg
        when (kind) {
            0 -> {
                val appBarScope = scope as AppBarScope
                val composer3 = composer as SlotComposer
                // The changed argument is a packed flag int. The bits under mask 14 describe the
                // scope parameter.
                var i = (changed as Number).toInt()
                // recomposition is skipped when the scope is unchanged
                if ((i and 14) == 0) {
                    // All-zero scope bits mean the caller did not know the scope's state, so the
                    // composer is asked. For example, changed = 0 with an unchanged scope gives i
                    // = 2, and with a changed scope gives i = 4.
                    i = i or (if (!composer3.changed(appBarScope)) 2 else changedBit)
                }
                // The body is skipped only when the masked flags equal 18 and the composer is
                // skipping. For example, i = 18 gives 18 and 91 = 18, so the body is skipped. i =
                // 4 gives 0, so the body runs.
                if ((i and 91) == 18 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd()
                } else {
                    val evVar = fifth as ColorSource
                    val text2 = listener as String
                    val appContainer = third as TextFieldStyle
                    // The label content captures fifthArg, fourthArg and the style. It is wrapped
                    // as a composable lambda under a fixed key so its identity stays stable across
                    // recompositions.
                    val label = ComposableLambdas.composableLambda(composer3, 1940126616, ButtonContentLambda(evVar, text2, appContainer, 1))
                    val value = appContainer.iconSize
                    // The content gets two icons: one from firstArg and one from secondArg. Both
                    // use the style's iconSize and take the fourthArg text. Only the scope bits of
                    // i are forwarded, ORed with 48.
                    ButtonParts.content(
                        appBarScope,
                        label,
                        ButtonParts.icon(first as PainterResource, value, text2, composer3),
                        ButtonParts.icon(text as PainterResource, appContainer.iconSize, text2, composer3),
                        appContainer.spacing,
                        composer3,
                        i and 14 or 48,
                    )
                }
                return
            }

            1 -> {
                val padding = scope as InsetValues
                val composer3 = composer as SlotComposer
                val i = (changed as Number).toInt()
                // This runs the same skip test as kind 0, inline. The recomputed flags are used
                // only for the test and are not passed on.
                if (((if ((i and 14) == 0) i or (if (!composer3.changed(padding)) 2 else changedBit) else i) and 91) == 18 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd()
                } else {
                    val modifierVar = androidx.compose.foundation.layout.a_2.k(fifth as Modifier2, padding)
                    val valueVar = third as Function1<Any, Any>
                    val actionVar = listener as Function1<Any, Any>
                    // Kind 1 is the only padded branch that starts from a captured modifier
                    // (fifthArg) rather than from ModifierCompanion. firstArg and secondArg are
                    // the inbox and holder states, and thirdArg and fourthArg are the two
                    // callbacks.
                    ManageAccountButtons.composables(
                        first as NotificationInboxState,
                        text as StateHolder,
                        valueVar,
                        actionVar,
                        modifierVar,
                        composer3,
                        8,
                    )
                }
                return
            }

            2 -> {
                val padding = scope as InsetValues
                val composer3 = composer as SlotComposer
                val i2 = (changed as Number).toInt()
                if (((if ((i2 and 14) == 0) i2 or (if (!composer3.changed(padding)) 2 else changedBit) else i2) and 91) == 18 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd()
                } else {
                    // The modifier starts from ModifierCompanion, so no modifier can be passed in.
                    // fifthArg supplies only the overlay state applied afterwards.
                    val modifier = androidx.compose.foundation.layout.a_2.k(companion, padding)
                    val modifierVar2 = CoverOptionsTitle.applyOverlay(
                        androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                        fifth as OverlayState,
                    )
                    // The slot layout here matches the constructor that fixes kind 2: fourthArg is
                    // the text, firstArg and secondArg are lists, and thirdArg is the callback.
                    PhotoUploadUi.UploadFatalErrorContent(
                        listener as String,
                        first as List<Any>,
                        text as List<Any>,
                        third as Function0<Unit>,
                        modifierVar2,
                        composer3,
                        576,
                        0,
                    )
                }
                return
            }

            3 -> {
                val padding = scope as InsetValues
                val composer3 = composer as SlotComposer
                val i3 = (changed as Number).toInt()
                if (((if ((i3 and 14) == 0) i3 or (if (!composer3.changed(padding)) 2 else changedBit) else i3) and 91) == 18 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(companion, padding)
                    // Unlike kind 2, the scope-derived modifier gets the overlay directly, without
                    // the d_2.c call in between.
                    val modifierVar3 = CoverOptionsTitle.applyOverlay(modifier, fifth as OverlayState)
                    // firstArg is the UI state, and secondArg, thirdArg and fourthArg are three
                    // no-argument callbacks passed in that order.
                    AppHelpers.ManageAccountContent(
                        first as ManageAccountUiState,
                        text as Function0<Unit>,
                        third as Function0<Unit>,
                        listener as Function0<Unit>,
                        modifierVar3,
                        composer3,
                        0,
                        0,
                    )
                }
                return
            }

            4 -> {
                val padding = scope as InsetValues
                val composer3 = composer as SlotComposer
                val i2 = (changed as Number).toInt()
                if (((if ((i2 and 14) == 0) i2 or (if (!composer3.changed(padding)) 2 else changedBit) else i2) and 91) == 18 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(companion, padding)
                    // The item content is built from the secondArg list, the thirdArg and
                    // fourthArg functions, and the fifthArg list. firstArg supplies the list
                    // state.
                    val setterVar = AnimatableLambda(text as List<Any>, third as Function1<Any, Any>, listener as Function1<Any, Any>, fifth as List<Any>)
                    LazyColumns.lazyColumn(modifier, first as StateHolder, null, false, null, null, null, false, setterVar, composer3, 0, 252)
                }
                return
            }

            5 -> {
                // Kind 5 has no skip check and always runs. The scope and changed flags are cast
                // but never used, so a wrong type still throws.
                scope as VisibilityScope
                val o = composer as SlotComposer
                (changed as Number).toInt()
                val coverData = first as CoverData?
                if (coverData != null) {
                    // The thirdArg handler is passed only while the secondArg drag info reports no
                    // drag in progress. During a drag the card gets null for it.
                    val dragVar = if (!(text as DragZoneInfo).isDragging) third as Function2<Any?, Any?, Any?>? else null
                    // The outer spacing comes from the current Dimens section spacing, read
                    // through the composer.
                    val consVar = androidx.compose.foundation.layout.a_2.l(companion, Dimens.current(o).sectionSpacing)
                    SettingsCards.SettingsCard(
                        coverData,
                        dragVar,
                        listener as Function2<Any?, Any?, Any?>?,
                        fifth as Function2<Any?, Any?, Any?>?,
                        consVar,
                        o,
                        8,
                        0,
                    )
                }
                return
            }

            else -> {
                val padding = scope as InsetValues
                val composer3 = composer as SlotComposer
                val i = (changed as Number).toInt()
                if (((if ((i and 14) == 0) i or (if (!composer3.changed(padding)) 2 else changedBit) else i) and 91) == 18 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd()
                } else {
                    // This is the fallback layout for any kind outside 0 to 5. It is a top-start
                    // column with a background from the accent palette, holding up to two optional
                    // titled page sections.
                    val modifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c, padding)
                    val paletteLocal = LocalPalette.local
                    val background = androidx.compose.foundation.a_2.b(
                        modifier,
                        (ColorTokens.toAccentPalette(composer3.currentLocal(paletteLocal) as SchemeColors).palette as ColorPalette).backgroundColor(),
                        ColorUtil.rectangleShape,
                    )
                    val center = Arrangements.top
                    val composeUiNode = Alignments.start
                    // This group and the one opened just below stay open through the whole column
                    // body. They are closed only by the endColumnGroups call and the final end.
                    composer3.startReplaceableGroup(-483455358)
                    val composeUiNode2 = Columns.measurePolicy(center, composeUiNode, composer3)
                    composer3.startReplaceableGroup(-1323940314)
                    val keyHash = composer3.compoundKeyHash
                    val compositionLocalMap2To = composer3.currentCompositionLocalMap()
                    val nodeFactory = UiNodeSetters.nodeFactory
                    val modifier2 = LayoutModifiers.materializerOf(background)
                    // If the applier is not a NodeApplier, invalidApplier is called and an
                    // exception is thrown, so no node is created or reused.
                    if (composer3.applier !is NodeApplier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer3.startReusableNode()
                    // On first composition a fresh node is created from the factory. On
                    // recomposition the existing node in the slot is reused.
                    if (composer3.inserting) {
                        composer3.createNode(nodeFactory)
                    } else {
                        composer3.useNode()
                    }
                    Composables.setNodeValue(composer3, composeUiNode2, UiNodeSetters.setMeasurePolicy)
                    Composables.setNodeValue(composer3, compositionLocalMap2To, UiNodeSetters.setLocalMap)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    // The key hash is written on first insertion, or when the remembered value
                    // differs from the current compound key hash.
                    if (composer3.inserting || composer3.rememberedValue() != keyHash) {
                        ComposableSkipper.updateKeyHash(keyHash, composer3, keyHash, setKeyHash)
                    }
                    ComposableSkipper.materializeContent(0, modifier2, NodeUpdater(composer3), composer3, 2058660585)
                    // Each optional section has its own replaceable group. Its start and end are
                    // always called, even when its data is null, so the groups stay balanced.
                    composer3.startReplaceableGroup(-2099807546)
                    // The first section reads firstArg and secondArg. thirdArg is shared as the
                    // handler for both sections.
                    val pageViewData = first as PageViewData?
                    val function2 = third as Function2<Any?, Any?, Any?>?
                    if (pageViewData != null) {
                        // The outside section's title has bottom padding of one section spacing,
                        // and its text color comes from the layer palette.
                        val title = CoverOptionsTitle.stringResource(StringResources.envelope_outside, composer3)
                        val style = (composer3.currentLocal(LocalTypography.local) as TypeScale).bodyStyle
                        val color = (ColorTokens.toLayerPalette(composer3.currentLocal(paletteLocal) as SchemeColors).palette as ColorPalette).textColor()
                        MaterialText.text(
                            title,
                            androidx.compose.foundation.layout.a_2.p(companion, 0.0f, 0.0f, 0.0f, Dimens.current(composer3).sectionSpacing, 7),
                            color,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composer3,
                            0,
                            0,
                            65528,
                        )
                        val fontStyle = FontStyle.normal
                        val pagePadding = androidx.compose.foundation.layout.a_2.n(companion, Dimens.current(composer3).itemSpacing, 0.0f, 2)
                        // This emits the page view for the first section, with secondArg as its
                        // optional presentation data and the shared thirdArg handler.
                        androidx.activity.z_2.d(
                            pageViewData,
                            text as PresentationViewData?,
                            fontStyle,
                            null,
                            null,
                            null,
                            null,
                            null,
                            function2,
                            pagePadding,
                            null,
                            composer3,
                            14380416,
                            0,
                            1024,
                        )
                    }
                    // This closes the first section's group whether or not the section was drawn.
                    composer3.end(false)
                    composer3.startReplaceableGroup(-2099777702)
                    // The second section reads fourthArg as its page data and fifthArg as its
                    // presentation. It is drawn only when fourthArg is not null.
                    val pageViewData2 = listener as PageViewData?
                    if (pageViewData2 != null) {
                        // The inside title additionally has top padding of one item spacing, which
                        // separates it from the first section.
                        val title2 = CoverOptionsTitle.stringResource(StringResources.envelope_inside, composer3)
                        val style2 = (composer3.currentLocal(LocalTypography.local) as TypeScale).bodyStyle
                        val argb2 = (ColorTokens.toLayerPalette(composer3.currentLocal(paletteLocal) as SchemeColors).palette as ColorPalette).textColor()
                        MaterialText.text(
                            title2,
                            androidx.compose.foundation.layout.a_2.p(companion, 0.0f, Dimens.current(composer3).itemSpacing, 0.0f, Dimens.current(composer3).sectionSpacing, 5),
                            argb2,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style2,
                            composer3,
                            0,
                            0,
                            65528,
                        )
                        val fontStyle2 = FontStyle.normal
                        val pagePadding2 = androidx.compose.foundation.layout.a_2.n(companion, Dimens.current(composer3).itemSpacing, 0.0f, 2)
                        androidx.activity.z_2.d(
                            pageViewData2,
                            fifth as PresentationViewData?,
                            fontStyle2,
                            null,
                            null,
                            null,
                            null,
                            null,
                            function2,
                            pagePadding2,
                            null,
                            composer3,
                            14380416,
                            0,
                            1024,
                        )
                    }
                    // This closes the groups still open from the second section and the column.
                    // Any group added inside the column must be ended before this call to keep the
                    // counts balanced.
                    ComposableSkipper.endColumnGroups(composer3, false, false, true, false)
                    composer3.end(false)
                }
                return
            }
        }
    }

    /**
     * This fixes kind 2 and places the arguments where that branch reads them: fourthArg is the
     * text, firstArg and secondArg are the two lists, thirdArg is the callback, and fifthArg is
     * the overlay state.
     */
    constructor(
        text: String?,
        actions: List<*>?,
        spellCheckCapitalization: List<*>?,
        listener: Function0<*>?,
        text2: OverlayState?,
    ) : super(3) {
        this.kind = 2
        this.fourthArg = text
        this.firstArg = actions
        this.secondArg = spellCheckCapitalization
        this.thirdArg = listener
        this.fifthArg = text2
    }

    /**
     * This fixes kind 0: firstArg and secondArg are the two icon painters, thirdArg is the style,
     * fourthArg is the text, and fifthArg is the color source used by the label.
     */
    constructor(
        text: PainterResource?,
        appContainer: TextFieldStyle?,
        text2: String?,
        icon: PainterResource?,
        value: ColorSource?,
    ) : super(3) {
        this.kind = 0
        this.firstArg = text
        this.thirdArg = appContainer
        this.fourthArg = text2
        this.secondArg = icon
        this.fifthArg = value
    }
}
