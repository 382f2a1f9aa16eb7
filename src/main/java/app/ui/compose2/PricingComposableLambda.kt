/*
 * Packs many unrelated Compose bodies into one three-argument lambda class: an icon with a
 * resolved tint, a lazy layout, item and screen lists, a text-cursor modifier, an animated
 * selectable box, formatted text, a custom-amount price field, a column of choices and an
 * animated-content child. A constructor stores kind plus up to four captured values, and invoke
 * casts those values to whatever the branch for that kind expects, so kind and the captured types
 * must agree or a ClassCastException follows. Every call receives a scope, a composer and an Int
 * of flags, and several branches test those flags to do nothing but call R(). Kind 4 returns a
 * modifier; every other branch returns Unit.
 */
package app.ui.compose2

import A.w0_2
import B.O0_2
import N.x0_2
import Q.H0
import Q.R0_2
import Q.T1_2
import Q.V1_2
import Q.W1_2
import Q.X1_2
import Q.c1_2
import Y.I0_2
import androidx.appcompat.widget.L1_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import app.ListScreenState
import app.R
import kotlin.jvm.internal.Lambda
import listing.ItemListState
import priceselector.PriceSelectorController
import fentezo.container.PriceSelectorState
import app.theme.ColorPalette
import theme.Dimens
import theme.ThemeColors

/**
 * Three-argument composable lambda (scope, composer, changed flags); [kind] selects which body runs.
 */
class PricingComposableLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke: 0 to 12 have their own bodies and any other value falls to the
     * last branch. It is fixed at construction, so one instance always runs the same body.
     */
    @JvmField
    val kind: Int

    /**
     * Despite its name this holds whatever the branch needs: a String for kinds 0, 3, 6, 7, 11 and
     * 12, callbacks for kinds 2 and 8, an O0_2 for kind 10, a controller for kind 9, an I0_2 for
     * kind 1 and a Function4 content body for the fallback.
     */
    @JvmField
    val label: Any?

    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    @JvmField
    val thirdArg: Any?

    constructor(kind: Int, label: String?, firstArg: Any?, secondArg: Any?, thirdArg: Any?) : super(3) {
        // Takes label as String? and stores every value under the same name; only the parameter
        // order and label's type set it apart from the next constructor.
        this.kind = kind
        this.label = label
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Same storage with kind last and label untyped; labels that are not Strings, such as the
     * controller in kind 9 or the Function4 in the fallback, can only arrive through this
     * constructor.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, label: Any?, kind: Int) : super(3) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.label = label
    }

    constructor(choices: List<*>?, onChoiceClick: Function2<*, *, *>?, choiceKey: String?, selectedIndex: Int?) : super(3) {
        // Fixed to kind 12: choices become firstArg, the click callback secondArg, choiceKey the
        // label and selectedIndex thirdArg, which is exactly how the kind-12 branch reads them
        // back.
        this.kind = 12
        this.firstArg = choices
        this.secondArg = onChoiceClick
        this.label = choiceKey
        this.thirdArg = selectedIndex
    }

    /**
     * Each branch casts scopeAny, composerAny and flagsAny itself, so a composer that is not a
     * Y.o_2 or flags that are not a Number throw before anything is emitted.
     */
    override fun invoke(scopeAny: Any?, composerAny: Any?, flagsAny: Any?): Any? {
        // Sentinel compared with values read through M; a branch builds and stores a new object
        // only when the read value equals it (or an input changed), and otherwise uses what M
        // returned.
        val empty = Y.k.a
        // Base modifier for branches 0, 3, 4, 6, 7, 8, 10 and 12; only kind 4 reassigns it, and
        // there it is the returned value.
        var modifier: k0.l_2 = k0.i_2.a
        return when (kind) {
            0 -> {
                scopeAny as F.d0_2
                val composer = composerAny as Y.o_2
                val flags = (flagsAny as Number).toInt()
                // Skip test: flags 0x10 gives 0x10 and 0x51 = 16, so if D() is also true only R()
                // runs and no icon is emitted; flags 0x11 gives 17 and the icon is always drawn.
                if ((flags and 0x51) == 16 && composer.D()) {
                    composer.R()
                } else {
                    // Opened before the tint choice and closed by the t(false) right after it, so
                    // both tint paths pass through the same W/t pair.
                    composer.W(1559821531)
                    val tint = firstArg as q0.r_2?
                    val resolvedColor: Long
                    // A null firstArg means no explicit tint: the colour comes from q0.r_2.b
                    // applied to a Float read through m(Q.V_2.a) and the a of the q0.r_2 read
                    // through m(Q.W_2.a); a non-null tint supplies its own a.
                    if (tint == null) {
                        val contentColor = (composer.m(Q.W_2.a) as q0.r_2).a
                        resolvedColor = q0.r_2.b((composer.m(Q.V_2.a) as Number).toFloat(), contentColor)
                    } else {
                        resolvedColor = tint.a
                    }
                    composer.t(false)
                    // The icon size comes from the SmilyButtonSize in secondArg; any other type
                    // there throws.
                    val iconModifier = androidx.compose.foundation.layout.d_2.k(modifier, (secondArg as SmilyButtonSize).iconSize)
                    // thirdArg supplies the u0.f_2 image and label the String, passed with the
                    // sized modifier and resolved colour; both trailing Ints are 0.
                    c1_2.b(thirdArg as u0.f_2, label as String, iconModifier, resolvedColor, composer, 0, 0)
                }
                Unit
            }

            // Lazy layout from three values kept across calls: a content factory from label and
            // the scope, a layout state built from that factory, and a measure policy rebuilt
            // whenever the factory or the measure function in thirdArg changes.
            1 -> {
                val stateHolder = scopeAny as h0.c_2?
                val composer = composerAny as Y.o_2
                (flagsAny as Number).toInt()
                composer.W(-492369756)
                var rememberedFactory = composer.M()
                // The factory and layout state are built once and never rebuilt, even if label or
                // scopeAny differ later, because their only check is against empty.
                if (rememberedFactory == empty) {
                    val providerState = label as I0_2
                    val providerLambda = G.m_2(providerState, 2)
                    rememberedFactory = I.s(stateHolder, providerLambda)
                    composer.h0(rememberedFactory)
                }
                composer.t(false)
                val contentFactory = rememberedFactory as I.s
                composer.W(-492369756)
                var rememberedLayoutState = composer.M()
                if (rememberedLayoutState == empty) {
                    val reusePolicy = Z1.a_2(contentFactory)
                    rememberedLayoutState = D0.c0_2(reusePolicy)
                    composer.h0(rememberedLayoutState)
                }
                composer.t(false)
                val layoutState = rememberedLayoutState as D0.c0_2
                composer.W(-1523807258)
                val prefetchState = firstArg as se.c_2?
                if (prefetchState != null) {
                    z8.d_2.n(prefetchState, contentFactory, layoutState, composer, 576)
                }
                composer.t(false)
                composer.W(511388516)
                val factoryChanged = composer.g(contentFactory)
                val measure = thirdArg as Function2<*, *, *>
                // Uses or instead of || so g runs for both contentFactory and measure on every
                // call; short-circuiting would skip the second g whenever the first returned true.
                val invalid = factoryChanged or composer.g(measure)
                var rememberedPolicy = composer.M()
                if (invalid || rememberedPolicy == empty) {
                    rememberedPolicy = Aa.U_2(7, contentFactory, measure)
                    composer.h0(rememberedPolicy)
                }
                composer.t(false)
                val measurePolicy = rememberedPolicy as Function2<*, *, *>
                // The layout gets the state built above, the k0.l_2 modifier from secondArg and
                // the policy; 8 and 0 are passed through unchanged.
                D0.Z_2.b(layoutState, secondArg as k0.l_2, measurePolicy, composer, 8, 0)
                Unit
            }

            // An empty listState.items renders b7.b_2.F(null, ...) instead of a list, and each
            // outcome has its own W key, 412390162 or 412456471.
            2 -> {
                scopeAny as z.l_2
                val composer = composerAny as Y.o_2
                (flagsAny as Number).toInt()
                val listState = firstArg as ItemListState
                if (listState.items.isEmpty()) {
                    composer.W(412390162)
                    b7.b_2.F(null, composer, 0, 1)
                    composer.t(false)
                } else {
                    composer.W(412456471)
                    val defaultArrangement = F.j_2.a
                    // Spacing between items comes from the current Dimens padding through F.j_2.g.
                    val spacing = F.j_2.g(Dimens.current(composer).padding)
                    val onFirst = thirdArg as Function1<*, *>
                    val onSecond = label as Function1<*, *>
                    // C.n_2 builds the content from the list state and the callbacks in thirdArg
                    // and label, in that order, with 10 last; secondArg must be the G.B_2 given to
                    // Sd.m0_2.h.
                    val content = C.n_2(listState, onFirst, onSecond, 10)
                    Sd.m0_2.h(null, secondArg as G.B_2, null, false, spacing, null, null, false, content, composer, 0, 237)
                    composer.t(false)
                }
                Unit
            }

            3 -> {
                // The scope is the content padding, applied to the base modifier before the 1.0f
                // fill step and the O0_2 from thirdArg.
                val contentPadding = scopeAny as F.V_2
                val composer = composerAny as Y.o_2
                val flags = (flagsAny as Number).toInt()
                // If flags and 0xe is 0, the code ORs in 4 when g(contentPadding) is true and 2
                // otherwise, then masks with 0x5b. Example: flags 0x10 with g false becomes 18,
                // masks to 18 and lets D() decide whether only R() runs; with g true it becomes
                // 20, masks to 16 and the body always runs.
                if (((if ((flags and 0xe) == 0) flags or (if (composer.g(contentPadding)) 4 else 2) else flags) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val contentModifier = a.a_2.M(
                        androidx.compose.foundation.layout.d_2.c(
                            androidx.compose.foundation.layout.a_2.k(modifier, contentPadding),
                            1.0f,
                        ),
                        thirdArg as O0_2,
                    )
                    // label and firstArg must both be Strings and secondArg a Function0; any
                    // mismatch makes its cast throw.
                    z8.d_2.s(label as String, firstArg as String, secondArg as Function0<*>, contentModifier, composer, 0)
                }
                Unit
            }

            4 -> {
                // Builds a cursor modifier rather than UI: the result is returned instead of Unit,
                // and an alpha holder starting at 1.0f is kept across calls.
                val inner = scopeAny as k0.l_2?
                val composer = composerAny as Y.o_2
                (flagsAny as Number).toInt()
                var rememberedAlpha = A.k.d(1634330012, -492369756, composer)
                if (rememberedAlpha == empty) {
                    rememberedAlpha = A.e_2.a(1.0f)
                    composer.h0(rememberedAlpha)
                }
                composer.t(false)
                val cursorAlpha = rememberedAlpha as A.d_2
                val brush = firstArg as q0.n_2?
                // an unspecified solid colour means no cursor is drawn
                val brushSpecified = !(brush is q0.N_2 && brush.a == q0.r_2.i)
                // The cursor is added only when secondArg's b() is true, N0.v_2.b accepts the
                // selection in value.b and the brush is specified; if any check fails the result
                // is the starting value of modifier, not inner.
                if ((secondArg as x0_2).b()) {
                    val value = thirdArg as T0.t_2
                    if (N0.v_2.b(value.b) && brushSpecified) {
                        val selection = value.b
                        val selectionKey = N0.v_2(selection)
                        // Y.p_2.e is keyed on the text value.a and the wrapped selection, and
                        // receives the blink lambda built from cursorAlpha.
                        val blink = N.i0_2(cursorAlpha, null)
                        Y.p_2.e(value.a, selectionKey, blink, composer)
                        val focusState = secondArg as x0_2
                        val cursorBrush = firstArg as q0.n_2
                        val offsetMapping = label as T0.n_2
                        val textValue = thirdArg as T0.t_2
                        // Ba.h_2 draws on top of inner, sharing cursorAlpha with the blink lambda,
                        // together with the offset mapping from label, the text value, focus state
                        // and brush.
                        modifier = androidx.compose.ui.draw.a_2.c(inner, Ba.h_2(cursorAlpha, offsetMapping, textValue, focusState, cursorBrush, 1))
                    }
                }
                composer.t(false)
                modifier
            }

            5 -> {
                // The item in firstArg is compared with the current one in secondArg, and both
                // alpha and scale animate with timing that depends on that result.
                val content = scopeAny as Function2<*, *, *>?
                val composer = composerAny as Y.o_2
                var flags = (flagsAny as Number).toInt()
                // Uses i(content) rather than g, but the masking that follows matches the other
                // branches.
                if ((flags and 0xe) == 0) {
                    flags = flags or (if (composer.i(content)) 4 else 2)
                }
                if ((flags and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val current = secondArg as X1_2
                    val item = firstArg as X1_2
                    val selected = item == current
                    // Selected items animate over 150 ms, others over 75 ms.
                    val durationMs: Int
                    if (selected) {
                        durationMs = 150
                    } else {
                        durationMs = 75
                    }
                    // Delay applies only to the selected item and only when thirdArg does not hold
                    // exactly one non-null entry: [a, null] gives 0 ms, while [a, b] or an empty
                    // list give 75 ms.
                    val delayMs: Int
                    if (selected) {
                        val all = thirdArg as List<*>
                        val capacity = all.size
                        val nonNull = ArrayList<Any>(capacity)
                        val count = all.size
                        for (index in 0 until count) {
                            val element = all[index]
                            if (element != null) {
                                nonNull.add(element)
                            }
                        }
                        if (nonNull.size != 1) {
                            delayMs = 75
                        } else {
                            delayMs = 0
                        }
                    } else {
                        delayMs = 0
                    }
                    val alphaEasing = A.C_2.d
                    val alphaSpec = w0_2(durationMs, delayMs, alphaEasing)
                    val dismissState = label as R0_2
                    // Finish callback for the alpha animation, built from the item and the R0_2 in
                    // label; the scale animation gets none.
                    val onFinished = H0(2, item, dismissState)
                    var rememberedAlpha = A.k.d(1016418159, -492369756, composer)
                    if (rememberedAlpha == empty) {
                        // Initial alpha is set only when nothing is stored yet: 0.0f if the item
                        // is selected then, else 1.0f; later calls keep the stored holder.
                        rememberedAlpha = A.e_2.a(if (!selected) 1.0f else 0.0f)
                        composer.h0(rememberedAlpha)
                    }
                    composer.t(false)
                    val alpha = rememberedAlpha as A.d_2
                    // Y.p_2.d is keyed on selected and gets V1_2 holding the alpha holder, the
                    // target flag, the spec and onFinished.
                    Y.p_2.d(composer, selected, V1_2(alpha, selected, alphaSpec, onFinished, null))
                    val alphaState = alpha.c
                    composer.t(false)
                    val scaleEasing = A.C_2.a
                    val scaleSpec = w0_2(durationMs, delayMs, scaleEasing)
                    composer.W(2003504988)
                    composer.W(-492369756)
                    var rememberedScale = composer.M()
                    if (rememberedScale == empty) {
                        // Scale starts at 0.8f for an item that is selected when first stored,
                        // else 1.0f.
                        rememberedScale = A.e_2.a(if (!selected) 1.0f else 0.8f)
                        composer.h0(rememberedScale)
                    }
                    composer.t(false)
                    val scale = rememberedScale as A.d_2
                    Y.p_2.d(composer, selected, W1_2(scale, selected, scaleSpec, null))
                    val scaleState = scale.c
                    composer.t(false)
                    // The same scale value fills the first two numeric slots and alpha the third;
                    // T1_2(item, 0) is attached with false through L0.l_2.a.
                    val boxModifier = L0.l_2.a(
                        androidx.compose.ui.graphics.a_2.b(
                            k0.i_2.a,
                            (scaleState.b.value as Number).toFloat(),
                            (scaleState.b.value as Number).toFloat(),
                            (alphaState.b.value as Number).toFloat(),
                            0.0f,
                            0.0f,
                            null,
                            false,
                            131064,
                        ),
                        false,
                        T1_2(item, 0),
                    )
                    // emits the Box layout node holding the content
                    composer.W(733328855)
                    // Measure policy from k0.a_2.a with false; the steps from here to t7.b_2.t
                    // recur in branches 6, 7 and 12, differing only in policy and modifier.
                    val measurePolicy = F.p_2.c(k0.a_2.a, false, composer)
                    composer.W(-1323940314)
                    val keyHash = composer.P
                    val locals = composer.p()
                    val factory = F0.j_2.b
                    val skippableContent = D0.Z_2.i(boxModifier)
                    // Y.p_2.G() is called when composer.a is not a Y.d_2, before Z().
                    if (composer.a !is Y.d_2) {
                        Y.p_2.G()
                    }
                    composer.Z()
                    // When O is true the node comes from factory through o; otherwise k0() is
                    // called, so factory is used only on the O path.
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                    Y.p_2.S(composer, locals, F0.j_2.e)
                    val setKeyHash = F0.j_2.g
                    // keyHash goes to t7.b_2.s when O is true or M() returns a different value, so
                    // an unchanged hash is not written again.
                    if (composer.O || composer.M() != keyHash) {
                        t7.b_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    t7.b_2.t(0, skippableContent, Y.p0_2(composer), composer, 2058660585)
                    // Only flags and 0xe reach the content call.
                    I4.g_2.v(flags and 0xe, content, composer, false, true)
                    composer.t(false)
                    composer.t(false)
                }
                Unit
            }

            6 -> {
                // Padded Box showing one string formatted from the fields.
                val padding = scopeAny as F.V_2?
                val composer = composerAny as Y.o_2
                val flags = (flagsAny as Number).toInt()
                if (((if ((flags and 0xe) == 0) flags or (if (composer.g(padding)) 4 else 2) else flags) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.a_2.k(modifier, padding)
                    composer.W(733328855)
                    val measurePolicy = F.p_2.c(k0.a_2.a, false, composer)
                    composer.W(-1323940314)
                    val keyHash = composer.P
                    val locals = composer.p()
                    val factory = F0.j_2.b
                    val skippableContent = D0.Z_2.i(boxModifier)
                    if (composer.a !is Y.d_2) {
                        Y.p_2.G()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                    Y.p_2.S(composer, locals, F0.j_2.e)
                    val setKeyHash = F0.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        t7.b_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    t7.b_2.t(0, skippableContent, Y.p0_2(composer), composer, 2058660585)
                    // The Int state in thirdArg picks which element of the array in secondArg
                    // becomes the format argument: index 1 over [a, b] gives [b]; an index outside
                    // the array throws.
                    val index = (thirdArg as ParcelableSnapshotMutableIntState).f()
                    val formatArgs = arrayOf<Any?>((secondArg as Array<*>)[index])
                    // label and firstArg must both be Strings; the one-element array carries the
                    // chosen value.
                    b7.b_2.n0(label as String, firstArg as String, composer, formatArgs)
                    t7.b_2.u(composer, false, true, false, false)
                }
                Unit
            }

            7 -> {
                // Padded, full-size Box holding a list and, after it, the element from Ze.a_2.u.
                val padding = scopeAny as F.V_2
                val composer = composerAny as Y.o_2
                val flags = (flagsAny as Number).toInt()
                if (((if ((flags and 0xe) == 0) flags or (if (composer.g(padding)) 4 else 2) else flags) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    // Unlike branches 5 and 6, this Box uses alignment k0.a_2.g.
                    val alignment = k0.a_2.g
                    val padded = androidx.compose.foundation.layout.a_2.k(modifier, padding)
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                    // Padding is applied first, then fillMaxSize, on the base modifier.
                    val boxModifier = padded.c(fillMaxSize)
                    composer.W(733328855)
                    val measurePolicy = F.p_2.c(alignment, false, composer)
                    composer.W(-1323940314)
                    val keyHash = composer.P
                    val locals = composer.p()
                    val factory = F0.j_2.b
                    val skippableContent = D0.Z_2.i(boxModifier)
                    if (composer.a !is Y.d_2) {
                        Y.p_2.G()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                    Y.p_2.S(composer, locals, F0.j_2.e)
                    val setKeyHash = F0.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        t7.b_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    t7.b_2.t(0, skippableContent, Y.p0_2(composer), composer, 2058660585)
                    // Content padding for the list: 100f as the fourth value, zeros before it and
                    // 7 as the last argument.
                    val listPadding = androidx.compose.foundation.layout.a_2.b(0.0f, 0.0f, 0.0f, 100f, 7)
                    // The list also starts from fillMaxSize, with the Dimens padding as its second
                    // argument.
                    val listModifier = androidx.compose.foundation.layout.a_2.n(fillMaxSize, Dimens.current(composer).padding, 0.0f, 2)
                    val items = secondArg as Di.b_2
                    val onItemClick = thirdArg as Function1<*, *>
                    // Items come from the Di.b_2 in secondArg and clicks go to the thirdArg
                    // callback, both wrapped by Ga.y_2 with 1.
                    Sd.m0_2.h(listModifier, null, listPadding, false, null, null, null, false, Ga.y_2(items, onItemClick, 1), composer, 384, 250)
                    // Emitted after the list inside the same Box, with the String label and the
                    // Function0 in firstArg.
                    Ze.a_2.u(label as String, firstArg as Function0<*>, composer, 0)
                    t7.b_2.u(composer, false, true, false, false)
                }
                Unit
            }

            8 -> {
                // The content padding pads the base modifier, and the G.B_2 in firstArg is
                // Sd.m0_2.h's second argument.
                val padding = scopeAny as F.V_2
                val composer = composerAny as Y.o_2
                val flags = (flagsAny as Number).toInt()
                if (((if ((flags and 0xe) == 0) flags or (if (composer.g(padding)) 4 else 2) else flags) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val listModifier = androidx.compose.foundation.layout.a_2.k(modifier, padding)
                    val onFirst = label as Function1<*, *>
                    val screenState = secondArg as ListScreenState
                    val onSecond = thirdArg as Function1<*, *>
                    // ga.g_2 gets the thirdArg callback before the label callback, the reverse of
                    // the field order, with 8 last.
                    val content = ga.g_2(screenState, onSecond, onFirst, 8)
                    Sd.m0_2.h(listModifier, firstArg as G.B_2, null, false, null, null, null, false, content, composer, 0, 252)
                }
                Unit
            }

            9 -> {
                // Custom-amount field for the price selector: value, error and focus handling all
                // come from the customAmount of the PriceSelectorState in firstArg.
                scopeAny as z.l_2
                val composer = composerAny as Y.o_2
                (flagsAny as Number).toInt()
                val customAmount = (firstArg as PriceSelectorState).customAmount
                composer.W(-1341777943)
                val amountChanged = composer.g(customAmount)
                val onAmountChange = secondArg as Function1<*, *>
                // or keeps both g calls running; the value-change lambda is rebuilt when either
                // customAmount or the secondArg callback changes, and otherwise the stored one is
                // reused.
                val invalid = amountChanged or composer.g(onAmountChange)
                var rememberedOnValueChange = composer.M()
                if (invalid || rememberedOnValueChange == empty) {
                    rememberedOnValueChange = lb.q_2(0, customAmount, onAmountChange)
                    composer.h0(rememberedOnValueChange)
                }
                val onValueChange = rememberedOnValueChange as Function1<*, *>
                composer.t(false)
                val value = customAmount.value
                val fieldLabel = a.a_2.I(R.string.price_selector_custom_amount_label, composer)
                // Any non-empty error string marks the field as in error, and the same string is
                // also passed to z8.d_2.q.
                val isError = customAmount.error.length > 0
                val fieldColor = (ThemeColors.resolve(composer.m(Q.P_2.a) as Q.N_2).palette as ColorPalette).textFieldColor()
                val keyboardOptions = N.X_2(0, 3, 7, null, 19)
                val paddedModifier = androidx.compose.foundation.layout.a_2.p(k0.i_2.a, 0.0f, Dimens.current(composer).padding, 0.0f, 0.0f, 13)
                // The focus requester from thirdArg is attached to the padded modifier.
                val focusRequester = thirdArg as o0.j_2
                val focusModifier = androidx.compose.ui.focus.a_2.a(paddedModifier, focusRequester)
                composer.W(-1341750632)
                val controller = label as PriceSelectorController
                // The placement callback is rebuilt only when g(controller) is true; with the same
                // controller, the stored lambda keeps the focusRequester it was built with.
                val controllerChanged = composer.g(controller)
                var rememberedOnPlaced = composer.M()
                if (controllerChanged || rememberedOnPlaced == empty) {
                    rememberedOnPlaced = Y.f0_2(29, controller, focusRequester)
                    composer.h0(rememberedOnPlaced)
                }
                val onPlaced = rememberedOnPlaced as Function1<*, *>
                composer.t(false)
                // Arguments run value, label text, change callback, modifier with the placement
                // callback, false, isError, colours, null, keyboardOptions and the error string.
                z8.d_2.q(
                    value,
                    fieldLabel,
                    onValueChange,
                    androidx.compose.ui.layout.a_2.d(focusModifier, onPlaced),
                    false,
                    isError,
                    fieldColor,
                    null,
                    keyboardOptions,
                    customAmount.error,
                    null,
                    null,
                    composer,
                    100663296,
                    0,
                    3216,
                )
                Unit
            }

            10 -> {
                // The full-width step comes before the content padding, then the O0_2 from label
                // is applied.
                val contentPadding = scopeAny as F.V_2
                val composer = composerAny as Y.o_2
                val flags = (flagsAny as Number).toInt()
                if (((if ((flags and 0xe) == 0) flags or (if (composer.g(contentPadding)) 4 else 2) else flags) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val contentModifier = a.a_2.M(
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                            contentPadding,
                        ),
                        label as O0_2,
                    )
                    // firstArg and secondArg must both be Function0 and thirdArg a pf.j_2; they go
                    // to a2.j_2.p in that order.
                    a2.j_2.p(firstArg as Function0<*>, secondArg as Function0<*>, thirdArg as pf.j_2, contentModifier, composer, 0, 0)
                }
                Unit
            }

            11 -> {
                // Like branch 10, but starts from the shared FillElement instead of the base
                // modifier before adding the content padding.
                val contentPadding = scopeAny as F.V_2
                val composer = composerAny as Y.o_2
                val flags = (flagsAny as Number).toInt()
                if (((if ((flags and 0xe) == 0) flags or (if (composer.g(contentPadding)) 4 else 2) else flags) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val contentModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c, contentPadding)
                    // firstArg is a nullable Int; null passes to ah.h_2.H unchanged.
                    ah.h_2.H(label as String, firstArg as Int?, secondArg as Function0<*>, thirdArg as Function0<*>, contentModifier, composer, 0, 0)
                }
                Unit
            }

            12 -> {
                // Column of choices read from the fields the kind-12 constructor sets; the second
                // padding value is 8f and the others are zero.
                scopeAny as z.l_2
                val composer = composerAny as Y.o_2
                (flagsAny as Number).toInt()
                val noPadding = 0f
                val columnModifier = androidx.compose.foundation.layout.a_2.o(modifier, noPadding, 8f, noPadding, noPadding)
                composer.W(-483455358)
                // Column measure policy from F.j_2.c and k0.a_2.l.
                val measurePolicy = F.u_2.a(F.j_2.c, k0.a_2.l, composer)
                composer.W(-1323940314)
                val keyHash = composer.P
                val locals = composer.p()
                val factory = F0.j_2.b
                val skippableContent = D0.Z_2.i(columnModifier)
                if (composer.a !is Y.d_2) {
                    Y.p_2.G()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(factory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                Y.p_2.S(composer, locals, F0.j_2.e)
                val setKeyHash = F0.j_2.g
                if (composer.O || composer.M() != keyHash) {
                    t7.b_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                t7.b_2.t(0, skippableContent, Y.p0_2(composer), composer, 2058660585)
                // Each element's click lambda is rebuilt when the callback, choiceKey or its index
                // changes; a null or non-String element makes the cast throw.
                composer.W(2060672689)
                (firstArg as List<*>).forEachIndexed { index, element ->
                    val choice = element as String
                    composer.W(1731754706)
                    val onChoiceClick = secondArg as Function2<*, *, *>
                    val clickChanged = composer.g(onChoiceClick)
                    val choiceKey = label as String
                    val invalid = clickChanged or composer.g(choiceKey) or composer.e(index)
                    var rememberedOnClick = composer.M()
                    if (invalid || rememberedOnClick == empty) {
                        rememberedOnClick = Bi.i_2(onChoiceClick, choiceKey, index, 5)
                        composer.h0(rememberedOnClick)
                    }
                    val onClick = rememberedOnClick as Function0<*>
                    composer.t(false)
                    // The row is clickable through onClick with false and 7, and it starts from
                    // the base modifier, not from columnModifier.
                    val rowModifier = androidx.compose.foundation.a_2.e(modifier, false, onClick, 7)
                    // A row is selected only when selectedIndex is non-null and equals its index:
                    // with 1 over [A, B, C] only B is true, and a null index selects none.
                    val selectedIndex = thirdArg as Int?
                    L1_2.x(rowModifier, choice, selectedIndex != null && index == selectedIndex, composer, 0, 0)
                }
                // Passes false, false, true, false, where the Box branches pass false, true,
                // false, false.
                t7.b_2.u(composer, false, false, true, false)
                composer.t(false)
                Unit
            }

            else -> {
                // Any kind other than 0 to 12 lands here: it renders one animated-content child
                // and records a value for it in the root scope.
                val visibilityScope = scopeAny as z.l_2?
                val composer = composerAny as Y.o_2
                val flags = (flagsAny as Number).toInt()
                // Same skip test as the padding branches, with g(visibilityScope).
                if (((if ((flags and 0xe) == 0) flags or (if (composer.g(visibilityScope)) 4 else 2) else flags) and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val exitTransitions = thirdArg as i0.r_2
                    val rootScope = firstArg as z.j_2
                    // Y.p_2.c is keyed on visibilityScope and gets a lambda from ga.g_2 over the
                    // i0.r_2 in thirdArg, the key in secondArg and the root scope, with 18.
                    Y.p_2.c(visibilityScope, ga.g_2(exitTransitions, secondArg, rootScope, 18), composer)
                    val targetSizes = rootScope.d
                    // put replaces any earlier entry for the same secondArg, so the map keeps the
                    // latest value per key; visibilityScope must be a z.m_2 here, and null fails
                    // this cast even though the earlier nullable cast allowed it.
                    targetSizes.put(secondArg, (visibilityScope as z.m_2).a)
                    composer.W(-492369756)
                    // The z.g_2 scope is created once and reused, then passed with secondArg, the
                    // composer and 0 to the Function4 in label.
                    var rememberedScope = composer.M()
                    if (rememberedScope == empty) {
                        rememberedScope = z.g_2()
                        composer.h0(rememberedScope)
                    }
                    composer.t(false)
                    val contentScope = rememberedScope as z.g_2
                    (label as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(contentScope, secondArg, composer, 0)
                }
                Unit
            }
        }
    }
}
