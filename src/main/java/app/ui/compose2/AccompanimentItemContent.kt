/*
 * Draws a card over a full-size clickable backdrop. Tapping outside the card runs onClick. The
 * card holds a column of optional icon, label, caption and action button, and an optional title
 * link sits at its top-end corner. AccompanimentItemContent drives the Composer by hand: it emits
 * each of its three layouts by starting a reusable node, creating or reusing it, setting measure
 * policy, composition locals and key hash, and then materializing the modifier. Remembered slots
 * keep interaction sources and the click wrapper across recompositions. The keyed groups must open
 * and close in the same order on every pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.compose2

import actions.ActionLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorRoles
import app.theme.Palette
import app.theme.TextStyles
import app.theme.ThemeProvider
import app.ui.compose.ActionRowRenderer
import app.ui.compose4.LinkButtons
import buttons.ActionButtons
import images.ImageComposables
import interaction.InteractionSources
import layouts.BoxPolicies
import layouts.ColumnPolicies
import material.ColorsComposition
import material.TextComposable
import material.TypographyComposition
import nodes.LayoutNodeSteps

/**
 * Holds all inputs of one card. Each nullable field makes its block optional, so a null title,
 * iconRes, label, caption or text leaves that block out. Because it is a Function2 over Composer
 * and Int, an instance runs when invoked with the current composer and change flags.
 */
internal class AccompanimentItemContent(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val title: String?,
    private val onTitleClick: (() -> Unit)?,
    private val iconRes: Int?,
    private val label: String?,
    private val caption: String?,
    private val text: String?,
    private val onTextClick: (() -> Unit)?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the masked bits of p2 equal 2 and the composer reports skipping, the whole body is
        // skipped and the nodes from the last pass stay as they are. Otherwise every node below is
        // visited again.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val outerAlignment = Alignment.BottomStart
            val modifier = Modifier
            val fillMaxSize = Modifier.fillMaxSize()
            p1.startReplaceableGroup(-795963044)
            // Composer.Empty in the slot marks the first pass, when a new source comes from
            // InteractionSources.remembered. On later passes the stored object is reused, so the
            // same source keeps serving the backdrop.
            val rememberedSource = p1.rememberedValue()
            val empty = Composer.Empty
            val interactionSource =
                (if (rememberedSource == empty) InteractionSources.remembered(p1) else rememberedSource)
                    as MutableInteractionSource
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(-795959925)
            val onClick = this.onClick
            val onClickChanged = p1.changed(onClick)
            var clickAction = p1.rememberedValue()
            // A new ActionLambda wrapper is built and stored only when onClick differs from the
            // last pass or nothing is stored yet. Otherwise the stored wrapper is reused, so the
            // clickable modifier sees the same lambda while onClick is unchanged.
            if (onClickChanged || clickAction == empty) {
                clickAction = ActionLambda(6, onClick)
                p1.updateRememberedValue(clickAction)
            }
            val backdropAction = clickAction as () -> Unit
            p1.endReplaceableGroup()
            // Full-size clickable backdrop holding the card
            val outerModifier = fillMaxSize.clickable(interactionSource, null, enabled, onClick = backdropAction)
            p1.startReplaceableGroup(733328855)
            // The outer box takes its policy from the BottomStart alignment chosen above, so the
            // card is placed against the bottom start corner of the full-size area.
            val outerPolicy = BoxPolicies.measurePolicy(outerAlignment, false, p1)
            p1.startReplaceableGroup(-1323940314)
            val outerKeyHash = p1.compoundKeyHash
            val outerLocals = p1.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val outerMaterializer = modifierMaterializerOf(outerModifier)
            // Checked once and reused before each of the three nodes. invalidApplier is called
            // when the composer's applier is not an Applier.
            val hasApplier = p1.applier is Applier<*>
            if (!hasApplier) {
                invalidApplier()
            }
            p1.startReusableNode()
            // On the first pass the node is created from ComposeUiNode.Constructor. On
            // recomposition the existing node is reused, and the Updater calls below write only
            // values that changed.
            if (p1.inserting) {
                p1.createNode(nodeFactory)
            } else {
                p1.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(p1).set(outerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(p1).set(outerLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written when the node is new, or when the value stored in the slot
            // differs from the current compound key hash.
            if (p1.inserting || p1.rememberedValue() != outerKeyHash) {
                LayoutNodeSteps.updateKeyHash(outerKeyHash, p1, outerKeyHash, setKeyHash)
            }
            // The modifier is materialized after the node's policy, locals and key hash are set.
            // Everything emitted after this call, up to the closing step, becomes a child of this
            // node.
            LayoutNodeSteps.materialize(0, outerMaterializer, SkippableUpdater<ComposeUiNode>(p1), p1, 2058660585)
            val innerAlignment = Alignment.TopEnd
            // Padding is applied before clip, so the spacing stays outside the rounded shape and
            // that margin still belongs to the backdrop. The rectangular background is then cut to
            // rounded corners by the clip.
            val cardModifier = modifier
                .padding(ThemeProvider.currentDimensions(p1).contentSpacing)
                .fillMaxWidth(1.0f)
                .clip(RoundedCornerShape(ThemeProvider.currentDimensions(p1).cornerRadius))
            val localColors = ColorsComposition.localColors
            val backgroundModifier = cardModifier.background(
                (ColorRoles.background(p1.consume(localColors)).palette as Palette).surfaceColor(),
                RectangleShape,
            )
            p1.startReplaceableGroup(-761612677)
            val rememberedCardSource = p1.rememberedValue()
            val cardInteractionSource =
                (if (rememberedCardSource == empty) InteractionSources.remembered(p1) else rememberedCardSource)
                    as MutableInteractionSource
            p1.endReplaceableGroup()
            // Clicks on the card itself do not reach the backdrop
            val cardClick = EmptyActions.cardClick
            // A null indication means neither clickable draws press feedback. The same enabled
            // flag switches both the backdrop and the card on or off.
            val innerModifier = backgroundModifier.clickable(cardInteractionSource, null, enabled, onClick = cardClick)
            p1.startReplaceableGroup(733328855)
            val innerPolicy = BoxPolicies.measurePolicy(innerAlignment, false, p1)
            p1.startReplaceableGroup(-1323940314)
            val innerKeyHash = p1.compoundKeyHash
            val innerLocals = p1.currentCompositionLocalMap
            val innerMaterializer = modifierMaterializerOf(innerModifier)
            if (!hasApplier) {
                invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(nodeFactory)
            } else {
                p1.useNode()
            }
            Updater<ComposeUiNode>(p1).set(innerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(innerLocals, setLocals)
            if (p1.inserting || p1.rememberedValue() != innerKeyHash) {
                LayoutNodeSteps.updateKeyHash(innerKeyHash, p1, innerKeyHash, setKeyHash)
            }
            LayoutNodeSteps.materialize(0, innerMaterializer, SkippableUpdater<ComposeUiNode>(p1), p1, 2058660585)
            val columnAlignment = Alignment.Start
            val title = this.title
            val topPadding: Dp
            // Uses titledTopPadding whenever title is non-null, even if onTitleClick is null and
            // no link is drawn. Each branch opens its own keyed group, so the two cases keep
            // separate slots.
            if (title != null) {
                p1.startReplaceableGroup(45087196)
                topPadding = ThemeProvider.currentDimensions(p1).titledTopPadding
            } else {
                p1.startReplaceableGroup(45087900)
                topPadding = ThemeProvider.currentDimensions(p1).verticalPadding
            }
            p1.endReplaceableGroup()
            val bottomPadding = ThemeProvider.currentDimensions(p1).verticalPadding
            val columnModifier = modifier.padding(
                start = ThemeProvider.currentDimensions(p1).horizontalPadding,
                top = topPadding,
                end = ThemeProvider.currentDimensions(p1).horizontalPadding,
                bottom = bottomPadding,
            )
            p1.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, columnAlignment, p1)
            p1.startReplaceableGroup(-1323940314)
            val columnKeyHash = p1.compoundKeyHash
            val columnLocals = p1.currentCompositionLocalMap
            val columnMaterializer = modifierMaterializerOf(columnModifier)
            if (!hasApplier) {
                invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(nodeFactory)
            } else {
                p1.useNode()
            }
            Updater<ComposeUiNode>(p1).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(columnLocals, setLocals)
            if (p1.inserting || p1.rememberedValue() != columnKeyHash) {
                LayoutNodeSteps.updateKeyHash(columnKeyHash, p1, columnKeyHash, setKeyHash)
            }
            LayoutNodeSteps.materialize(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(p1), p1, 2058660585)
            // Each optional child sits in its own fixed-key group that is opened even when the
            // child is null. A block appearing or vanishing therefore does not shift the slots of
            // the blocks after it.
            p1.startReplaceableGroup(155462301)
            val iconRes = this.iconRes
            if (iconRes != null) {
                // The icon is drawn from the resource id with no content description.
                ImageComposables.Image(
                    ActionRowRenderer.painterResource(iconRes, p1),
                    null, null, null, null, 0.0f, null, p1, 56, 124,
                )
            }
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(155470011)
            val label = this.label
            if (label != null) {
                // Label and caption are both centered across the full width. The label uses the
                // emphasized style with contentSpacing above it, and the caption uses body text
                // with smallSpacing above it.
                val labelStyle = TextStyles.emphasized(p1.consume(TypographyComposition.localTypography))
                val labelColor = (ColorRoles.content(p1.consume(localColors)).palette as Palette).textColor()
                TextComposable.Text(
                    label,
                    modifier.fillMaxWidth(1.0f).padding(top = ThemeProvider.currentDimensions(p1).contentSpacing),
                    labelColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0,
                    false, 0, 0, null, labelStyle, p1, 0, 0, 65016,
                )
            }
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(155486650)
            val caption = this.caption
            if (caption != null) {
                val captionStyle = p1.consume(TypographyComposition.localTypography).bodyText
                val captionColor = (ColorRoles.content(p1.consume(localColors)).palette as Palette).textColor()
                TextComposable.Text(
                    caption,
                    modifier.fillMaxWidth(1.0f).padding(top = ThemeProvider.currentDimensions(p1).smallSpacing),
                    captionColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0,
                    false, 0, 0, null, captionStyle, p1, 0, 0, 65016,
                )
            }
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(155503498)
            val text = this.text
            if (text != null) {
                val onTextClick = this.onTextClick
                // Without onTextClick the button falls back to onClick, so pressing it does the
                // same as tapping the backdrop.
                val textAction = onTextClick ?: onClick
                p1.startReplaceableGroup(-2018777537)
                // The button style combines theme dimensions with two fixed values and is rebuilt
                // on every pass inside its own group.
                val buttonStyle = ButtonStyle(
                    ThemeProvider.currentDimensions(p1).buttonHeight,
                    ThemeProvider.currentDimensions(p1).buttonHorizontalPadding,
                    ThemeProvider.currentDimensions(p1).smallSpacing,
                    androidx.activity.z_2.G(24),
                    androidx.activity.z_2.G(14),
                    ThemeProvider.currentDimensions(p1).buttonIconSize,
                    ThemeProvider.currentDimensions(p1).buttonCornerRadius,
                )
                p1.endReplaceableGroup()
                val variant = ButtonVariant.Primary
                ActionButtons.ActionButton(
                    text,
                    textAction,
                    modifier.padding(top = ThemeProvider.currentDimensions(p1).contentSpacing),
                    false, buttonStyle, variant, null, null, null, null, p1, 196608, 968,
                )
            }
            // The column is finished at this point. The link below is therefore laid out by the
            // inner box's TopEnd alignment rather than stacked in the column.
            LayoutNodeSteps.endGroups(p1, false, false, true, false)
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(45151678)
            if (title != null) {
                val onTitleClick = this.onTitleClick
                if (onTitleClick != null) {
                    // The link needs both title and onTitleClick. After its padding it is shifted
                    // 8dp upward by offset, which moves where it is drawn without changing the
                    // space it takes in layout.
                    LinkButtons.LinkButton(
                        title,
                        onTitleClick,
                        modifier
                            .padding(
                                top = ThemeProvider.currentDimensions(p1).contentSpacing,
                                end = ThemeProvider.currentDimensions(p1).horizontalPadding,
                            )
                            .offset(y = (-8).dp),
                        false, false, 0L, null, null, null, p1, 0, 504,
                    )
                }
            }
            // These two calls close the inner box and then the outer box, in reverse order of
            // opening.
            LayoutNodeSteps.endGroups(p1, false, false, true, false)
            LayoutNodeSteps.endGroups(p1, false, false, true, false)
            p1.endReplaceableGroup()
        }
    }
}
