/*
 * Builds the lambdas behind a grid of cover color options, with kind choosing the body. Kind 0
 * maps an item index to its grid span. Kind 1 emits each element of items, itself a composable
 * lambda, inside its own node. Any other kind draws a row of color swatches from items as
 * ColorDefinition values. Kinds other than 0 take the Composer as p1 and changed flags as p2, and
 * skip their body when those flags show nothing changed and the composer is skipping. Every group
 * and node they open is closed before they return, so the composer's group stack stays balanced.
 */
package app.preview

import app.R
import borders.Borders
import colors.ColorParsing
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import covers.CoverColorModifiers
import covers.SwatchContents
import foundation.Arrangements
import foundation.RowLayout
import graphics.ColorAlpha
import grid.GridItemSpan
import layout.LayoutSupport
import material.ColorLocals
import material.Colors
import material.MaterialText
import app.theme.Typography
import material.TypographyLocals
import modifiers.ConditionalModifiers
import node.NodeOps
import app.album.options.CategoryOption
import app.album.options.CellColor2
import app.album.options.ColorOption
import app.album.options.LayoutOption
import options.OptionItem
import outlines.ComposeOutlines
import res.Strings
import runtime.Applier
import runtime.Composables
import runtime.Composer
import runtime.SkippableUpdater
import shapes.RoundedShapes
import spans.GridSpans
import theme.Dimensions
import theme.Palette
import theme.TextStyles
import theme.ThemeColors
import ui.Alignments
import ui.EmptyModifier

class ColorItemsContent(val items: List<Any?>, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // 0: grid span, out of 24 columns, of the item at this index
            0 -> {
                // p2 is the item index and p1 is unused here. A CategoryOption takes 24 / 1 = 24
                // columns, a full row. CellColor2 and ColorOption take 24 / 6 = 4 columns, so six
                // fit per row. LayoutOption takes 24 / 3 = 8 columns, three per row.
                val item = items[(p2 as Number).toInt()] as OptionItem
                val swatchCount = when (item) {
                    is CategoryOption -> 1
                    is CellColor2 -> 6
                    is ColorOption -> 6
                    is LayoutOption -> 3
                }
                // The division is exact for 1, 3 and 6, so each row's spans add up to the full 24
                // columns.
                return GridItemSpan(GridSpans.packedSpan(24 / swatchCount))
            }
            // 1: each item is emitted in its own layout node
            1 -> {
                val composer = p1 as Composer
                // The masked flags equal 2 when the caller reports no change. Only then, and only
                // while the composer is skipping, is the previous output kept instead of emitting
                // again.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Each element must be a (Composer, Int) lambda; it is called with changed
                    // flags 0 inside the node opened for it.
                    for (j in items.indices) {
                        val content = items[j] as (Any?, Any?) -> Any?
                        val keyHash = composer.compoundKeyHash
                        val factory = NodeOps.virtualFactory
                        composer.startReplaceableGroup(-692256719)
                        if (composer.applier !is Applier<*>) {
                            Composables.invalidApplier()
                        }
                        composer.startReusableNode()
                        // On first composition a new node is created from the factory; on
                        // recomposition the node already at this position is reused.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setKeyHash = NodeOps.setCompositeKeyHash
                        // The compound key hash is written to the node only when the node is new
                        // or the remembered hash differs from the current one.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        content(composer, 0)
                        // end(true) closes the reusable node and end(false) closes the replaceable
                        // group, the reverse of the order they were opened in.
                        composer.end(true)
                        composer.end(false)
                    }
                }
                return Unit
            }
            // Color swatch row: at most five swatches; beyond that, four are shown followed by a count of the rest
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Worked cases: with 7 colors, moreColors is 2 and then becomes 3, while 4
                    // swatches are shown, so 4 + 3 = 7. With 5 or fewer colors every one is shown
                    // and no count appears. With none, the row is empty.
                    var moreColors = Math.max(0, items.size - 5)
                    val shownColors: Int
                    if (moreColors == 0) {
                        shownColors = items.size
                    } else {
                        // The increment covers the fifth slot being given to the count text, so
                        // the number shown equals the colors left out.
                        moreColors++
                        shownColors = 4
                    }
                    val alignment = Alignments.rowAlignment
                    val start = Arrangements.start
                    val arrangement = Arrangements.spacedBy(Dimensions.of(composer).spacingSmall)
                    val modifierRoot = EmptyModifier.instance
                    // The overflow modifier is chained only when a count will follow the swatches.
                    val rowModifier = ConditionalModifiers.thenIf(
                        androidx.compose.foundation.layout.a_2.l(modifierRoot, Dimensions.of(composer).spacingSmall),
                        moreColors > 0,
                        CoverColorModifiers.overflowModifier,
                    )
                    composer.startReplaceableGroup(693286680)
                    // Swatches are laid out with spacingSmall between them and aligned by the row
                    // alignment.
                    val measurePolicy = RowLayout.measurePolicy(arrangement, alignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val factory = NodeOps.factory
                    val materializer = LayoutSupport.materializerOf(rowModifier)
                    if (composer.applier !is Applier<*>) {
                        Composables.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the current composition locals are set on the row
                    // node before its content is emitted.
                    Composables.updateNode(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    Composables.updateNode(composer, localMap, NodeOps.setCompositionLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // Groups opened here and by the row above are closed by the endGroups call and
                    // the final end below, so those closing calls must change together with these
                    // openings.
                    ComposeOutlines.startContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    composer.startReplaceableGroup(988940888)
                    for (i in 0 until shownColors) {
                        val shape = RoundedShapes.rounded(Dimensions.of(composer).spacingMedium)
                        // Each swatch is filled from the themeColorHex of a ColorDefinition, so
                        // every shown item must be one. Its outline is a 1-wide stroke of the
                        // secondary text color at 15% alpha.
                        val color = ColorParsing.parseHex((items[i] as ColorDefinition).themeColorHex)
                        val border = Borders.stroke(
                            1,
                            ColorAlpha.withAlpha(
                                0.15f,
                                (ThemeColors.resolve(composer.consume(ColorLocals.localColors) as Colors).palette as Palette).secondaryText(),
                            ),
                        )
                        com.bumptech.glide.d_2.x(
                            androidx.compose.foundation.layout.d_2.k(modifierRoot, Dimensions.of(composer).spacingLarge),
                            shape, color, 0L, border, 0.0f, SwatchContents.emptyContent, composer, 1572864, 40,
                        )
                    }
                    // The swatch loop and the optional count sit in separate groups, so showing or
                    // hiding the count leaves the swatch groups in place.
                    composer.end(false)
                    composer.startReplaceableGroup(988956897)
                    if (moreColors > 0) {
                        // The count text takes moreColors as its only format argument and is drawn
                        // in the caption style with the secondary text color.
                        val text = Strings.format(R.string.cover_layout_color_more_than_five_colors, arrayOf<Any>(moreColors), composer)
                        val style = TextStyles.caption(composer.consume(TypographyLocals.localTypography) as Typography)
                        MaterialText.text(
                            text, null,
                            (ThemeColors.resolve(composer.consume(ColorLocals.localColors) as Colors).palette as Palette).secondaryText(),
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530,
                        )
                    }
                    ComposeOutlines.endGroups(composer, false, false, true, false)
                    composer.end(false)
                }
                return Unit
            }
        }
    }
}
