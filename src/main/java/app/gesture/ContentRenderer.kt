/*
 * Re-runs one of twenty-six composables with the arguments captured when it was first called. The
 * composer calls invoke with itself and an int, and variant picks the target. Every branch casts
 * model and callback to the types its target takes and sets the low bit of the captured changed
 * mask. It passes modifier and defaults through unchanged. Variants 0 to 24 map to fixed targets,
 * and any other value falls to the order-group view. Variant 0 is built through the secondary
 * constructor, which stores the alignment as model and the box content as callback.
 */
package app.gesture

import addressui.AddressViews
import androidx.appcompat.widget.L1_2
import banners.BannerItem
import bars.BottomBar
import barui.BarViews
import blocks.BlockViews
import cards.CardItem
import catalog.CatalogViews
import checkout.CheckoutAddress
import checkout.CheckoutNotice
import checkout.CheckoutOption
import checkout.CheckoutSummary
import checkout.CheckoutTotal
import com.lanbedor.fentezo.page.elements.SectionCollectionProducts
import forms.FormField
import images.ImageViews
import kotlin.jvm.internal.Lambda
import lists.ListItem
import media.MediaGallery
import media.MediaItem
import modifier.Align
import modifier.UiModifier
import offers.OfferCard
import offerui.OfferViews
import orders.OrderGroup
import orders.OrderLine
import orderui.OrderViews
import promptui.PromptViews
import prompts.Prompt
import runtime.Composables
import runtime.GroupComposer
import sections.SectionCarousel
import sections.SectionHeader
import sections.SectionImage
import sections.SectionSpacer
import sections.SectionText
import sections.SectionTiles
import sections.SectionVideo
import slots.BoxContent
import summaryui.SummaryViews
import tiles.TileViews
import widgets.SectionViews
import widgets.WidgetViews

/**
 * Restart body shared by several composables; [variant] selects which one is invoked again
 * with the captured [model], [callback], [modifier] and flags.
 */
class ContentRenderer(
    val model: Any?,
    val callback: Function<*>,
    val modifier: UiModifier,
    val changed: Int,
    val defaults: Int,
    val variant: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Modifier comes first here, unlike the primary constructor. The call puts alignment into
     * model and content into callback, and fixes variant at 0, so only branch 0 of invoke reads
     * them back with matching casts.
     */
    constructor(
        modifier: UiModifier,
        alignment: Align,
        content: BoxContent,
        changed: Int,
        defaults: Int,
    ) : this(alignment, content, modifier, changed, defaults, 0)

    /**
     * p1 must be the GroupComposer and p2 a Number; a wrong type in either throws
     * ClassCastException before any target is called. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Casts run only at call time. A variant paired with a model or callback of another type
        // fails with ClassCastException when the composer invokes it, not when the renderer is
        // constructed.
        when (variant) {
            0 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                // changed or 1 sets bit 0 of the captured mask before the update: a saved mask of
                // 6 goes in as 7, and 7 stays 7.
                val flags = Composables.updateChangedFlags(changed or 1)
                val alignment = model as Align
                val content = callback as BoxContent
                // The captured modifier, alignment and content go back to DragBox in its own
                // parameter order, with modifier first.
                DragPageComposables.DragBox(modifier, alignment, content, composer, flags, defaults)
                return Unit
            }
            // These variants cast callback to a one-argument function: 1 to 4, 6 to 15, 24 and the
            // fallback. Variants 5 and 16 to 23 cast it to a no-argument function instead.
            1 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                // Variants 1 and 2 both call into BlockViews, with a CardItem and a ListItem model
                // respectively.
                BlockViews.CardItemView(model as CardItem, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            2 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                BlockViews.ListItemView(model as ListItem, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            3 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                // The model must be a SectionHeader here.
                androidx.appcompat.widget.B_2.g(model as SectionHeader, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            // Variants 4 and 5 share the SectionTiles model type but differ in callback. Variant 4
            // hands a one-argument handler to the tiles view, and 5 hands a no-argument action to
            // SectionTilesAction.
            4 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val modifier = modifier
                val defaults = defaults
                TileViews.SectionTilesView(model as SectionTiles, callback as Function1<*, *>, modifier, composer, flags, defaults)
                return Unit
            }
            5 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val modifier = modifier
                val defaults = defaults
                TileViews.SectionTilesAction(model as SectionTiles, callback as Function0<*>, modifier, composer, flags, defaults)
                return Unit
            }
            6 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                // Variants 6 and 7 pass a MediaItem and a MediaGallery respectively to two methods
                // of L1_2.
                L1_2.a(model as MediaItem, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            7 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                L1_2.n(model as MediaGallery, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            8 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                OfferViews.OfferCardView(model as OfferCard, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            9 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                // Variants 9, 14 and 19 all call methods of z_2, with a BannerItem, a SectionVideo
                // and a CheckoutNotice model.
                androidx.activity.z_2.a(model as BannerItem, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            10 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                WidgetViews.SectionCarouselView(model as SectionCarousel, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            11 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                SectionViews.SectionTextView(model as SectionText, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            12 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                CatalogViews.SectionCollectionProductsView(model as SectionCollectionProducts, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            13 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                ImageViews.SectionImageView(model as SectionImage, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            14 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                androidx.activity.z_2.h(model as SectionVideo, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            15 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                androidx.appcompat.widget.B_2.o(model as SectionSpacer, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
            16 -> {
                // Form fields take a no-argument callback, while the text view in the same
                // SectionViews class, at variant 11, takes a one-argument one.
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val modifier = modifier
                val defaults = defaults
                SectionViews.FormFieldView(model as FormField, callback as Function0<*>, modifier, composer, flags, defaults)
                return Unit
            }
            17 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val modifier = modifier
                val defaults = defaults
                // Example: with variant 17, a BottomBar model and a no-argument callback,
                // BottomBarView is called again with the captured modifier, changed or 1 and
                // defaults.
                BarViews.BottomBarView(model as BottomBar, callback as Function0<*>, modifier, composer, flags, defaults)
                return Unit
            }
            // Variants 18, 19, 22 and 23 bind the callback to a local onClick first, while 20 and
            // 21 cast it inline; the call made is the same shape either way.
            18 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onClick = callback as Function0<*>
                val modifier = modifier
                SummaryViews.CheckoutSummaryView(model as CheckoutSummary, onClick, modifier, composer, flags, defaults)
                return Unit
            }
            19 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onClick = callback as Function0<*>
                val modifier = modifier
                androidx.activity.z_2.j(model as CheckoutNotice, onClick, modifier, composer, flags, defaults)
                return Unit
            }
            20 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val modifier = modifier
                val defaults = defaults
                PromptViews.PromptView(model as Prompt, callback as Function0<*>, modifier, composer, flags, defaults)
                return Unit
            }
            21 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val modifier = modifier
                val defaults = defaults
                // Variants 10, 21 and 22 all call WidgetViews; the variant alone decides which of
                // its views runs and which model cast is applied.
                WidgetViews.CheckoutOptionView(model as CheckoutOption, callback as Function0<*>, modifier, composer, flags, defaults)
                return Unit
            }
            22 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onClick = callback as Function0<*>
                val modifier = modifier
                WidgetViews.CheckoutTotalView(model as CheckoutTotal, onClick, modifier, composer, flags, defaults)
                return Unit
            }
            23 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onClick = callback as Function0<*>
                val modifier = modifier
                AddressViews.CheckoutAddressView(model as CheckoutAddress, onClick, modifier, composer, flags, defaults)
                return Unit
            }
            // Variant 24 and the fallback both call into OrderViews: 24 renders a single
            // OrderLine, the fallback an OrderGroup.
            24 -> {
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val modifier = modifier
                val defaults = defaults
                OrderViews.OrderLineView(model as OrderLine, callback as Function1<*, *>, modifier, composer, flags, defaults)
                return Unit
            }
            else -> {
                // Any variant outside 0 to 24, including negative ones, ends here. A model that is
                // not an OrderGroup therefore throws ClassCastException.
                val composer = p1 as GroupComposer
                (p2 as Number).toInt()
                val flags = Composables.updateChangedFlags(changed or 1)
                val onEvent = callback as Function1<*, *>
                val modifier = modifier
                OrderViews.OrderGroupView(model as OrderGroup, onEvent, modifier, composer, flags, defaults)
                return Unit
            }
        }
    }
}
