/*
 * Packs up to four captured values and an id into one no-argument callback, whose invoke picks a
 * body by id and casts each slot to the type that body expects. The typed constructor always
 * builds case 0, which compares a stored number pair with the state's current pair and, when
 * either differs, writes the new pair, a fresh j0_2 value and several flags into the state. The
 * general constructor takes any id, so callers must put each value in the slot its case reads.
 * Cases 2 and 5 return their call's result; the others return Unit.
 */
package app.animation

import android.content.Context
import app.custo6.ContentProxy
import app.form.FormRecord
import app.form.FormStatus
import app.scheduler.RunSuspendedActionJob
import app.log.AppLogger
import app.listui.LoadPrefetchCoroutine
import com.appsamurai.storyly.config.StorylyConfig
import kotlin.jvm.internal.Lambda

/**
 * No-argument callback shared by several call sites, selected by [id].
 */
class DispatchThunk0 : Lambda<Any?>, Function0<Any?> {
    @JvmField val id: Int
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val second: Any?
    @JvmField val fourth: Any?

    constructor(initialValue: Number, state: I_2, targetValue: Number, spec: H_2) : super(0) {
        this.id = 0
        this.first = initialValue
        // State goes into third and the target into second, not in parameter order, because case 0
        // reads them from those slots.
        this.third = state
        this.second = targetValue
        this.fourth = spec
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Values are compared with equals, so an Int 1 against a Double 1.0 counts as a
                // change and triggers the writes below.
                val state = third as I_2
                // Nothing to restart when both values are unchanged
                if (first == state.a) {
                    if (second == state.b) {
                        return Unit
                    }
                }
                // If only one value changed, both are still written back, so the j0_2 value is
                // always built from the full new pair.
                val newInitial = first
                state.a = newInitial
                val newTarget = second
                state.b = newTarget
                val spec = fourth as H_2
                val converter = state.c
                state.e = j0_2(spec, converter, newInitial, newTarget, null)
                state.i.b.setValue(true)
                state.f = false
                state.g = true
                Unit
            }
            1 -> {
                v3.B_2.o(first as v3.B_2, "scheduler_screen", false)
                val proxy = second as ContentProxy
                AppLogger.log("ContentProxy", "Force Reload")
                // The cache is cleared before the job wrapping action is handed to Gi.H_2.w.
                proxy.cachedContent = null
                val action = fourth as (Any?) -> Any?
                Gi.H_2.w(third as androidx.lifecycle.t_2, null, null, RunSuspendedActionJob(action, null), 3)
                Unit
            }
            2 -> {
                // Its value is discarded, and this case returns the constructed N6.s instead of
                // Unit.
                N6.s.C1
                val handler = third as L6.a_2
                val provider = fourth as p5.b_2
                val context = first as Context
                val config = second as StorylyConfig
                N6.s(context, config, handler, provider)
            }
            3 -> {
                (first as g1.p_2).d(second as () -> Unit, third as g1.n_2, fourth as c1.l_2)
                Unit
            }
            4 -> {
                // For DELETION neither callback runs; otherwise second runs before third receives
                // the record's epochMillis.
                if (first as FormStatus !== FormStatus.DELETION) {
                    (second as () -> Any?).invoke()
                    val epochMillis = (fourth as FormRecord).epochMillis
                    (third as (Any?) -> Any?).invoke(epochMillis)
                }
                Unit
            }
            5 -> {
                val resolved = (second as qi.b_2).p(third as si.e_2)
                val element = fourth as si.e_2
                pi.d_2.m(first as pi.L_2, resolved, element)
            }
            else -> {
                val loader = third as E4.h_2
                val request = fourth as E4.r_2
                Gi.H_2.w(first as Gi.E_2, null, null, LoadPrefetchCoroutine(loader, request, null), 3)
                (second as () -> Any?).invoke()
                Unit
            }
        }
    }

    /**
     * With id 0, callers must match the typed constructor's layout, with state in third and spec
     * in fourth.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, id: Int) : super(0) {
        this.id = id
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
