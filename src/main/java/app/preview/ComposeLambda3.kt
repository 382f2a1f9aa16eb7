/*
 * Holds the arguments for one of 24 composable calls and replays that call when invoked with a
 * Composer. An integer tag picks the target. The three constructors fill the same five fields,
 * each taking its parameters in a different order. invoke then casts arg0 and arg1 back to the
 * types the chosen branch expects. There are two flag layouts: model-plus-Modifier targets use
 * changed as their flags and pass changedOther through as the last argument, while the other
 * targets take changed as a leading Int and use changedOther as their flags.
 */
package app.preview

import androidx.activity.z_2
import androidx.appcompat.widget.L1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.helpers.AppUtils
import app.photos.ui.PhotoUploadUi
import app.ui.helpers.AppHelpers
import badges.BadgeModel
import blocks.BlockModel
import buttons.ButtonRows
import cards.CardModel
import choices.ChoiceModel
import com.bumptech.glide.c_2
import com.lanbedor.feature.payment.pickup.PickupLocation
import fentezo.container.EntryModel
import fentezo.container.GroupModel
import detailmodels.DetailModel
import details.DetailViews
import entries.ItemCardData
import footers.FooterViews
import groups.GroupViews
import headers.HeaderModel
import headers.HeaderViews
import infos.InfoModel
import kotlin.jvm.internal.Lambda
import lazygrid.GridItemProvider
import lazylayout.ItemContentFactory
import lazylist.ListItemProvider
import lists.ItemList
import models.PhotoCardData
import offers.OptionModel
import offers.OptionRowModel
import optionrows.OptionRowViews
import page.actions.SingleText
import pager.PageItemProvider
import sectionmodels.SectionModel
import sections.SectionViews
import states.ObservableState
import summary.SummaryViews
import summarymodels.SummaryModel

/**
 * Restart lambda that calls one of several composables again, chosen by [tag].
 */
class ComposeLambda3 : Lambda<Unit>, (Composer, Int) -> Unit {
    /**
     * Selects the branch in invoke; values 0 to 22 each have their own branch, and every other
     * value, including negatives, reaches the OptionRow branch.
     */
    val tag: kotlin.Int
    /**
     * Second stored argument, whose expected type depends on tag, for example a Modifier for tag 4
     * or a no-argument lambda for tag 18; a mismatch fails with ClassCastException in invoke.
     */
    val arg1: Any?
    val changed: kotlin.Int
    /**
     * First stored argument, usually the model; for tags 3, 5 and 8 it is the receiver whose Item
     * method is called.
     */
    val arg0: Any?
    val changedOther: kotlin.Int

    /**
     * Types neither argument, so the casts in invoke are the only check that arg0 and arg1 suit
     * tag.
     */
    constructor(
        changed: kotlin.Int,
        arg0: Any?,
        arg1: Any?,
        changedOther: kotlin.Int,
        tag: kotlin.Int
    ) : super(2) {
        this.tag = tag
        this.changed = changed
        this.arg0 = arg0
        this.arg1 = arg1
        this.changedOther = changedOther
    }

    /**
     * Requires arg0 to be an ItemContentFactory at construction, but invoke still casts it to
     * whatever type tag selects, so it must fit that type as well.
     */
    constructor(
        arg0: ItemContentFactory,
        changed: kotlin.Int,
        arg1: Any?,
        changedOther: kotlin.Int,
        tag: kotlin.Int
    ) : super(2) {
        this.tag = tag
        this.arg0 = arg0
        this.changed = changed
        this.arg1 = arg1
        this.changedOther = changedOther
    }

    /**
     * Requires arg1 to be a Modifier, matching the model-plus-Modifier branches, while tag still
     * decides which of them runs.
     */
    constructor(
        arg0: Any?,
        arg1: Modifier,
        changed: kotlin.Int,
        changedOther: kotlin.Int,
        tag: kotlin.Int
    ) : super(2) {
        this.tag = tag
        this.arg0 = arg0
        this.arg1 = arg1
        this.changed = changed
        this.changedOther = changedOther
    }

    /**
     * The incoming changedFlags is never read; each branch builds its flags from the stored
     * changed or changedOther with bit 0 set, so changed 6 becomes updateChangedFlags(7).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (tag) {
            // For tags 0, 2, 3, 5, 8 and 18, changed is passed as an ordinary leading Int and
            // changedOther supplies the flags.
            0 -> SingleText.ItemsRow(
                changed,
                arg0 as ItemList,
                arg1 as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedOther or 1)
            )

            // From here on, most branches pass the model and Modifier, use changed as the flags
            // and hand changedOther through untouched; changed 4 with changedOther 0 yields
            // updateChangedFlags(5) followed by a trailing 0.
            1 -> PhotoUploadUi.PhotoCard(arg0 as PhotoCardData, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            2 -> PhotoUploadUi.UploadStatus(changed, arg0 as String, arg1 as String, composer, updateChangedFlags(changedOther or 1))
            // arg1 is forwarded without a cast, so any value or null is accepted here; the same
            // holds for tags 5 and 8.
            3 -> (arg0 as ListItemProvider).Item(changed, arg1, composer, updateChangedFlags(changedOther or 1))
            4 -> SectionViews.Section(arg0 as SectionModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            5 -> (arg0 as GridItemProvider).Item(changed, arg1, composer, updateChangedFlags(changedOther or 1))
            6 -> SingleText.ItemCard(arg0 as ItemCardData, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            7 -> HeaderViews.Header(arg0 as HeaderModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            8 -> (arg0 as PageItemProvider).Item(changed, arg1, composer, updateChangedFlags(changedOther or 1))
            9 -> FooterViews.Footer(arg0 as ObservableState, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            10 -> c_2.MinPagesInfo(arg0 as CardModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            11 -> SummaryViews.Summary(arg0 as SummaryModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            12 -> DetailViews.Details(arg0 as DetailModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            13 -> z_2.f(arg0 as PickupLocation.Location, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            14 -> L1_2.e(arg0 as InfoModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            15 -> AppUtils.Block(arg0 as BlockModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            16 -> L1_2.k(arg0 as BadgeModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            17 -> L1_2.w(arg0 as EntryModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            // Both stored arguments must be no-argument lambdas, and they are passed in stored
            // order, arg0 first.
            18 -> ButtonRows.TwoButtons(
                changed,
                arg0 as () -> Unit,
                arg1 as () -> Unit,
                composer,
                updateChangedFlags(changedOther or 1)
            )

            19 -> GroupViews.Group(arg0 as GroupModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            // The cast checks only that arg0 is a List; the types of its elements are not checked
            // at this point.
            20 -> L1_2.q(arg0 as List<*>, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            21 -> AppUtils.Choice(arg0 as ChoiceModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            // Tag 22 is the last explicit case; the branch after it also catches every unknown
            // tag, so a bad tag usually surfaces as a ClassCastException on OptionRowModel rather
            // than as a skipped call.
            22 -> AppHelpers.Option(arg0 as OptionModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
            else -> OptionRowViews.OptionRow(arg0 as OptionRowModel, arg1 as Modifier, composer, updateChangedFlags(changed or 1), changedOther)
        }
    }
}
