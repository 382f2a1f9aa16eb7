/*
 * Packs fifteen numbered bodies and a fallback into one three-argument function object. The
 * constructor stores one captured value and an index, and each invoke dispatches on that index,
 * casting the captured value and the untyped arguments to whatever that branch expects. Most
 * branches take a composer as the second argument and return either Unit or the result of a
 * modifier call. Branch 9 wraps its cached N.w0_2 in a new instance with index 8, so branch 8
 * later reads the f field that branch 9 keeps current. An index paired with the wrong kind of
 * captured value fails at that branch's first cast.
 */
package app.preview

import Q.e3_2
import Q.f3_2
import Q.g3
import banners.BannerComposables
import drawing.DrawCallbackLambda
import indicators.RefreshIndicator
import items.ItemController
import items.ItemControllerLambda
import app.album.options.LayoutOption
import app.page.DrawablePicture
import pages.PageLayout
import pages.PendingPicture
import app.page.PlaceHolder
import app.page.PrintCustoListItemImage
import reactions.ReactionItem
import refresh.RefreshStatus
import refresh.RefreshUiState
import renderer.PageRenderer
import sections.ListSection
import sections.SwipeButtonState
import app.delegates.DelegatingHandler
import theme.ColorToken
import app.theme.ColorTokens
import theme.Spacings
import theme.TextStyles
import tracking.ReactionEvents
import tracking.ReactionType
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * switchIndex picks the branch and fixes the type capturedValue must have. For example, 0 needs a
 * LayoutOption, 7 a ListSection, 10 a ReactionItem, 12 a RefreshUiState and 13 a SwipeButtonState.
 */
class ComposeSwitchLambda(
    @JvmField val capturedValue: Any?,
    @JvmField val switchIndex: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts only the arguments it reads. Branches 4, 12 and the fallback read only p2,
     * and branch 6 never touches p2.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Whenever a value returned by M is this exact object, compared with ===, the branch
        // builds a fresh value and passes it to h0. Any other returned value is reused as it
        // stands.
        val empty = Y.k.a
        val modifierCompanion = k0.i_2.a
        return when (switchIndex) {
            0 -> {
                val composer = p2 as Y.o_2
                val changed = (p3 as Number).toInt()
                // The body is skipped in favour of R only when changed masked with 0x51 equals 16
                // and D returns true. For changed = 16 the mask gives 16, so the skip is possible;
                // for changed = 17 it gives 17, and the body runs.
                val condition = ((changed and 0x51) == 16) && composer.D()
                if (condition) {
                    composer.R()
                } else {
                    val contentAlignment = k0.a_2.a
                    composer.W(733328855)
                    val measurePolicy = F.p_2.c(contentAlignment, false, composer)
                    composer.W(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeConstructor = F0.j_2.b
                    val skippableUpdate = D0.Z_2.i(modifierCompanion)
                    // A composer whose a field is not a Y.d_2 ends this branch here: Y.p_2.G runs
                    // and then a NullPointerException is thrown.
                    if (composer.a !is Y.d_2) {
                        Y.p_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    // O chooses between calling o with the node constructor and calling k0;
                    // exactly one of the two runs.
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                    Y.p_2.S(composer, localMap, F0.j_2.e)
                    val setCompositeKeyHash = F0.j_2.g
                    // t7.b_2.s runs only when O is true or M returns something other than the hash
                    // P read earlier.
                    if (composer.O || composer.M() != compositeKeyHash) {
                        t7.b_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    t7.b_2.t(0, skippableUpdate, Y.p0_2(composer), composer, 2058660585)
                    // The page from the LayoutOption supplies the pictures to rewrite, and every
                    // other PageLayout field is carried over unchanged.
                    val option = capturedValue as LayoutOption
                    val page = option.layout.page
                    val requestedShape = page.shape
                    val delegatingHandler = DelegatingHandler(requestedShape)
                    composer.W(925071842)
                    val isDarkTheme = (ColorTokens.neutral(composer.m(Q.P_2.a) as Q.N_2).background as ColorToken).isDark
                    val themeBg = ColorTokens.backgroundColor
                    // Pictures without a drawable get a placeholder in the theme background color.
                    val pageItems = page.pictures
                    val newPictures = pageItems.map {
                        var contentPicture = it.content
                        // The colour string is rebuilt for every picture. Each of the three values
                        // q0.r_2.h, g and e give for themeBg is multiplied by 255, rounded and
                        // printed as two lowercase hex digits. For example, 0.5 gives 127.5, which
                        // rounds to 128 and prints as 80.
                        val hex = String.format(
                            "#%02x%02x%02x",
                            (q0.r_2.h(themeBg) * 255f).roundToInt(),
                            (q0.r_2.g(themeBg) * 255f).roundToInt(),
                            (q0.r_2.e(themeBg) * 255f).roundToInt()
                        )
                        // DrawablePicture content passes through untouched. PlaceHolder and
                        // PendingPicture content are both replaced by a fresh PlaceHolder, and any
                        // other content type throws NoWhenBranchMatchedException.
                        if (contentPicture !is DrawablePicture) {
                            if (contentPicture !is PlaceHolder && contentPicture !is PendingPicture) {
                                throw NoWhenBranchMatchedException()
                            }
                            contentPicture = PlaceHolder(
                                q0.G_2.y(q0.r_2.h),
                                q0.G_2.y(a6.h_2.R(hex)),
                                false
                            )
                        }
                        // slotId, shape, cropShape and layout are kept for every picture and only
                        // the content may change, so the new list has the same length and order as
                        // page.pictures.
                        PrintCustoListItemImage(
                            it.slotId,
                            it.shape,
                            it.cropShape,
                            contentPicture,
                            it.layout
                        )
                    }
                    val pictures = mj.g_2.Q(newPictures)
                    // Only the pictures argument differs from the source page; every other
                    // constructor argument is read straight from page.
                    val newPage = PageLayout(
                        page.identifier,
                        page.aspectRatio,
                        page.position,
                        page.backgroundColor,
                        page.texts,
                        pictures,
                        page.videos,
                        page.cells,
                        page.shape,
                        page.textsMocks
                    )
                    composer.t(false)
                    val emptyItems = Ei.j_2.b
                    // The small spacing comes from Spacings.current for this composer, and its
                    // result is then chained with c.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, Spacings.current(composer).small)
                        .c(androidx.compose.foundation.layout.d_2.c)
                    val aspectRatio = page.aspectRatio
                    // aspectRatio is passed twice: once as a Float and once as the flag
                    // aspectRatio < 1.0. A ratio of 0.75 passes 0.75f and true; a ratio of 1.5
                    // passes 1.5f and false.
                    val pageModifier = app.photos.ui.G_2.u(
                        Ze.a_2.E(
                            androidx.compose.foundation.layout.a_2.d(paddedModifier, aspectRatio.toFloat(), aspectRatio < 1.0),
                            delegatingHandler
                        ),
                        1f,
                        (ColorTokens.outline(composer.m(Q.P_2.a) as Q.N_2).border as ColorToken).color(),
                        delegatingHandler
                    )
                    // render receives newPage rather than page, so it gets the placeholder
                    // pictures built above. The eight nulls and emptyItems fill its remaining
                    // arguments.
                    PageRenderer.render(
                        newPage, emptyItems, null, null, null, null, null, null,
                        PreviewSingletons.pageContent, pageModifier, composer, 115043760, 0
                    )
                    composer.W(971226120)
                    val banner = option.banner
                    // With a null banner the branch goes straight to the closing calls at its end.
                    if (banner != null) {
                        val contentColor = a6.h_2.R(banner.contentColor)
                        composer.W(971228707)
                        // The state from Y.p_2.L(false, ...) is created only when M returns empty.
                        // Later runs reuse it, and it reaches BannerContentLambda as
                        // expandedState.
                        var remembered = composer.M()
                        if (remembered === empty) {
                            remembered = Y.p_2.L(false, Y.N_2.e)
                            composer.h0(remembered)
                        }
                        val expandedState = remembered as Y.S
                        composer.t(false)
                        val bannerContent = g0.g_2.b(composer, -1331137258, BannerContentLambda(banner, contentColor, expandedState))
                        val backgroundColor = a6.h_2.R(banner.backgroundColor)
                        // When showBannerText is false, null is passed as the text even if
                        // banner.text is set.
                        val bannerText = if (option.showBannerText) banner.text else null
                        BannerComposables.banner(
                            backgroundColor,
                            androidx.compose.foundation.layout.a_2.l(modifierCompanion, Spacings.current(composer).extraSmall),
                            bannerText,
                            bannerContent,
                            contentColor,
                            null,
                            composer,
                            3072,
                            32
                        )
                    }
                    // These closing calls come after the banner step on both paths, whether or not
                    // a banner was drawn.
                    t7.b_2.u(composer, false, false, true, false)
                    composer.t(false)
                }
                Unit
            }
            1 -> {
                val mod = p1 as k0.l_2
                val composer = p2 as Y.o_2
                composer.W(1351816280)
                composer.W(1797719919)
                // A new DrawCallbackLambda(drawState, 2) is built only when g(drawState) returns
                // true or M returns empty. Otherwise the callback from M is reused and passed on
                // with the modifier.
                val drawState = capturedValue as DrawModifierState
                val changed = composer.g(drawState)
                var value = composer.M()
                if (changed || value === empty) {
                    value = DrawCallbackLambda(drawState, 2)
                    composer.h0(value)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = value as Function1<Any?, Unit>
                composer.t(false)
                val result = androidx.compose.ui.draw.a_2.c(mod, callback)
                composer.t(false)
                result
            }
            2 -> {
                val scope = p1 as F.d0_2
                val composer = p2 as Y.o_2
                val changed = (p3 as Number).toInt()
                // When changed has none of the bits in 0xe set, dirty gets 4 or 2 depending on
                // g(scope); otherwise changed is kept. With changed = 0 and g false, dirty becomes
                // 2, and 2 masked with 0x5b is 2, so the body runs.
                val dirty = if ((0xe and changed) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                // A skip needs dirty masked with 0x5b to equal 18. That means the bits worth 2 and
                // 16 are set and those worth 1, 8 and 64 are clear, and D must also return true.
                if ((dirty and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val textColor = (ColorTokens.accent(composer.m(Q.P_2.a) as Q.N_2).text as ColorToken).color()
                    val textStyle = TextStyles.body(composer.m(g3.b) as f3_2)
                    // scope.b receives the companion, 1.0f and true, and its result is padded with
                    // the small and medium spacings.
                    val textModifier = androidx.compose.foundation.layout.a_2.m(
                        scope.b(modifierCompanion, 1.0f, true),
                        Spacings.current(composer).small,
                        Spacings.current(composer).medium
                    )
                    // capturedValue must be an N0.d_2 here; the fixed integers and flags after it
                    // go to e3_2.c unchanged.
                    e3_2.c(
                        capturedValue as N0.d_2, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L,
                        2, false, 2, 0, null, null, textStyle, composer, 0, 3120, 120824
                    )
                }
                Unit
            }
            3 -> {
                // p1 is unwrapped through its a field. Every later call in this branch goes to
                // that updater, while the hash P is read from the composer in p2.
                val updater = (p1 as Y.p0_2).a
                val composer = p2 as Y.o_2
                val compositeKeyHash = composer.P
                val materialized = Zg.a_2.Y(composer, capturedValue as k0.l_2)
                updater.W(509942095)
                Y.p_2.S(updater, materialized, F0.j_2.d)
                val setCompositeKeyHash = F0.j_2.g
                // The same pattern as in branch 0 applies, but M is read from the updater rather
                // than from the composer.
                if (updater.O || updater.M() != compositeKeyHash) {
                    t7.b_2.s(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
                }
                updater.t(false)
                Unit
            }
            4 -> {
                val composer = p2 as Y.o_2
                composer.W(-1415685722)
                composer.W(1157296644)
                val state = capturedValue as F.j0_2
                // The F.K_2 wrapping state is rebuilt only when g(state) returns true or M returns
                // empty; otherwise the stored one is returned.
                val changed = composer.g(state)
                var value = composer.M()
                if (changed || value === empty) {
                    value = F.K_2(state)
                    composer.h0(value)
                }
                composer.t(false)
                val result = value as F.K_2
                composer.t(false)
                result
            }
            5 -> {
                val mod = p1 as k0.l_2
                val composer = p2 as Y.o_2
                composer.W(846048265)
                val controller = capturedValue as ItemController
                // The composer is used only for the W and t calls; the result comes from e applied
                // to mod with an ItemControllerLambda at index 1.
                val result = androidx.compose.foundation.a_2.e(mod, false, ItemControllerLambda(controller, 1), 7)
                composer.t(false)
                result
            }
            6 -> {
                val select = p1 as Oi.f_2
                val owner = capturedValue as Ii.e_2
                // No composer is involved in this branch. p1 must be an Oi.f_2 and capturedValue
                // an Ii.e_2, and p3 goes to C.n_2 as it arrived.
                C.n_2(p3, owner, select, 14)
            }
            7 -> {
                val composer = p2 as Y.o_2
                val changed = (p3 as Number).toInt()
                // This uses the same 0x51 mask and value 16 as branch 0.
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.R()
                } else {
                    BannerComposables.sectionTitle((capturedValue as ListSection).title, composer, 0)
                }
                Unit
            }
            8 -> {
                val measureScope = p1 as D0.J_2
                val measurable = p2 as D0.G_2
                // minSize packs two ints into one long: the high half via shr 32 and the low half
                // via the 0xffffffffL mask. For minSize = (100 shl 32) or 40, the halves are 100
                // and 40. Each half goes to a6.h_2.K together with two values read from the
                // constraints.
                val constraints = (p3 as c1.a_2).a
                androidx.compose.foundation.layout.d_2.b(modifierCompanion, 0.0f, 0.0f, 3)
                // f is read on each call, so an update that branch 9 writes to the shared N.w0_2
                // is seen the next time this branch runs.
                val minSize = (capturedValue as N.w0_2).f
                val placeable = measurable.o(
                    c1.a_2.b(
                        constraints,
                        a6.h_2.K((minSize shr 32).toInt(), c1.a_2.k(constraints), c1.a_2.i(constraints)),
                        0,
                        a6.h_2.K((minSize and 0xffffffffL).toInt(), c1.a_2.j(constraints), c1.a_2.h(constraints)),
                        0,
                        10
                    )
                )
                // The two ints passed to A are the placeable's a and b, with an empty map and a
                // D0.U_2 holding the placeable.
                measureScope.A(placeable.a, placeable.b, emptyMap(), D0.U_2(7, placeable))
            }
            9 -> {
                val composer = p2 as Y.o_2
                composer.W(1582736677)
                val density = composer.m(G0.l0_2.e) as c1.b_2
                val fontFamilyResolver = composer.m(G0.l0_2.h) as S0.n_2
                val layoutDirection = composer.m(G0.l0_2.k) as c1.l_2
                composer.W(511388516)
                val style = capturedValue as N0.w_2
                // The style goes through Sd.m0_2.L again only when a g call returns true or M
                // returns empty. Because the boolean or does not short-circuit, both g calls run
                // every time.
                val styleChanged = composer.g(style) or composer.g(layoutDirection)
                var resolved = composer.M()
                if (styleChanged || resolved === empty) {
                    resolved = Sd.m0_2.L(style, layoutDirection)
                    composer.h0(resolved)
                }
                composer.t(false)
                val resolvedStyle = resolved as N0.w_2
                composer.W(511388516)
                val fontChanged = composer.g(fontFamilyResolver) or composer.g(resolvedStyle)
                var typeface = composer.M()
                if (fontChanged || typeface === empty) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    // A null weight, style or synthesis falls back to S0.y_2.g, 0 and 1
                    // respectively before b is called.
                    val fontWeight = spanStyle.c ?: S0.y_2.g
                    val fontStyle = spanStyle.d?.a ?: 0
                    val fontSynthesis = spanStyle.e?.a ?: 1
                    // This cast throws a ClassCastException if the resolver read from the composer
                    // is not an S0.p_2.
                    typeface = (fontFamilyResolver as S0.p_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                    composer.h0(typeface)
                }
                composer.t(false)
                val typefaceState = typeface as Y.I0_2
                composer.W(-492369756)
                var cached = composer.M()
                // The N.w0_2 is built only once. Its d field holds the original style, and f is
                // computed from that style, while later checks compare against resolvedStyle.
                if (cached === empty) {
                    val initialTypeface = typefaceState.value
                    val newMinSize = N.w0_2()
                    cached = newMinSize
                    newMinSize.a = layoutDirection
                    newMinSize.b = density
                    newMinSize.c = fontFamilyResolver
                    newMinSize.d = style
                    newMinSize.e = initialTypeface
                    newMinSize.f = N.k0_2.b(style, density, fontFamilyResolver)
                    composer.h0(cached)
                }
                composer.t(false)
                val minSize = cached as N.w0_2
                val currentTypeface = typefaceState.value
                // layoutDirection is compared by identity and the other four inputs with !=. Any
                // mismatch overwrites all five fields and recomputes f, so after this block f
                // matches the stored inputs.
                if (layoutDirection !== minSize.a || density != minSize.b || fontFamilyResolver != minSize.c ||
                    resolvedStyle != minSize.d || currentTypeface != minSize.e
                ) {
                    minSize.a = layoutDirection
                    minSize.b = density
                    minSize.c = fontFamilyResolver
                    minSize.d = resolvedStyle
                    minSize.e = currentTypeface
                    minSize.f = N.k0_2.b(resolvedStyle, density, fontFamilyResolver)
                }
                // The new instance at index 8 captures this same N.w0_2, so the f written just
                // above is what branch 8 reads.
                val result = androidx.compose.ui.layout.a_2.b(modifierCompanion, ComposeSwitchLambda(minSize, 8))
                composer.t(false)
                result
            }
            10 -> {
                // p1 must be a Boolean: true sends ReactionType.Liked and false sends Unliked,
                // both for the ReactionItem's id. The nulls and 4088 fill send's other arguments.
                val liked = p1 as Boolean
                val screen = p2 as app.storyly.layer.E0_2
                val source = p3 as n5.j_2
                ReactionEvents.send(
                    (capturedValue as ReactionItem).id,
                    if (liked) ReactionType.Liked else ReactionType.Unliked,
                    screen, source, null, null, null, null, null, null, null, null, 4088
                )
                Unit
            }
            11 -> {
                val mod = p1 as k0.l_2
                val composer = p2 as Y.o_2
                composer.W(1980580247)
                val density = composer.m(G0.l0_2.e) as c1.b_2
                composer.W(-492369756)
                var remembered = composer.M()
                // sizeState starts from c1.k(0L) and is created only when M returns empty.
                if (remembered === empty) {
                    remembered = Y.p_2.L(c1.k(0L), Y.N_2.e)
                    composer.h0(remembered)
                }
                composer.t(false)
                val sizeState = remembered as Y.S
                val handleState = capturedValue as P.F_2
                val positionProvider = A.f_2(27, handleState, sizeState)
                composer.W(-753410549)
                // The MeasuredSizeLambda is rebuilt when g returns true for sizeState or density,
                // or when nothing is stored. Both g calls run because the boolean or does not
                // short-circuit.
                val changed = composer.g(sizeState) or composer.g(density)
                var value = composer.M()
                if (changed || value === empty) {
                    value = MeasuredSizeLambda(density, sizeState, 2)
                    composer.h0(value)
                }
                @Suppress("UNCHECKED_CAST")
                val onSizeChanged = value as Function1<Any?, Unit>
                composer.t(false)
                P.y_2.a
                // positionProvider and onSizeChanged were both built with the same sizeState, and
                // both go into the B.j0_2 passed to q.
                val result = Zg.a_2.q(mod, B.j0_2(3, positionProvider, onSizeChanged))
                composer.t(false)
                result
            }
            12 -> {
                val composer = p2 as Y.o_2
                composer.W(-286789224)
                val scrimColor: Long
                // REFRESHING passes 0.3f with the accent text colour to q0.r_2.b. Every other
                // status passes 0.0f with the value g returns. Each path calls W with its own key
                // and then t(false) before the outer t.
                if ((capturedValue as RefreshUiState).status == RefreshStatus.REFRESHING) {
                    composer.W(-1543252705)
                    scrimColor = q0.r_2.b(0.3f, (ColorTokens.accent(composer.m(Q.P_2.a) as Q.N_2).text as ColorToken).color())
                    composer.t(false)
                } else {
                    composer.W(-1543172787)
                    scrimColor = q0.r_2.b(0.0f, (composer.m(Q.P_2.a) as Q.N_2).g())
                    composer.t(false)
                }
                composer.t(false)
                RefreshIndicator.show(null, scrimColor, composer, 0, 1)
                Unit
            }
            13 -> {
                val composer = p2 as Y.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.R()
                } else {
                    val label = (capturedValue as SwipeButtonState).label
                    val textStyle = (composer.m(g3.b) as f3_2).j
                    // The label colour comes from onColor of the accent label token, and the text
                    // style is field j of the style object.
                    val labelColor = (ColorTokens.accent(composer.m(Q.P_2.a) as Q.N_2).label as ColorToken).onColor()
                    e3_2.c(
                        label,
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f),
                            Spacings.current(composer).extraLarge,
                            0.0f,
                            Spacings.current(composer).large,
                            0.0f,
                            10
                        ),
                        labelColor, 0L, null, null, null, 0L, null, Y0.i_2(3), 0L, 0, false, 0, 0, null, null,
                        textStyle, composer, 0, 0, 130552
                    )
                }
                Unit
            }
            14 -> {
                val measureScope = p1 as D0.J_2
                // The constraints from p3 go unchanged to o. The placeable's a and b become the
                // ints passed to A, with an lb.q_2 holding the placeable and the captured z.o_2.
                val placeable = (p2 as D0.G_2).o((p3 as c1.a_2).a)
                val width = placeable.a
                val height = placeable.b
                val animationScope = capturedValue as z.o_2
                measureScope.A(width, height, emptyMap(), lb.q_2(17, placeable, animationScope))
            }
            else -> {
                // Every index outside 0 to 14 lands here. After a W/t pair it returns
                // capturedValue cast to A.D_2, so any other captured type throws a
                // ClassCastException.
                val composer = p2 as Y.o_2
                composer.W(438406499)
                composer.t(false)
                capturedValue as A.D_2
            }
        }
    }
}
