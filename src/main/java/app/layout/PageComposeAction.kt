/*
 * Packs several unrelated callbacks into one function object. An integer mode picks the behaviour,
 * and five untyped fields are cast back to the types each branch expects. Callers build it with
 * the typed page-layout constructor or with the general constructor that takes all five values
 * plus the mode. They then invoke it with the input that branch expects, such as a ConstraintSet,
 * a draw scope, a graphics-layer scope or a request builder. Fields are set once and read on every
 * call. A value that does not match the chosen mode fails with a ClassCastException only when
 * invoke runs.
 */
package app.layout

import A.Q_2
import F0.G_2
import G0.S
import N.j0_2
import N.x0_2
import Y.I0_2
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.layout.LayoutUtils
import app.element.ElementItem
import text.element.TextElementView as ElementView
import app.gesture.DragPreviewState
import app.page.PageSection
import com.lanbedor.kustom.ui.page.PageLayout
import g1.r_2
import kotlin.jvm.internal.Ref
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import q0.I_2
import v3.B_2
import z.j_2

/**
 * Callback shared by several call sites, selected by [mode]:
 * 0 lays page elements out, 1 draws a text cursor, 2 shows a popup,
 * 3 updates a dragged item's graphics layer, 4 navigates to a back stack entry,
 * 5 builds a content transition, any other value sets up an HTTP request.
 */
class PageComposeAction : (Any?) -> Any? {
    /**
     * Read on every invoke: values 0 to 5 pick their own branch, and any other value falls into
     * the request-building branch.
     */
    @JvmField val mode: Int
    /**
     * Fields owner to extra hold different things per mode, and each branch casts them to its own
     * types, so the roles given at construction must match the mode.
     */
    @JvmField val owner: Any?
    @JvmField val source: Any?
    @JvmField val target: Any?
    @JvmField val state: Any?
    @JvmField val extra: Any?

    /** Lays [elements] out on [layout], reusing [elementViews] where possible. */
    constructor(layout: PageLayout, elements: Di.b_2, elementViews: ArrayList<ElementView>, section: PageSection) {
        // Leaves extra null, so elements laid out by an instance from this constructor get a null
        // click handler in bind.
        mode = 0
        owner = layout
        source = elements
        target = elementViews
        state = section
        extra = null
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val constraintSet = input as ConstraintSet
                val layout = owner as PageLayout
                // The casts are unchecked generics, so a wrong element type only fails later, when
                // an item is used inside the loop.
                val elements = source as List<ElementItem>
                val elementViews = target as List<ElementView>
                elements.forEachIndexed { index, item ->
                    val elementLayout = item.element.layout
                    // Pairs each item with the view at the same position: with 3 views and 5
                    // items, indices 0 to 2 reuse views and indices 3 and 4 create new ones.
                    val isReused = index < elementViews.size
                    val elementView = if (isReused) {
                        elementViews[index]
                    } else {
                        // A new view starts GONE and is only attached to the layout after it has
                        // been bound, in addElementView below.
                        ElementView(layout.context).also { it.visibility = View.GONE }
                    }
                    // The click callback is read again for every item; when it is null, no handler
                    // object is built and bind receives null.
                    val clickCallback = extra as Function2<*, *, *>?
                    val onClick = if (clickCallback != null) {
                        Q_2(11, clickCallback, state as PageSection)
                    } else {
                        null
                    }
                    // Binding comes before constraints are applied, for reused and new views
                    // alike.
                    elementView.bind(item, onClick)
                    // A reused view is already in the layout, so only its constraints are
                    // reapplied; a new view must be added together with its constraints.
                    if (isReused) {
                        LayoutUtils.applyLayout(elementView, constraintSet, elementLayout)
                    } else {
                        layout.addElementView(elementView, constraintSet, elementLayout)
                    }
                }
                // Called after the loop with the element count as the starting index, so with 5
                // views and 3 items the call starts at index 3.
                layout.removeViewsFrom(elements.size, elementViews)
                return Unit
            }
            1 -> {
                val drawScope = input as G_2
                drawScope.b()
                val alpha = a6.h_2.J(((owner as A.d_2).d() as Number).toFloat(), 0.0f, 1.0f)
                // At zero alpha nothing is drawn, but the branch still returns Unit.
                if (alpha != 0.0f) {
                    val selection = (target as T0.t_2).b
                    // Uses the upper 32 bits of the packed selection value as the offset passed
                    // on; a packed value whose high half is 7 gives 7.
                    val cursorOffset = (source as T0.n_2).b((selection shr 32).toInt())
                    val layoutState = (state as x0_2).d()
                    val textLayout = layoutState?.a
                    // Without a layout state or a text layout, a rectangle built from four zeros
                    // is used instead.
                    val cursorRect = if (layoutState != null && textLayout != null) {
                        textLayout.c(cursorOffset)
                    } else {
                        p0.d_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val cursorWidth = app.view.compose.S(j0_2.b)
                    // For a cursor width of 4, halfWidth is 2, and the clamping below keeps the
                    // cursor's x between 2 and the area width minus 2.
                    val halfWidth = cursorWidth / 2
                    // Keep the whole cursor inside the drawing area
                    val cursorX = a6.h_2.F(
                        a6.h_2.H(cursorRect.a + halfWidth, p0.f_2.d(drawScope.a.f()) - halfWidth),
                        halfWidth
                    )
                    // Start and end share cursorX, so the cursor is a vertical segment between two
                    // coordinates of the same rectangle.
                    val start = Ze.a_2.p(cursorX, cursorRect.b)
                    val end = Ze.a_2.p(cursorX, cursorRect.d)
                    s0.d_2.g(drawScope, extra as q0.n_2, start, end, cursorWidth, alpha, 432)
                }
                return Unit
            }
            2 -> {
                val popup = owner as r_2
                val params = popup.o
                // Adds the popup to the container in its n field using the params in its o field,
                // before j receives the remaining values.
                popup.n.addView(popup, params)
                popup.j(source as () -> Unit, target as g1.v_2, state as String, extra as c1.l_2)
                return S(popup, 8)
            }
            3 -> {
                val layerScope = input as I_2
                val dragState = owner as DragPreviewState
                // Combines the packed touch position with the packed touch delta into one point.
                val position = p0.c_2.h(
                    (dragState.touchPosition.value as p0.c_2).a,
                    (dragState.touchDelta.value as p0.c_2).a
                )
                val scale = source as I0_2<*>
                // The same scale value is passed to both e and g.
                layerScope.e((scale.value as Number).toFloat())
                layerScope.g((scale.value as Number).toFloat())
                val itemSize = target as Y.S<*>
                // Uses 0 when the item's packed size equals 0, otherwise 0.9.
                layerScope.b(if (c1.k.a((itemSize.value as c1.k).a, 0L)) 0.0f else 0.9f)
                val progress = state as I0_2<*>
                // X blends the rest position with the touch point minus half the item width, which
                // comes from the high 32 bits of the size. Example: progress 0.25, touch x 200,
                // width 100, rest x 40 gives (200 - 50) * 0.25 + 40 * 0.75 = 67.5.
                val restWeightX = 1f - (progress.value as Number).toFloat()
                val restPosition = dragState.restPosition
                val restX = p0.c_2.d((restPosition.value as p0.c_2).a) * restWeightX
                val progressX = (progress.value as Number).toFloat()
                layerScope.m(
                    (p0.c_2.d(position) - ((itemSize.value as c1.k).a shr 32).toInt() / 2.0f) * progressX + restX
                )
                // Y works the same way, using the height from the low 32 bits; at progress 0 the
                // layer sits at the rest position, and at 1 it is centred on the touch point.
                val restWeightY = 1f - (progress.value as Number).toFloat()
                val restY = p0.c_2.e((restPosition.value as p0.c_2).a) * restWeightY
                val progressY = (progress.value as Number).toFloat()
                layerScope.n(
                    (p0.c_2.e(position) - ((itemSize.value as c1.k).a and 0xffffffffL).toInt() / 2.0f) * progressY + restY
                )
                layerScope.d(((extra as I0_2<*>).value as Number).toFloat())
                return Unit
            }
            4 -> {
                val entry = input as v3.n_2
                (owner as Ref.BooleanRef).element = true
                val entries = source as List<v3.n_2>
                val index = entries.indexOf(entry)
                val restoredEntries: List<v3.n_2>
                if (index != -1) {
                    val lastIndex = target as Ref.IntRef
                    val from = lastIndex.element
                    val end = index + 1
                    // Takes the entries from the stored end up to and including this entry, then
                    // moves the end past it. Example: stored end 2 and entry at 4 give entries 2
                    // to 4, and the end becomes 5. Entries must come in increasing order, because
                    // an index below the stored end makes subList throw.
                    restoredEntries = entries.subList(from, end)
                    lastIndex.element = end
                } else {
                    // An entry not in the list gets an empty list and leaves the stored end
                    // unchanged.
                    restoredEntries = emptyList()
                }
                val destination = entry.b
                (state as B_2).a(destination, extra as Bundle?, entry, restoredEntries)
                return Unit
            }
            5 -> {
                val scope = input as j_2
                val transform: z.o_2
                // Only scopes whose a() entry is in the extra list get a custom transform with a z
                // index; all others get the default pair below.
                if (((extra as I0_2<*>).value as List<*>).contains(scope.a())) {
                    var zIndex = 0.0f
                    val initialId = (scope.a() as v3.n_2).f
                    val zIndices = owner as MutableMap<String, Float>
                    val storedZIndex = zIndices[initialId]
                    // On the first sight of an id, 0 is stored under it and used as the starting z
                    // index.
                    if (storedZIndex != null) {
                        zIndex = storedZIndex
                    } else {
                        zIndices[(scope.a() as v3.n_2).f] = 0.0f
                    }
                    // When the two entries differ, z moves down by one if the flag is true and up
                    // by one otherwise. Example: stored 2 with the flag false gives 3, which is
                    // saved under the c() entry's id, so later transitions build on it.
                    if ((scope.c() as v3.n_2).f != (scope.a() as v3.n_2).f) {
                        if ((source as x3.i_2).c.value as Boolean) {
                            zIndex -= 1.0f
                        } else {
                            zIndex += 1.0f
                        }
                    }
                    zIndices[(scope.c() as v3.n_2).f] = zIndex
                    // The enter and exit transitions come from the two function fields, each
                    // invoked with the same scope.
                    val enter = (target as (Any?) -> Any?).invoke(scope) as z.w_2
                    val exit = (state as (Any?) -> Any?).invoke(scope) as z.x_2
                    transform = z.o_2(enter, exit, zIndex, 8)
                } else {
                    transform = a6.h_2.d0(z.w_2.b, z.x_2.b)
                }
                return transform
            }
            else -> {
                val builder = input as xg.d_2
                val client = owner as X1.t_2
                // Client settings are applied first, so the optional block can override them.
                af.a_2.l0(builder, xb.a_2(client, 1))
                val block = source as ((Any?) -> Any?)?
                if (block != null) {
                    af.a_2.l0(builder, block)
                }
                val body = target
                if (body != null) {
                    // A body of type Cg.e_2 is set with null type info; any other body gets type
                    // info built from typeOf<Any>().
                    if (body is Cg.e_2) {
                        builder.d = body
                        builder.a(null)
                    } else {
                        builder.d = body
                        val bodyType = typeOf<Any>()
                        builder.a(lh.a_2.W(bodyType.javaType, Any::class, bodyType))
                    }
                }
                val headersBlock = extra as ((Any?) -> Any?)?
                val headers = state as Map<*, *>
                // Headers are applied last, after any body has been set.
                val applyHeaders = of.g_2(headers, headersBlock)
                val headersBuilder = builder.a
                applyHeaders.invoke(headersBuilder, headersBuilder)
                return Unit
            }
        }
    }

    /**
     * General constructor used by every mode; it stores the five values unchanged for invoke to
     * cast.
     */
    constructor(owner: Any?, source: Any?, target: Any?, state: Any?, extra: Any?, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.source = source
        this.target = target
        this.state = state
        this.extra = extra
    }
}
