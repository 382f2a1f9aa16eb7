/*
 * Compose restart lambda that holds a composable's arguments and, when invoked with a Composer,
 * calls one of eight composables chosen by branch again. On each call the stored target, source,
 * extra, enabled and config values go back in that callee's own parameter order. The secondary
 * constructors copy a particular callee's argument order and fix branch to 1, 2 or 6. The general
 * constructor takes branch from the caller. Flags are rebuilt on every call, and index is passed
 * through unchanged as the callee's final Int argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.animation.PagesData
import app.display.ButtonComposables
import app.draft.UploadingDraftItem
import app.draft.SummaryDraftItem
import app.placeresult.PlaceSearchUiState
import androidx.compose.ui.Modifier
import app.photos.ui.PhotoUploadUi
import app.common.InfoDialog
import app.ui.util2.AddressList
import app.ui.util2.AddressSearchContent
import app.common.PageDropZone
import app.common.UploadErrorCard
import kotlin.jvm.internal.Lambda

// Restart callback: calls the composable selected by [branch] again with the captured arguments.
class MultiCaseLambda(
    private val target: Any?,
    private val source: Any?,
    private val extra: Any?,
    private val enabled: Boolean,
    private val config: Modifier,
    private val flags: Int,
    private val index: Int,
    private val branch: Int
) :
    Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Argument order mirrors the branch-1 callee, and branch is fixed to 1 so invoke passes these
     * values back in the same positions.
     */
    constructor(target: Function0<*>?, config: Modifier, enabled: Boolean, source: E.l_2?, extra: Function2<*, *, *>?, flags: Int, index: Int) : this(
        target,
        source,
        extra,
        enabled,
        config,
        flags,
        index,
        1
    )

    /**
     * Mirrors PageDropZone's parameter order and fixes branch 2. Here extra is the Function2 that
     * follows the modifier.
     */
    constructor(target: List<*>?, source: Function1<*, *>?, enabled: Boolean, config: Modifier, extra: Function2<*, *, *>?, flags: Int, index: Int) : this(
        target,
        source,
        extra,
        enabled,
        config,
        flags,
        index,
        2
    )

    /**
     * General form for callees that take enabled second. The caller chooses branch, so any value
     * outside 0–6 ends in the InfoDialog case.
     */
    constructor(target: Any?, enabled: Boolean, source: Function1<*, *>?, extra: Function<*>?, config: Modifier, flags: Int, index: Int, branch: Int) : this(
        target,
        source,
        extra,
        enabled,
        config,
        flags,
        index,
        branch
    )

    /**
     * Mirrors AddressList, whose enabled flag comes first, and fixes branch 6.
     */
    constructor(enabled: Boolean, target: List<*>?, source: Function1<*, *>?, extra: Function0<*>?, config: Modifier, flags: Int, index: Int) : this(
        target,
        source,
        extra,
        enabled,
        config,
        flags,
        index,
        6
    )

    /**
     * p1 is the Composer supplied by the runtime. p2 is never read, and every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (this.branch) {
            0 -> {
                // OR-ing 1 sets the lowest changed bit, which Compose treats as forcing the
                // restarted call to recompose. updateChangedFlags then adjusts the mask for the
                // new call.
                val i = updateChangedFlags(this.flags or 1)
                ButtonComposables.PagesButton(
                    this.target as PagesData?, this.source as Function1<*, *>?, this.extra as Y.S?, this.enabled,
                    this.config, p1 as Composer?, i, this.index
                )
                return Unit
            }
            1 -> {
                val i = updateChangedFlags(this.flags or 1)
                Q.a1.a(
                    this.target as Function0<*>?, this.config, this.enabled, this.source as E.l_2?,
                    this.extra as Function2<*, *, *>?, p1 as Composer?, i, this.index
                )
                return Unit
            }
            2 -> {
                val i = updateChangedFlags(this.flags or 1)
                PageDropZone(
                    this.target as List<*>?, this.source as Function1<*, *>?, this.enabled,
                    this.config, this.extra as Function2<*, *, *>?, p1 as Composer?, i, this.index
                )
                return Unit
            }
            3 -> {
                val i = updateChangedFlags(this.flags or 1)
                // Branches 3, 4 and 5 share one argument layout and differ only in the callee and
                // in how extra is cast.
                PhotoUploadUi.UploadingDraftCard(
                    this.target as UploadingDraftItem?, this.enabled, this.source as Function1<*, *>?,
                    this.extra as Function1<*, *>?, this.config, p1 as Composer?, i, this.index
                )
                return Unit
            }
            4 -> {
                val i = updateChangedFlags(this.flags or 1)
                UploadErrorCard(
                    this.target as SummaryDraftItem?, this.enabled, this.source as Function1<*, *>?,
                    this.extra as Function1<*, *>?, this.config, p1 as Composer?, i, this.index
                )
                return Unit
            }
            5 -> {
                val i = updateChangedFlags(this.flags or 1)
                AddressSearchContent(
                    this.target as PlaceSearchUiState?, this.enabled, this.source as Function1<*, *>?,
                    this.extra as Function0<*>?, this.config, p1 as Composer?, i, this.index
                )
                return Unit
            }
            6 -> {
                val i = updateChangedFlags(this.flags or 1)
                // Passes enabled first, matching the constructor that fixes branch 6.
                AddressList(
                    this.enabled, this.target as List<*>?, this.source as Function1<*, *>?,
                    this.extra as Function0<*>?, this.config, p1 as Composer?, i, this.index
                )
                return Unit
            }
            else -> {
                // Default case: any branch other than 0–6 calls InfoDialog again with the stored
                // values.
                val i = updateChangedFlags(this.flags or 1)
                InfoDialog(
                    this.target as Wg.i_2?, this.source as G.B_2?, this.extra as H.A_2?, this.enabled,
                    this.config, p1 as Composer?, i, this.index
                )
                return Unit
            }
        }
    }
}
