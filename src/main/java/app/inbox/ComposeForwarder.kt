/*
 * Routes each two-argument call by the fixed kind. Kinds 0 to 21 pass target as a Modifier2 and p1
 * as a UiComposer, with adjusted flags and extra, to one composable each, and return Unit. Any
 * other kind casts p1 to a ConstraintSet and target to AlbumPreviewViews, then records constraints
 * that place the preview's frames, helper views and anchors around the views whose ids are flags
 * and extra.
 */
package app.inbox

import album.AlbumPreviewViews
import androidx.activity.AssetPackKeysAndPageParts
import androidx.appcompat.widget.B_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import animation.AnimationUtils
import com.bumptech.glide.d_2
import common.AppHelpers
import common.InfoSections
import app.common.UiHelpers
import compose.ChangedFlags
import compose.UiComposer
import app.display.ButtonComposables
import app.editor.compose.AppUiHelpers
import app.calendar.event.EventScreens
import helpers.ScreenHelpers
import kotlin.jvm.internal.Lambda
import app.ui.pages.PageComposables
import profile.AppUtils
import ui.Modifier2

// Kinds 0..21 re-invoke a composable with the stored modifier; any other kind
// lays out the preview views, with flags and extra holding two anchor view ids.
class ComposeForwarder(
    val target: Any?,
    val flags: Int,
    val extra: Int,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Both arguments are untyped and each branch casts them, so arguments of the wrong type for
     * the stored kind throw ClassCastException instead of being ignored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            // Bit 0 of flags is forced on before ChangedFlags.update sees it: flags 4 becomes 5,
            // while flags 5 stays 5.
            0 -> { (p2 as Number).toInt(); ButtonComposables.ButtonContent(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            1 -> { (p2 as Number).toInt(); ButtonComposables.ButtonLabel(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            2 -> { (p2 as Number).toInt(); ButtonComposables.ButtonIcon(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            3 -> { (p2 as Number).toInt(); AppUiHelpers.EditorSection(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            4 -> { (p2 as Number).toInt(); d_2.u(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            5 -> { (p2 as Number).toInt(); d_2.z(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            6 -> { (p2 as Number).toInt(); PageComposables.PageSection(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            7 -> { (p2 as Number).toInt(); AppHelpers.OutOfStockLabel(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            8 -> { (p2 as Number).toInt(); EventScreens.EventInfo(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            9 -> { (p2 as Number).toInt(); B_2.u(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            10 -> { (p2 as Number).toInt(); B_2.v(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            11 -> { (p2 as Number).toInt(); B_2.w(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            12 -> { (p2 as Number).toInt(); InfoSections.HowItWorksSection(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            13 -> { (p2 as Number).toInt(); AssetPackKeysAndPageParts.PageLoading(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            14 -> { (p2 as Number).toInt(); ScreenHelpers.PickupLocalisationInfo(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            15 -> { (p2 as Number).toInt(); ScreenHelpers.ShowSpacer(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            16 -> { (p2 as Number).toInt(); ScreenHelpers.OutOfStockLabel(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            17 -> { (p2 as Number).toInt(); AppUtils.EditProfileHeader(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            18 -> { (p2 as Number).toInt(); AnimationUtils.NotificationAnimation(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            19 -> { (p2 as Number).toInt(); UiHelpers.SameAsShippingAddress(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            20 -> { (p2 as Number).toInt(); InfoSections.GiftCardShippingSpeed(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            21 -> { (p2 as Number).toInt(); B_2.p(this.target as Modifier2, p1 as UiComposer, ChangedFlags.update(this.flags or 1), this.extra) }
            else -> {
                // In this branch p1 must be the ConstraintSet being edited, and every connect
                // below writes into it; a later connect on the same view and side replaces an
                // earlier one.
                val constraintSets = p1 as ConstraintSet
                (p2 as ConstraintLayout)
                // Only the ids of these views are read.
                val views = (this.target as AlbumPreviewViews)

                // Sides are the ConstraintSet constants 3 top, 4 bottom, 6 start and 7 end, so
                // connect(a, 3, b, 4) puts a's top against b's bottom and places a below b.
                fun connect(id: Int, side: Int, gid: Int, against: Int) =
                    constraintSets.connect(id, side, gid, against)

                // The inner frame takes its start from the flags view and its other three edges
                // from innerTop, innerEnd and innerBottom, so it follows wherever those helpers
                // sit.
                connect(views.innerFrame.id, 6, this.flags, 6)
                connect(views.innerFrame.id, 3, views.innerTop.id, 3)
                connect(views.innerFrame.id, 7, views.innerEnd.id, 7)
                connect(views.innerFrame.id, 4, views.innerBottom.id, 4)

                // The outer frame is boxed in the same way, but all four edges come from the outer
                // helper views.
                connect(views.outerFrame.id, 6, views.outerStart.id, 6)
                connect(views.outerFrame.id, 3, views.outerTop.id, 3)
                connect(views.outerFrame.id, 7, views.outerEnd.id, 7)
                connect(views.outerFrame.id, 4, views.outerBottom.id, 4)

                // innerBottom sits just below the flags view and innerTop just above it, both
                // start-aligned with it.
                connect(views.innerBottom.id, 3, this.flags, 4)
                connect(views.innerBottom.id, 6, this.flags, 6)
                connect(views.innerTop.id, 4, this.flags, 3)
                connect(views.innerTop.id, 6, this.flags, 6)
                // innerEnd is matched to the flags view vertically only.
                connect(views.innerEnd.id, 3, this.flags, 3)
                connect(views.innerEnd.id, 4, this.flags, 4)
                // outerBottom and outerTop mirror the inner pair but also take their end from the
                // extra view, so they run from the flags view's start to the extra view's end.
                connect(views.outerBottom.id, 3, this.flags, 4)
                connect(views.outerBottom.id, 6, this.flags, 6)
                connect(views.outerBottom.id, 7, this.extra, 7)
                connect(views.outerTop.id, 4, this.flags, 3)
                connect(views.outerTop.id, 6, this.flags, 6)
                connect(views.outerTop.id, 7, this.extra, 7)
                // outerEnd matches the flags view vertically and starts where the extra view ends.
                connect(views.outerEnd.id, 3, this.flags, 3)
                connect(views.outerEnd.id, 4, this.flags, 4)
                connect(views.outerEnd.id, 6, this.extra, 7)

                // outerStart matches the flags view vertically and ends where that view starts, so
                // it sits before it.
                connect(views.outerStart.id, 3, this.flags, 3)
                connect(views.outerStart.id, 4, this.flags, 4)
                connect(views.outerStart.id, 7, this.flags, 6)

                // anchorBelow sits under the extra view with their ends aligned.
                connect(views.anchorBelow.id, 3, this.extra, 4)
                connect(views.anchorBelow.id, 7, this.extra, 7)

                // anchorAbove sits over the extra view with their ends aligned.
                connect(views.anchorAbove.id, 4, this.extra, 3)
                connect(views.anchorAbove.id, 7, this.extra, 7)

                // anchorAfter matches the extra view vertically and starts at its end.
                connect(views.anchorAfter.id, 3, this.extra, 3)
                connect(views.anchorAfter.id, 4, this.extra, 4)
                connect(views.anchorAfter.id, 6, this.extra, 7)

                // anchorMiddle gets only vertical constraints here, matching the extra view's top
                // and bottom.
                connect(views.anchorMiddle.id, 3, this.extra, 3)
                connect(views.anchorMiddle.id, 4, this.extra, 4)

                return Unit
            }
        }

        // Every composable branch ends here, so invoke yields Unit whatever the called composable
        // returns.
        return Unit
    }
}
