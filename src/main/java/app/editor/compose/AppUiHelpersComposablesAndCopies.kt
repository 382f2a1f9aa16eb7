// Members of AppUiHelpers.kt that wait for other parts or for the obfuscated names they use
// (the draft/cart and video composables with their restart and content lambdas, copies of
// kotlinx-serialization, kotlin-reflect, Ktor and Firebase internals, the shape path parser);
// merge them back into AppUiHelpers.kt when those are in.
package app.editor.compose

import A.M_2
import Aa.a0_2
import Bi.n_2
import Bi.v_2
import C.e0_2
import C8.D_2
import C8.q_2
import D0.O_2
import F.V_2
import F.W_2
import F.c0_2
import G0.U_2
import G0.l0_2
import Ga.j0_2
import L8.J_2
import L8.K_2
import Q.H0
import Q.I_2
import Q.M1_2
import Q.P_2
import Q.X_2
import Q.c1_2
import Q.e3_2
import Q.f3_2
import Q.g3
import Q.n0_2
import Q3.u_2
import Sd.m0_2
import Si.j_2
import Ta.L_2
import Wg.g_2
import Wg.m_2
import Wg.x_2
import Wg.y_2
import Wi.Y_2
import X1.A_2
import Xg.p_2
import Xg.w_2
import Y.I0_2
import Y.S
import Y.b0_2
import Y.f0_2
import Y.o_2
import Y.p0_2

import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.activity.z_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.ParcelableSnapshotMutableState

import com.lanbedor.api.v2.model.OldApiAmount
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.PresentationDefinition
import com.lanbedor.kustom.engine.utils.PathManager
import com.lanbedor.model.Amount
import com.google.firebase.components.DependencyCycleException
import com.valnoro.polabox.R

import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections

import jh.k

import k0.i_2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

import q0.N_2
import q0.r_2

import app.photos.ui.G_2

import u0.f_2

abstract class AppUiHelpers {
    companion object {
        /**
         * Turns an accessor name into a property name, or returns null when the name does not
         * qualify. The mask drives two options: bit 4 turns on prefix stripping with case
         * lowering, and bit 8 drops replacementPrefix even when one is passed. A replacement, when
         * kept, takes priority over stripping.
         */
        @JvmStatic
        fun accessorPropertyName(methodName: Yh.f_2, prefix: String, replacementPrefix: String?, defaultMask: Int): Yh.f_2? {
            // Only bit 4 enables stripping, so with defaultMask 0 and no replacement a qualifying
            // name is returned as the same methodName object, unchanged.
            val stripPrefix = if ((defaultMask and 4) != 0) 1 else 0
            var replacement = replacementPrefix
            // With bit 8 set the replacement branch below can never run, so the result is either
            // methodName itself or the stripped name.
            if ((defaultMask and 8) != 0) {
                replacement = null
            }
            // Nothing is produced when methodName.b is set; control then falls straight to the
            // final null.
            if (!methodName.b) {
                val identifier = methodName.c()
                // The name must pass v_2.e0 against prefix without ignoring case and must be
                // strictly longer than prefix, so a name equal to the prefix gives null.
                if (v_2.e0(identifier, prefix, false) && identifier.length != prefix.length) {
                    val charAt = identifier[prefix.length]
                    // '{' is the character right after 'z', so any lower-case ASCII letter after
                    // the prefix rejects the name: with prefix "is", "isValid" passes on 'V' while
                    // "island" fails on 'l'. Digits, '_' and upper-case letters pass.
                    if ('a' > charAt || charAt >= '{') {
                        // The replacement result is replacementPrefix followed by n_2.x0(prefix,
                        // identifier), built with Yh.f_2.e and returned with no change of case and
                        // no f check.
                        if (replacement != null) {
                            return Yh.f_2.e(replacement + n_2.x0(prefix, identifier))
                        }
                        // Without stripping and without a replacement, a qualifying name is handed
                        // back as is.
                        if (stripPrefix == 0) {
                            return methodName
                        }
                        var name = n_2.x0(prefix, identifier)
                        // Case handling has three outcomes: when Ze.c_2.d0 accepts index 0 and
                        // index 1, a leading run is lowered by p0; when it accepts index 0 only,
                        // or the name has one character, just the first character is lowered if it
                        // is 'A' to 'Z'; when it rejects index 0, the name keeps its case.
                        if (name.length != 0 && Ze.c_2.d0(0, name)) {
                            if (name.length != 1 && Ze.c_2.d0(1, name)) {
                                // The scan walks the indices from ph.g_2(0, name.length - 1, 1)
                                // and keeps found as the first index that d0 rejects.
                                val indices: ph.f_2 = ph.g_2(0, name.length - 1, 1).iterator()
                                var found: Any?
                                while (true) {
                                    // An iterator whose c is false ends the scan with found null,
                                    // meaning d0 accepted every index visited.
                                    if (!indices.c) {
                                        found = null
                                        break
                                    }
                                    found = indices.next()
                                    if (!Ze.c_2.d0((found as Number).toInt(), name)) {
                                        break
                                    }
                                }
                                val firstLowerIndex = found as Int?
                                if (firstLowerIndex != null) {
                                    // The split keeps the character in front of the first rejected
                                    // index in the tail. Worked: with a rejection at index 3,
                                    // splitAt is 2, so only name[0] and name[1] go through p0 and
                                    // everything from index 2 on is kept as it is.
                                    val splitAt = firstLowerIndex - 1
                                    val head = name.substring(0, splitAt)
                                    val loweredHead = Ze.c_2.p0(head)
                                    val tail = name.substring(splitAt)
                                    name = loweredHead + tail
                                } else {
                                    // d0 never rejected an index, so the whole name goes through
                                    // p0.
                                    name = Ze.c_2.p0(name)
                                }
                            } else if (name.length != 0) {
                                val first = name[0]
                                // '[' is the character right after 'Z', so only 'A' to 'Z' are
                                // lowered here; any other first character is left alone, which
                                // keeps names starting with digits or '_' as they are.
                                if ('A' <= first && first < '[') {
                                    val lowerFirst = Character.toLowerCase(first)
                                    val rest = name.substring(1)
                                    name = lowerFirst.toString() + rest
                                }
                            }
                        }
                        // The stripped name is returned only when Yh.f_2.f accepts it; otherwise
                        // the method falls through to null.
                        if (Yh.f_2.f(name)) {
                            return Yh.f_2.e(name)
                        }
                    }
                }
            }
            return null
        }

        /**
         * Resolves a KSerializer for a Kotlin type from its root class Y_2.g(type) and its type
         * arguments, or null when none can be built. Table lookups in j_2 come first; only when
         * they give nothing are argument serializers resolved against module and combined with
         * G_2.Q. A nullable type gets a found serializer wrapped by Bd.a_2.z, so nullability is
         * applied once, at the end.
         */
        @JvmStatic
        fun serializerForKType(module: A_2, type: qh.v_2, failOnMissing: Boolean): KSerializer<*>? {
            val rootClass = Y_2.g(type)
            val isNullable = type.e()
            val arguments = type.a() as Iterable<*>
            val typeArguments = ArrayList<qh.v_2>(p_2.c0(arguments, 10))
            // Every argument must carry a type: a star projection, where b is null, throws
            // IllegalArgumentException naming the whole type before any lookup runs.
            for (projection in arguments as Iterable<qh.y_2>) {
                val argumentType = projection.b
                if (argumentType == null) {
                    val message = "Star projections in type arguments are not allowed, but had $type"
                    throw IllegalArgumentException(message)
                }
                typeArguments.add(argumentType)
            }
            val isEmpty = typeArguments.isEmpty()
            val cached: KSerializer<*>?
            if (isEmpty) {
                if (!isNullable) {
                    cached = j_2.a.F0(rootClass)
                } else {
                    cached = j_2.b.F0(rootClass)
                }
            } else {
                val result: Any?
                if (!isNullable) {
                    result = j_2.c.o(rootClass, typeArguments)
                } else {
                    result = j_2.d.o(rootClass, typeArguments)
                }
                // A Wg.j_2 result from the argument tables counts as no serializer; anything else
                // is cast to KSerializer, so the tables must hold only those two kinds.
                cached = (if (result is Wg.j_2) null else result) as KSerializer<*>?
            }
            if (cached != null) {
                return cached
            }
            var serializer: KSerializer<*>?
            if (typeArguments.isEmpty()) {
                A_2.y(module, rootClass)
                serializer = null
            } else {
                // When G_2.V gives no list of argument serializers the method returns null at
                // once, before G_2.Q is tried; failOnMissing is passed through to G_2.V unchanged.
                val argumentSerializers = G_2.V(module, typeArguments, failOnMissing) ?: return null
                serializer = G_2.Q(rootClass, argumentSerializers, J.B_2(typeArguments, 4))
                // When G_2.Q cannot combine rootClass with the argument serializers, module.x
                // receives them and the result remains null.
                if (serializer == null) {
                    module.x(rootClass, argumentSerializers)
                    serializer = null
                }
            }
            // Only a found serializer is wrapped; null passes through whatever isNullable says.
            return if (serializer != null) (if (isNullable) Bd.a_2.z(serializer) else serializer) else null
        }

        /**
         * Returns a serializer for typeInfo and never null. The Kotlin type c is tried through
         * serializerForKType only when it has type arguments, with failOnMissing false; otherwise,
         * or when that gives null, the class a is resolved with G_2.U after module.x receives it
         * with the empty list w_2.a.
         */
        @JvmStatic
        fun serializerForTypeInfo(module: A_2, typeInfo: Mg.a_2): KSerializer<*> {
            val kotlinType = typeInfo.c
            if (kotlinType != null) {
                val serializer: KSerializer<*>?
                if (kotlinType.a().isEmpty()) {
                    serializer = null
                } else {
                    serializer = serializerForKType(module, kotlinType, false)
                }
                if (serializer != null) {
                    return serializer
                }
            }
            val noArguments = w_2.a
            val typeClass = typeInfo.a
            module.x(typeClass, noArguments)
            val classSerializer = G_2.U(typeClass)
            // No class serializer ends with Y_2.h being called for the class and then a
            // NullPointerException, so callers get an exception rather than null.
            if (classSerializer == null) {
                Y_2.h(typeClass)
                throw NullPointerException()
            }
            // Nullability comes only from the Kotlin type; when c is null, the class serializer is
            // returned unwrapped.
            return if (kotlinType != null && kotlinType.e()) Bd.a_2.z(classSerializer) else classSerializer
        }

        /**
         * Builds a B.v_2 from the width and the color, the color first packed into N_2; the width
         * is passed on without any conversion.
         */
        @JvmStatic
        fun solidBorder(width: Float, color: Long): B.v_2 {
            return B.v_2(width, N_2(color))
        }

        /**
         * Starts block with receiver and completion through Li.a_2.i, passing x_2.a and null. A
         * Throwable thrown while starting is first delivered to completion as
         * resumeWith(z8.d_2.D(e)) and then rethrown, so both the continuation and the caller see
         * the same failure.
         */
        @JvmStatic
        fun startCoroutineCancellable(block: jh.n_2, receiver: Gi.a_2, completion: Gi.a_2) {
            try {
                Li.a_2.i(Ze.b_2.b0(Ze.b_2.H(completion, receiver, block)), x_2.a, null)
                return
            } catch (e: Throwable) {
                completion.resumeWith(z8.d_2.D(e))
                throw e
            }
        }

        /**
         * Draws a horizontal pager over colors with a 56-sized box drawn on top in the centre, or
         * nothing when colors is empty or definition is null. The starting page is the index of
         * definition in colors, or 0 when it is absent. Two effects tie the pager to the data: one
         * from Ua.k with pagerState and the starting page, keyed on colors and that page, and one
         * from Ua.l_2 with pagerState, colors and onColorSelected, keyed on pagerState and colors.
         * Bit 8 of default swaps modifier for the empty companion.
         */
        @JvmStatic
        fun ColorPicker(
            colors: Di.b_2,
            definition: ColorDefinition?,
            onColorSelected: k,
            modifier: k0.l_2?,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(1302180102)
            val companion = i_2.a
            val mod: k0.l_2?
            if ((default and 8) != 0) {
                mod = companion
            } else {
                mod = modifier
            }
            // With no colors or no definition the whole layout is skipped; both exits still assign
            // scope.d, with tag 0 here and tag 1 at the end of the full path.
            if (!colors.isEmpty() && definition != null) {
                val localContext = U_2.b
                val context = composer.m(localContext) as Context
                val scopeHolder = A.k.d(773894976, -492369756, composer)
                val empty = Y.k.a
                // The coroutine scope is created only while the slot holds the empty marker Y.k.a,
                // so later calls reuse the stored one and coroutineScope is the same object each
                // time.
                val rememberedScope = if (scopeHolder == empty) A3.a_2.u(Y.p_2.z(composer), composer) else scopeHolder
                composer.t(false)
                val coroutineScope = (rememberedScope as Y.w_2).a
                var widthHolder = I4.g_2.n(composer, false, -2026661554)
                // The width state starts at c1.e_2(0f) and is created only when the slot is empty;
                // Ib.c_2 receives it with the context for the pager modifier, and its value drives
                // the side padding below.
                if (widthHolder == empty) {
                    widthHolder = Y.p_2.L(c1.e_2(0f), Y.N_2.e)
                    composer.h0(widthHolder)
                }
                val containerWidth: I0_2 = widthHolder as S
                composer.t(false)
                val itemSize = 40f
                // indexOf compares with equals, so definition must equal one of the entries; -1
                // becomes null and then page 0, and the pager starts on the first color.
                val index = colors.indexOf(definition)
                var selectedIndex: Int? = index
                if (index < 0) {
                    selectedIndex = null
                }
                val initialPage: Int
                if (selectedIndex != null) {
                    initialPage = selectedIndex
                } else {
                    initialPage = 0
                }
                // The pager state is built from the starting page and Jh.j_2(colors, 20).
                val pagerState = J.G_2.a(initialPage, Jh.j_2(colors, 20), composer, 2)
                val initialPageKey: Int? = initialPage
                composer.W(-2026652056)
                // The scroll lambda is rebuilt when g reports pagerState or e reports initialPage,
                // or while the slot still holds the empty marker.
                val scrollInvalid = composer.g(pagerState) or composer.e(initialPage)
                var scrollHolder = composer.M()
                if (scrollInvalid || scrollHolder == empty) {
                    scrollHolder = Ua.k(pagerState, initialPage, null)
                    composer.h0(scrollHolder)
                }
                val scrollToInitial = scrollHolder as jh.n_2
                composer.t(false)
                // Keyed on colors and the starting page, so a new list, or a definition now found
                // at another index, gives a new key pair.
                Y.p_2.e(colors, initialPageKey, scrollToInitial, composer)
                Y.p_2.e(pagerState, colors, Ua.l_2(pagerState, colors, onColorSelected, null), composer)
                val center = k0.a_2.e
                composer.W(733328855)
                val measurePolicy = F.p_2.c(center, false, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.p()
                val nodeFactory = F0.j_2.b
                val content = D0.Z_2.i(mod)
                // The node is created only when the composer's applier a is a Y.d_2; any other
                // applier leads to Y.p_2.G() and a NullPointerException.
                if (composer.a !is Y.d_2) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                Y.p_2.S(composer, localMap, F0.j_2.e)
                val setCompositeKeyHash = F0.j_2.g
                if (composer.O || composer.M() != compositeKeyHash) {
                    t7.b_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, content, p0_2(composer), composer, 2058660585)
                // The page spacing is the theme value d from F8.g_2.c, the same spacing source the
                // other helpers here use.
                val pageSpacing = F8.g_2.c(composer).d
                // Centers the selected item by padding half of the remaining width on each side.
                val contentPadding = androidx.compose.foundation.layout.a_2.a(
                    if (java.lang.Float.compare((containerWidth.value as c1.e_2).a, itemSize) > 0)
                        ((containerWidth.value as c1.e_2).a - itemSize) / 2.0f else 0f, 2
                )
                // Worked contentPadding: a 360-wide container and itemSize 40 give (360 - 40) / 2
                // = 160 on each side; a width of 40 or less, including the starting 0, gives 0.
                // The pager itself fills the width (fraction 1) and its item lambda gets itemSize,
                // pagerState, colors and coroutineScope.
                a.a_2.d(
                    pagerState,
                    D0.Z_2.j(
                        androidx.compose.foundation.layout.d_2.d(companion, 1.0f),
                        Ib.c_2(26, context, containerWidth)
                    ),
                    contentPadding, null, 0, pageSpacing, null, null, false, false, null, null,
                    g0.g_2.b(composer, -2119911267, Ua.o_2(itemSize, pagerState, colors, coroutineScope)),
                    composer, 0, 384, 4056
                )
                // The stroke is 1 multiplied by the density value read from the local context, so
                // it stays one density unit wide: a density of 3 gives a 3-pixel line.
                val indicatorColor = (F8.c_2.c(composer.m(P_2.a) as Q.N_2).b as F8.a_2).u()
                val strokeWidth = 1.0f * I4.g_2.m(composer.m(localContext) as Context, "context").density
                val stroke = s0.i_2(strokeWidth, 0.0f, 0, 0, null, 30)
                // The 56-sized box is laid over the pager inside the centred box, so it stays
                // fixed while pages move under it.
                F.p_2.a(
                    androidx.compose.ui.draw.a_2.a(
                        androidx.compose.foundation.layout.d_2.k(companion, 56f),
                        Ma.k(indicatorColor, stroke, 2)
                    ), composer, 0
                )
                composer.t(false)
                composer.t(true)
                composer.t(false)
                composer.t(false)
                val scope = composer.v()
                if (scope != null) {
                    scope.d = Ua.j_2(colors, definition, onColorSelected, mod, changed, default, 1)
                }
                return
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = Ua.j_2(colors, definition, onColorSelected, mod, changed, default, 0)
            }
        }

        /**
         * Keeps the cents unchanged and swaps the three-letter currency code for the isoCode that
         * o8.a_2.a returns for it.
         */
        @JvmStatic
        fun toAmount(amount: OldApiAmount): Amount {
            val cents = amount.cents
            val currencyCode3 = amount.currencyCode3
            val isoCode = o8.a_2.a(currencyCode3).isoCode
            return Amount(cents, isoCode)
        }

        /**
         * Draws a colored pill: a row whose modifier combines mod, the shape M.f_2.b(k), color and
         * side paddings, with an optional icon and an optional upper-cased label. The icon is
         * image, drawn at size 16 with tint and contentDescription, or, only when image is null,
         * the iconSlot composable; with neither, no icon. Defaults: empty modifier, null text,
         * icon, iconContent and contentDescription, and iconTint F8.c_2.a. Slots: color 0,
         * modifier 1, text 2, icon 3, iconContent 4, iconTint 5, contentDescription 6.
         */
        @JvmStatic
        fun Tag(
            color: Long,
            modifier: k0.l_2?,
            text: String?,
            icon: f_2?,
            iconContent: jh.n_2?,
            iconTint: Long,
            contentDescription: String?,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(-2031105398)
            // A defaulted color puts 6 (6·8^0) in slot 0; when the caller left the slot at 0, f
            // decides between 4 and 2; otherwise the caller's bits are kept as they are.
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.f(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = default and 2
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            val textDefault = default and 4
            var label = text
            if (textDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.g(text)) 256 else 128)
            }
            val iconDefault = default and 8
            var image = icon
            if (iconDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.g(icon)) 2048 else 1024)
            }
            val iconContentDefault = default and 0x10
            var iconSlot = iconContent
            if (iconContentDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.i(iconContent)) 16384 else 8192)
            }
            var tint = iconTint
            if ((changed and 0x70000) == 0) {
                // iconTint gets no defaulted code: with bit 0x20 set its slot takes 65536 (2·8^5)
                // without calling f, and that slot is cleared again once the default tint is
                // chosen.
                dirty = dirty or (if ((default and 0x20) == 0 && composer.f(iconTint)) 131072 else 65536)
            }
            val descriptionDefault = default and 0x40
            var description = contentDescription
            if (descriptionDefault != 0) {
                dirty = dirty or 0x180000
            } else {
                if ((changed and 0x380000) == 0) {
                    dirty = dirty or (if (composer.g(contentDescription)) 1048576 else 524288)
                }
            }
            // The mask keeps bit 0 plus the lowest and highest bit of each of the seven slots, and
            // 599186 is 2·8^n summed for n from 0 to 6. The test passes only when bit 0 is clear
            // and every slot holds 2·8^n or 6·8^n; then, if D() is also true, only R() runs and
            // nothing is laid out.
            if ((dirty and 0x2db6db) == 599186 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                composer.T()
                val companion = i_2.a
                // With bit 0 of changed set and C() false, defaults are not recomputed: the passed
                // values are used as given, and a defaulted tint only has its slot cleared.
                if ((changed and 1) != 0 && !composer.C()) {
                    com.valnoro.polabox.R()
                    if ((default and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        mod = companion
                    }
                    if (textDefault != 0) {
                        label = null
                    }
                    if (iconDefault != 0) {
                        image = null
                    }
                    if (iconContentDefault != 0) {
                        iconSlot = null
                    }
                    // The default tint is the fixed F8.c_2.a; clearing bits 0x70000 leaves the
                    // tint slot at 0, so c1_2.b below gets 0 there and runs its own check.
                    if ((default and 0x20) != 0) {
                        val isLight = F8.c_2.d(composer.m(P_2.a) as Q.N_2).b
                        tint = F8.c_2.a
                        dirty = dirty and 0x70000.inv()
                    }
                    if (descriptionDefault != 0) {
                        description = null
                    }
                }
                composer.u()
                val startPadding: Float
                // Start padding is b when there is no icon of either kind and a next to an icon;
                // end padding is a without a label and b after one. So a label-only tag uses b on
                // both sides and an icon-only tag uses a on both sides.
                if (image == null && iconSlot == null) {
                    composer.W(-1463110975)
                    startPadding = F8.g_2.c(composer).b
                    composer.t(false)
                } else {
                    composer.W(-1463073279)
                    startPadding = F8.g_2.c(composer).a
                    composer.t(false)
                }
                val endPadding: Float
                if (label == null) {
                    composer.W(-1463000863)
                    endPadding = F8.g_2.c(composer).a
                    composer.t(false)
                } else {
                    composer.W(-1462963167)
                    endPadding = F8.g_2.c(composer).b
                    composer.t(false)
                }
                val centerVertically = k0.a_2.j
                val arrangementStart = F.j_2.a
                // Items in the row are spaced by the theme value a, and the row centres them
                // vertically.
                val arrangement = F.j_2.g(F8.g_2.c(composer).a)
                val rowModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.b(
                            Ze.a_2.E(mod, M.f_2.b(F8.g_2.c(composer).k)), color, q0.G_2.a
                        ), 0.0f, F8.g_2.c(composer).a, 1
                    ), startPadding, 0.0f, endPadding, 0.0f, 10
                )
                composer.W(693286680)
                val measurePolicy = c0_2.a(arrangement, centerVertically, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.p()
                val nodeFactory = F0.j_2.b
                val content = D0.Z_2.i(rowModifier)
                if (composer.a !is Y.d_2) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                Y.p_2.S(composer, localMap, F0.j_2.e)
                val setCompositeKeyHash = F0.j_2.g
                if (composer.O || composer.M() != compositeKeyHash) {
                    t7.b_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, content, p0_2(composer), composer, 2058660585)
                // The flags for c1_2.b are rearranged to its argument order: icon slot 3 moves to
                // slot 0 by shr 9, description slot 6 to slot 1 by shr 15, 0x180 fixes the size
                // modifier in slot 2 at 6·8^2, and tint slot 5 moves to slot 3 by shr 6.
                if (image != null) {
                    composer.W(-1600072156)
                    c1_2.b(
                        image, description, androidx.compose.foundation.layout.d_2.k(companion, 16f), tint, composer,
                        ((dirty shr 9) and 0xe) or 0x180 or ((dirty shr 15) and 0x70) or ((dirty shr 6) and 0x1c00), 0
                    )
                    composer.t(false)
                } else if (iconSlot != null) {
                    composer.W(-1599831007)
                    // (dirty shr 12) and 0xe moves the iconContent slot, bits 13 to 15, into slot
                    // 0 for the lambda call.
                    iconSlot.invoke(composer, (dirty shr 12) and 0xe)
                    composer.t(false)
                } else {
                    composer.W(-1599799294)
                    composer.t(false)
                }
                composer.W(918225449)
                if (label != null) {
                    // String.uppercase() is locale-independent, so a label "new" reads "NEW" on
                    // every device; its color is the h() theme color and its style the typography
                    // k.
                    val upperLabel = label.uppercase()
                    val style = (composer.m(g3.b) as f3_2).k
                    e3_2.b(
                        upperLabel, null, (F8.c_2.f(composer.m(P_2.a) as Q.N_2).c as F8.a_2).h(), 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                }
                t7.b_2.u(composer, false, false, true, false)
                composer.t(false)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = C8.d0_2(color, mod, label, image, iconSlot, tint, description, changed, default)
            }
        }

        /**
         * Draws a full-width line lineThickness high in lineColor, with optional start indent.
         * Defaults: empty modifier, r_2.b of 0.12 and the theme color d(), thickness 1 and indent
         * 0. Slots: modifier 0, color 1, thickness 2, startIndent 3.
         */
        @JvmStatic
        fun Divider(
            modifier: k0.l_2?,
            color: Long,
            thickness: Float,
            startIndent: Float,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(-1249392198)
            val modifierDefault = default and 1
            var dirty: Int
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.g(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // color gets no defaulted code: with bit 2 of default set its slot takes 16 (2·8^1)
            // without calling f.
            if ((changed and 0x70) == 0) {
                val colorChanged: Int
                if ((default and 2) == 0 && composer.f(color)) {
                    colorChanged = 32
                } else {
                    colorChanged = 16
                }
                dirty = dirty or colorChanged
            }
            val thicknessDefault = default and 4
            if (thicknessDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.d(thickness)) 256 else 128)
            }
            val indentDefault = default and 8
            if (indentDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.d(startIndent)) 2048 else 1024)
            }
            var lineColor = color
            var lineThickness = thickness
            var indent = startIndent
            // 1170 is 2 + 16 + 128 + 1024, so the test passes only when bit 0 is clear and all
            // four slots hold 2·8^n or 6·8^n.
            if ((dirty and 0x16db) == 1170 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                composer.T()
                val companion: k0.l_2 = i_2.a
                // On this path no default is recomputed, so a caller must supply the color,
                // thickness and indent it expects.
                if ((changed and 1) != 0 && !composer.C()) {
                    com.valnoro.polabox.R()
                } else {
                    if (modifierDefault != 0) {
                        mod = companion
                    }
                    if ((default and 2) != 0) {
                        lineColor = r_2.b(0.12f, (composer.m(P_2.a) as Q.N_2).d())
                    }
                    if (thicknessDefault != 0) {
                        lineThickness = 1f
                    }
                    if (indentDefault != 0) {
                        indent = 0f
                    }
                }
                composer.u()
                // Only a non-zero indent adds padding, through a_2.p with indent as its first
                // value and mask 14; an indent of 0 keeps the companion.
                val indentModifier =
                    if (indent != 0.0f) androidx.compose.foundation.layout.a_2.p(companion, indent, 0.0f, 0.0f, 0.0f, 14) else companion
                composer.W(1228914189)
                // A zero thickness means a single physical pixel.
                val height = if (c1.e_2.a(lineThickness, 0.0f)) 1.0f / (composer.m(l0_2.e) as c1.b_2).a() else lineThickness
                composer.t(false)
                F.p_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.e(
                            androidx.compose.foundation.layout.d_2.d(mod!!.c(indentModifier), 1.0f), height
                        ), lineColor, q0.G_2.a
                    ), composer, 0
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = n0_2(mod, lineColor, lineThickness, indent, changed, default)
            }
        }

        /**
         * Lays out a draft's action row: an edit button labelled draft_edit_item, passed enabled =
         * !isDisabled, and a more-icon tinted with the theme g() color. Each click lambda is built
         * by Xe.c_2 from its callback and item. The slots do not follow this argument order:
         * isDisabled is slot 0 (default bit 1), item 1, onEditClicked 2, onMenuClicked 3, modifier
         * 4.
         */
        @JvmStatic
        fun DraftItemActions(
            changed: Int,
            default: Int,
            item: Ve.a_2,
            composer: o_2,
            onEditClicked: k,
            onMenuClicked: k,
            modifier: k0.l_2?,
            isDisabled: Boolean
        ) {
            composer.X(-1070849362)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                // isDisabled is checked with h, the Boolean check, while item and modifier use g
                // and the two callbacks use i.
                dirty = (if (composer.h(isDisabled)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(item)) 32 else 16)
            }
            if ((default and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(onEditClicked)) 256 else 128)
            }
            if ((default and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.i(onMenuClicked)) 2048 else 1024)
            }
            val modifierDefault = default and 0x10
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 16384 else 8192)
            }
            // 9362 is 2·8^n summed over the five slots, so the test passes only when bit 0 is
            // clear and each slot holds 2·8^n or 6·8^n.
            if ((0xb6db and dirty) == 9362 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                val companion = i_2.a
                if (modifierDefault != 0) {
                    mod = companion
                }
                composer.W(693286680)
                val measurePolicy = c0_2.a(F.j_2.a, k0.a_2.i, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.p()
                val nodeFactory = F0.j_2.b
                val content = D0.Z_2.i(mod)
                if (composer.a !is Y.d_2) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                Y.p_2.S(composer, localMap, F0.j_2.e)
                val setCompositeKeyHash = F0.j_2.g
                if (composer.O || composer.M() != compositeKeyHash) {
                    t7.b_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, content, p0_2(composer), composer, 2058660585)
                val editLabel = a.a_2.I(R.string.draft_edit_item, composer)
                composer.W(-1686884403)
                // The button style comes from the theme values v, z and a, the fixed sizes
                // z_2.G(16) and z_2.G(12), and w used twice.
                val buttonStyle = q_2(
                    F8.g_2.c(composer).v, F8.g_2.c(composer).z, F8.g_2.c(composer).a, z_2.G(16), z_2.G(12),
                    F8.g_2.c(composer).w, F8.g_2.c(composer).w
                )
                composer.t(false)
                val enabled = !isDisabled
                val buttonModifier = androidx.compose.foundation.layout.a_2.p(companion, 0.0f, 0.0f, F8.g_2.c(composer).b, 0.0f, 11)
                composer.W(-1685250541)
                val itemChanged = dirty and 0x70
                // The edit lambda is rebuilt when onEditClicked's slot is 256 (4·8^2) or item's is
                // 32 (4·8^1), or while the slot is still empty; a slot the caller reported as
                // 2·8^n keeps the stored lambda.
                val editInvalid = (if ((dirty and 0x380) == 256) 1 else 0) or (if (itemChanged == 32) 1 else 0)
                var editHolder = composer.M()
                val empty = Y.k.a
                if (editInvalid != 0 || editHolder == empty) {
                    editHolder = Xe.c_2(onEditClicked, item, 2)
                    composer.h0(editHolder)
                }
                val onEdit = editHolder as jh.a_2
                composer.t(false)
                // enabled goes in the fourth position, and mask 992 has bit 8 clear, so it is
                // really passed; compare 1000 in VideoValidationContent.
                ih.a_2.r(editLabel, onEdit, buttonModifier, enabled, buttonStyle, null, null, null, null, null, composer, 0, 992)
                val iconColor = (F8.c_2.a(composer.m(P_2.a) as Q.N_2).b as F8.a_2).g()
                val iconModifier = Ze.a_2.E(
                    androidx.compose.foundation.layout.d_2.k(companion, F8.g_2.c(composer).v),
                    M.f_2.b(F8.g_2.c(composer).k)
                )
                composer.W(-1685234443)
                val menuChanged: Int
                // The menu lambda follows the same rule with onMenuClicked's code 2048 (4·8^3) and
                // item's 32.
                if ((dirty and 0x1c00) == 2048) {
                    menuChanged = 1
                } else {
                    menuChanged = 0
                }
                val menuInvalid = (if (itemChanged == 32) 1 else 0) or menuChanged
                var menuHolder = composer.M()
                if (menuInvalid != 0 || menuHolder == empty) {
                    menuHolder = Xe.c_2(onMenuClicked, item, 3)
                    composer.h0(menuHolder)
                }
                val onMenu = menuHolder as jh.a_2
                composer.t(false)
                android.support.v4.media.session.b_2.n(
                    R.drawable.ic_more_horizontal_16, iconColor, null,
                    androidx.compose.foundation.a_2.e(iconModifier, false, onMenu, 7), composer, 6, 4
                )
                t7.b_2.u(composer, false, true, false, false)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = Ye.a_2(isDisabled, item, onEditClicked, onMenuClicked, mod, changed, default, 0)
            }
        }

        /**
         * Stacks the draft's texts above its actions: item.b as a full-width title in the j
         * typography and u() color, item.d as a subtitle padded by a below it, then
         * DraftItemActions aligned through A3.a_2.C(k0.a_2.n, ...) with top padding c. Its slots
         * match DraftItemActions, so the first four pass through unshifted.
         */
        @JvmStatic
        fun DraftItemReadyContent(
            changed: Int,
            default: Int,
            item: Ve.a_2,
            composer: o_2,
            onEditClicked: k,
            onMenuClicked: k,
            modifier: k0.l_2?,
            isDisabled: Boolean
        ) {
            composer.X(-206523033)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.h(isDisabled)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(item)) 32 else 16)
            }
            if ((default and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(onEditClicked)) 256 else 128)
            }
            if ((default and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.i(onMenuClicked)) 2048 else 1024)
            }
            val modifierDefault = default and 0x10
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 16384 else 8192)
            }
            if ((0xb6db and dirty) == 9362 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                val companion = i_2.a
                if (modifierDefault != 0) {
                    mod = companion
                }
                composer.W(-483455358)
                val measurePolicy = F.u_2.a(F.j_2.c, k0.a_2.l, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.p()
                val nodeFactory = F0.j_2.b
                val content = D0.Z_2.i(mod)
                if (composer.a !is Y.d_2) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                Y.p_2.S(composer, localMap, F0.j_2.e)
                val setCompositeKeyHash = F0.j_2.g
                if (composer.O || composer.M() != compositeKeyHash) {
                    t7.b_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, content, p0_2(composer), composer, 2058660585)
                val title = item.b
                val localTypography = g3.b
                val titleStyle = (composer.m(localTypography) as f3_2).j
                val localColors = P_2.a
                val titleColor = (F8.c_2.f(composer.m(localColors) as Q.N_2).b as F8.a_2).u()
                e3_2.b(
                    title, androidx.compose.foundation.layout.d_2.d(companion, 1.0f), titleColor, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528
                )
                val subtitleStyle = F8.h_2.i(composer.m(localTypography) as f3_2)
                val subtitleColor = (F8.c_2.f(composer.m(localColors) as Q.N_2).b as F8.a_2).g()
                val subtitleModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.d_2.d(companion, 1.0f),
                    0.0f, F8.g_2.c(composer).a, 0.0f, 0.0f, 13
                )
                e3_2.b(
                    item.d, subtitleModifier, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, subtitleStyle, composer, 0, 0, 65528
                )
                val actionsModifier = androidx.compose.foundation.layout.a_2.p(companion, 0.0f, F8.g_2.c(composer).c, 0.0f, 0.0f, 13)
                // Default 0 means every argument is passed explicitly; the modifier slot is left
                // out because a new modifier is built here, so the callee checks it itself.
                DraftItemActions(
                    (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00), 0, item, composer,
                    onEditClicked, onMenuClicked, A3.a_2.C(k0.a_2.n, actionsModifier), isDisabled
                )
                t7.b_2.u(composer, false, true, false, false)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = Ye.a_2(isDisabled, item, onEditClicked, onMenuClicked, mod, changed, default, 1)
            }
        }

        /**
         * Draws one draft card: a box filled with the theme's o() color in a shape whose third
         * corner value is 0 and the other three use l, holding a row with an 80-sized thumbnail
         * and a column. article.e chooses the out-of-stock content, otherwise the ready content;
         * both get onEditClicked as their edit action and onDraftItemClicked as their menu action.
         * Slots here: article 0, isDisabled 1, onDraftItemClicked 2, onEditClicked 3, modifier 4.
         */
        @JvmStatic
        fun DraftItem(
            changed: Int,
            default: Int,
            article: Ve.a_2,
            composer: o_2,
            onDraftItemClicked: k,
            onEditClicked: k,
            modifier: k0.l_2?,
            isDisabled: Boolean
        ) {
            composer.X(1212580550)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.g(article)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.h(isDisabled)) 32 else 16)
            }
            if ((default and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(onDraftItemClicked)) 256 else 128)
            }
            if ((default and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.i(onEditClicked)) 2048 else 1024)
            }
            val modifierDefault = default and 0x10
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 16384 else 8192)
            }
            if ((0xb6db and dirty) == 9362 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                val companion = i_2.a
                if (modifierDefault != 0) {
                    mod = companion
                }
                // The card modifier gets vertical padding b first, then the shape, then the
                // background color, on top of mod.
                val cardModifier = androidx.compose.foundation.a_2.b(
                    Ze.a_2.E(
                        androidx.compose.foundation.layout.a_2.n(mod, 0.0f, F8.g_2.c(composer).b, 1),
                        M.f_2.c(F8.g_2.c(composer).l, F8.g_2.c(composer).l, 0f, F8.g_2.c(composer).l)
                    ),
                    (F8.c_2.a(composer.m(P_2.a) as Q.N_2).b as F8.a_2).o(), q0.G_2.a
                )
                composer.W(733328855)
                val boxPolicy = F.p_2.c(k0.a_2.a, false, composer)
                composer.W(-1323940314)
                val boxKeyHash = composer.P
                val boxLocalMap = composer.p()
                val nodeFactory = F0.j_2.b
                val boxContent = D0.Z_2.i(cardModifier)
                // The applier check runs once and is reused for the row and column nodes; an
                // applier that is not a Y.d_2 leads to Y.p_2.G() and a NullPointerException.
                val isApplierValid = composer.a is Y.d_2
                if (!isApplierValid) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                val setMeasurePolicy = F0.j_2.f
                Y.p_2.S(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = F0.j_2.e
                Y.p_2.S(composer, boxLocalMap, setLocalMap)
                val setCompositeKeyHash = F0.j_2.g
                if (composer.O || composer.M() != boxKeyHash) {
                    t7.b_2.s(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, boxContent, p0_2(composer), composer, 2058660585)
                // The row is padded by d horizontally and e vertically inside the card.
                val rowModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.n(companion, F8.g_2.c(composer).d, 0.0f, 2),
                    0.0f, F8.g_2.c(composer).e, 1
                )
                composer.W(693286680)
                val rowPolicy = c0_2.a(F.j_2.a, k0.a_2.i, composer)
                composer.W(-1323940314)
                val rowKeyHash = composer.P
                val rowLocalMap = composer.p()
                val rowContent = D0.Z_2.i(rowModifier)
                if (!isApplierValid) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, rowPolicy, setMeasurePolicy)
                Y.p_2.S(composer, rowLocalMap, setLocalMap)
                if (composer.O || composer.M() != rowKeyHash) {
                    t7.b_2.s(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, rowContent, p0_2(composer), composer, 2058660585)
                composer.W(-1184447928)
                val articleChanged = dirty and 0xe
                // The thumbnail lambda is rebuilt when article's slot is 4 (4·8^0) or
                // onEditClicked's is 2048 (4·8^3), so a tap on the thumbnail always reaches the
                // current edit callback for the current article.
                val thumbnailInvalid = (if (articleChanged == 4) 1 else 0) or (if ((dirty and 0x1c00) == 2048) 1 else 0)
                var thumbnailHolder = composer.M()
                if (thumbnailInvalid != 0 || thumbnailHolder == Y.k.a) {
                    thumbnailHolder = f0_2(3, onEditClicked, article)
                    composer.h0(thumbnailHolder)
                }
                val onThumbnailClicked = thumbnailHolder as k
                composer.t(false)
                Ze.c_2.f(
                    article, onThumbnailClicked, androidx.compose.foundation.layout.d_2.k(companion, 80f), composer,
                    articleChanged or 0x180, 0
                )
                val columnModifier = androidx.compose.foundation.layout.a_2.p(companion, F8.g_2.c(composer).d, 0.0f, 0.0f, 0.0f, 14)
                composer.W(-483455358)
                val columnPolicy = F.u_2.a(F.j_2.c, k0.a_2.l, composer)
                composer.W(-1323940314)
                val columnKeyHash = composer.P
                val columnLocalMap = composer.p()
                val columnContent = D0.Z_2.i(columnModifier)
                if (!isApplierValid) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, columnPolicy, setMeasurePolicy)
                Y.p_2.S(composer, columnLocalMap, setLocalMap)
                if (composer.O || composer.M() != columnKeyHash) {
                    t7.b_2.s(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, columnContent, p0_2(composer), composer, 2058660585)
                if (article.e) {
                    composer.W(1759958698)
                    // Slots are remapped for the child order isDisabled, item, edit, menu: shr 3
                    // moves isDisabled from slot 1 to 0 and onEditClicked from 3 to 2, shl 3 moves
                    // article from 0 to 1 and onDraftItemClicked from 2 to 3. Worked: article
                    // reported as 4 in bits 1 to 3 arrives as 32 in the child's item slot. Default
                    // 16 lets the child use its own empty modifier.
                    val shiftedRight = dirty shr 3
                    val shiftedLeft = dirty shl 3
                    DraftItemOutOfStockContent(
                        (shiftedRight and 0x380) or ((shiftedRight and 0xe) or (shiftedLeft and 0x70)) or (shiftedLeft and 0x1c00),
                        16, article, composer, onEditClicked, onDraftItemClicked, null, isDisabled
                    )
                    composer.t(false)
                } else {
                    composer.W(1760073863)
                    val shiftedRight = dirty shr 3
                    val shiftedLeft = dirty shl 3
                    // Same remap and default as the out-of-stock branch, so both children see
                    // identical flags for the same arguments.
                    DraftItemReadyContent(
                        (shiftedRight and 0x380) or ((shiftedRight and 0xe) or (shiftedLeft and 0x70)) or (shiftedLeft and 0x1c00),
                        16, article, composer, onEditClicked, onDraftItemClicked, null, isDisabled
                    )
                    composer.t(false)
                }
                t7.b_2.u(composer, false, true, false, false)
                t7.b_2.u(composer, false, true, false, false)
                t7.b_2.u(composer, false, true, false, false)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = Ye.a_2(article, isDisabled, onDraftItemClicked, onEditClicked, mod, changed, default)
            }
        }

        /**
         * Draws a flat button for a bar tab: zero elevation, zero content padding, colors from the
         * theme h() values, and content from j0_2(labelRes, iconRes, 1). Slots: labelRes 0 and
         * iconRes 1, checked with e, onClick 2, checked with i, and modifier 3.
         */
        @JvmStatic
        fun TabButton(
            labelRes: Int,
            iconRes: Int,
            onClick: jh.a_2,
            modifier: k0.l_2?,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(1115596746)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.e(labelRes)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.e(iconRes)) 32 else 16)
            }
            if ((default and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(onClick)) 256 else 128)
            }
            val modifierDefault = default and 8
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 2048 else 1024)
            }
            if ((dirty and 0x16db) == 1170 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                if (modifierDefault != 0) {
                    mod = i_2.a
                }
                val defaultPadding: W_2 = I_2.a
                val localColors = P_2.a
                val colors = I_2.a(
                    (F8.c_2.f(composer.m(localColors) as Q.N_2).b as F8.a_2).h(),
                    (F8.c_2.a(composer.m(localColors) as Q.N_2).b as F8.a_2).h(),
                    0L, 0L, composer, 0, 12
                )
                val zero = 0f
                val elevation = I_2.b(zero, 0.0f, 0.0f, 0.0f, 0.0f, composer, 30)
                val padding = W_2(zero, zero, zero, zero)
                val content = g0.g_2.b(composer, 1585201082, j0_2(labelRes, iconRes, 1))
                // dirty shr 6 moves onClick from slot 2 to slot 0 and modifier from slot 3 to slot
                // 1, the callee's first two arguments; 0x36000000 fixes slots 8 and 9, padding and
                // content, at 6·8^n, and 108 marks the callee's defaulted arguments.
                val shifted = dirty shr 6
                ih.a_2.b(
                    onClick, mod, false, null, elevation, null, null, colors, padding, content, composer,
                    (shifted and 0xe) or 0x36000000 or (shifted and 0x70), 108
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = Ta.G_2(labelRes, iconRes, onClick, mod, changed, default)
            }
        }

        /**
         * Wraps the video preview in M1_2.b with two lambdas: one from Cf.a_2 with onBack, the
         * other from Ga.k with getVideoPath and the replace and delete callbacks. Bit 2 of default
         * swaps onBackClicked for Ta.o_2.f. A stored Ta.u_2 lambda built from onBack is handed to
         * Ze.c_2.a.
         */
        @JvmStatic
        fun VideoPreviewScreen(
            getVideoPath: k,
            onBackClicked: jh.a_2?,
            onReplaceClicked: jh.a_2,
            onDeleteClicked: jh.a_2,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(-1549143264)
            val onBack: jh.a_2?
            if ((default and 2) != 0) {
                onBack = Ta.o_2.f
            } else {
                onBack = onBackClicked
            }
            composer.W(1528418292)
            // Worked rebuild test for onBack's slot 1: a slot of 0 gives 0 xor 0x30 = 48 > 32, so
            // g decides; 32 (4·8^1) rebuilds directly; 16 gives 32, which is not above 32, so the
            // stored lambda is kept.
            val backInvalid =
                if ((((changed and 0x70) xor 0x30) > 32 && composer.g(onBack)) || (changed and 0x30) == 32) 1 else 0
            var backHolder = composer.M()
            if (backInvalid != 0 || backHolder == Y.k.a) {
                backHolder = Ta.u_2(5, onBack)
                composer.h0(backHolder)
            }
            val onBackPressed = backHolder as jh.a_2
            composer.t(false)
            Ze.c_2.a(0, 1, composer, onBackPressed, false)
            M1_2.b(
                null, null, g0.g_2.b(composer, 907031547, Cf.a_2(3, onBack)), null, null, null, 0, false, null, false,
                null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                g0.g_2.b(composer, 1991841826, Ga.k(getVideoPath, onReplaceClicked, onDeleteClicked, 5)), composer, 384,
                12582912, 131067
            )
            val scope = composer.v()
            if (scope != null) {
                scope.d = Ga.W_2(getVideoPath, onBack, onReplaceClicked, onDeleteClicked, changed, default, 8)
            }
        }

        /**
         * Shows the estimated-delivery block: estimatedDelivery's a and b become the standard
         * delay and date, c and d the express ones, and three labels come from resources; C8.B_2
         * carries all seven to G_2.c, padded by d at the sides and bottom.
         */
        @JvmStatic
        fun EstimatedDeliverySection(estimatedDelivery: o8.c_2, composer: o_2, changed: Int) {
            composer.X(718887734)
            // One slot only: the skip test (dirty and 0xb) == 2 needs bit 0 clear and the slot at
            // 2 or 6.
            val dirty = if ((changed and 0xe) == 0) (if (composer.g(estimatedDelivery)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                val title = a.a_2.I(r8.g_2.cart_estimated_delivery, composer)
                val standardLabel = a.a_2.I(r8.g_2.cart_standard_delivery, composer)
                val expressLabel = a.a_2.I(r8.g_2.cart_express_delivery, composer)
                val expressDelay = estimatedDelivery.c
                val expressDate = estimatedDelivery.d
                val standardDelay = estimatedDelivery.a
                val standardDate = estimatedDelivery.b
                val deliveryState = C8.B_2(standardDelay, standardDate, expressDelay, expressDate, title, standardLabel, expressLabel)
                val companion = i_2.a
                val bottomPadding = F8.g_2.c(composer).d
                G_2.c(
                    deliveryState,
                    androidx.compose.foundation.layout.a_2.p(
                        companion, F8.g_2.c(composer).d, 0.0f, F8.g_2.c(composer).d, bottomPadding, 2
                    ), composer, 0, 0
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = M_2(changed, 8, estimatedDelivery)
            }
        }

        /**
         * Lays out the cart: an outer box holding a column with a list built by J_2 from uiState
         * and the item callbacks, then z8.d_2.d with the promo-code and checkout callbacks. After
         * the column comes Cd.b_2.i with uiState.a, and while uiState.c is true a ResourceDialog
         * with onLoginClicked as its action and onDismissClicked for both dismissal and cancel.
         * modifier goes on the column; the box always uses the empty companion.
         */
        @JvmStatic
        fun CartContent(
            uiState: J8.m_2,
            onAddAnotherProductClicked: jh.a_2,
            onArticleItemClicked: k,
            onLoginClicked: jh.a_2,
            onDismissClicked: jh.a_2,
            onFixItClicked: k,
            onRetryClicked: jh.a_2,
            onPromoCodeClicked: jh.a_2,
            onCheckOutClicked: jh.a_2,
            onPromoSwiped: jh.a_2,
            modifier: k0.l_2?,
            composer: o_2,
            changed: Int,
            changed1: Int,
            default: Int
        ) {
            composer.X(1159518583)
            val companion = i_2.a
            val mod: k0.l_2?
            if ((default and 0x400) != 0) {
                mod = companion
            } else {
                mod = modifier
            }
            composer.W(733328855)
            val boxPolicy = F.p_2.c(k0.a_2.a, false, composer)
            composer.W(-1323940314)
            val boxKeyHash = composer.P
            val boxLocalMap = composer.p()
            val nodeFactory = F0.j_2.b
            val boxContent = D0.Z_2.i(companion)
            val isApplierValid = composer.a is Y.d_2
            if (!isApplierValid) {
                Y.p_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = F0.j_2.f
            Y.p_2.S(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = F0.j_2.e
            Y.p_2.S(composer, boxLocalMap, setLocalMap)
            val setCompositeKeyHash = F0.j_2.g
            if (composer.O || composer.M() != boxKeyHash) {
                t7.b_2.s(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            t7.b_2.t(0, boxContent, p0_2(composer), composer, 2058660585)
            val arrangementStart = F.j_2.a
            // The column's spacing is the negative of the theme value f, so each item starts f
            // before the previous one ends.
            val arrangement = F.j_2.g(-F8.g_2.c(composer).f)
            composer.W(-483455358)
            val columnPolicy = F.u_2.a(arrangement, k0.a_2.l, composer)
            composer.W(-1323940314)
            val columnKeyHash = composer.P
            val columnLocalMap = composer.p()
            val columnContent = D0.Z_2.i(mod)
            if (!isApplierValid) {
                Y.p_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.k0()
            }
            Y.p_2.S(composer, columnPolicy, setMeasurePolicy)
            Y.p_2.S(composer, columnLocalMap, setLocalMap)
            if (composer.O || composer.M() != columnKeyHash) {
                t7.b_2.s(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            t7.b_2.t(0, columnContent, p0_2(composer), composer, 2058660585)
            m0_2.h(
                A3.a_2.M(companion), null, null, false, null, null, null, false,
                J_2(uiState, onPromoSwiped, onRetryClicked, onArticleItemClicked, onFixItClicked, onAddAnotherProductClicked),
                composer, 0, 254
            )
            val shifted = changed shr 18
            // changed shr 18 moves onPromoCodeClicked from slot 7 (bits 22 to 24) to slot 1 and
            // onCheckOutClicked from slot 8 to slot 2; the 8 fixes uiState's slot.
            z8.d_2.d(uiState, onPromoCodeClicked, onCheckOutClicked, null, composer, (shifted and 0x70) or 8 or (shifted and 0x380), 8)
            t7.b_2.u(composer, false, true, false, false)
            Cd.b_2.i(uiState.a, null, 0L, composer, 0, 6)
            t7.b_2.u(composer, false, true, false, false)
            // Flags for the dialog: onDismissClicked's slot 4 goes to slot 0 by shr 12 and to slot
            // 7 by shl 9, onLoginClicked's slot 3 to slot 5 by shl 6, matching where each appears
            // in the call.
            if (uiState.c) {
                com.bumptech.glide.c_2.ResourceDialog(
                    onDismissClicked, null, r8.g_2.cart_requires_login_alert_title,
                    r8.g_2.cart_requires_login_alert_message, a.a_2.I(r8.g_2.cart_requires_login_alert_action, composer),
                    onLoginClicked, a.a_2.I(r8.g_2.cta_cancel, composer), onDismissClicked, false, composer,
                    ((changed shr 12) and 0xe) or ((changed shl 6) and 0x70000) or ((changed shl 9) and 0x1c00000), 258
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = K_2(
                    uiState, onAddAnotherProductClicked, onArticleItemClicked, onLoginClicked, onDismissClicked,
                    onFixItClicked, onRetryClicked, onPromoCodeClicked, onCheckOutClicked, onPromoSwiped, mod, changed,
                    changed1, default
                )
            }
        }

        /**
         * Provides, through the O_2.a local, an I.y_2 stored for key and pinnedItemList, and runs
         * content under it. Every call writes index into the item's int state and compares the
         * parent read from the local with the stored parent, all before content runs.
         * A0.m_2(pinnableItem, 27) is registered with Y.p_2.c keyed on the item.
         */
        @JvmStatic
        fun PinnableItem(key: Any?, index: Int, pinnedItemList: I.z_2, content: jh.n_2, composer: o_2, changed: Int) {
            composer.X(-2079116560)
            composer.W(511388516)
            val itemInvalid = composer.g(key) or composer.g(pinnedItemList)
            var itemHolder = composer.M()
            val empty = Y.k.a
            // A new I.y_2 is made when g reports key or pinnedItemList, so a different key or list
            // yields a fresh item with no parent yet.
            if (itemInvalid || itemHolder == empty) {
                itemHolder = I.y_2(key, pinnedItemList)
                composer.h0(itemHolder)
            }
            composer.t(false)
            val pinnableItem = itemHolder as I.y_2
            val indexState: ParcelableSnapshotMutableIntState = pinnableItem.c
            val pinnedHandleState: ParcelableSnapshotMutableState = pinnableItem.e
            val parentState: ParcelableSnapshotMutableState = pinnableItem.f
            // Set on every call, not only when the item is created, so it always holds the index
            // of the latest composition.
            indexState.j(index)
            val localPinnable: b0_2 = O_2.a
            val parent = composer.m(localPinnable) as I.y_2?
            val snapshot = i0.n_2.h(i0.n_2.a.l() as i0.g_2, null, false)
            try {
                val previous = snapshot.j()
                try {
                    // Moves the pin to the new parent when the item is currently pinned.
                    if (parent !== parentState.value as I.y_2?) {
                        parentState.value = parent
                        // Only when d.f() is above 0 does the handle move: c() on the old handle,
                        // b() on the new parent, and the new parent becomes the handle. With a
                        // count of 0 only the stored parent changes.
                        if (pinnableItem.d.f() > 0) {
                            val pinnedHandle = pinnedHandleState.value as I.y_2?
                            if (pinnedHandle != null) {
                                pinnedHandle.c()
                            }
                            if (parent != null) {
                                parent.b()
                            }
                            pinnedHandleState.value = parent
                        }
                    }
                } finally {
                    i0.g_2.p(previous)
                }
            } finally {
                snapshot.c()
            }
            composer.W(-913235405)
            val disposeInvalid = composer.g(pinnableItem)
            var disposeHolder = composer.M()
            if (disposeInvalid || disposeHolder == empty) {
                disposeHolder = A0.m_2(pinnableItem, 27)
                composer.h0(disposeHolder)
            }
            val onDispose = disposeHolder as k
            composer.t(false)
            Y.p_2.c(pinnableItem, onDispose, composer)
            // (changed shr 6) and 0x70 moves content's slot 3 (bits 10 to 12) to slot 1 for
            // Y.p_2.a.
            Y.p_2.a(localPinnable.a(pinnableItem), content, composer, (changed shr 6) and 0x70)
            val scope = composer.v()
            if (scope != null) {
                scope.d = D0.Y_2(key, index, pinnedItemList, content, changed)
            }
        }

        /**
         * Resolves a grid's defaults and hands everything to z8.d_2.m with a fixed true in its
         * sixth position. Defaults: empty modifier, a state from H.B_2.a(0, 3, composer), zero
         * padding, reverse false, vertical F.j_2.c or F.j_2.d when reversed, horizontal F.j_2.a, a
         * C.v_2 stored for the decay from z.I_2.a, and scrolling on. Slots: columns 0 to content 9
         * in declared order.
         */
        @JvmStatic
        fun LazyGrid(
            columns: H.a_2,
            modifier: k0.l_2?,
            state: H.A_2?,
            contentPadding: V_2?,
            reverseLayout: Boolean,
            verticalArrangement: F.h_2?,
            horizontalArrangement: F.f_2?,
            flingBehavior: e0_2?,
            userScrollEnabled: Boolean,
            content: k,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(1485410512)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.g(columns)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = default and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                // state, verticalArrangement and flingBehavior get no defaulted code: when
                // defaulted their slot takes 2·8^n without a check, and it is cleared once the
                // default value is made, so the callee checks those three itself.
                dirty = dirty or (if ((default and 4) == 0 && composer.g(state)) 256 else 128)
            }
            val paddingDefault = default and 8
            if (paddingDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.g(contentPadding)) 2048 else 1024)
            }
            val reverseDefault = default and 0x10
            if (reverseDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.h(reverseLayout)) 16384 else 8192)
            }
            var vertical = verticalArrangement
            if ((0x70000 and changed) == 0) {
                val verticalChanged: Int
                if ((default and 0x20) == 0) {
                    if (composer.g(verticalArrangement)) {
                        verticalChanged = 131072
                    } else {
                        verticalChanged = 65536
                    }
                } else {
                    verticalChanged = 65536
                }
                dirty = dirty or verticalChanged
            }
            val horizontalDefault = default and 0x40
            var horizontal = horizontalArrangement
            if (horizontalDefault != 0) {
                dirty = dirty or 0x180000
            } else {
                if ((changed and 0x380000) == 0) {
                    dirty = dirty or (if (composer.g(horizontalArrangement)) 1048576 else 524288)
                }
            }
            var fling = flingBehavior
            if ((changed and 0x1c00000) == 0) {
                val flingChanged: Int
                if ((default and 0x80) == 0) {
                    if (composer.g(flingBehavior)) {
                        flingChanged = 8388608
                    } else {
                        flingChanged = 4194304
                    }
                } else {
                    flingChanged = 4194304
                }
                dirty = dirty or flingChanged
            }
            val scrollDefault = default and 0x100
            if (scrollDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.h(userScrollEnabled)) 67108864 else 33554432)
            }
            if ((default and 0x200) != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composer.i(content)) 536870912 else 268435456)
            }
            var reverse = reverseLayout
            var scrollEnabled = userScrollEnabled
            val mod: k0.l_2?
            val gridState: H.A_2?
            val padding: V_2?
            if ((dirty and 0x5b6db6db) == 306783378 && composer.D()) {
                com.valnoro.polabox.R()
                mod = modifier
                gridState = state
                padding = contentPadding
            } else {
                composer.T()
                val empty = Y.k.a
                // On this path defaults are not recomputed; the clears keep the three slots
                // without a defaulted code at 0, as on the other path.
                if ((changed and 1) != 0 && !composer.C()) {
                    com.valnoro.polabox.R()
                    if ((default and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    if ((default and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                    if ((default and 0x80) != 0) {
                        dirty = dirty and 0x1c00000.inv()
                    }
                    mod = modifier
                    gridState = state
                    fling = flingBehavior
                    padding = contentPadding
                } else {
                    if (modifierDefault != 0) {
                        mod = i_2.a
                    } else {
                        mod = modifier
                    }
                    if ((default and 4) != 0) {
                        // A new grid state is made here only when the caller left state defaulted;
                        // a passed state is used as is.
                        gridState = H.B_2.a(0, 3, composer)
                        dirty = dirty and 0x380.inv()
                    } else {
                        gridState = state
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        padding = W_2(zero, zero, zero, zero)
                    } else {
                        padding = contentPadding
                    }
                    if (reverseDefault != 0) {
                        reverse = false
                    }
                    if ((default and 0x20) != 0) {
                        // The default vertical arrangement depends on reverse, so it is chosen
                        // after reverse has its final value: reversed grids get F.j_2.d.
                        vertical = if (!reverse) F.j_2.c else F.j_2.d
                        dirty = dirty and 0x70000.inv()
                    }
                    horizontal = if (horizontalDefault != 0) F.j_2.a else horizontal
                    if ((default and 0x80) != 0) {
                        composer.W(1107739818)
                        // The fling object is stored per decay: a new C.v_2 is built only when g
                        // reports the decay from z.I_2.a, or while the slot is empty.
                        val decay = z.I_2.a(composer)
                        composer.W(1157296644)
                        val decayInvalid = composer.g(decay)
                        var flingHolder = composer.M()
                        if (decayInvalid || flingHolder == empty) {
                            flingHolder = C.v_2(decay)
                            composer.h0(flingHolder)
                        }
                        composer.t(false)
                        fling = flingHolder as C.v_2
                        composer.t(false)
                        dirty = dirty and 0x1c00000.inv()
                    } else {
                        fling = flingBehavior
                    }
                    if (scrollDefault != 0) {
                        scrollEnabled = true
                    }
                }
                composer.u()
                // Flag remap: shr 3 moves modifier, state, fling and scroll one slot down to the
                // callee's positions, padding and reverse keep theirs, shl 9 moves vertical and
                // horizontal three slots up, 0x30000 fixes slot 5 (the literal true) at 6·8^5, and
                // content's slot 9 goes to slot 0 of the second flag word via shr 27.
                val shiftedRight = dirty shr 3
                composer.W(1632454918)
                composer.W(1618982084)
                // The slots object H.c_2 wraps a0_2(padding, columns, horizontal, 3), and exactly
                // those three inputs are the keys checked here.
                val slotsInvalid = composer.g(columns) or composer.g(horizontal) or composer.g(padding)
                var slotsHolder = composer.M()
                if (slotsInvalid || slotsHolder == empty) {
                    slotsHolder = H.c_2(a0_2(padding, columns, horizontal, 3))
                    composer.h0(slotsHolder)
                }
                composer.t(false)
                val slots = slotsHolder as H.c_2
                composer.t(false)
                val shiftedLeft = dirty shl 9
                z8.d_2.m(
                    mod, gridState, slots, padding, reverse, true, fling, scrollEnabled, vertical, horizontal, content,
                    composer,
                    (shiftedRight and 0x1c00000) or ((shiftedRight and 0xe) or 0x30000 or (shiftedRight and 0x70) or
                        (dirty and 0x1c00) or (0xe000 and dirty) or (0x380000 and shiftedRight)) or
                        (shiftedLeft and 0xe000000) or (shiftedLeft and 0x70000000),
                    (dirty shr 27) and 0xe, 0
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = H.f_2(columns, mod, gridState, padding, reverse, vertical, horizontal, fling, scrollEnabled, content, changed, default)
            }
        }

        /**
         * A Tag drawn through Ze.b_2.j0(mod, -8.0f), with no icon composable; default 48 (0x10 or
         * 0x20) lets Tag default iconContent and iconTint, so the tint is F8.c_2.a. Slots: color
         * 0, modifier 1, text 2, icon 3, contentDescription 4.
         */
        @JvmStatic
        fun OverlappingTag(
            color: Long,
            modifier: k0.l_2?,
            text: String?,
            icon: f_2?,
            contentDescription: String?,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(-558147687)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.f(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = default and 2
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            val textDefault = default and 4
            var label = text
            if (textDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.g(text)) 256 else 128)
            }
            val iconDefault = default and 8
            var image = icon
            if (iconDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.g(icon)) 2048 else 1024)
            }
            val descriptionDefault = default and 0x10
            var description = contentDescription
            if (descriptionDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.g(contentDescription)) 16384 else 8192)
            }
            if ((0xb6db and dirty) == 9362 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                if (modifierDefault != 0) {
                    mod = i_2.a
                }
                if (textDefault != 0) {
                    label = null
                }
                if (iconDefault != 0) {
                    image = null
                }
                if (descriptionDefault != 0) {
                    description = null
                }
                // Remap: color, text and icon keep slots 0, 2 and 3; description moves from slot 4
                // to Tag's slot 6 by shl 6; the modifier slot is left 0 because a new modifier is
                // passed.
                Tag(
                    color, Ze.b_2.j0(mod, -8.0f), label, image, null, 0L, description, composer,
                    (dirty and 0xe) or (dirty and 0x380) or (dirty and 0x1c00) or ((dirty shl 6) and 0x380000), 48
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = C8.e0_2(color, mod, label, image, description, changed, default)
            }
        }

        /**
         * Like the ready content but without a title: item.d as a full-width subtitle, the
         * draft_out_of_stock_message text in the c typography padded by a below it, then the same
         * actions row. Its slots match DraftItemActions, so four pass through unshifted with
         * default 0.
         */
        @JvmStatic
        fun DraftItemOutOfStockContent(
            changed: Int,
            default: Int,
            item: Ve.a_2,
            composer: o_2,
            onEditClicked: k,
            onMenuClicked: k,
            modifier: k0.l_2?,
            isDisabled: Boolean
        ) {
            composer.X(-853484474)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.h(isDisabled)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(item)) 32 else 16)
            }
            if ((default and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(onEditClicked)) 256 else 128)
            }
            if ((default and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.i(onMenuClicked)) 2048 else 1024)
            }
            val modifierDefault = default and 0x10
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 16384 else 8192)
            }
            if ((0xb6db and dirty) == 9362 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                val companion = i_2.a
                if (modifierDefault != 0) {
                    mod = companion
                }
                composer.W(-483455358)
                val measurePolicy = F.u_2.a(F.j_2.c, k0.a_2.l, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.p()
                val nodeFactory = F0.j_2.b
                val content = D0.Z_2.i(mod)
                if (composer.a !is Y.d_2) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                Y.p_2.S(composer, localMap, F0.j_2.e)
                val setCompositeKeyHash = F0.j_2.g
                if (composer.O || composer.M() != compositeKeyHash) {
                    t7.b_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, content, p0_2(composer), composer, 2058660585)
                val subtitle = item.d
                val localTypography = g3.b
                val subtitleStyle = F8.h_2.i(composer.m(localTypography) as f3_2)
                val localColors = P_2.a
                val subtitleColor = (F8.c_2.f(composer.m(localColors) as Q.N_2).b as F8.a_2).g()
                e3_2.b(
                    subtitle, androidx.compose.foundation.layout.d_2.d(companion, 1.0f), subtitleColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 65528
                )
                val outOfStockMessage = a.a_2.I(R.string.draft_out_of_stock_message, composer)
                val messageStyle = F8.h_2.c(composer.m(localTypography) as f3_2)
                val messageColor = (F8.c_2.f(composer.m(localColors) as Q.N_2).b as F8.a_2).g()
                e3_2.b(
                    outOfStockMessage,
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.d_2.d(companion, 1.0f), 0.0f,
                        F8.g_2.c(composer).a, 0.0f, 0.0f, 13
                    ), messageColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    messageStyle, composer, 0, 0, 65528
                )
                val actionsModifier = androidx.compose.foundation.layout.a_2.p(companion, 0.0f, F8.g_2.c(composer).c, 0.0f, 0.0f, 13)
                DraftItemActions(
                    (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00), 0, item, composer,
                    onEditClicked, onMenuClicked, A3.a_2.C(k0.a_2.n, actionsModifier), isDisabled
                )
                t7.b_2.u(composer, false, true, false, false)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = Ye.a_2(isDisabled, item, onEditClicked, onMenuClicked, mod, changed, default, 3)
            }
        }

        /**
         * Draws a chip through W.B_2.a with label and icon lambdas built from labelRes and
         * iconRes, the shape M.f_2.b(l) and two theme colors. No parameter has a default, so every
         * slot is computed here.
         */
        @JvmStatic
        fun NavigationChip(labelRes: Int, iconRes: Int, onClick: jh.a_2, selected: Boolean, composer: o_2, changed: Int) {
            composer.X(-1399620045)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.e(labelRes)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.e(iconRes)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(onClick)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.h(selected)) 2048 else 1024)
            }
            if ((dirty and 0x16db) == 1170 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                val label = g0.g_2.b(composer, 1212782535, C8.C_2(labelRes, 0))
                val icon = g0.g_2.b(composer, 738756552, D_2(iconRes, labelRes))
                val shape = M.f_2.b(F8.g_2.c(composer).l)
                val localColors = P_2.a
                // Flags: onClick stays in slot 2, selected moves from slot 3 to 4 by shl 3, and
                // 0x36 (6 + 48) fixes the two lambda slots at 6·8^0 and 6·8^1.
                W.B_2.a(
                    label, icon, onClick, null, selected, shape,
                    (F8.c_2.a(composer.m(localColors) as Q.N_2).c as F8.a_2).m(),
                    (F8.c_2.a(composer.m(localColors) as Q.N_2).b as F8.a_2).h(), null, null, composer,
                    (dirty and 0x380) or 0x36 or ((dirty shl 3) and 0xe000), 776
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = C8.E_2(labelRes, iconRes, onClick, selected, changed)
            }
        }

        /**
         * A Tag whose icon is the icon composable; image is always null, so Tag draws icon as its
         * slot, and default 8 marks Tag's image as defaulted. A defaulted tint becomes F8.c_2.a.
         * Slots: color 0, modifier 1, text 2, icon 3, iconTint 4, contentDescription 5.
         */
        @JvmStatic
        fun IconTag(
            color: Long,
            modifier: k0.l_2?,
            text: String?,
            icon: jh.n_2,
            iconTint: Long,
            contentDescription: String?,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(-1100284423)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.f(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = default and 2
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            val textDefault = default and 4
            var label = text
            if (textDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.g(text)) 256 else 128)
            }
            if ((default and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.i(icon)) 2048 else 1024)
            }
            var tint = iconTint
            if ((changed and 0xe000) == 0) {
                val tintChanged: Int
                if ((default and 0x10) == 0 && composer.f(iconTint)) {
                    tintChanged = 16384
                } else {
                    tintChanged = 8192
                }
                dirty = dirty or tintChanged
            }
            val descriptionDefault = default and 0x20
            var description = contentDescription
            if (descriptionDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.g(contentDescription)) 131072 else 65536)
            }
            if ((dirty and 0x5b6db) == 74898 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                composer.T()
                if ((changed and 1) != 0 && !composer.C()) {
                    com.valnoro.polabox.R()
                    if ((default and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        mod = i_2.a
                    }
                    if (textDefault != 0) {
                        label = null
                    }
                    if ((default and 0x10) != 0) {
                        val isLight = F8.c_2.d(composer.m(P_2.a) as Q.N_2).b
                        tint = F8.c_2.a
                        dirty = dirty and 0xe000.inv()
                    }
                    if (descriptionDefault != 0) {
                        description = null
                    }
                }
                composer.u()
                // shl 3 moves icon, iconTint and contentDescription up one slot to Tag's 4, 5 and
                // 6; color, modifier and text keep 0 to 2.
                val shifted = dirty shl 3
                Tag(
                    color, mod, label, null, icon, tint, description, composer,
                    (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (0xe000 and shifted) or
                        (0x70000 and shifted) or (shifted and 0x380000), 8
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = C8.f0_2(color, mod, label, icon, tint, description, changed, default, 0)
            }
        }

        /**
         * A Tag with image as the drawn icon and no icon composable; default 16 marks Tag's
         * iconContent as defaulted. A defaulted tint becomes F8.c_2.a. color, modifier, text and
         * icon keep slots 0 to 3, while iconTint (4) and contentDescription (5) move to Tag's 5
         * and 6 by shl 3.
         */
        @JvmStatic
        fun ImageTag(
            color: Long,
            modifier: k0.l_2?,
            text: String?,
            icon: f_2?,
            iconTint: Long,
            contentDescription: String?,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(-1899217185)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.f(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = default and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            val textDefault = default and 4
            var label = text
            if (textDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.g(text)) 256 else 128)
            }
            val iconDefault = default and 8
            var image = icon
            if (iconDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.g(icon)) 2048 else 1024)
            }
            var tint = iconTint
            if ((0xe000 and changed) == 0) {
                val tintChanged: Int
                if ((default and 0x10) == 0 && composer.f(iconTint)) {
                    tintChanged = 16384
                } else {
                    tintChanged = 8192
                }
                dirty = dirty or tintChanged
            }
            val descriptionDefault = default and 0x20
            var description = contentDescription
            if (descriptionDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.g(contentDescription)) 131072 else 65536)
            }
            val mod: k0.l_2?
            if ((dirty and 0x5b6db) == 74898 && composer.D()) {
                com.valnoro.polabox.R()
                mod = modifier
            } else {
                composer.T()
                if ((changed and 1) != 0 && !composer.C()) {
                    com.valnoro.polabox.R()
                    if ((default and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                    mod = modifier
                } else {
                    // mod is fixed here before the Tag call, so the value handed to scope.d is the
                    // resolved modifier, not the raw argument.
                    mod = if (modifierDefault != 0) i_2.a else modifier
                    if (textDefault != 0) {
                        label = null
                    }
                    if (iconDefault != 0) {
                        image = null
                    }
                    if ((default and 0x10) != 0) {
                        val isLight = F8.c_2.d(composer.m(P_2.a) as Q.N_2).b
                        tint = F8.c_2.a
                        dirty = dirty and 0xe000.inv()
                    }
                    if (descriptionDefault != 0) {
                        description = null
                    }
                }
                composer.u()
                val shifted = dirty shl 3
                Tag(
                    color, mod, label, image, null, tint, description, composer,
                    (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                        (0x70000 and shifted) or (shifted and 0x380000), 16
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = C8.f0_2(color, mod, label, image, tint, description, changed, default, 1)
            }
        }

        /**
         * Lays items out as a column of rows with columns cells each, every cell sharing the row
         * width equally. Cells past the end stay empty: 5 items in 2 columns give rows [0, 1], [2,
         * 3] and [4, empty]. itemContent is called once per item with the item and changed's bits
         * 10 to 12 moved to 4 to 6. Bit 4 of default swaps modifier for the companion.
         */
        @JvmStatic
        fun ItemGrid(
            columns: Int,
            items: List<*>,
            modifier: k0.l_2?,
            itemContent: jh.o_2,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(-251601835)
            val companion = i_2.a
            val mod: k0.l_2?
            if ((default and 4) != 0) {
                mod = companion
            } else {
                mod = modifier
            }
            val shiftedChanged = changed shr 6
            composer.W(-483455358)
            val columnPolicy = F.u_2.a(F.j_2.c, k0.a_2.l, composer)
            composer.W(-1323940314)
            val columnKeyHash = composer.P
            val columnLocalMap = composer.p()
            val columnFactory = F0.j_2.b
            val columnContent = D0.Z_2.i(mod)
            val isApplierValid = composer.a is Y.d_2
            if (!isApplierValid) {
                Y.p_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.o(columnFactory)
            } else {
                composer.k0()
            }
            Y.p_2.S(composer, columnPolicy, F0.j_2.f)
            Y.p_2.S(composer, columnLocalMap, F0.j_2.e)
            val columnKeyHashSetter = F0.j_2.g
            if (composer.O || composer.M() != columnKeyHash) {
                t7.b_2.s(columnKeyHash, composer, columnKeyHash, columnKeyHashSetter)
            }
            t7.b_2.t(0, columnContent, p0_2(composer), composer, 2058660585)
            composer.W(-234467903)
            // Lays the items out row by row, `columns` items per row.
            var itemIndex = 0
            // Only the inner loop advances itemIndex, so columns must be at least 1 whenever items
            // is non-empty, or this loop does not end.
            while (itemIndex < items.size) {
                composer.W(693286680)
                val rowPolicy = c0_2.a(F.j_2.a, k0.a_2.i, composer)
                composer.W(-1323940314)
                val rowKeyHash = composer.P
                val rowLocalMap = composer.p()
                val rowFactory = F0.j_2.b
                val rowContent = D0.Z_2.i(companion)
                if (!isApplierValid) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(rowFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, rowPolicy, F0.j_2.f)
                Y.p_2.S(composer, rowLocalMap, F0.j_2.e)
                val rowKeyHashSetter = F0.j_2.g
                if (composer.O || composer.M() != rowKeyHash) {
                    t7.b_2.s(rowKeyHash, composer, rowKeyHash, rowKeyHashSetter)
                }
                t7.b_2.t(0, rowContent, p0_2(composer), composer, 2058660585)
                composer.W(1531330761)
                var column = 0
                while (column < columns) {
                    val fillWidth = androidx.compose.foundation.layout.d_2.d(companion, 1.0f)
                    if (!(1.0f > 0.0)) {
                        val message = X_2.r("invalid weight ", "; must be greater than zero", 1.0f)
                        throw IllegalArgumentException(message.toString())
                    }
                    // Weight 1 with fill true gives every cell an equal share of the row;
                    // Float.MAX_VALUE is the upper bound handed to a6.h_2.H with the weight.
                    val cellModifier = fillWidth.c(LayoutWeightElement(a6.h_2.H(1.0f, Float.MAX_VALUE), true))
                    composer.W(733328855)
                    val cellPolicy = F.p_2.c(k0.a_2.a, false, composer)
                    composer.W(-1323940314)
                    val cellKeyHash = composer.P
                    val cellLocalMap = composer.p()
                    val cellFactory = F0.j_2.b
                    val cellContent = D0.Z_2.i(cellModifier)
                    if (!isApplierValid) {
                        Y.p_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.o(cellFactory)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, cellPolicy, F0.j_2.f)
                    Y.p_2.S(composer, cellLocalMap, F0.j_2.e)
                    val cellKeyHashSetter = F0.j_2.g
                    if (composer.O || composer.M() != cellKeyHash) {
                        t7.b_2.s(cellKeyHash, composer, cellKeyHash, cellKeyHashSetter)
                    }
                    t7.b_2.t(0, cellContent, p0_2(composer), composer, 2058660585)
                    composer.W(2013131974)
                    // Cells after the last item are still laid out, only left empty, so the last
                    // row keeps the same column widths as the rows above.
                    if (itemIndex < items.size) {
                        itemContent.invoke(items[itemIndex], composer, shiftedChanged and 0x70)
                    }
                    t7.b_2.u(composer, false, false, true, false)
                    composer.t(false)
                    itemIndex++
                    column++
                }
                t7.b_2.u(composer, false, false, true, false)
                composer.t(false)
            }
            t7.b_2.u(composer, false, false, true, false)
            composer.t(false)
            val scope = composer.v()
            if (scope != null) {
                scope.d = Ua.a0_2(columns, items, mod, itemContent, changed, default)
            }
        }

        /**
         * Hosts player in a view made by Ta.J_2 with the local context and the player, sized by
         * modifier (default bit 2), and registers L_2(player, 0) with Y.p_2.c under the constant
         * key x_2.a, which never changes between calls.
         */
        @JvmStatic
        fun VideoPlayer(player: m2.K_2, modifier: k0.l_2?, composer: o_2, changed: Int, default: Int) {
            composer.X(-1585330898)
            var mod = modifier
            if ((default and 2) != 0) {
                mod = i_2.a
            }
            val context = composer.m(U_2.b) as Context
            f1.i_2.a(Ta.J_2(context, player, 0), mod, null, composer, changed and 0x70, 4)
            Y.p_2.c(x_2.a, L_2(player, 0), composer)
            val scope = composer.v()
            if (scope != null) {
                scope.d = Ta.M_2(player, mod, changed, default, 0)
            }
        }

        /**
         * Shows the video loading error: a box filled with the theme's p() color centres a column
         * padded by f with the wifi image, a title and a message, both full-width and aligned with
         * Y0.i_2(3). modifier is the only parameter, so the skip test needs bit 0 clear and its
         * slot at 2 or 6.
         */
        @JvmStatic
        fun VideoLoadingError(modifier: k0.l_2?, composer: o_2, changed: Int, default: Int) {
            composer.X(2051882266)
            val modifierDefault = default and 1
            val dirty: Int
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.g(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((dirty and 0xb) == 2 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                val companion = i_2.a
                if (modifierDefault != 0) {
                    mod = companion
                }
                val center = k0.a_2.e
                val boxModifier = androidx.compose.foundation.a_2.b(
                    mod, (F8.c_2.a(composer.m(P_2.a) as Q.N_2).c as F8.a_2).p(), q0.G_2.a
                )
                composer.W(733328855)
                val boxPolicy = F.p_2.c(center, false, composer)
                composer.W(-1323940314)
                val boxKeyHash = composer.P
                val boxLocalMap = composer.p()
                val nodeFactory = F0.j_2.b
                val boxContent = D0.Z_2.i(boxModifier)
                val isApplierValid = composer.a is Y.d_2
                if (!isApplierValid) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                val setMeasurePolicy = F0.j_2.f
                Y.p_2.S(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = F0.j_2.e
                Y.p_2.S(composer, boxLocalMap, setLocalMap)
                val setCompositeKeyHash = F0.j_2.g
                if (composer.O || composer.M() != boxKeyHash) {
                    t7.b_2.s(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, boxContent, p0_2(composer), composer, 2058660585)
                val centerHorizontally = k0.a_2.m
                val columnModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.d_2.d(companion, 1.0f), F8.g_2.c(composer).f
                )
                composer.W(-483455358)
                val columnPolicy = F.u_2.a(F.j_2.c, centerHorizontally, composer)
                composer.W(-1323940314)
                val columnKeyHash = composer.P
                val columnLocalMap = composer.p()
                val columnContent = D0.Z_2.i(columnModifier)
                if (!isApplierValid) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, columnPolicy, setMeasurePolicy)
                Y.p_2.S(composer, columnLocalMap, setLocalMap)
                if (composer.O || composer.M() != columnKeyHash) {
                    t7.b_2.s(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, columnContent, p0_2(composer), composer, 2058660585)
                m0_2.f(Bd.b_2.N(aa.f_2.img_video_wifi_72_forced_night, composer), null, null, null, null, 0.0f, null, composer, 56, 124)
                val title = a.a_2.I(aa.k.video_edition_loading_error_title, composer)
                val localTypography = g3.b
                // The title is padded by e above and uses the c typography; the message below is
                // padded by b and uses the i typography.
                val titleStyle = (composer.m(localTypography) as f3_2).c
                e3_2.b(
                    title,
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.a_2.p(companion, 0.0f, F8.g_2.c(composer).e, 0.0f, 0.0f, 13), 1.0f
                    ), 0L, 0L, null, null, null, 0L, null, Y0.i_2(3), 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 0, 0, 65020
                )
                val message = a.a_2.I(aa.k.video_edition_loading_error_message, composer)
                val messageStyle = (composer.m(localTypography) as f3_2).i
                e3_2.b(
                    message,
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.a_2.p(companion, 0.0f, F8.g_2.c(composer).b, 0.0f, 0.0f, 13), 1.0f
                    ), 0L, 0L, null, null, null, 0L, null, Y0.i_2(3), 0L, 0,
                    false, 0, 0, null, messageStyle, composer, 0, 0, 65020
                )
                t7.b_2.u(composer, false, true, false, false)
                t7.b_2.u(composer, false, true, false, false)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = I9.f_2(mod, changed, default, 3)
            }
        }

        /**
         * Same frame as the preview screen, with the body built by B.j0_2 from videoPath and
         * onEdited. Defaults: Ta.o_2.g for onBack and Ta.N_2.d for onEdited. Slots: videoPath 0,
         * onBackClicked 1, onVideoEdited 2; 146 is 2 + 16 + 128.
         */
        @JvmStatic
        fun VideoEditScreen(
            videoPath: String,
            onBackClicked: jh.a_2?,
            onVideoEdited: k?,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(-886597760)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.g(videoPath)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val backDefault = default and 2
            var onBack = onBackClicked
            if (backDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.i(onBackClicked)) 32 else 16)
            }
            val editedDefault = default and 4
            var onEdited = onVideoEdited
            if (editedDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(onVideoEdited)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                if (backDefault != 0) {
                    onBack = Ta.o_2.g
                }
                if (editedDefault != 0) {
                    onEdited = Ta.N_2.d
                }
                composer.W(-1381671778)
                // Here the back lambda is rebuilt only when onBack's slot is exactly 32 (4·8^1),
                // or while the slot is empty.
                val backInvalid = if ((dirty and 0x70) == 32) 1 else 0
                var backHolder = composer.M()
                if (backInvalid != 0 || backHolder == Y.k.a) {
                    backHolder = Ta.u_2(6, onBack)
                    composer.h0(backHolder)
                }
                val onBackPressed = backHolder as jh.a_2
                composer.t(false)
                Ze.c_2.a(0, 1, composer, onBackPressed, false)
                M1_2.b(
                    null, null, g0.g_2.b(composer, -2146502309, Cf.a_2(4, onBack)), null, null, null, 0, false, null,
                    false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                    g0.g_2.b(composer, 1225204354, B.j0_2(5, videoPath, onEdited)), composer, 384, 12582912, 131067
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = D0.Y_2(videoPath, onBack, onEdited, changed, default, 9)
            }
        }

        /**
         * Loads the video path, then shows a progress view while the path is null, an error for an
         * empty path, or a player, followed by a 44-high bar with replace and delete tabs and a
         * delete confirmation dialog. Three values are stored with no keys: the dialog flag,
         * starting false, the path, starting null, and the error lambda C8.p0_2 built from the
         * path state.
         */
        @JvmStatic
        fun VideoPreviewContent(
            getVideoPath: k,
            onReplaceClicked: jh.a_2,
            onDeleteClicked: jh.a_2,
            modifier: k0.l_2?,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(-46685581)
            val companion = i_2.a
            val mod: k0.l_2?
            if ((default and 8) != 0) {
                mod = companion
            } else {
                mod = modifier
            }
            composer.W(656474841)
            var dialogHolder = composer.M()
            val empty = Y.k.a
            val policy = Y.N_2.e
            if (dialogHolder == empty) {
                dialogHolder = Y.p_2.L(false, policy)
                composer.h0(dialogHolder)
            }
            val showDeleteDialog = dialogHolder as S
            var pathHolder = I4.g_2.n(composer, false, 656476920)
            if (pathHolder == empty) {
                pathHolder = Y.p_2.L(null, policy)
                composer.h0(pathHolder)
            }
            val videoPathState = pathHolder as S
            var errorHolder = I4.g_2.n(composer, false, 656478997)
            if (errorHolder == empty) {
                errorHolder = C8.p0_2(videoPathState, 12)
                composer.h0(errorHolder)
            }
            val onPlayerError = errorHolder as jh.a_2
            composer.t(false)
            // Y.p_2.d gets the constant key true and Ta.H_2 with getVideoPath and the path state,
            // so the key never changes between calls.
            Y.p_2.d(composer, true, Ta.H_2(getVideoPath, videoPathState, null))
            val videoPath = videoPathState.value as String?
            composer.W(656485888)
            // While the path is null the function returns early: scope.d gets tag 0, and no
            // player, bar or dialog is built.
            if (videoPath == null) {
                Cd.b_2.i(true, null, 0L, composer, 6, 6)
                composer.t(false)
                val scope = composer.v()
                if (scope != null) {
                    scope.d = Ta.I_2(getVideoPath, onReplaceClicked, onDeleteClicked, mod, changed, default, 0)
                }
            } else {
                composer.t(false)
                val context = composer.m(U_2.b) as Context
                composer.W(656490105)
                var playerHolder = composer.M()
                // The player holder has no keys, so it is built from the first non-null path and
                // reused after that; Aa.Y_2 receives the context, that path and onPlayerError.
                if (playerHolder == empty) {
                    playerHolder = Y.p_2.D(Aa.Y_2(context, videoPath, onPlayerError, 13))
                    composer.h0(playerHolder)
                }
                val playerState = playerHolder as I0_2
                composer.t(false)
                val centerHorizontally = k0.a_2.m
                composer.W(-483455358)
                val columnPolicy = F.u_2.a(F.j_2.c, centerHorizontally, composer)
                composer.W(-1323940314)
                val columnKeyHash = composer.P
                val columnLocalMap = composer.p()
                val nodeFactory = F0.j_2.b
                val columnContent = D0.Z_2.i(mod)
                val isApplierValid = composer.a is Y.d_2
                if (!isApplierValid) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                val setMeasurePolicy = F0.j_2.f
                Y.p_2.S(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = F0.j_2.e
                Y.p_2.S(composer, columnLocalMap, setLocalMap)
                val setCompositeKeyHash = F0.j_2.g
                if (composer.O || composer.M() != columnKeyHash) {
                    t7.b_2.s(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, columnContent, p0_2(composer), composer, 2058660585)
                // An empty path shows VideoLoadingError in place of the player; the tab bar below
                // is drawn in both cases.
                if (videoPath.length == 0) {
                    composer.W(100760324)
                    VideoLoadingError(A3.a_2.M(companion), composer, 0, 0)
                    composer.t(false)
                } else {
                    composer.W(100870095)
                    VideoPlayer(playerState.value as m2.K_2, A3.a_2.M(companion), composer, 8, 0)
                    composer.t(false)
                }
                val barBackground = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.d(companion, 1.0f),
                    (F8.c_2.a(composer.m(P_2.a) as Q.N_2).c as F8.a_2).v(), q0.G_2.a
                )
                // The bar fills the width over the theme's v() color, padded by f horizontally and
                // d vertically, and is 44 high.
                val verticalPadding = F8.g_2.c(composer).d
                val barModifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.a_2.m(barBackground, F8.g_2.c(composer).f, verticalPadding), 44f
                )
                composer.W(693286680)
                val rowPolicy = c0_2.a(F.j_2.a, k0.a_2.i, composer)
                composer.W(-1323940314)
                val rowKeyHash = composer.P
                val rowLocalMap = composer.p()
                val rowContent = D0.Z_2.i(barModifier)
                if (!isApplierValid) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, rowPolicy, setMeasurePolicy)
                Y.p_2.S(composer, rowLocalMap, setLocalMap)
                if (composer.O || composer.M() != rowKeyHash) {
                    t7.b_2.s(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, rowContent, p0_2(composer), composer, 2058660585)
                val rowScope = F.d0_2.a
                val replaceTabName = aa.k.replace_tab_name
                val videoIcon = aa.f_2.ic_video_24
                composer.W(-630132398)
                // Same 0-or-32 slot test as the preview screen's back action, here for
                // onReplaceClicked in slot 1; the lambda also holds playerState.
                val replaceInvalid =
                    if ((((changed and 0x70) xor 0x30) > 32 && composer.g(onReplaceClicked)) || (changed and 0x30) == 32) 1 else 0
                var replaceHolder = composer.M()
                if (replaceInvalid != 0 || replaceHolder == empty) {
                    replaceHolder = H0(9, onReplaceClicked, playerState)
                    composer.h0(replaceHolder)
                }
                val onReplace = replaceHolder as jh.a_2
                composer.t(false)
                TabButton(replaceTabName, videoIcon, onReplace, rowScope.b(companion, 1.0f, true), composer, 0, 0)
                val deleteTabName = aa.k.delete_tab_name
                val trashIcon = aa.f_2.ic_trash_24
                composer.W(-630122697)
                // The delete tab's lambda is built once from playerState and the dialog flag and
                // holds no onDeleteClicked, which only the dialog's confirm button receives.
                var deleteHolder = composer.M()
                if (deleteHolder == empty) {
                    deleteHolder = H0(10, playerState, showDeleteDialog)
                    composer.h0(deleteHolder)
                }
                val onDelete = deleteHolder as jh.a_2
                composer.t(false)
                // 384 fixes slot 2, the stored onDelete lambda, at 6·8^2; the replace tab passes
                // 0, so its slots are all checked.
                TabButton(deleteTabName, trashIcon, onDelete, rowScope.b(companion, 1.0f, true), composer, 384, 0)
                t7.b_2.u(composer, false, true, false, false)
                t7.b_2.u(composer, false, true, false, false)
                // The dialog is composed only while the flag is true; its dismiss lambda
                // C8.p0_2(showDeleteDialog, 11) is built once from that flag.
                if (showDeleteDialog.value as Boolean) {
                    composer.W(656535251)
                    var dismissHolder = composer.M()
                    if (dismissHolder == empty) {
                        dismissHolder = C8.p0_2(showDeleteDialog, 11)
                        composer.h0(dismissHolder)
                    }
                    val onDismiss = dismissHolder as jh.a_2
                    composer.t(false)
                    // onDeleteClicked's slot 2 moves to slot 6 by shl 12, and the 6 fixes slot 0,
                    // the dismiss lambda.
                    com.bumptech.glide.c_2.DialogLayout(
                        onDismiss, aa.f_2.img_alert_warning_72_forced_night,
                        a.a_2.I(aa.k.video_deletion_title, composer), null, null,
                        a.a_2.I(aa.k.video_deletion_positive_button, composer), onDeleteClicked,
                        a.a_2.I(aa.k.cancel_button, composer), null, false, composer,
                        ((changed shl 12) and 0x380000) or 6, 792
                    )
                }
                val scope = composer.v()
                if (scope != null) {
                    scope.d = Ta.I_2(getVideoPath, onReplaceClicked, onDeleteClicked, mod, changed, default, 1)
                }
            }
        }

        /**
         * Shows the validation step: a progress view while videoPath is empty, otherwise a player
         * made once by createPlayer with Ta.o_2.h as error callback, followed by a full-width
         * button whose click lambda is H0(11, player, onValidateClicked). Slots: videoPath 0,
         * onValidateClicked 1, modifier 2.
         */
        @JvmStatic
        fun VideoValidationContent(
            videoPath: String,
            onValidateClicked: k,
            modifier: k0.l_2?,
            composer: o_2,
            changed: Int,
            default: Int
        ) {
            composer.X(1456320723)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.g(videoPath)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.i(onValidateClicked)) 32 else 16)
            }
            val modifierDefault = default and 4
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composer.D()) {
                com.valnoro.polabox.R()
            } else {
                val companion = i_2.a
                if (modifierDefault != 0) {
                    mod = companion
                }
                val centerHorizontally = k0.a_2.m
                composer.W(-483455358)
                val measurePolicy = F.u_2.a(F.j_2.c, centerHorizontally, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.p()
                val nodeFactory = F0.j_2.b
                val content = D0.Z_2.i(mod)
                if (composer.a !is Y.d_2) {
                    Y.p_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.k0()
                }
                Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                Y.p_2.S(composer, localMap, F0.j_2.e)
                val setCompositeKeyHash = F0.j_2.g
                if (composer.O || composer.M() != compositeKeyHash) {
                    t7.b_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                t7.b_2.t(0, content, p0_2(composer), composer, 2058660585)
                if (videoPath.length == 0) {
                    composer.W(541218866)
                    Cd.b_2.i(true, null, 0L, composer, 6, 6)
                    composer.t(false)
                } else {
                    composer.W(541293111)
                    val context = composer.m(U_2.b) as Context
                    composer.W(-1090915893)
                    var playerHolder = composer.M()
                    // The player holder has no keys, so it is made from the first non-empty path
                    // and kept even if videoPath later changes.
                    if (playerHolder == Y.k.a) {
                        playerHolder = createPlayer(context, videoPath, Ta.o_2.h)
                        composer.h0(playerHolder)
                    }
                    val player = playerHolder as m2.K_2
                    composer.t(false)
                    VideoPlayer(player, A3.a_2.M(companion), composer, 8, 0)
                    val validateLabel = a.a_2.I(aa.k.video_edit_validation_button, composer)
                    composer.W(-2018777537)
                    val buttonStyle = q_2(
                        F8.g_2.c(composer).t, F8.g_2.c(composer).y, F8.g_2.c(composer).b, z_2.G(24), z_2.G(14),
                        F8.g_2.c(composer).x, F8.g_2.c(composer).w
                    )
                    composer.t(false)
                    val fillWidth = androidx.compose.foundation.layout.d_2.d(companion, 1.0f)
                    val verticalPadding = F8.g_2.c(composer).f
                    val buttonModifier = androidx.compose.foundation.layout.a_2.m(fillWidth, F8.g_2.c(composer).d, verticalPadding)
                    // Default mask 1000 has bit 8 set where DraftItemActions' 992 does not, so the
                    // fourth argument, false, is not used and the callee's default applies.
                    ih.a_2.r(
                        validateLabel, H0(11, player, onValidateClicked), buttonModifier, false, buttonStyle, null, null,
                        null, null, null, composer, 0, 1000
                    )
                    composer.t(false)
                }
                t7.b_2.u(composer, false, true, false, false)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = D0.Y_2(videoPath, onValidateClicked, mod, changed, default, 8)
            }
        }

        /**
         * Adds the trimmed `name=value` pair found between [start] and [end] to [builder]; a [separator]
         * of -1 means the segment only holds a name.
         */
        @JvmStatic
        fun appendKeyValue(builder: Bg.z_2, text: String, start: Int, separator: Int, end: Int, decode: Boolean) {
            // Without a separator the segment is only a name: it is added through y with w_2.a as
            // the other argument, and only when it is not empty after trimming.
            if (separator == -1) {
                val nameStart = trimStartIndex(start, end, text)
                val nameEnd = trimEndIndex(nameStart, end, text)
                if (nameEnd > nameStart) {
                    val name: String
                    // Names are decoded by Bg.c_2.e with false and 12, values with true and 8, so
                    // the two parts of a pair are decoded differently.
                    if (decode) {
                        name = Bg.c_2.e(text, nameStart, nameEnd, false, 12)
                    } else {
                        name = text.substring(nameStart, nameEnd)
                    }
                    builder.y(w_2.a, name)
                }
                return
            }
            // Worked: text "a = b" with start 0, separator 2 and end 5 takes the name from indices
            // 0 to 2 and the value from 3 to 5, each narrowed by the trim helpers to "a" and "b".
            // An empty name drops the pair even when the value is not empty.
            val nameStart = trimStartIndex(start, separator, text)
            val nameEnd = trimEndIndex(nameStart, separator, text)
            if (nameEnd > nameStart) {
                val name: String
                if (decode) {
                    name = Bg.c_2.e(text, nameStart, nameEnd, false, 12)
                } else {
                    name = text.substring(nameStart, nameEnd)
                }
                val valueStart = trimStartIndex(separator + 1, end, text)
                val valueEnd = trimEndIndex(valueStart, end, text)
                val value: String
                if (decode) {
                    value = Bg.c_2.e(text, valueStart, valueEnd, true, 8)
                } else {
                    value = text.substring(valueStart, valueEnd)
                }
                // An empty value is still added, so "a=" yields the name a with an empty value.
                builder.G(name, value)
            }
        }

        /**
         * Builds a Mg.a_2 for the first type argument of typeInfo's Kotlin type: its Java Type
         * from G_2.K, its class from the classifier, and the argument type itself. It requires a
         * Kotlin type, at least one argument, a non-star first argument and a classifier that is a
         * qh.d_2; otherwise the !!, the index or the cast throws.
         */
        @JvmStatic
        fun typeArgumentInfo(typeInfo: Mg.a_2): Mg.a_2 {
            val kotlinType = typeInfo.c!!
            val argumentType = (kotlinType.a()[0] as qh.y_2).b!!
            val classifier = argumentType.h()
            val argumentClass = classifier as qh.d_2
            val type: Type = G_2.K(argumentType)
            return Mg.a_2(type, argumentClass, argumentType)
        }

        /**
         * Calls b() on the backing object, then returns the shared Yg.i_2.b in place of set when
         * the backing i is 0 or less; with i above 0, set itself is returned.
         */
        @JvmStatic
        fun buildOrEmpty(set: Yg.i_2): Yg.i_2 {
            val backing = set.a
            backing.b()
            return if (backing.i <= 0) Yg.i_2.b else set
        }

        /**
         * Returns a stored boolean state, false at first, that E.p_2 receives with
         * interactionSource. The E.p_2 lambda is rebuilt when g reports interactionSource or the
         * state, and Y.p_2.d gets it with interactionSource as key. The same state object is
         * returned on every call, so readers keep one reference.
         */
        @JvmStatic
        fun collectInteractionState(interactionSource: E.l_2, composer: o_2, changed: Int): S {
            var stateHolder = A.k.d(-1692965168, -492369756, composer)
            val empty = Y.k.a
            if (stateHolder == empty) {
                stateHolder = Y.p_2.L(false, Y.N_2.e)
                composer.h0(stateHolder)
            }
            composer.t(false)
            val state = stateHolder as S
            composer.W(727844388)
            val effectInvalid = composer.g(interactionSource) or composer.g(state)
            var effectHolder = composer.M()
            if (effectInvalid || effectHolder == empty) {
                effectHolder = E.p_2(interactionSource, state, null)
                composer.h0(effectHolder)
            }
            val collect = effectHolder as jh.n_2
            composer.t(false)
            Y.p_2.d(composer, interactionSource, collect)
            composer.t(false)
            return state
        }

        /**
         * Links every component to the components it directly depends on and throws when the
         * resulting graph cannot be fully ordered.
         */
        @JvmStatic
        fun detectCycles(components: ArrayList<*>) {
            val size = components.size
            // Maps each key, an interface plus the multibinding flag, to the nodes providing it;
            // the flag is part of the key, so a set binding and a single binding of one interface
            // are kept apart.
            val providers = HashMap<Kd.j_2, HashSet<Kd.i_2>>(size)
            val iterator = components.iterator()
            var processed: Int
            while (true) {
                val hasNext = iterator.hasNext()
                processed = 0
                if (!hasNext) {
                    break
                }
                val component = iterator.next() as Kd.c_2
                val node = Kd.i_2(component)
                for (providedInterface in component.b as Set<Kd.q_2>) {
                    // A component counts as multibinding when its e is not 0; such components may
                    // share a key, while any second provider of a single binding throws.
                    val isMultibinding = !(component.e == 0)
                    val key = Kd.j_2(providedInterface, isMultibinding)
                    if (!providers.containsKey(key)) {
                        providers[key] = HashSet()
                    }
                    val nodes = providers[key]!!
                    // Worked: two components with e = 0 both listing interface X throw "Multiple
                    // components provide X." before any edge is built.
                    if (!nodes.isEmpty() && !isMultibinding) {
                        val message = "Multiple components provide $providedInterface."
                        throw IllegalArgumentException(message)
                    }
                    nodes.add(node)
                }
            }
            val nodeSets = providers.values.iterator()
            while (nodeSets.hasNext()) {
                for (node in nodeSets.next()) {
                    for (dependency in node.a.c as Set<Kd.k>) {
                        // Only dependencies with c == 0 create edges. One with b == 2 is looked up
                        // under the multibinding key, and one with no provider is skipped rather
                        // than reported.
                        if (dependency.c == 0) {
                            val isSet = dependency.b == 2
                            val dependencyInterface = dependency.a
                            val dependencyNodes = providers[Kd.j_2(dependencyInterface, isSet)] ?: continue
                            for (dependencyNode in dependencyNodes) {
                                // b holds what node depends on and c what depends on it; both
                                // sides are filled so the count below can take edges away from
                                // either end.
                                node.b.add(dependencyNode)
                                dependencyNode.c.add(node)
                            }
                        }
                    }
                }
            }
            val allNodes = HashSet<Kd.i_2>()
            for (nodes in providers.values) {
                allNodes.addAll(nodes)
            }
            val roots = HashSet<Kd.i_2>()
            for (node in allNodes) {
                // Start from the nodes nothing depends on, since their dependents set c is empty.
                if (node.c.isEmpty()) {
                    roots.add(node)
                }
            }
            // Kahn-style: each root taken removes itself from the c sets of its dependencies, and
            // a dependency whose c empties becomes a root. Worked: for A depending on B depending
            // on C, the loop takes A, then B, then C and counts 3.
            while (!roots.isEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                processed++
                for (dependencyNode in node.b as HashSet<Kd.i_2>) {
                    dependencyNode.c.remove(node)
                    if (dependencyNode.c.isEmpty()) {
                        roots.add(dependencyNode)
                    }
                }
            }
            // Success means the count of nodes taken equals the number of components.
            if (processed == components.size) {
                return
            }
            val cycle = ArrayList<Any?>()
            for (node in allNodes) {
                // Nodes left with both a dependent and a dependency are reported: with A and B
                // depending on each other, neither ever becomes a root, processed stays 0 and both
                // are listed.
                if (!node.c.isEmpty() && !node.b.isEmpty()) {
                    cycle.add(node.a)
                }
            }
            throw DependencyCycleException(cycle)
        }

        /**
         * Picks one serializer for every element of a collection. serializerForValue runs for each
         * element of Xg.n_2.v0(iterable), and the results are de-duplicated by descriptor.e();
         * more than one distinct result throws IllegalStateException listing them. So a list of 1
         * and "a" fails, while a list of two Ints passes.
         */
        @JvmStatic
        fun elementSerializer(collection: Collection<*>, module: A_2): KSerializer<*> {
            val iterable = collection as Iterable<*>
            val nonNullElements = Xg.n_2.v0(iterable)
            val serializers = ArrayList<KSerializer<*>>(p_2.c0(nonNullElements, 10))
            for (element in nonNullElements) {
                serializers.add(serializerForValue(element, module))
            }
            val seenNames = HashSet<Any?>()
            val distinctSerializers = ArrayList<KSerializer<*>>()
            for (serializer in serializers) {
                if (seenNames.add(serializer.descriptor.e())) {
                    distinctSerializers.add(serializer)
                }
            }
            if (distinctSerializers.size > 1) {
                val builder = StringBuilder("Serializing collections of different element types is not yet supported. Selected serializers: ")
                val names = ArrayList<Any?>(p_2.c0(distinctSerializers, 10))
                for (serializer in distinctSerializers) {
                    names.add(serializer.descriptor.e())
                }
                val message = builder.append(names).toString()
                throw IllegalStateException(message)
            }
            // With no elements to inspect, Wi.l0_2.a is used in place of an element serializer.
            var serializer = Xg.n_2.W0(distinctSerializers) as KSerializer<*>?
            if (serializer == null) {
                serializer = Wi.l0_2.a
            }
            // A descriptor whose f() is true is returned as is; otherwise the collection is
            // scanned for a null element.
            if (serializer.descriptor.f()) {
                return serializer
            }
            // The emptiness guard skips the scan for empty collections, and the scan returns at
            // the first null: listOf(1, null) gives the Int serializer wrapped by Bd.a_2.z.
            if (iterable !is Collection<*> || !iterable.isEmpty()) {
                for (element in iterable) {
                    if (element == null) {
                        return Bd.a_2.z(serializer)
                    }
                }
            }
            return serializer
        }

        /** Builds a [Path] from a single `<path>`, `<circle>` or `<rect>` SVG element. */
        @JvmStatic
        fun parseShapePath(svgString: String): Path {
            val path: Path
            // Shapes are tried in the order path, circle, rect, so a string holding both a path
            // and a rect is read as a path. Each element runs from just after its tag to the first
            // "/>" after that, so it must be self-closing.
            if (n_2.o0(svgString, "<path ", 0, false, 6) >= 0) {
                val elementStart = n_2.o0(svgString, "<path ", 0, false, 6) + 6
                val element = svgString.substring(elementStart, n_2.o0(svgString, "/>", elementStart, false, 4))
                // The regex finds d=" at the start or after whitespace, so an attribute such as
                // id=" is not taken; without a match the search starts at 0, and the 3 skips the
                // d=" characters.
                val dataStart = n_2.o0(element, "d=\"", Regex("(^|\\s)d=\"").find(element)?.range?.first ?: 0, false, 4) + 3
                val pathData = element.substring(dataStart, n_2.o0(element, "\"", dataStart, false, 4))
                val scanner = Je.b_2(5, '\u0000')
                scanner.b = 0
                scanner.c = 0
                scanner.e = R7.a_2()
                // Characters up to ' ' are trimmed from both ends, and the scanner's end c is set
                // to the trimmed length.
                val trimmed = pathData.trim { it <= ' ' }
                scanner.d = trimmed
                val length = trimmed.length
                scanner.c = length
                val commands = Je.b_2(4, '\u0000')
                commands.b = 0
                commands.c = 0
                // commands keeps the number of segment types in b, the types in the ByteArray e,
                // and the next free float index in c for the FloatArray d.
                commands.e = ByteArray(8)
                commands.d = FloatArray(16)
                val position = scanner.b
                if (position != length) {
                    val firstCommand: Int?
                    if (position == length) {
                        firstCommand = null
                    } else {
                        scanner.b = position + 1
                        firstCommand = (scanner.d as String)[position].code
                    }
                    var command: Int = firstCommand!!
                    // Only data starting with M or m (codes 77 and 109) is parsed; anything else
                    // leaves commands empty and an empty Path is returned.
                    if (command == 77 || command == 109) {
                        var currentX = 0.0f
                        var controlX = 0.0f
                        var currentY = 0.0f
                        var controlY = 0.0f
                        var subpathStartX = 0.0f
                        var subpathStartY = 0.0f
                        parse@ while (true) {
                            scanner.I()
                            // The command after a move defaults to l (108), relative; an absolute
                            // M switches it to L (76) below, as SVG does for extra coordinate
                            // pairs after a moveto.
                            var nextImplicitCommand = 108
                            when (command) {
                                65, 97 -> {
                                    val radiusX = scanner.D()
                                    val radiusY = scanner.i(radiusX)
                                    val rotation = scanner.i(radiusY)
                                    val largeArc: Boolean? = scanner.h(rotation)
                                    val sweep: Boolean? = scanner.h(largeArc)
                                    var x: Float
                                    if (sweep == null) {
                                        x = Float.NaN
                                    } else {
                                        scanner.H()
                                        x = scanner.D()
                                    }
                                    var y = scanner.i(x)
                                    // An arc needs a y that is not NaN and non-negative radii; a
                                    // failed check logs "Bad path coords" and stops parsing,
                                    // keeping the segments recorded so far.
                                    if (!y.isNaN() && !(radiusX < 0.0f) && !(radiusY < 0.0f)) {
                                        if (command == 97) {
                                            x += currentX
                                            y += currentY
                                        }
                                        currentX = x
                                        currentY = y
                                        // Flag byte: 4 always, plus 2 for largeArc and 1 for
                                        // sweep; a large arc with sweep off stores 6, and the
                                        // replay loop reads these bits back.
                                        commands.a(((if (largeArc!!) 2 else 0) or 4 or (if (sweep!!) 1 else 0)).toByte())
                                        commands.r(5)
                                        val coords = commands.d as FloatArray
                                        val index = commands.c
                                        coords[index] = radiusX
                                        coords[index + 1] = radiusY
                                        coords[index + 2] = rotation
                                        coords[index + 3] = currentX
                                        // Five floats per arc at index c, in the order rx, ry,
                                        // rotation, x, y; c advances by 5 after r(5).
                                        commands.c = index + 5
                                        coords[index + 4] = currentY
                                        controlX = currentX
                                        controlY = currentY
                                    } else {
                                        Log.e("SVGParser", "Bad path coords for " + Char(command) + " path segment")
                                        break@parse
                                    }
                                }
                                // C/c reads two control points and the end point; for c all six
                                // values are offsets from the current point. controlX and controlY
                                // keep the second control point for a following S.
                                67, 99 -> {
                                    var x1 = scanner.D()
                                    var y1 = scanner.i(x1)
                                    controlX = scanner.i(y1)
                                    controlY = scanner.i(controlX)
                                    var x = scanner.i(controlY)
                                    var y = scanner.i(x)
                                    if (y.isNaN()) {
                                        Log.e("SVGParser", "Bad path coords for " + Char(command) + " path segment")
                                        break@parse
                                    }
                                    if (command == 99) {
                                        x += currentX
                                        y += currentY
                                        x1 += currentX
                                        y1 += currentY
                                        controlX += currentX
                                        controlY += currentY
                                    }
                                    currentX = x
                                    commands.s(x1, y1, controlX, controlY, currentX, y)
                                    currentY = y
                                }
                                // H/h changes only x: y stays, controlX follows the new x and
                                // controlY is left as it was.
                                72, 104 -> {
                                    var x = scanner.D()
                                    if (x.isNaN()) {
                                        Log.e("SVGParser", "Bad path coords for " + Char(command) + " path segment")
                                        break@parse
                                    }
                                    if (command == 104) {
                                        x += currentX
                                    }
                                    currentX = x
                                    commands.A(currentX, currentY)
                                    controlX = currentX
                                }
                                76, 108 -> {
                                    var x = scanner.D()
                                    var y = scanner.i(x)
                                    if (y.isNaN()) {
                                        Log.e("SVGParser", "Bad path coords for " + Char(command) + " path segment")
                                        break@parse
                                    }
                                    if (command == 108) {
                                        x += currentX
                                        y += currentY
                                    }
                                    currentX = x
                                    currentY = y
                                    commands.A(currentX, currentY)
                                    controlX = currentX
                                    controlY = currentY
                                }
                                // M/m starts a subpath, and the point becomes both the control
                                // point and the target for a later Z. A relative m counts as
                                // absolute while nothing has been recorded yet (b == 0), so data
                                // starting "m 10 10" begins at (10, 10).
                                77, 109 -> {
                                    var x = scanner.D()
                                    var y = scanner.i(x)
                                    if (y.isNaN()) {
                                        Log.e("SVGParser", "Bad path coords for " + Char(command) + " path segment")
                                        break@parse
                                    }
                                    if (command == 109 && commands.b != 0) {
                                        x += currentX
                                        y += currentY
                                    }
                                    currentX = x
                                    currentY = y
                                    commands.a(0.toByte())
                                    commands.r(2)
                                    val coords = commands.d as FloatArray
                                    val index = commands.c
                                    coords[index] = currentX
                                    commands.c = index + 2
                                    coords[index + 1] = currentY
                                    // Coordinates following a move are implicit line segments.
                                    if (command != 109) {
                                        nextImplicitCommand = 76
                                    }
                                    controlX = currentX
                                    subpathStartX = controlX
                                    controlY = currentY
                                    subpathStartY = controlY
                                    command = nextImplicitCommand
                                }
                                // Q/q keeps its control point in controlX and controlY so that a
                                // following T can reflect it.
                                81, 113 -> {
                                    controlX = scanner.D()
                                    controlY = scanner.i(controlX)
                                    var x = scanner.i(controlY)
                                    var y = scanner.i(x)
                                    if (y.isNaN()) {
                                        Log.e("SVGParser", "Bad path coords for " + Char(command) + " path segment")
                                        break@parse
                                    }
                                    if (command == 113) {
                                        x += currentX
                                        y += currentY
                                        controlX += currentX
                                        controlY += currentY
                                    }
                                    currentX = x
                                    currentY = y
                                    commands.E(controlX, controlY, currentX, currentY)
                                }
                                83, 115 -> {
                                    // S reflects the last control point through the current point:
                                    // current (10, 10) and last control (6, 8) give (14, 12) as
                                    // the first control point.
                                    val x1 = currentX * 2.0f - controlX
                                    val y1 = 2.0f * currentY - controlY
                                    controlX = scanner.D()
                                    controlY = scanner.i(controlX)
                                    var x = scanner.i(controlY)
                                    var y = scanner.i(x)
                                    if (y.isNaN()) {
                                        Log.e("SVGParser", "Bad path coords for " + Char(command) + " path segment")
                                        break@parse
                                    }
                                    if (command == 115) {
                                        x += currentX
                                        y += currentY
                                        controlX += currentX
                                        controlY += currentY
                                    }
                                    currentX = x
                                    commands.s(x1, y1, controlX, controlY, currentX, y)
                                    currentY = y
                                }
                                84, 116 -> {
                                    // T reflects the same way, and the reflected point stays the
                                    // control point for a further T.
                                    controlX = currentX * 2.0f - controlX
                                    controlY = 2.0f * currentY - controlY
                                    var x = scanner.D()
                                    var y = scanner.i(x)
                                    if (y.isNaN()) {
                                        Log.e("SVGParser", "Bad path coords for " + Char(command) + " path segment")
                                        break@parse
                                    }
                                    if (command == 116) {
                                        x += currentX
                                        y += currentY
                                    }
                                    currentX = x
                                    currentY = y
                                    commands.E(controlX, controlY, currentX, currentY)
                                }
                                // V/v changes only y: x stays and controlY follows the new y.
                                86, 118 -> {
                                    var y = scanner.D()
                                    if (y.isNaN()) {
                                        Log.e("SVGParser", "Bad path coords for " + Char(command) + " path segment")
                                        break@parse
                                    }
                                    if (command == 118) {
                                        y += currentY
                                    }
                                    currentY = y
                                    commands.A(currentX, currentY)
                                    controlY = currentY
                                }
                                // Z/z stores type 8 with no floats and moves the current and
                                // control points back to the subpath start.
                                90, 122 -> {
                                    commands.a(8.toByte())
                                    currentX = subpathStartX
                                    controlX = currentX
                                    currentY = subpathStartY
                                    controlY = currentY
                                }
                                else -> break@parse
                            }
                            // After a segment, a following letter starts a new command, while any
                            // other character repeats the current one on the next numbers, so "L 1
                            // 2 3 4" draws two lines. The loop stops once the scanner reaches the
                            // end of the text.
                            scanner.H()
                            val next = scanner.b
                            val end = scanner.c
                            if (next == end) {
                                break
                            }
                            if (next == end) {
                                continue
                            }
                            val nextChar = (scanner.d as String)[next]
                            if (nextChar >= 'a' && nextChar <= 'z' || nextChar >= 'A' && nextChar <= 'Z') {
                                val commandPosition = scanner.b
                                val nextCommand: Int?
                                if (commandPosition == scanner.c) {
                                    nextCommand = null
                                } else {
                                    scanner.b = commandPosition + 1
                                    nextCommand = (scanner.d as String)[commandPosition].code
                                }
                                command = nextCommand!!
                            }
                        }
                    }
                }
                val pathBuilder = R7.b_2()
                pathBuilder.a = Path()
                var coordIndex = 0
                // Replays the recorded segments: type 0 takes 2 floats to c, 1 is lineTo with 2, 2
                // is cubicTo with 6, 3 takes 4 to d, 8 takes none to b, and any other type is an
                // arc with 5. coordIndex must advance by the same count each type was written
                // with.
                for (i in 0 until commands.b) {
                    val type = (commands.e as ByteArray)[i].toInt()
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type != 3) {
                                    if (type != 8) {
                                        // Bits 2 and 1 of an arc type give largeArc and sweep, the
                                        // reverse of how the flag byte was built above.
                                        val largeArc = (type and 2) != 0
                                        val sweep = (type and 1) != 0
                                        val coords = commands.d as FloatArray
                                        val radiusX = coords[coordIndex]
                                        val radiusY = coords[coordIndex + 1]
                                        val rotation = coords[coordIndex + 2]
                                        val yIndex = coordIndex + 4
                                        val x = coords[coordIndex + 3]
                                        coordIndex += 5
                                        pathBuilder.a(radiusX, radiusY, rotation, largeArc, sweep, x, coords[yIndex])
                                    } else {
                                        pathBuilder.b()
                                    }
                                } else {
                                    val coords = commands.d as FloatArray
                                    val x1 = coords[coordIndex]
                                    val y1 = coords[coordIndex + 1]
                                    val yIndex = coordIndex + 3
                                    val x = coords[coordIndex + 2]
                                    coordIndex += 4
                                    pathBuilder.d(x1, y1, x, coords[yIndex])
                                }
                            } else {
                                val coords = commands.d as FloatArray
                                val x1 = coords[coordIndex]
                                val y1 = coords[coordIndex + 1]
                                val x2 = coords[coordIndex + 2]
                                val y2 = coords[coordIndex + 3]
                                val yIndex = coordIndex + 5
                                val x = coords[coordIndex + 4]
                                coordIndex += 6
                                val y = coords[yIndex]
                                pathBuilder.a.cubicTo(x1, y1, x2, y2, x, y)
                                // After cubicTo and lineTo the builder's b and c are set to the
                                // end point.
                                pathBuilder.b = x
                                pathBuilder.c = y
                            }
                        } else {
                            val coords = commands.d as FloatArray
                            val yIndex = coordIndex + 1
                            val x = coords[coordIndex]
                            coordIndex += 2
                            val y = coords[yIndex]
                            pathBuilder.a.lineTo(x, y)
                            pathBuilder.b = x
                            pathBuilder.c = y
                        }
                    } else {
                        val coords = commands.d as FloatArray
                        val yIndex = coordIndex + 1
                        val x = coords[coordIndex]
                        coordIndex += 2
                        pathBuilder.c(x, coords[yIndex])
                    }
                }
                path = pathBuilder.a
            } else if (n_2.o0(svgString, "<circle ", 0, false, 6) >= 0) {
                val elementStart = n_2.o0(svgString, "<circle ", 0, false, 6) + 8
                val element = svgString.substring(elementStart, n_2.o0(svgString, "/>", elementStart, false, 4))
                val cxStart = n_2.o0(element, "cx=\"", 0, false, 6) + 4
                val cxText = element.substring(cxStart, n_2.o0(element, "\"", cxStart, false, 4))
                val centerX = cxText.toFloat()
                val cyStart = n_2.o0(element, "cy=\"", 0, false, 6) + 4
                val cyText = element.substring(cyStart, n_2.o0(element, "\"", cyStart, false, 4))
                val centerY = cyText.toFloat()
                val radiusStart = n_2.o0(element, "r=\"", 0, false, 6) + 3
                val radiusText = element.substring(radiusStart, n_2.o0(element, "\"", radiusStart, false, 4))
                val radius = radiusText.toFloat()
                path = Path()
                // The circle is added clockwise around (cx, cy).
                path.addCircle(centerX, centerY, radius, Path.Direction.CW)
            } else {
                if (n_2.o0(svgString, "<rect ", 0, false, 6) < 0) {
                    throw PathManager.UnsupportedShapeException("Unknown shape: " + svgString)
                }
                path = Path()
                val elementStart = n_2.o0(svgString, "<rect ", 0, false, 6) + 6
                val element = svgString.substring(elementStart, n_2.o0(svgString, "/>", elementStart, false, 4))
                val left: Float
                // x and y are optional and default to 0; they are searched with a leading space,
                // so " x=\"" does not match the x inside rx=\".
                if (n_2.o0(element, " x=\"", 0, false, 6) == -1) {
                    left = 0.0f
                } else {
                    val xStart = n_2.o0(element, " x=\"", 0, false, 6) + 4
                    val xText = element.substring(xStart, n_2.o0(element, "\"", xStart, false, 4))
                    left = xText.toFloat()
                }
                val top: Float
                if (n_2.o0(element, " y=\"", 0, false, 6) == -1) {
                    top = 0.0f
                } else {
                    val yStart = n_2.o0(element, " y=\"", 0, false, 6) + 4
                    val yText = element.substring(yStart, n_2.o0(element, "\"", yStart, false, 4))
                    top = yText.toFloat()
                }
                // width and height are required; like cx, their text must parse as a float.
                val widthStart = n_2.o0(element, "width=\"", 0, false, 6) + 7
                val widthText = element.substring(widthStart, n_2.o0(element, "\"", widthStart, false, 4))
                val width = widthText.toFloat()
                val heightStart = n_2.o0(element, "height=\"", 0, false, 6) + 8
                val heightText = element.substring(heightStart, n_2.o0(element, "\"", heightStart, false, 4))
                val height = heightText.toFloat()
                // Only rx is read: when present it serves as both corner radii, and any ry
                // attribute is ignored.
                if (n_2.o0(element, "rx=\"", 0, false, 6) == -1) {
                    path.addRect(left, top, left + width, top + height, Path.Direction.CW)
                } else {
                    val radiusStart = n_2.o0(element, "rx=\"", 0, false, 6) + 4
                    val radiusText = element.substring(radiusStart, n_2.o0(element, "\"", radiusStart, false, 4))
                    val cornerRadius = radiusText.toFloat()
                    path.addRoundRect(
                        left, top, left + width, top + height, cornerRadius, cornerRadius,
                        Path.Direction.CW
                    )
                }
                // Transforms act on the built path in order: rotation about (0, 0) first, then
                // translation, so rotate(90) followed by translate(10 0) moves the rotated
                // rectangle 10 to the right. translate needs its two numbers separated by exactly
                // one space.
                if (n_2.g0(element, "rotate(")) {
                    val rotateStart = n_2.o0(element, "rotate(", 0, false, 6) + 7
                    val rotateText = element.substring(rotateStart, n_2.o0(element, ")", rotateStart, false, 4))
                    val degrees = rotateText.toFloat()
                    val matrix = Matrix()
                    matrix.setRotate(degrees, 0.0f, 0.0f)
                    path.transform(matrix)
                }
                if (n_2.g0(element, "translate(")) {
                    val translateStart = n_2.o0(element, "translate(", 0, false, 6) + 10
                    val spaceIndex = n_2.o0(element, " ", translateStart, false, 4)
                    val dxText = element.substring(translateStart, spaceIndex)
                    val dx = dxText.toFloat()
                    val dyStart = spaceIndex + 1
                    val dyText = element.substring(dyStart, n_2.o0(element, ")", dyStart, false, 4))
                    path.transform(Ze.a_2.d0(dx, dyText.toFloat()))
                }
            }
            return path
        }

        /**
         * Gives one instance per name: under the lock O4.a_2.c the map O4.a_2.d is read, a new
         * O4.a_2 is stored for an unknown name, and later calls with that name get the same
         * object.
         */
        @JvmStatic
        fun getInstance(instanceName: String): O4.a_2 {
            val instance: O4.a_2
            synchronized(O4.a_2.c) {
                val instances = O4.a_2.d
                var existing = instances.get(instanceName)
                if (existing == null) {
                    existing = O4.a_2()
                    instances.put(instanceName, existing)
                }
                instance = existing as O4.a_2
            }
            return instance
        }

        /**
         * Chooses a serializer from the runtime value: null gives Wi.l0_2.a wrapped by Bd.a_2.z; a
         * List, Set or Map uses elementSerializer, keys and values separately for a map, and
         * builds Wi.c_2 with 0 or 2, or Wi.C_2 with 1; anything else is looked up by class through
         * G_2.U. List is tested before Set, so a value that is both takes the List branch.
         */
        @JvmStatic
        fun serializerForValue(value: Any?, module: A_2): KSerializer<*> {
            val serializer: KSerializer<*>
            if (value == null) {
                serializer = Bd.a_2.z(Wi.l0_2.a)
            } else if (value is List<*>) {
                val elements = elementSerializer(value, module)
                serializer = Wi.c_2(elements, 0)
            } else if (value is Array<*>) {
                // For an array only the element o0 returns is used, and the result is that
                // element's serializer; when it is null, Wi.c_2 of Wi.l0_2.a with 0 is returned.
                val first = Xg.l_2.o0(value)
                if (first != null) {
                    serializer = serializerForValue(first, module)
                } else {
                    serializer = Wi.c_2(Wi.l0_2.a, 0)
                }
            } else if (value is Set<*>) {
                val elements = elementSerializer(value, module)
                serializer = Wi.c_2(elements, 2)
            } else if (value is Map<*, *>) {
                // Keys and values are checked separately, so a map with String keys and mixed Int
                // and String values throws from the values call.
                val keys = elementSerializer(value.keys, module)
                val values = elementSerializer(value.values, module)
                serializer = Wi.C_2(keys, values, 1)
            } else {
                val valueClass = value.javaClass
                val reflection = kotlin.jvm.internal.z_2.a
                module.x(reflection.b(valueClass), w_2.a)
                val kClass = reflection.b(value.javaClass)
                val found = G_2.U(kClass)
                // No class serializer: Y_2.h is called with the class and a NullPointerException
                // follows.
                if (found == null) {
                    Y_2.h(kClass)
                    throw NullPointerException()
                }
                serializer = found
            }
            return serializer
        }

        /**
         * Builds a t2.o_2 player for uri: j gets the media item m2.B_2.a made from Uri.parse(uri),
         * then G() and M(true) are called, and Ta.O_2(onError) is added through player.l. The
         * builder's flag t is passed negated to p2.a_2.k and then set to true before the player is
         * built from it.
         */
        @JvmStatic
        fun createPlayer(context: Context, uri: String, onError: jh.a_2): t2.o_2 {
            val playerBuilder = t2.f_2(context)
            p2.a_2.k(!playerBuilder.t)
            playerBuilder.t = true
            val player = t2.o_2(playerBuilder)
            player.j(m2.B_2.a(Uri.parse(uri)))
            player.G()
            player.M(true)
            val errorListener = Ta.O_2(onError)
            player.l.a(errorListener)
            return player
        }

    }
}
