/*
 * Runs one of fifteen bodies chosen by kind, and any value outside 0 through 14 falls through to a
 * layout-measuring body. Most bodies cast p2 to Y.o_2 and p3 to an Int of flags. They then either
 * call R() when a flag test and D() both hold, or build UI through calls on that object. Values
 * kept between runs are read with M(), rebuilt only when g() reports a changed input or the slot
 * equals Y.k.a, and stored with h0(). Bodies 4 and 9 and the fallback use p1 to p3 as plain data:
 * a cart update with callbacks, a typeface span over a text range, and a measurement.
 */
package app.config

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import com.appsamurai.storyly.data.managers.product.STRCartItem
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.menu.MyAccountMenuView
import Q.a1
import kotlin.jvm.internal.Lambda

/**
 * Several composable and callback lambdas sharing one class: [kind] selects the body,
 * [first] and [second] hold the captured values.
 */
class ComposeLambda(val kind: Int, val first: Any?, val second: Any?)
    : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Bodies 0, 2, 3 and 13 and the fallback return the object they build; every other body
     * returns Unit after emitting UI or firing a callback.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // The instance comes from first, or from K_2.c when first is null; its l0_2 wrapper is
            // cached and rebuilt only when g reports a new instance or the slot is still Y.k.a.
            0 -> {
                val composer = p2 as Y.o_2
                composer.W(-353972293)
                val factory = this.first as h0_2?
                val instance = (factory ?: K_2.c).a(this.second as E.l_2, composer)
                composer.W(1157296644)
                val changed = composer.g(instance)
                var remembered = composer.M()
                if (changed || remembered == Y.k.a) {
                    remembered = l0_2(instance); composer.h0(remembered)
                }
                composer.t(false)
                val result = remembered as l0_2
                composer.t(false)
                return result
            }

            1 -> {
                val composer = p2 as Y.o_2
                val i = (p3 as Number).toInt()
                // The body is skipped only when the bits under 0x51 equal exactly 0x10 and D()
                // holds; for example p3 = 0x10 skips if D() is true, while 0x11 or 0x50 always
                // runs the body.
                if ((i and 0x51) == 0x10 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    // Visibility is read fresh from the state in first on each run, while the
                    // Aa.Z_2 action over second is cached and replaced only when second changes.
                    val animatedVisibility = (this.first as Y.S).value as Boolean
                    composer.W(-2120883768)
                    val fn = this.second as jh.k
                    val changed = composer.g(fn)
                    var remembered = composer.M()
                    if (changed || remembered == Y.k.a) {
                        remembered = Aa.Z_2(7, fn); composer.h0(remembered)
                    }
                    val action = remembered as jh.a_2
                    composer.t(false)
                    ih.a_2.y(0, composer, action, animatedVisibility)
                }
                return Unit
            }

            2 -> {
                val composer = p2 as Y.o_2
                composer.W(-102778667)
                composer.W(773894976)
                composer.W(-492369756)
                val scopeSlot = composer.M()
                val empty = Y.k.a
                // A filled slot is reused as is; when it equals Y.k.a, a new value is computed
                // through A3.a_2.u for this run.
                val validator = if (scopeSlot == empty) A3.a_2.u(Y.p_2.z(composer), composer) else scopeSlot
                composer.t(false)
                val ph = (validator as Y.w_2).a
                var pressedSlot = I4.g_2.n(composer, false, -492369756)
                // pressed is created once from null and Y.N_2.e and then kept in its slot, so
                // later runs see the same holder.
                if (pressedSlot == empty) {
                    pressedSlot = Y.p_2.L(null, Y.N_2.e); composer.h0(pressedSlot)
                }
                composer.t(false)
                val pressed = pressedSlot as Y.S
                val updated = Y.p_2.O(this.first as jh.k, composer)
                composer.W(-585649902)
                val pressedChanged = composer.g(pressed)
                val key = this.second as E.l_2
                // The Ib.c_2 object pairs pressed with the key from second and is rebuilt when
                // either changes; Y.p_2.c then receives it with that same key.
                val changed = pressedChanged or composer.g(key)
                var effectSlot = composer.M()
                if (changed || effectSlot == empty) {
                    effectSlot = Ib.c_2(8, pressed, key); composer.h0(effectSlot)
                }
                val oc = effectSlot as jh.k
                composer.t(false)
                Y.p_2.c(key, oc, composer)
                val key2 = this.second as E.l_2
                // The returned element combines ph, pressed, the key and the updated value from
                // first, and is keyed by second, the same key used for the Ib.c_2 object above.
                val pr = N.q0_2(ph, pressed, key2, updated, null)
                val mod = SuspendPointerInputElement(key2, null, pr, 6)
                composer.t(false)
                return mod
            }

            // A derived value from first feeds an animated holder, a P.x_2 effect links them, and
            // a cached function over the holder's c field goes to second, whose k0.l_2 result is
            // returned.
            3 -> {
                val composer = p2 as Y.o_2
                composer.W(759876635)
                composer.W(-1589795249)
                composer.W(-492369756)
                var derivedSlot = composer.M()
                // The slot is filled only while it is empty, so a different first on later runs
                // does not replace the stored derived value.
                if (derivedSlot == Y.k.a) {
                    derivedSlot = Y.p_2.D(this.first as jh.a_2)
                    composer.h0(derivedSlot)
                }
                composer.t(false)
                val sf = derivedSlot as Y.I0_2
                composer.W(-492369756)
                var animSlot = composer.M()
                // Seeded once with a p0.c_2 copy of the derived value's a field; later changes
                // reach the holder only through the P.x_2 effect passed to Y.p_2.d with Unit.
                if (animSlot == Y.k.a) {
                    val prev = sf.value as p0.c_2
                    animSlot = A.d_2(
                        p0.c_2(prev.a),
                        P.y_2.b,
                        p0.c_2(P.y_2.c),
                        8
                    )
                    composer.h0(animSlot)
                }
                composer.t(false)
                val nestedState = animSlot as A.d_2
                Y.p_2.d(composer, Unit, P.x_2(sf, nestedState, null))
                val nc = nestedState.c
                composer.t(false)
                composer.W(1714568984)
                // The G.m_2 function over nc is replaced only when g reports nc changed or the
                // slot is empty.
                val changed = composer.g(nc)
                var centerSlot = composer.M()
                if (changed || centerSlot == Y.k.a) {
                    centerSlot = G.m_2(nc, 4); composer.h0(centerSlot)
                }
                val fn = centerSlot as jh.a_2
                composer.t(false)
                val builder = this.second as jh.k
                val res = builder.invoke(fn) as k0.l_2
                composer.t(false)
                return res
            }

            // p1 is a nullable cart item, p2 a count and p3 an action handed to both result
            // handlers.
            4 -> {
                val item = p1 as STRCartItem?
                val count = (p2 as Number).toInt()
                val action = p3 as jh.a_2
                // Loading is set before the callback is looked up, so the state changes even when
                // no update callback is present.
                Q6.g_2.a(this.first as Q6.g_2).`setState$storyly_release`(Q6.a_2.Loading)
                val svc = this.second as P6.k
                // The two handlers share service, owner and action and differ only in the last
                // argument, 1 versus 0; both follow the item and count in the callback call.
                val rv = Q6.h_2(svc, this.first as Q6.g_2, action, 1)
                val ru = Q6.h_2(svc, this.first as Q6.g_2, action, 0)
                (this.first as Q6.g_2).`getOnUpdateCart$storyly_release`()?.g(item, count, rv, ru)
                // When getOnUpdateCart returns null the safe call skips the update, and Unit is
                // returned all the same.
                return Unit
            }

            5 -> {
                val pv = p1 as F.V_2
                val composer = p2 as Y.o_2
                var i = (p3 as Number).toInt()
                // With no bits under 0xe set, 4 or 2 is added by g(pv); for p3 = 0x10, a true g
                // gives 0x14, whose bits under 0x5b are 0x10, so the body runs, while a false g
                // gives 0x12, which skips if D() holds.
                if ((i and 0xe) == 0) i = i or if (composer.g(pv)) 4 else 2
                if ((i and 0x5b) == 0x12 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    // The modifier pads by pv over a background-style call using the color from
                    // o() and q0.G_2.a, then chains .c with layout.d_2.c.
                    val b = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.b(
                            k0.i_2.a,
                            (F8.c_2.a(composer.m(Q.P_2.a) as Q.N_2).b as F8.a_2).o(),
                            q0.G_2.a
                        ),
                        pv
                    ).c(androidx.compose.foundation.layout.d_2.c)
                    // The string in first and the callback in second go to y0.c_2.f0 with the
                    // modifier built above.
                    y0.c_2.f0(this.first as String, this.second as jh.k, b, composer, 0, 0)
                }
                return Unit
            }

            6 -> {
                val contentPadding = p1 as F.V_2
                val composer = p2 as Y.o_2
                var i = (p3 as Number).toInt()
                // Flags are adjusted by g(contentPadding) as in body 5, and only their 0xe bits
                // are passed on with contentPadding and second to the function in first.
                if ((i and 0xe) == 0) i = i or if (composer.g(contentPadding)) 4 else 2
                if ((i and 0x5b) == 0x12 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    (this.first as jh.p_2).g(contentPadding, this.second as ja.j_2, composer, i and 0xe)
                }
                return Unit
            }

            7 -> {
                val composer = p2 as Y.o_2
                val i = (p3 as Number).toInt()
                if ((i and 0x51) == 0x10 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    // Only entries of type Oa.a_2 in first's c.e are considered; when Xg.n_2.z0
                    // yields null, nothing is emitted.
                    val uiStates = (this.first as oa.q_2).c.e as Iterable<*>
                    val calItem = Xg.n_2.z0(uiStates.filterIsInstance<Oa.a_2>()) as Oa.a_2?
                    if (calItem != null) {
                        val text = a.a_2.I(aa.k.calendar_add_event_button, composer)
                        composer.W(1691750271)
                        val b4 = F8.g_2.c(composer).u
                        val b3 = F8.g_2.c(composer).y
                        val cs = F8.g_2.c(composer).a
                        val rr = androidx.activity.z_2.G(24)
                        val rl = androidx.activity.z_2.G(14)
                        val bb = F8.g_2.c(composer).x
                        val bp = F8.g_2.c(composer).w
                        // The colors come from five values read through F8.g_2.c(composer) plus
                        // the results of G(24) and G(14).
                        val bd = C8.q_2(b4, b3, cs, rr, rl, bb, bp)
                        composer.t(false)
                        val shp = C8.r_2.b
                        val icon = android.support.v4.media.session.b_2.l0(aa.f_2.ic_pencil_16, composer)
                        val mod = androidx.compose.foundation.layout.a_2.p(
                            k0.i_2.a,
                            0f, 0f, 0f, F8.g_2.c(composer).e, 7
                        )
                        composer.W(1402327325)
                        val ic = this.second as jh.k
                        val callbackChanged = composer.g(ic)
                        // The click callback binds second to the chosen item and is rebuilt when
                        // either changes, so a different item yields a new callback.
                        val changed = callbackChanged or composer.g(calItem)
                        var cb = composer.M()
                        if (changed || cb == Y.k.a) {
                            cb = Ua.U_2(ic, calItem, 1); composer.h0(cb)
                        }
                        val onClick = cb as jh.a_2
                        composer.t(false)
                        ih.a_2.r(
                            text, onClick, mod, false, bd, shp, icon,
                            null, null, null, composer, 0, 0x388
                        )
                    }
                }
                return Unit
            }

            8 -> {
                val composer = p2 as Y.o_2
                val i = (p3 as Number).toInt()
                // This is the same skip test in negated form with mask 0x11; p3 = 0x11 always runs
                // the body, and 0x10 skips only if D() holds.
                if ((i and 0x11) != 0x10 || !composer.D()) {
                    W.g0_2.d(this.first as jh.n_2, this.second as jh.n_2, composer, 0)
                } else com.valnoro.polabox.R()
                return Unit
            }

            // A typeface span is applied over start to end of the Spannable in first, with the
            // typeface resolved by the function in second from desc's font, weight and two style
            // values.
            9 -> {
                val desc = p1 as N0.q_2
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val font = desc.f
                val ts = desc.c
                // When desc.c is null, the weight falls back to S0.y_2.g.
                val weight = if (ts != null) ts else S0.y_2.g
                val uBox = desc.d
                // A null desc.d gives 0 here, and a null desc.e below gives 1, before they are
                // wrapped in S0.u_2 and S0.v_2.
                val uWeight = S0.u_2(if (uBox != null) uBox.a else 0)
                val style = desc.e
                val sWeight = S0.v_2(if (style != null) style.a else 1)
                val p = this.second as jh.p_2
                // If the function returns anything other than a Typeface, this cast throws
                // ClassCastException.
                val typeface = p.g(font, weight, uWeight, sWeight) as Typeface
                val span = Q0.b_2(typeface, 1)
                (this.first as Spannable).setSpan(span, start, end, 0x21)
                return Unit
            }

            10 -> {
                val composer = p2 as Y.o_2
                val i = (p3 as Number).toInt()
                if ((i and 0x51) == 0x10 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val ev = this.first as fa.z_2
                    // isDelete already requires DELETION, so dismissible below equals !isDelete.
                    // DELETION with a non-empty c picks r() and stays dismissible. DELETION with
                    // an empty c picks d.g() and is not dismissible. Any other kind picks l() and
                    // stays dismissible.
                    val isDelete = ev.a == app.calendarEventForm.H_2.DELETION && (ev.c as Collection<*>).isEmpty()
                    val color: Long
                    if (ev.a != app.calendarEventForm.H_2.DELETION) {
                        composer.W(-1150831385)
                        color = (F8.c_2.c(composer.m(Q.P_2.a) as Q.N_2).b as F8.a_2).l()
                        composer.t(false)
                    } else if (!isDelete) {
                        composer.W(-1150829117)
                        color = (F8.c_2.c(composer.m(Q.P_2.a) as Q.N_2).b as F8.a_2).r()
                        composer.t(false)
                    } else {
                        composer.W(-1150827001)
                        color = (F8.c_2.c(composer.m(Q.P_2.a) as Q.N_2).d as F8.a_2).g()
                        composer.t(false)
                    }
                    val dismissible = !(ev.a == app.calendarEventForm.H_2.DELETION && isDelete)
                    composer.W(-1150822450)
                    val ack = this.second as jh.a_2
                    val changed = composer.g(ack)
                    var ac = composer.M()
                    if (changed || ac == Y.k.a) {
                        // The acknowledge wrapper over second is cached and rebuilt only when
                        // second changes.
                        ac = Ta.u_2(24, ack); composer.h0(ac)
                    }
                    val acknowledge = ac as jh.a_2
                    composer.t(false)
                    val host = g0.g_2.b(composer, -2087534934, ga.l_2(color))
                    // a1.a gets the cached acknowledge, the dismissible flag and content built
                    // from the chosen color.
                    a1.a(acknowledge, null, dismissible, null, host, composer, 24576, 10)
                }
                return Unit
            }

            11 -> {
                val pv = p1 as F.V_2
                val composer = p2 as Y.o_2
                var i = (p3 as Number).toInt()
                // The flags are adjusted and tested as in body 5, so p3 = 0x10 with a false g(pv)
                // becomes 0x12 and skips when D() holds.
                if ((i and 0xe) == 0) i = i or if (composer.g(pv)) 4 else 2
                if ((i and 0x5b) == 0x12 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val mod = androidx.compose.foundation.layout.a_2.k(k0.i_2.a, pv)
                    composer.W(733328855)
                    val mi = F.p_2.c(k0.a_2.a, false, composer)
                    composer.W(-1323940314)
                    val wo = composer.P
                    val ih = composer.p()
                    val ef = F0.j_2.b
                    val content = D0.Z_2.i(mod)
                    // Y.p_2.G() is called first whenever composer.a is not a Y.d_2.
                    if (composer.a !is Y.d_2) Y.p_2.G()
                    composer.Z()
                    // Which of o(ef) or k0() runs depends on composer.O.
                    if (composer.O) composer.o(ef) else composer.k0()
                    val et = F0.j_2.f
                    Y.p_2.S(composer, mi, et)
                    val ei = F0.j_2.e
                    Y.p_2.S(composer, ih, ei)
                    val ew = F0.j_2.g
                    // t7.b_2.s runs when composer.O holds or the stored slot differs from wo.
                    if (composer.O || composer.M() != wo)
                        t7.b_2.s(wo, composer, wo, ew)
                    t7.b_2.t(0, content, Y.p0_2(composer), composer, 2058660585)
                    val msg = this.first as h9.g_2
                    val state = msg.d
                    // The type checks run in the order e_2, c_2, f_2, d_2, and the first match
                    // wins; only f_2 receives msg.c and second, and any other type emits an empty
                    // W/t pair.
                    if (state is h9.e_2) {
                        composer.W(-1333842307)
                        androidx.appcompat.widget.B_2.w(null, composer, 0, 1)
                        composer.t(false)
                    } else if (state is h9.c_2) {
                        composer.W(-1333840101)
                        androidx.appcompat.widget.B_2.u(null, composer, 0, 1)
                        composer.t(false)
                    } else if (state is h9.f_2) {
                        composer.W(-1333837848)
                        androidx.appcompat.widget.B_2.x(msg.c, this.second as jh.k, null, composer, 8, 4)
                        composer.t(false)
                    } else if (state is h9.d_2) {
                        composer.W(-1333834309)
                        androidx.appcompat.widget.B_2.v(null, composer, 0, 1)
                        composer.t(false)
                    } else {
                        composer.W(1600833842)
                        composer.t(false)
                    }
                    t7.b_2.u(composer, false, true, false, false)
                }
                return Unit
            }

            12 -> {
                val composer = p2 as Y.o_2
                val i = (p3 as Number).toInt()
                if ((i and 0x51) == 0x10 && composer.D()) {
                    com.valnoro.polabox.R()
                } else if ((this.first as h9.g_2).b) {
                    // Reached only when first.b is true; the Ta.u_2 wrapper over second is cached
                    // until second changes, and a1.a is shown with i9.b_2.b and a false flag.
                    composer.W(165733994)
                    val sb = this.second as jh.a_2
                    val changed = composer.g(sb)
                    var slot = composer.M()
                    if (changed || slot == Y.k.a) {
                        slot = Ta.u_2(28, sb); composer.h0(slot)
                    }
                    val shown = slot as jh.a_2
                    composer.t(false)
                    a1.a(shown, null, false, null, i9.b_2.b, composer, 24576, 14)
                }
                return Unit
            }

            13 -> {
                val mod = p1 as k0.l_2
                val composer = p2 as Y.o_2
                composer.W(-38825770)
                composer.W(1627375498)
                val argK = this.first as jh.k
                val callbackChanged = composer.g(argK)
                val argP = this.second as oa.t_2
                // The callback binds first and second and is rebuilt when either changes; the
                // result is p1 passed through foundation a_2.e with it.
                val changed = callbackChanged or composer.g(argP)
                var cb = composer.M()
                if (changed || cb == Y.k.a) {
                    cb = fa.u_2(8, argK, argP); composer.h0(cb)
                }
                val clickLabel = cb as jh.a_2
                composer.t(false)
                val res = androidx.compose.foundation.a_2.e(mod, false, clickLabel, 7)
                composer.t(false)
                return res
            }

            14 -> {
                val composer = p2 as Y.o_2
                val i = (p3 as Number).toInt()
                if ((i and 0x51) == 0x10 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val vm = this.second as Y.I0_2
                    // The login button appears only while the a flag of the state in second is
                    // false.
                    val showLogin = !((vm.value as mf.h_2).a)
                    if (showLogin) {
                        val label = a.a_2.I(R.string.login, composer)
                        val block = this.first as MyAccountMenuView
                        val colors = block.c
                        // The action is built on every run from block.c and the onLoginClicked
                        // name, without the slot caching used elsewhere.
                        val action = jb.k(0, colors, mf.c_2::class.java, "onLoginClicked", "onLoginClicked()V", 0, 13)
                        composer.W(-1686884403)
                        val b5 = F8.g_2.c(composer).v
                        val b3 = F8.g_2.c(composer).z
                        val cs2 = F8.g_2.c(composer).a
                        val rr = androidx.activity.z_2.G(16)
                        val rl = androidx.activity.z_2.G(12)
                        val pb = F8.g_2.c(composer).w
                        val pbw = F8.g_2.c(composer).w
                        // The same w field is read twice for the last two color arguments.
                        val bd = C8.q_2(b5, b3, cs2, rr, rl, pb, pbw)
                        composer.t(false)
                        val shp = C8.r_2.d
                        val mod = androidx.compose.foundation.layout.a_2.p(
                            k0.i_2.a,
                            0f, 0f, F8.g_2.c(composer).d, 0f, 11
                        )
                        ih.a_2.r(label, action, mod, false, bd, shp, null, null, null, null, composer, 0, 0x3c8)
                    }
                }
                return Unit
            }

            else -> {
                // p3's a value is passed to o(), and the measured rv gives the size to place.
                val modifier = p1 as D0.J_2
                val measurable = p2 as D0.G_2
                val c = p3 as c1.a_2
                val rv = measurable.o(c.a)
                // When modifier.Q() holds, rv's size is kept only if the predicate in first
                // accepts second's current c value, and otherwise it is 0L; when Q() is false,
                // rv's size is always used.
                val size = if (modifier.Q()) {
                    val liveSize = (this.second as A.t0_2).c.value
                    val m = this.first as jh.k
                    if (m.invoke(liveSize) as Boolean) {
                        ai.s.h(rv.a, rv.b)
                    } else 0L
                } else {
                    ai.s.h(rv.a, rv.b)
                }
                // w takes the high 32 bits and h the low 32 bits of size, so the 0L case places a
                // 0 by 0 layout.
                val w = (size shr 32).toInt()
                val h = (size and 0xffffffffL).toInt()
                val unit = Xg.x_2.a
                val lambda = D0.U_2(14, rv)
                // The D0.U_2 lambda wraps rv and is handed to modifier.A with w, h and Xg.x_2.a.
                return modifier.A(w, h, unit, lambda)
            }
        }
    }
}
