/*
 * Holds three captured values and a kind number, and runs one of sixteen composable bodies when
 * invoked with a receiver, a composer and an integer of changed flags. The constructors only store
 * values; all work happens in invoke, which casts the composer argument and then casts the three
 * captured values to the types its kind expects before handing them to layout, image, button or
 * callback calls. Most bodies first test the changed flags against composer.D() and, when both
 * agree, call composer.R() instead of emitting content. Kinds 8 and 9 return a modifier built from
 * the receiver, and every other kind returns unit.
 */
package app.ellalor

import Q.e3_2
import Q.f3_2
import Q.g3
import androidx.compose.foundation.layout.FillElement

// Composable lambda bodies shared by several screens; [kind] selects which body runs.
class ScreenContentLambda : kotlin.jvm.internal.n_2, jh.o_2 {
    /**
     * Selects the branch in invoke: 0 to 14 each have their own body, and any other value,
     * negative ones included, falls through to the final ordinal switch.
     */
    val kind: Int
    /**
     * Untyped on purpose: each kind casts primary, secondary and tertiary with as, so a value that
     * does not match the kind's expected type throws ClassCastException only when invoke runs, not
     * at construction.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) : super(3) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Same storage as the first constructor but with secondary listed first and primary narrowed
     * to jh.a_2?, so call sites must pass arguments in this order to land them in the right
     * fields.
     */
    constructor(secondary: Any?, primary: jh.a_2?, tertiary: Any?, kind: Int) : super(3) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
        this.tertiary = tertiary
    }

    /**
     * Always builds kind 1, whose body reads secondary as the box modifier, tertiary as the
     * IconSpec and primary as the click callback.
     */
    constructor(modifier: k0.l_2?, icon: IconSpec?, onClick: jh.a_2?) : super(3) {
        this.kind = 1
        this.secondary = modifier
        this.tertiary = icon
        this.primary = onClick
    }

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // emptyValue is compared by identity with what composer.M() returns to tell when nothing
        // has been stored yet; baseModifier starts fresh modifier chains, and unit is the return
        // value for every kind except 8 and 9.
        val emptyValue = Y.k.a
        val baseModifier = k0.i_2.a
        val unit = Wg.x_2.a
        val secondary = this.secondary
        val tertiary = this.tertiary
        val primary = this.primary
        return when (kind) {
            0 -> {
                val composer = composerArg as Y.o_2
                val warningPainter = Bd.b_2.N(aa.f_2.ic_warning_colored, composer)
                val contentScale = D0.i_2.b
                // Rebuilt on each invocation: the two padding amounts come from the current value
                // of the secondary and tertiary holders, so a change in either holder changes the
                // padding on the next pass; theme spacings and the M.f_2.a shape are applied
                // before the background colour.
                val background = androidx.compose.foundation.a_2.b(
                    Ze.a_2.E(
                        androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.a_2.p(
                                    k0.i_2.a,
                                    ((secondary as Y.I0_2).value as c1.e_2).a,
                                    ((tertiary as Y.I0_2).value as c1.e_2).a,
                                    0.0f, 0.0f, 12
                                ),
                                F8.g_2.c(composer).d
                            ),
                            F8.g_2.c(composer).f
                        ),
                        M.f_2.a
                    ),
                    (F8.c_2.a(composer.m(Q.P_2.a) as Q.N_2).b as F8.a_2).h(),
                    q0.G_2.a
                )
                composer.W(-1521735815)
                val onClick = primary as jh.a_2
                // The wrapped click action stored through composer.h0 is reused until composer.g
                // reports that onClick changed or the stored value is still emptyValue, so a new
                // Aa.E_2 is created only in those two cases.
                val changed = composer.g(onClick)
                var remembered = composer.M()
                if (changed || remembered === emptyValue) {
                    remembered = Aa.E_2(13, onClick)
                    composer.h0(remembered)
                }
                val clickAction = remembered as jh.a_2
                composer.t(false)
                // Draws the warning painter with no content description; the clickable wrapper is
                // applied before the final padding, so the padded area sits outside the clickable
                // region.
                Sd.m0_2.f(
                    warningPainter, null,
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.e(background, false, clickAction, 7),
                        F8.g_2.c(composer).a
                    ),
                    null, contentScale, 0.0f, null, composer, 24632, 104
                )
                unit
            }
            1 -> {
                val composer = composerArg as Y.o_2
                val center = k0.a_2.e
                // secondary is the modifier handed to the third constructor, and 1.0f is passed
                // together with it before the box content is measured around center.
                val boxModifier = androidx.compose.foundation.layout.d_2.d(secondary as k0.l_2, 1.0f)
                composer.W(733328855)
                val measurePolicy = F.p_2.c(center, false, composer)
                composer.W(-1323940314)
                val compoundKeyHash = composer.P
                val localMap = composer.p()
                val nodeConstructor = F0.j_2.b
                val content = D0.Z_2.i(boxModifier)
                // When composer.a is not a Y.d_2, Y.p_2.G() is called before any node work; the
                // same guard, node creation and setter sequence recurs in kinds 4, 6 and 11.
                if (composer.a !is Y.d_2) {
                    Y.p_2.G()
                }
                composer.Z()
                // composer.O decides between creating the node through nodeConstructor and calling
                // composer.k0(); the measure policy and local map setters run on both paths
                // afterwards.
                if (composer.O) {
                    composer.o(nodeConstructor)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                Y.p_2.S(composer, localMap, F0.j_2.e)
                val setKeyHash = F0.j_2.g
                // The key hash is written only when composer.O is set or the value from
                // composer.M() differs from composer.P, so an unchanged hash causes no extra
                // write.
                if (composer.O || composer.M() != compoundKeyHash) {
                    t7.b_2.s(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                }
                t7.b_2.t(0, content, Y.p0_2(composer), composer, 2058660585)
                val label = a.a_2.I(aa.k.photo_edition_fit_button, composer)
                val buttonStyle = C8.r_2.d
                composer.W(-1686884403)
                // The button style is built from theme colours plus two fixed dimensions, 16 and
                // 12, on every invocation, between the W call before it and the t(false) after it.
                val textButtonStyle = C8.q_2(
                    F8.g_2.c(composer).v, F8.g_2.c(composer).z, F8.g_2.c(composer).a,
                    androidx.activity.z_2.G(16), androidx.activity.z_2.G(12),
                    F8.g_2.c(composer).w, F8.g_2.c(composer).w
                )
                composer.t(false)
                val icon = android.support.v4.media.session.b_2.l0((tertiary as IconSpec).b, composer)
                // Label and icon both come from resources; primary must be the click callback, and
                // a null primary passes the as cast because the cast target is nullable.
                ih.a_2.r(label, primary as jh.a_2, null, false, textButtonStyle, buttonStyle, icon, null, null, null, composer, 0, 908)
                t7.b_2.u(composer, false, true, false, false)
                unit
            }
            2 -> {
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                // Skips only when both tests pass: for changed = 16, 16 and 0x51 gives 16, so
                // composer.R() runs if composer.D() is true; for changed = 17, 17 and 0x51 gives
                // 17, so content is emitted.
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.R()
                } else {
                    // Ordinal 0 invokes secondary with 0, ordinal 1 invokes tertiary with 6, and
                    // any later ordinal emits nothing between its W and t(false) calls.
                    val ordinal = (primary as ScaffoldMode).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            composer.W(509705042)
                            composer.t(false)
                        } else {
                            composer.W(2094651198)
                            (tertiary as jh.n_2).invoke(composer, 6)
                            composer.t(false)
                        }
                    } else {
                        composer.W(2094649158)
                        (secondary as jh.n_2).invoke(composer, 0)
                        composer.t(false)
                    }
                }
                unit
            }
            3 -> {
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.R()
                } else {
                    // Passes only the m field of secondary, followed by the two callbacks in
                    // primary then tertiary order.
                    lh.a_2.d((secondary as J8.m_2).m, primary as jh.a_2, tertiary as jh.a_2, composer, 0)
                }
                unit
            }
            4 -> {
                val scope = receiver as F.d0_2
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                // The receiver's slot is folded into changed before masking: changed = 16 with
                // composer.g(scope) false gives 18, 18 and 0x5b is 18, so it may skip; with
                // composer.g true it gives 20, 20 and 0x5b is 16, so content is emitted.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val centerVertically = k0.a_2.j
                    val navigationIcon = primary as jh.n_2?
                    if (navigationIcon == null) {
                        composer.W(-512812154)
                        com.bumptech.glide.c_2.EmptyBox(composer, Q.C_2.c)
                        composer.t(false)
                    } else {
                        composer.W(-512812095)
                        val iconModifier = Q.C_2.d
                        composer.W(693286680)
                        val measurePolicy = F.c0_2.a(F.j_2.a, centerVertically, composer)
                        composer.W(-1323940314)
                        val compoundKeyHash = composer.P
                        val localMap = composer.p()
                        val nodeConstructor = F0.j_2.b
                        val content = D0.Z_2.i(iconModifier)
                        if (composer.a !is Y.d_2) {
                            Y.p_2.G()
                        }
                        composer.Z()
                        if (composer.O) {
                            composer.o(nodeConstructor)
                        } else {
                            composer.k0()
                        }
                        Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                        Y.p_2.S(composer, localMap, F0.j_2.e)
                        val setKeyHash = F0.j_2.g
                        if (composer.O || composer.M() != compoundKeyHash) {
                            t7.b_2.s(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                        }
                        t7.b_2.t(0, content, Y.p0_2(composer), composer, 2058660585)
                        // The navigation content is invoked with 0 inside Y.p_2.a, which also
                        // receives a value derived from G_2.J(composer).
                        Y.p_2.a(Q.V_2.a.a(app.photos.ui.G_2.J(composer)), navigationIcon, composer, 0)
                        t7.b_2.u(composer, false, true, false, false)
                        composer.t(false)
                    }
                    // scope.b receives the width-filled base modifier, 1.0f and true, so this row
                    // takes the space between the navigation slot and the trailing actions.
                    val titleModifier = scope.b(androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f), 1.0f, true)
                    composer.W(693286680)
                    val measurePolicy = F.c0_2.a(F.j_2.a, centerVertically, composer)
                    composer.W(-1323940314)
                    val compoundKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeConstructor = F0.j_2.b
                    val content = D0.Z_2.i(titleModifier)
                    if (composer.a !is Y.d_2) {
                        Y.p_2.G()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                    Y.p_2.S(composer, localMap, F0.j_2.e)
                    val setKeyHash = F0.j_2.g
                    if (composer.O || composer.M() != compoundKeyHash) {
                        t7.b_2.s(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    t7.b_2.t(0, content, Y.p0_2(composer), composer, 2058660585)
                    // The title lambda is wrapped through g0.g_2.b with a fixed key and handed to
                    // e3_2.a together with the f field read from composer.m(g3.b).
                    e3_2.a((composer.m(g3.b) as f3_2).f, g0.g_2.b(composer, -1654084516, Q.z_2(secondary as jh.n_2, 0)), composer, 48)
                    t7.b_2.u(composer, false, true, false, false)
                    // Trailing actions come from tertiary, wrapped through g0.g_2.b and Q.A_2, and
                    // are placed after the title row's t7.b_2.u call with a value derived from
                    // G_2.M(composer).
                    Y.p_2.a(Q.V_2.a.a(app.photos.ui.G_2.M(composer)), g0.g_2.b(composer, 2129753671, Q.A_2(tertiary as jh.o_2, 0)), composer, 48)
                }
                unit
            }
            5 -> {
                val padding = receiver as F.V_2
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    // Order matters: the background colour is applied to the base modifier, then
                    // the receiver's padding, then the d_2.c element, so the background covers the
                    // padded area.
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.b(
                            baseModifier,
                            (F8.c_2.a(composer.m(Q.P_2.a) as Q.N_2).b as F8.a_2).o(),
                            q0.G_2.a
                        ),
                        padding
                    ).c(androidx.compose.foundation.layout.d_2.c)
                    // secondary is passed as the first argument, then the callbacks in primary
                    // then tertiary order, with 8 and 0 as trailing integers.
                    y0.c_2.e0(secondary as jh.k, primary as jh.a_2, tertiary as jh.a_2, modifier, composer, 8, 0)
                }
                unit
            }
            6 -> {
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.R()
                } else {
                    // Only entries of type Oa.a_2 are collected from featureState.e; Xg.n_2.z0
                    // then picks the one that decides the button, and an empty collection yields
                    // null and no button.
                    val featureState = primary as oa.s
                    val entries = featureState.e as Iterable<*>
                    val addEventEntries = ArrayList<Any?>()
                    for (entry in entries) {
                        if (entry is Oa.a_2) {
                            addEventEntries.add(entry)
                        }
                    }
                    val event = Xg.n_2.z0(addEventEntries) as Oa.a_2?
                    composer.W(-173355995)
                    // The W call above and the t(false) after this block run whether or not event
                    // is null, so both paths leave the same sequence of group calls.
                    if (event != null) {
                        val label = a.a_2.I(aa.k.calendar_add_event_button, composer)
                        composer.W(1691750271)
                        val textButtonStyle = C8.q_2(
                            F8.g_2.c(composer).u, F8.g_2.c(composer).y, F8.g_2.c(composer).a,
                            androidx.activity.z_2.G(24), androidx.activity.z_2.G(14),
                            F8.g_2.c(composer).x, F8.g_2.c(composer).w
                        )
                        composer.t(false)
                        val buttonStyle = C8.r_2.b
                        val icon = android.support.v4.media.session.b_2.l0(aa.f_2.ic_pencil_16, composer)
                        val buttonModifier = androidx.compose.foundation.layout.a_2.p(baseModifier, 0.0f, 0.0f, 0.0f, F8.g_2.c(composer).e, 7)
                        composer.W(445502110)
                        val onAddEvent = secondary as jh.k
                        // Both checks use or rather than ||, so composer.g is called for
                        // onAddEvent and event every time; the stored Ua.U_2 is rebuilt when
                        // either changed or nothing is stored yet.
                        val changedArgs = composer.g(onAddEvent) or composer.g(event)
                        var remembered = composer.M()
                        if (changedArgs || remembered === emptyValue) {
                            remembered = Ua.U_2(onAddEvent, event, 0)
                            composer.h0(remembered)
                        }
                        val clickAction = remembered as jh.a_2
                        composer.t(false)
                        ih.a_2.r(label, clickAction, buttonModifier, false, textButtonStyle, buttonStyle, icon, null, null, null, composer, 0, 904)
                    }
                    composer.t(false)
                    // featureState.e is iterated a second time, now keeping Oa.c_2 entries; the
                    // indicator appears only when Xg.n_2.z0 returns a non-null entry, independent
                    // of the add-event button.
                    val indicatorSource = featureState.e as Iterable<*>
                    val indicatorEntries = ArrayList<Any?>()
                    for (entry in indicatorSource) {
                        if (entry is Oa.c_2) {
                            indicatorEntries.add(entry)
                        }
                    }
                    if ((Xg.n_2.z0(indicatorEntries) as Oa.c_2?) != null) {
                        val center = k0.a_2.e
                        val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                        composer.W(733328855)
                        val measurePolicy = F.p_2.c(center, false, composer)
                        composer.W(-1323940314)
                        val compoundKeyHash = composer.P
                        val localMap = composer.p()
                        val nodeConstructor = F0.j_2.b
                        val content = D0.Z_2.i(fillMaxSize)
                        if (composer.a !is Y.d_2) {
                            Y.p_2.G()
                        }
                        composer.Z()
                        if (composer.O) {
                            composer.o(nodeConstructor)
                        } else {
                            composer.k0()
                        }
                        Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                        Y.p_2.S(composer, localMap, F0.j_2.e)
                        val setKeyHash = F0.j_2.g
                        if (composer.O || composer.M() != compoundKeyHash) {
                            t7.b_2.s(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                        }
                        t7.b_2.t(0, content, Y.p0_2(composer), composer, 2058660585)
                        val placeholder = Bd.b_2.N(aa.f_2.img_placeholder_cta, composer)
                        val clipped = Ze.a_2.E(baseModifier, M.f_2.a)
                        composer.W(832797024)
                        val onIndicatorClick = tertiary as jh.n_2
                        val changedIndicator = composer.g(onIndicatorClick)
                        var remembered = composer.M()
                        // The Ua.V_2 wrapper around tertiary is rebuilt only when composer.g
                        // reports a change or nothing is stored, mirroring the click pattern in
                        // kinds 0 and 11.
                        if (changedIndicator || remembered === emptyValue) {
                            remembered = Ua.V_2(onIndicatorClick, 0)
                            composer.h0(remembered)
                        }
                        val indicatorAction = remembered as jh.a_2
                        composer.t(false)
                        // Unlike the warning image in kind 0, this image carries a fixed content
                        // description and is clipped by M.f_2.a before the click is attached.
                        Sd.m0_2.f(
                            placeholder, "Open/closed indicator",
                            androidx.compose.foundation.a_2.e(clipped, false, indicatorAction, 7),
                            null, null, 0.0f, null, composer, 56, 120
                        )
                        t7.b_2.u(composer, false, true, false, false)
                    }
                }
                unit
            }
            7 -> {
                val padding = receiver as F.V_2
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(baseModifier, padding)
                    a2.j_2.o(secondary as j9.c_2, primary as jh.a_2, tertiary as jh.a_2, modifier, composer, 0, 0)
                }
                unit
            }
            8 -> {
                // Kinds 8 and 9 have no skip check: they read the receiver as a modifier and
                // return the chained modifier instead of unit.
                val modifier = receiver as k0.l_2
                val composer = composerArg as Y.o_2
                composer.W(-1885114724)
                val result = A0.E_2.a(modifier, unit, ja.g_2(secondary as Y.S, primary as jh.a_2, tertiary as ja.b_2, null))
                composer.t(false)
                result
            }
            9 -> {
                val modifier = receiver as k0.l_2
                val composer = composerArg as Y.o_2
                composer.W(174584312)
                // No stored value is consulted here, so a new Aa.Y_2 wrapper is built on every
                // invocation from primary, secondary as a String, and tertiary.
                val result = androidx.compose.foundation.a_2.e(
                    modifier, false,
                    Aa.Y_2(primary as jh.n_2, secondary as String, tertiary as ad.a_2, 19), 7
                )
                composer.t(false)
                result
            }
            10 -> {
                val scope = receiver as k4.v_2
                val composer = composerArg as Y.o_2
                var changed = (changedArg as Number).toInt()
                // Unlike other kinds, changed is reassigned so the folded bits are reused below
                // when forwarding: changed = 0 with composer.g(scope) false becomes 2.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.g(scope)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    // The value is read from scope.b.r on each pass; f_2 maps to primary, g_2 to
                    // secondary and e_2 to tertiary.
                    val value = scope.b.r.value as k4.h_2
                    val useDefault: Boolean
                    if (value is k4.f_2) {
                        composer.W(-418317557)
                        val content = primary as jh.p_2?
                        if (content != null) {
                            // Forwards the receiver's bits plus 0x40: changed = 2 sends 2 or 0x40,
                            // which is 66.
                            content.g(scope, value, composer, (changed and 0xe) or 0x40)
                            useDefault = false
                        } else {
                            useDefault = true
                        }
                        composer.t(false)
                    } else if (value is k4.g_2) {
                        composer.W(-418317557)
                        val content = secondary as jh.p_2?
                        if (content != null) {
                            content.g(scope, value, composer, (changed and 0xe) or 0x40)
                            useDefault = false
                        } else {
                            useDefault = true
                        }
                        composer.t(false)
                    } else if (value is k4.e_2) {
                        composer.W(-418317557)
                        val content = tertiary as jh.p_2?
                        if (content != null) {
                            content.g(scope, value, composer, (changed and 0xe) or 0x40)
                            useDefault = false
                        } else {
                            useDefault = true
                        }
                        composer.t(false)
                    } else {
                        // d_2 and any unmatched type emit nothing of their own, only a W and
                        // t(false) pair with distinct keys, then fall back to the default.
                        if (value is k4.d_2) {
                            composer.W(-418301399)
                            composer.t(false)
                        } else {
                            composer.W(-418301339)
                            composer.t(false)
                        }
                        useDefault = true
                    }
                    // Reached when value is d_2 or unmatched, or when the matching content slot is
                    // null; k4.s.f then runs with its defaults and only the receiver bits of
                    // changed.
                    if (useDefault) {
                        k4.s.f(scope, null, null, null, null, null, 0.0f, null, false, composer, changed and 0xe, 255)
                    }
                }
                unit
            }
            11 -> {
                val padding = receiver as F.V_2
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c, padding)
                    composer.W(-483455358)
                    val columnPolicy = F.u_2.a(F.j_2.c, k0.a_2.l, composer)
                    composer.W(-1323940314)
                    val compoundKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeConstructor = F0.j_2.b
                    val content = D0.Z_2.i(columnModifier)
                    // Computed once and reused for the inner node, as are nodeConstructor and the
                    // setters, so both nodes go through the same guard.
                    val validApplier = composer.a is Y.d_2
                    if (!validApplier) {
                        Y.p_2.G()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = F0.j_2.f
                    Y.p_2.S(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = F0.j_2.e
                    Y.p_2.S(composer, localMap, setLocalMap)
                    val setKeyHash = F0.j_2.g
                    if (composer.O || composer.M() != compoundKeyHash) {
                        t7.b_2.s(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    t7.b_2.t(0, content, Y.p0_2(composer), composer, 2058660585)
                    val designer = secondary as Ya.D_2
                    // The designer header is placed first in the column, before the flow of items
                    // and the action button.
                    af.a_2.v(designer, null, composer, 8, 2)
                    val flowModifier = a.a_2.M(
                        androidx.compose.foundation.layout.a_2.m(
                            A3.a_2.M(androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f)),
                            F8.g_2.c(composer).d, F8.g_2.c(composer).d
                        ),
                        a.a_2.E(1, composer)
                    )
                    val horizontalArrangement = F.j_2.g(F8.g_2.c(composer).b)
                    val verticalArrangement = F.j_2.g(F8.g_2.c(composer).b)
                    composer.W(1098475987)
                    // Both horizontal and vertical spacing come from the same theme value b, so
                    // rows and columns of items are spaced alike.
                    val flowPolicy = F.E_2.c(horizontalArrangement, verticalArrangement, composer)
                    composer.W(-1323940314)
                    val flowKeyHash = composer.P
                    val flowLocalMap = composer.p()
                    val flowContent = D0.Z_2.i(flowModifier)
                    if (!validApplier) {
                        Y.p_2.G()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, flowPolicy, setMeasurePolicy)
                    Y.p_2.S(composer, flowLocalMap, setLocalMap)
                    if (composer.O || composer.M() != flowKeyHash) {
                        t7.b_2.s(flowKeyHash, composer, flowKeyHash, setKeyHash)
                    }
                    t7.b_2.t(0, flowContent, Y.p0_2(composer), composer, 2058660585)
                    composer.W(-665655274)
                    // Each element of designer.b becomes one item sharing the tertiary callback;
                    // an empty list emits no items but still creates the flow node.
                    for (item in designer.b as List<db.e_2>) {
                        Ze.b_2.a(item, tertiary as jh.k, null, composer, 8, 4)
                    }
                    // Takes different boolean arguments from the other t7.b_2.u calls, and the
                    // t(false) after it pairs with the W call made before the loop.
                    t7.b_2.u(composer, false, false, true, false)
                    composer.t(false)
                    val action = designer.e
                    val actionLabel = action.a
                    composer.W(2038379222)
                    val onAction = primary as jh.a_2
                    val changedAction = composer.g(onAction)
                    var remembered = composer.M()
                    if (changedAction || remembered === emptyValue) {
                        // The action is rebuilt only when composer.g reports that onAction changed
                        // or nothing is stored yet.
                        remembered = ja.p_2(6, onAction)
                        composer.h0(remembered)
                    }
                    val clickAction = remembered as jh.a_2
                    composer.t(false)
                    // action.b sits in the argument slot that other button calls fill with false,
                    // so the designer's action controls it; the button gets horizontal and bottom
                    // padding from the theme.
                    ih.a_2.r(
                        actionLabel, clickAction,
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f),
                            F8.g_2.c(composer).d, 0.0f, F8.g_2.c(composer).d, F8.g_2.c(composer).d, 2
                        ),
                        action.b, null, null, null, null, null, null, composer, 0, 1008
                    )
                    t7.b_2.u(composer, false, true, false, false)
                }
                unit
            }
            12 -> {
                val padding = receiver as F.V_2
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(baseModifier, padding)
                    // The list content wraps secondary and tertiary with tag 26, and primary is
                    // cast to G.B_2 and passed as the second argument.
                    val listContent = Y.f0_2(26, secondary as Ya.H_2, tertiary as jh.k)
                    Sd.m0_2.h(modifier, primary as G.B_2, null, false, null, null, null, false, listContent, composer, 0, 252)
                }
                unit
            }
            13 -> {
                val padding = receiver as F.V_2
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(baseModifier, padding)
                    Ze.b_2.v(secondary as kf.g_2, primary as jh.a_2, tertiary as jh.a_2, modifier, composer, 0, 0)
                }
                unit
            }
            14 -> {
                val padding = receiver as F.V_2
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    // Width fill, then the receiver's padding, then a.a_2.M with tertiary cast to
                    // B.O0_2.
                    val modifier = a.a_2.M(
                        androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f), padding),
                        tertiary as B.O0_2
                    )
                    // The arguments here come in a different order from the other calls: two
                    // zeros, the composer, then primary, secondary and the modifier.
                    a2.j_2.n(0, 0, composer, primary as jh.a_2, secondary as jh.a_2, modifier)
                }
                unit
            }
            else -> {
                // Same shape as kind 2, but the ordinal comes from an xa.c_2 value.
                val composer = composerArg as Y.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.R()
                } else {
                    val ordinal = (primary as xa.c_2).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            composer.W(-1381039635)
                            composer.t(false)
                        } else {
                            composer.W(-1430024117)
                            (tertiary as jh.n_2).invoke(composer, 0)
                            composer.t(false)
                        }
                    } else {
                        composer.W(-1430026133)
                        (secondary as jh.n_2).invoke(composer, 0)
                        composer.t(false)
                    }
                }
                unit
            }
        }
    }
}
