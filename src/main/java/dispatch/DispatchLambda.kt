/*
 * Runs many unrelated single-argument callbacks through one class: the id given at construction
 * picks a branch in invoke, and the captured values first and second are cast to whatever that
 * branch needs. A wrong pairing of id and values therefore fails with ClassCastException when the
 * lambda is called, not when it is built. The branches cover article deletion, list content, class
 * and descriptor lookup, key handling, event building, product serialization, drawing and small
 * state updates. The largest branch, id 22, picks the closest matching fonts of a family by weight
 * and style and loads them through a cache guarded by a lock, starting async loading when some
 * fonts are not ready yet. Id 23 writes typeface results back under a lock, and id 28 and the
 * default branch each remove a waiter from a list while holding its owner's lock.
 */
package dispatch

import Bi.v_2
import C.O_2
import F.j0_2
import G0.N0_2
import Gi.F_2
import Gi.H_2
import Mh.w_2
import N.M_2
import N.U_2
import N.x0_2
import Q.A1_2
import Q.X_2
import Q.o1_2
import Q.x2_2
import S0.A_2
import S0.B_2
import S0.C_2
import S0.G_2
import S0.I_2
import S0.J_2
import S0.o_2
import S0.p_2
import S0.r_2
import S0.s
import S0.t_2
import S0.u_2
import S0.y_2
import S0.z_2
import Sd.m0_2
import Y.I0_2
import Y.S
import analytics.TrackEventBuilder
import android.content.Context
import android.graphics.Typeface
import articledb.ArticleEntityQueries
import com.appsamurai.storyly.data.managers.product.STRCartItem
import com.appsamurai.storyly.data.managers.product.STRProductItem
import com.batch.android.BatchInboxNotificationContent
import java.time.LocalDateTime
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lambdagroup.ItemContentLambda
import lambdagroup.LongBinderLambda
import listkeys.ItemKeyLambda
import app.order.model.Order
import querykeys.QueryKeyLambda

/**
 * Single-argument lambda shared by many call sites: [id] selects the behaviour,
 * [first] and [second] hold the captured values.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val id: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Fixes id 11 and stores segments in first and order in second, the reverse of the parameter
     * order; branch 11 casts them that way round.
     */
    constructor(order: Order, segments: List<*>?) : this(11, segments, order)

    /**
     * Resolves a typeface request: fonts of a font list family are matched by weight and style
     * and loaded by their loading strategy, other families go to the platform resolver.
     */
    private fun resolveTypeface(p1: Any?): Any? {
        // p1 is the callback handed to the async loading state created below, so it only matters
        // when some fonts still need loading.
        val onAsyncCompletion = p1 as (Any?) -> Any?
        val resolver = first as p_2
        val adapter: t_2 = resolver.d
        val request = second as G_2
        val platformLoader = resolver.a
        val fallback = resolver.f
        // Only an r_2 family takes the matching path. Any other family, null included, leaves
        // result null and is handled by the platform resolver at the end.
        val fontFamily: o_2? = request.a
        var result: Any?
        if (fontFamily is r_2) {
            var fonts: List<*> = fontFamily.d
            val weight = request.b
            val style = request.c
            // The first pass keeps fonts whose weight equals the requested one and whose style
            // passes u_2.a. If any survive, the whole weight search below is skipped.
            var matched = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                val candidate = font as C_2
                if (candidate.b == weight && u_2.a(candidate.c, style)) {
                    matched.add(font)
                }
            }
            // With no exact match, the list is narrowed to fonts of the requested style when there
            // are any, otherwise the whole list is kept. One weight is then chosen by comparing
            // against the y_2.b and y_2.c constants.
            if (matched.isEmpty()) {
                val sameStyle = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    if (u_2.a((font as C_2).c, style)) {
                        sameStyle.add(font)
                    }
                }
                if (!sameStyle.isEmpty()) {
                    fonts = sameStyle
                }
                // The sign of weight.a(y_2.b) picks one of three searches. Below zero runs the
                // lighter-first search. Otherwise the weight is compared with y_2.c: above it runs
                // a heavier-first search, and not above it runs a heavier-first search first
                // limited to weights up to y_2.c.
                val comparedToNormal = weight.a(y_2.b)
                val weightValue = weight.a
                if (comparedToNormal < 0) {
                    // Lighter than normal: closest lighter weight first, else closest heavier one
                    var lighter: y_2? = null
                    var heavier: y_2? = null
                    for (i in 0 until fonts.size) {
                        val candidate = (fonts[i] as C_2).b
                        val candidateValue = candidate.a
                        // Each scan tracks the heaviest weight below the request and the lightest
                        // weight at or above it, and an equal weight sets both and ends the scan.
                        // Example: candidates 200, 500 and 700 with request 300 give lighter 200
                        // and heavier 500.
                        if (candidate.a < weightValue) {
                            if (lighter == null || candidateValue > lighter.a) {
                                lighter = candidate
                            }
                        } else {
                            if (candidateValue <= weightValue) {
                                lighter = candidate
                                heavier = lighter
                                break
                            }
                            if (heavier == null || candidateValue < heavier.a) {
                                heavier = candidate
                            }
                        }
                    }
                    // Lighter wins here, and the heavier candidate is used only when nothing
                    // lighter exists. With the example above the chosen weight is 200.
                    if (lighter == null) {
                        lighter = heavier
                    }
                    // Every font carrying the chosen weight is kept in list order. If the list is
                    // empty, nothing matches and the loading loop goes straight to the fallback.
                    matched = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as C_2).b == lighter) {
                            matched.add(font)
                        }
                    }
                } else {
                    val medium = y_2.c
                    if (weight.a(medium) > 0) {
                        // Heavier than medium: closest heavier weight first, else closest lighter one
                        var lighter: y_2? = null
                        var heavier: y_2? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as C_2).b
                            val candidateValue = candidate.a
                            if (candidate.a < weightValue) {
                                if (lighter == null || candidateValue > lighter.a) {
                                    lighter = candidate
                                }
                            } else {
                                if (candidateValue <= weightValue) {
                                    lighter = candidate
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || candidateValue < heavier.a) {
                                    heavier = candidate
                                }
                            }
                        }
                        // Heavier wins here. With candidates 200, 500 and 700 and request 600 the
                        // result is 700, and 500 is used only if nothing at or above 600 exists.
                        if (heavier != null) {
                            lighter = heavier
                        }
                        matched = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as C_2).b == lighter) {
                                matched.add(font)
                            }
                        }
                    } else {
                        // Between normal and medium: search weights up to medium first
                        var lighter: y_2? = null
                        var heavier: y_2? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as C_2).b
                            // Candidates above y_2.c are skipped in this scan, so the chosen
                            // weight stays at or below that constant whenever a font lies there.
                            if (candidate.a <= medium.a) {
                                val candidateValue = candidate.a
                                if (candidate.a < weightValue) {
                                    if (lighter == null || candidateValue > lighter.a) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (candidateValue <= weightValue) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || candidateValue < heavier.a) {
                                        heavier = candidate
                                    }
                                }
                            }
                        }
                        // Within that range heavier wins. If candidates are 300 and 700, the
                        // request is 450, and 700 lies above y_2.c, only 300 is scanned and it is
                        // chosen.
                        if (heavier != null) {
                            lighter = heavier
                        }
                        matched = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as C_2).b == lighter) {
                                matched.add(font)
                            }
                        }
                        // Reached only when no font lies at or below y_2.c. The second scan covers
                        // weights from that constant upward and again prefers the closest heavier
                        // one.
                        if (matched.isEmpty()) {
                            // Nothing up to medium: search weights from medium on
                            val lowerBound: y_2? = y_2.c
                            var closestLighter: y_2? = null
                            var closestHeavier: y_2? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as C_2).b
                                if (lowerBound == null || candidate.a >= lowerBound.a) {
                                    val candidateValue = candidate.a
                                    if (candidate.a < weightValue) {
                                        if (closestLighter == null || candidateValue > closestLighter.a) {
                                            closestLighter = candidate
                                        }
                                    } else {
                                        if (candidateValue <= weightValue) {
                                            closestLighter = candidate
                                            closestHeavier = closestLighter
                                            break
                                        }
                                        if (closestHeavier == null || candidateValue < closestHeavier.a) {
                                            closestHeavier = candidate
                                        }
                                    }
                                }
                            }
                            if (closestHeavier != null) {
                                closestLighter = closestHeavier
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as C_2).b == closestLighter) {
                                    matched.add(font)
                                }
                            }
                        }
                    }
                }
            }
            // The loop walks the matched fonts in priority order until one yields a typeface or
            // the list runs out. Each skip path increments index and continues, and each success
            // builds pair and falls through to the result step.
            val cache = adapter.a
            val count = matched.size
            var index = 0
            // Collects async fonts that are not cached yet and that come before the font finally
            // used. It stays null when none were seen, and that decides between an immediate
            // result and an async one.
            var pendingFonts: MutableList<Any?>? = null
            while (true) {
                val pair: Pair<List<Any?>?, Any?>
                if (index < count) {
                    val font = matched[index] as C_2
                    val strategy = font.e
                    // m0_2.u compares the font's loading strategy with 0, 1 and 2. Strategy 0
                    // takes the blocking branch, 1 the optional branch and 2 the cache-only
                    // branch, and any other value throws.
                    if (!m0_2.u(strategy, 0)) {
                        if (m0_2.u(strategy, 1)) {
                            // Optional local font: a failed load yields no typeface
                            val lock = cache.d as L2.e_2
                            var typeface: Any? = null
                            // Both cache maps are read under the lock, cache.b before cache.c,
                            // with the key S0.j_2 builds from the font. A hit leaves the run block
                            // without loading.
                            run lookup@{
                                synchronized(lock) {
                                    val key = S0.j_2(font)
                                    var cached = (cache.b as R0.b_2).a(key) as S0.i_2?
                                    if (cached == null) {
                                        cached = (cache.c as R0.c_2).a(key) as S0.i_2?
                                    }
                                    if (cached != null) {
                                        typeface = cached.a
                                        return@lookup
                                    }
                                }
                                // runCatching turns any load exception into null, so this font is
                                // skipped instead of failing the whole request. The load runs
                                // after the synchronized block has ended, so the lock is not held
                                // while a font loads.
                                typeface = runCatching { platformLoader.f(font) }.getOrNull()
                                cc.d_2.A(cache, font, platformLoader, typeface)
                            }
                            if (typeface == null) {
                                index++
                                continue
                            }
                            // The loaded typeface, the font, and the request's d, weight and style
                            // are passed to a.a_2.K, and its output becomes the immediate
                            // typeface.
                            val synthesized = a.a_2.K(request.d, typeface, font, request.b, request.c)
                            pair = Pair(pendingFonts, synthesized)
                        } else {
                            if (!m0_2.u(strategy, 2)) {
                                val message = "Unknown font type $font"
                                throw IllegalStateException(message)
                            }
                            // An async font is never loaded in this loop, only looked up in the
                            // cache. An uncached one is queued in pendingFonts while the loop
                            // tries the next font.
                            val cached = cache.n(font, platformLoader)
                            if (cached == null) {
                                if (pendingFonts == null) {
                                    pendingFonts = mutableListOf<Any?>(font)
                                } else {
                                    pendingFonts.add(font)
                                }
                                index++
                                continue
                            }
                            val typeface = cached.a
                            // A cache entry can hold a null typeface. Such a font is skipped and,
                            // unlike an uncached one, it is not queued.
                            if (typeface == null) {
                                index++
                                continue
                            }
                            val synthesized = a.a_2.K(request.d, typeface, font, request.b, request.c)
                            pair = Pair(pendingFonts, synthesized)
                        }
                    } else {
                        // Blocking font: a failed load is an error
                        val lock = cache.d as L2.e_2
                        var typeface: Any? = null
                        run lookup@{
                            synchronized(lock) {
                                val key = S0.j_2(font)
                                var cached = (cache.b as R0.b_2).a(key) as S0.i_2?
                                if (cached == null) {
                                    cached = (cache.c as R0.c_2).a(key) as S0.i_2?
                                }
                                if (cached != null) {
                                    typeface = cached.a
                                    return@lookup
                                }
                            }
                            // Unlike the optional branch, a load failure is rethrown as
                            // IllegalStateException with the original exception as cause, which
                            // ends the whole resolution.
                            typeface = try {
                                platformLoader.f(font)
                            } catch (exception: Exception) {
                                val message = "Unable to load font $font"
                                throw IllegalStateException(message, exception)
                            }
                            cc.d_2.A(cache, font, platformLoader, typeface)
                        }
                        // A null typeface is also fatal for a blocking font, whether it came from
                        // the cache or from the loader.
                        if (typeface == null) {
                            val message = "Unable to load font $font"
                            throw IllegalStateException(message)
                        }
                        val synthesized = a.a_2.K(request.d, typeface, font, request.b, request.c)
                        pair = Pair(pendingFonts, synthesized)
                    }
                } else {
                    // Every matched font was skipped or queued, so fallback.invoke(request)
                    // supplies the typeface that is used until the queued fonts finish loading.
                    val synthesized = fallback.invoke(request)
                    pair = Pair(pendingFonts, synthesized)
                }
                val asyncFonts = pair.first
                val immediate = pair.second
                // With no queued fonts the result is final and is built at once as I_2 with true.
                if (asyncFonts == null) {
                    result = I_2(immediate, true)
                    break
                }
                val asyncCache = adapter.a
                // Queued fonts go to a coroutine launched on adapter.b with the UNDISPATCHED start
                // option. The immediate typeface is returned wrapped in S0.H_2 around that same
                // state, and onAsyncCompletion is handed to the state.
                val asyncState = S0.h_2(asyncFonts, immediate, request, asyncCache, onAsyncCompletion, platformLoader)
                H_2.w(adapter.b, null, F_2.UNDISPATCHED, s(asyncState, null), 1)
                result = S0.H_2(asyncState)
                break
            }
        } else {
            result = null
        }
        // Reached only for families that are not r_2, because the matching path always sets a
        // non-null result.
        if (result == null) {
            val platformResolver = (first as p_2).e
            val typefaceRequest = second as G_2
            val family: o_2? = typefaceRequest.a
            // A null family counts as default, as does an S0.l_2 family. Default requests go to
            // loader.u, z_2 families go to loader.r, and A_2 families supply their own typeface.
            // Any other family type ends in the exception below.
            val isDefault = if (family == null) true else family is S0.l_2
            val loader = platformResolver.a as B_2
            val style = typefaceRequest.c
            val weight = typefaceRequest.b
            val resolved: I_2? = run resolve@{
                val typeface: Typeface = if (isDefault) {
                    loader.u(weight, style)
                } else if (family is z_2) {
                    loader.r(family, weight, style)
                } else {
                    if (family !is A_2) {
                        return@resolve null
                    }
                    (family.c as Od.c_2).a_4 as Typeface
                }
                I_2(typeface, true)
            }
            if (resolved == null) {
                throw IllegalStateException("Could not load font")
            }
            result = resolved
        }
        return result
    }

    /**
     * Under the lock in cache.b, the result is stored under the request when result.b() is true.
     * Otherwise the request's entry is removed from the same map.
     */
    private fun cacheTypefaceResult(p1: Any?): Any? {
        val result = p1 as J_2
        val cache = first as Qd.s
        val lock = cache.b as L2.e_2
        val request = second as G_2
        synchronized(lock) {
            if (result.b()) {
                (cache.c as R0.b_2).b(request, result)
            } else {
                (cache.c as R0.b_2).c(request)
            }
        }
        return Unit
    }

    /**
     * Detaches one awaiter from the list in clock.d while holding clock.b.
     */
    private fun removeAwaiter(p1: Any?): Any? {
        val clock = first as Y.g_2
        val lock = clock.b
        // awaiterRef must be filled before this lambda runs. An empty ref throws
        // UninitializedPropertyAccessException inside the lock, and nothing is removed.
        val awaiterRef = second as Ref.ObjectRef<*>
        synchronized(lock) {
            val awaiters = clock.d
            val awaiter = awaiterRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
            awaiters.remove(awaiter as Y.f_2)
        }
        return Unit
    }

    /**
     * Dispatches on id. Ids 0 to 28 each have their own branch, and every other id, negative ones
     * included, falls to the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                // Each id string is parsed with toLong, so a non-numeric entry throws
                // NumberFormatException and the ids after it are not deleted. An empty list does
                // nothing.
                for (idText in first as List<String>) {
                    val queries = (second as ArticleRepository).database.articleEntityQueries as ArticleEntityQueries
                    val articleId = idText.toLong()
                    val identifier: Int? = -1826566880
                    val binder = LongBinderLambda(1, articleId)
                    (queries.b as a4.h_2).a(identifier, "DELETE FROM ArticleEntity\nWHERE id = ?", binder)
                    // queries.N0 is called after each single delete, not once after the loop, so
                    // three ids make three calls.
                    queries.N0(-1826566880, QueryKeyLambda.ARTICLE_ENTITY)
                }
                return Unit
            }
            1 -> {
                val scope = p1 as G.h_2
                // The count and the keys both come from first, and the content lambda receives
                // first twice along with second.
                val items = first as List<*>
                val size = items.size
                val key = ItemKeyLambda(items, 5)
                val content = ItemContentLambda(items, items, second as List<*>, 2)
                scope.e(size, null, key, g0.b_2(-1091073711, true, content))
                return Unit
            }
            2 -> {
                val name = p1 as Yh.f_2
                val property = first as Ch.P_2
                val collection: Collection<*>
                // When the looked-up name equals the property's own name, only mj.g_2.F(property)
                // is returned. Any other name merges the scope's v and w lookups through
                // Xg.n_2.Q0.
                if (property.name == name) {
                    collection = mj.g_2.F(property) as Collection<*>
                } else {
                    val scope = second as Mh.p_2
                    collection = Xg.n_2.Q0(Mh.p_2.v(scope, name), Mh.p_2.w(scope, name))
                }
                return collection
            }
            3 -> {
                val name = p1 as Yh.f_2
                val scope = first as Mh.p_2
                // Set membership picks one of three sources, tried in order: scope.r, then
                // scope.s, then the scope.t map. A name found in none of them yields null.
                val isNestedClass = (scope.r.invoke() as Set<*>).contains(name)
                val context = second as B9.b_2
                val owner = scope.n
                var descriptor: zh.e_2? = null
                if (isNestedClass) {
                    val finder = (context.d as Lh.a_2).b as m8.a_2
                    // The !! throws NullPointerException when fi.e_2.f(owner) returns null for
                    // this owner.
                    val outerClassId = fi.e_2.f(owner)!!
                    val classId = outerClassId.d(name)
                    val packageName = classId.g()
                    val relativeName = v_2.b0(classId.h().b(), '.', '$')
                    // The name handed to the class loader is the package text, a dot and
                    // relativeName, or relativeName alone when packageName.d() is true. A class
                    // the loader cannot find leaves the descriptor null.
                    val className = if (!packageName.d()) packageName.b() + "." + relativeName else relativeName
                    val loaded = Bd.a_2.L(finder.b as ClassLoader, className)
                    val javaClass: Fh.n_2? = if (loaded != null) {
                        Fh.n_2(loaded)
                    } else {
                        null
                    }
                    if (javaClass != null) {
                        val classDescriptor = Mh.j_2(context, owner, javaClass, null)
                        descriptor = classDescriptor
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val generated = Yg.a_2()
                    ((context.d as Lh.a_2).x as gi.a_2).c(context, owner, name, generated)
                    val built = mj.g_2.q(generated)
                    // Zero built classes leave the descriptor null, exactly one becomes the
                    // result, and more than one throws IllegalStateException listing them.
                    val count = built.a()
                    if (count != 0) {
                        if (count != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $built".toString())
                        }
                        descriptor = Xg.n_2.U0(built) as zh.e_2
                    }
                } else {
                    // Only names present in scope.t get a descriptor here. Its entries are
                    // computed lazily through oi.i_2 over the lock-based storage manager.
                    val javaClass = (scope.t.invoke() as Map<*, *>)[name] as Fh.t_2?
                    if (javaClass != null) {
                        val storageManager = (context.d as Lh.a_2).a as oi.o_2
                        val entriesProvider = Mh.o_2(scope, 2)
                        val lockBasedManager = storageManager as oi.l_2
                        val lazyEntries = oi.i_2(lockBasedManager, entriesProvider)
                        val components = context.d as Lh.a_2
                        val storage = components.a as oi.o_2
                        val annotations = android.support.v4.media.session.b_2.V(context, javaClass)
                        val source = (components.j as Eh.d_2).b(javaClass)
                        descriptor = Ch.v_2.I(storage, scope.n, name, lazyEntries, annotations, source)
                    }
                }
                return descriptor
            }
            4 -> {
                val request = p1 as Mh.s
                val packageScope = first as w_2
                val classId = Yh.b_2(packageScope.o.f, request.a)
                val context = second as B9.b_2
                val ownerContext = packageScope.b
                // A class carried by the request is loaded by its own name through the class
                // loader. Otherwise classFinder.p looks the class up by classId.
                var javaClass: Fh.n_2? = request.b
                val lookupResult: Od.c_2?
                if (javaClass != null) {
                    val classFinder = (context.d as Lh.a_2).c as W1.a_2
                    ((ownerContext.d as Lh.a_2).d as Rh.f_2).c().c
                    val className = javaClass.c().b()
                    val loaded = Bd.a_2.L(classFinder.b as ClassLoader, className)
                    lookupResult = if (loaded != null) {
                        val binaryClass = Bd.b_2.t(loaded)
                        if (binaryClass != null) {
                            Od.c_2(binaryClass)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    val classFinder = (context.d as Lh.a_2).c as W1.a_2
                    ((ownerContext.d as Lh.a_2).d as Rh.f_2).c().c
                    lookupResult = classFinder.p(classId, Xh.f_2.g)
                }
                val binaryClass: Eh.b_2? = if (lookupResult != null) {
                    lookupResult.a_4 as Eh.b_2?
                } else {
                    null
                }
                val resolvedId: Yh.b_2? = if (binaryClass != null) {
                    Fh.c_2.a(binaryClass.a)
                } else {
                    null
                }
                var descriptor: zh.e_2? = null
                // && binds tighter than ||, so this reads resolvedId == null ||
                // (resolvedId.b.e().d() && !resolvedId.c). Any other resolved id leaves the
                // descriptor null.
                if (resolvedId == null || resolvedId.b.e().d() && !resolvedId.c) {
                    // kind starts as Mh.u_2.e and changes only for a found binary class. A CLASS
                    // whose data yields a descriptor becomes Mh.t_2, and any other binary kind
                    // becomes Mh.v_2.e, which ends with null. A CLASS without a descriptor keeps
                    // u_2 and takes the Java fallback.
                    var kind: qh.G_2 = Mh.u_2.e
                    if (binaryClass != null) {
                        if (binaryClass.b.d as Sh.a_2 == Sh.a_2.CLASS) {
                            val deserializer = (ownerContext.d as Lh.a_2).d as Rh.f_2
                            val classData = deserializer.f(binaryClass)
                            val found: zh.e_2? = if (classData == null) {
                                null
                            } else {
                                val components = deserializer.c()
                                val id = Fh.c_2.a(binaryClass.a)
                                components.s.a(id, classData)
                            }
                            if (found != null) {
                                kind = Mh.t_2(found)
                            }
                        } else {
                            kind = Mh.v_2.e
                        }
                    }
                    if (kind is Mh.t_2) {
                        descriptor = kind.e
                    } else if (kind !is Mh.v_2) {
                        if (kind !is Mh.u_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        // The u_2 path falls back to the Java class, loading it by the name built
                        // from classId when the request carried none.
                        if (javaClass == null) {
                            val finder = (context.d as Lh.a_2).b as m8.a_2
                            val classPackage = classId.g()
                            val relativeName = v_2.b0(classId.h().b(), '.', '$')
                            val className = if (!classPackage.d()) classPackage.b() + "." + relativeName else relativeName
                            val loaded = Bd.a_2.L(finder.b as ClassLoader, className)
                            javaClass = if (loaded != null) {
                                Fh.n_2(loaded)
                            } else {
                                null
                            }
                        }
                        val packageName: Yh.c_2? = if (javaClass != null) {
                            javaClass.c()
                        } else {
                            null
                        }
                        // A descriptor is made only when packageName.d() is false and
                        // packageName.e() equals the package fragment's f. Any other class, or no
                        // class at all, yields null.
                        if (packageName != null && !packageName.d()) {
                            val parent = packageName.e()
                            val packageFragment = packageScope.o
                            if (parent == packageFragment.f) {
                                val classDescriptor = Mh.j_2(context, packageFragment, javaClass, null)
                                descriptor = classDescriptor
                            }
                        }
                    }
                }
                return descriptor
            }
            5 -> {
                val value = p1 as T0.t_2
                // The callback runs only when p1 differs from first under equals, and a null first
                // lets every value through.
                if ((first as T0.t_2?) != value) {
                    (second as (Any?) -> Any?).invoke(value)
                }
                return Unit
            }
            6 -> {
                var handled = false
                val keyEvent = (p1 as y0.b_2).a
                // Only mode M_2.Selection together with key code 4 and a true
                // androidx.activity.z_2.z check with 1 is consumed. Every other event returns
                // false.
                if ((first as x0_2).a() == M_2.Selection && keyEvent.keyCode == 4
                    && androidx.activity.z_2.z(y0.c_2.u0(keyEvent), 1)
                ) {
                    (second as P.F_2).g(null)
                    handled = true
                }
                return handled
            }
            7 -> {
                var handled = false
                val keyEvent = (p1 as y0.b_2).a
                val device = keyEvent.device
                // A null device, a device failing supportsSource(513), or a virtual device leaves
                // the event unhandled and returns false.
                if (device != null && (device.supportsSource(513)
                        && (!device.isVirtual && androidx.activity.z_2.z(y0.c_2.u0(keyEvent), 2)))
                ) {
                    // Key codes 19 to 22 map to focus calls b(5), b(6), b(3) and b(4), and the
                    // branch returns whatever that call reports. Code 23 returns true even when no
                    // keyboard controller is present.
                    val isUp = U_2.k(19, keyEvent)
                    val focusManager = first as o0.d_2
                    if (isUp) {
                        handled = (focusManager as o0.e_2).b(5)
                    } else if (U_2.k(20, keyEvent)) {
                        handled = (focusManager as o0.e_2).b(6)
                    } else if (U_2.k(21, keyEvent)) {
                        handled = (focusManager as o0.e_2).b(3)
                    } else if (U_2.k(22, keyEvent)) {
                        handled = (focusManager as o0.e_2).b(4)
                    } else if (U_2.k(23, keyEvent)) {
                        val keyboardController: N0_2? = (second as x0_2).c
                        if (keyboardController != null) {
                            val inputService = (keyboardController as G0.m0_2).a
                            // The ShowKeyboard request is sent only when inputService.b currently
                            // holds a non-null value.
                            if ((inputService.b.get() as T0.y_2?) != null) {
                                inputService.a.a(T0.v_2.ShowKeyboard)
                            }
                        }
                        handled = true
                    }
                }
                return handled
            }
            8 -> {
                // Wraps first and second in A.P_2 with 7; p1 is not used.
                return A.P_2(7, first as S, second as E.l_2)
            }
            9 -> {
                val arrayBuilder = p1 as Xi.d_2
                val objectBuilder = Xi.v_2()
                // The object is appended even when the cart item or its product is null, so the
                // array always grows by exactly one entry, which may be empty.
                val cartItem = first as STRCartItem?
                if (cartItem != null) {
                    val item = cartItem.item
                    if (item != null) {
                        val quantity = cartItem.quantity
                        val config = second as N6.I_2
                        // Unlike id 10, the cart quantity is passed, and the default mask is 16
                        // here against 24 there.
                        STRProductItem.`serialize$storyly_release$default`(
                            item, objectBuilder,
                            config.b.`getLanguage$storyly_release`(), config.b.`getCountry$storyly_release`(), quantity,
                            null, 16, null
                        )
                    }
                }
                arrayBuilder.a(objectBuilder.a())
                return Unit
            }
            10 -> {
                val arrayBuilder = p1 as Xi.d_2
                // Each product becomes its own object appended in list order, so an empty list
                // appends nothing.
                for (item in first as List<STRProductItem>) {
                    val objectBuilder = Xi.v_2()
                    val config = second as N6.I_2
                    val country = config.b.`getCountry$storyly_release`()
                    STRProductItem.`serialize$storyly_release$default`(
                        item, objectBuilder, config.b.`getLanguage$storyly_release`(),
                        country, null, null, 24, null
                    )
                    arrayBuilder.a(objectBuilder.a())
                }
                return Unit
            }
            11 -> {
                val event = p1 as TrackEventBuilder
                event.name = "order_completed"
                event.category = "cart"
                event.addOrder(second as Order)
                val segments = first as List<*>?
                if (segments != null) {
                    event.putProperty(segments, "user_purchase_segmentation")
                }
                return Unit
            }
            12 -> {
                val event = p1 as TrackEventBuilder
                val screenGroup = first as String
                // For screenGroup "drafts" the event is drafts_viewed with no screen properties,
                // because drafts is in the list. For "orders" it is orders_viewed with screen_name
                // and screen_group both set to orders.
                event.eventName(screenGroup + "_viewed")
                event.category = "screen_views"
                if (!listOf(
                        "account_referral", "account_setting", "account", "catalog_root",
                        "drafts", "memory_box_activation_page", "memory_box_usage_page", "notifications_inbox",
                        "catalog_root", "home"
                    ).contains(screenGroup)
                ) {
                    // putProperty takes the value first and the key second, as at the other
                    // putProperty calls in this class.
                    event.putProperty(screenGroup, "screen_name")
                    event.putProperty(screenGroup, "screen_group")
                }
                val block = second as (Any?) -> Any?
                block.invoke(event.properties)
                return Unit
            }
            13 -> {
                val event = p1 as TrackEventBuilder
                event.eventName(first as String)
                event.category = "upload"
                val values = second as Map<String, Any?>
                // putAll overwrites any property already present under the same key, so keys in
                // values win.
                event.properties.putAll(values)
                return Unit
            }
            14 -> {
                val change = p1 as A0.t_2
                val position = change.c
                val bounds = second as L5.e_2
                // change.a() is called only when first.E returns true for the change position and
                // bounds, and otherwise the change is left untouched.
                if ((first as m8.a_2).E(position, bounds)) {
                    change.a()
                }
                return Unit
            }
            15 -> {
                val state = p1 as Q.H_2
                val modifier = Q.G_2(state, second as (Any?) -> Any?)
                // c is assigned after construction, so Q.G_2 is built from only the state and the
                // callback.
                modifier.c = first as c1.b_2
                return modifier
            }
            16 -> {
                val drawScope = p1 as s0.e_2
                val strokeWidth = drawScope.S(A1_2.f)
                val color = first as I0_2
                val colorValue = (color.value as q0.r_2).a
                val baseline = drawScope.S(A1_2.d)
                // The first call is placed at baseline minus half the stroke width. With stroke 2
                // and baseline 10, the y value is 9.
                val halfStroke = strokeWidth / 2
                s0.d_2.d(drawScope, colorValue, baseline - halfStroke, 0L, s0.i_2(strokeWidth, 0.0f, 0, 0, null, 30), 108)
                val offset = second as I0_2
                // The second call happens only for an offset strictly above zero, so zero and
                // negative offsets add nothing. It reuses halfStroke: offset 20 with stroke 2
                // gives 19.
                if ((offset.value as c1.e_2).a.compareTo(0f) > 0) {
                    s0.d_2.d(
                        drawScope, (color.value as q0.r_2).a, drawScope.S((offset.value as c1.e_2).a) - halfStroke, 0L, s0.h_2.a,
                        108
                    )
                }
                return Unit
            }
            17 -> {
                val coordinates = p1 as j0_2
                // F.z_2 is given second's coordinates and p1, and its result replaces first's
                // state value on every call.
                val layout = F.z_2(second as j0_2, coordinates)
                (first as o1_2).a.value = layout
                return Unit
            }
            18 -> return x2_2(p1, first as A.n_2, second as (Any?) -> Any?)
            19 -> {
                val animatable = p1 as A.d_2
                val current = (animatable.d() as Number).toFloat()
                val previous = second as Ref.FloatRef
                // delta is measured from the value stored on the previous call. A previous value
                // of 10 and a current value of 14 send 4 to first.b.
                val delta = current - previous.element
                (first as O_2).b(delta)
                // previous is refreshed by reading animatable.d() again instead of reusing
                // current. If the value changed during first.b, the next delta starts from that
                // newer value.
                previous.element = (animatable.d() as Number).toFloat()
                return Unit
            }
            20 -> {
                val index = (p1 as Number).toInt()
                // The lookup order is the override map in first, then the defaults array when
                // index is in range, then Qh.e_2.e. With no override and three defaults, index 2
                // gives defaults[2], while 3 or -1 gives Qh.e_2.e.
                val qualifiers = first as Qh.q_2?
                var qualifier: Qh.e_2?
                if (qualifiers != null) {
                    val byIndex = qualifiers.a as Map<*, *>?
                    if (byIndex != null) {
                        qualifier = byIndex[index] as Qh.e_2?
                        if (qualifier != null) {
                            return qualifier
                        }
                    }
                }
                if (index >= 0) {
                    val defaults = second as Array<Qh.e_2>
                    if (index <= defaults.lastIndex) {
                        return defaults[index]
                    }
                }
                qualifier = Qh.e_2.e
                return qualifier
            }
            21 -> {
                var nullable = false
                val enhancement = (second as Qh.a_2).a
                val computer = first as Qh.o_2
                val annotated = p1 as Ah.c_2
                // A type parameter answers true at once when its g flag is set or when computer.d
                // is TYPE_PARAMETER_BOUNDS. Otherwise it goes through the same annotation check as
                // any other element.
                val isTypeParameter = annotated is Mh.f_2
                if (isTypeParameter) {
                    if ((annotated as Mh.f_2).g) {
                        nullable = true
                        return nullable
                    }
                    val boundsPosition = Ih.a_2.TYPE_PARAMETER_BOUNDS
                    if (computer.d == boundsPosition) {
                        nullable = true
                        return nullable
                    }
                }
                if (enhancement != null) {
                    val type = enhancement as pi.w_2
                    val classifier = type.S().i()
                    if (classifier != null && wh.h_2.r(classifier) != null) {
                        val annotation = Ih.c_2.c(annotated, wh.l_2.t)
                        if (annotation != null) {
                            val values = Ih.c_2.a(annotation, false)
                            if (!values.isEmpty()) {
                                val iterator = values.iterator()
                                // Scans the annotation's values for "TYPE". Running out returns
                                // false, while finding it leaves the loop and sets true. An empty
                                // value list also gives false.
                                do {
                                    if (!iterator.hasNext()) {
                                        return nullable
                                    }
                                } while ((iterator.next() as String?) != "TYPE")
                                nullable = true
                            }
                        }
                    }
                }
                return nullable
            }
            22 -> return resolveTypeface(p1)
            23 -> return cacheTypefaceResult(p1)
            24 -> {
                var hasUnread = false
                val notifications = p1 as List<*>
                val iterable = notifications as Iterable<*>
                // A Collection is checked for emptiness before iterating, so an empty list skips
                // the loop and still reports false to the callback.
                if (iterable !is Collection<*> || !iterable.isEmpty()) {
                    for (content in iterable as Iterable<BatchInboxNotificationContent>) {
                        if (content.isUnread) {
                            val lastSeen = second as LocalDateTime?
                            if (!android.support.v4.media.session.b_2.O(content, lastSeen!!)) {
                                hasUnread = true
                                break
                            }
                        }
                    }
                }
                val result: Boolean = hasUnread
                (first as (Any?) -> Any?).invoke(result)
                return Unit
            }
            25 -> {
                val command = p1 as T0.i_2
                // The identity check === marks only the exact command object held in first with "
                // > ". An equal but distinct command gets three spaces, which keeps the lines
                // aligned.
                val builder = X_2.x(if ((first as T0.i_2?) === command) " > " else "   ")
                val description: String
                if (command is T0.a_2) {
                    // Text commands print only the text length and cursor position, never the text
                    // itself.
                    val commandBuilder = StringBuilder("CommitTextCommand(text.length=")
                    description = X_2.s(
                        commandBuilder.append(command.a.a.length).append(", newCursorPosition="), command.b, ')'
                    )
                } else if (command is T0.r_2) {
                    val commandBuilder = StringBuilder("SetComposingTextCommand(text.length=")
                    description = X_2.s(
                        commandBuilder.append(command.a.a.length).append(", newCursorPosition="), command.b, ')'
                    )
                } else if (command is T0.q_2) {
                    description = command.toString()
                } else if (command is T0.g_2) {
                    description = command.toString()
                } else if (command is T0.h_2) {
                    description = command.toString()
                } else if (command is T0.s) {
                    description = command.toString()
                } else if (command is T0.j_2) {
                    description = "FinishComposingTextCommand()"
                } else if (command is T0.f_2) {
                    description = "DeleteAllCommand()"
                } else {
                    // Types not listed print their simple class name, or {anonymous EditCommand}
                    // when the class has none.
                    val className = command::class.simpleName
                    description = "Unknown EditCommand: " + (className ?: "{anonymous EditCommand}")
                }
                return builder.append(description).toString()
            }
            26 -> {
                val size = p1 as c1.k
                // The upper 32 bits of the packed size are read as the width and divided by the
                // display density. For example, 1080 with density 2.75 gives about 392.7.
                val width = (size.a shr 32).toInt() / (first as Context).resources.displayMetrics.density
                val widthDp = c1.e_2(width)
                (second as S).value = widthDp
                return Unit
            }
            27 -> {
                val coordinates = p1 as j0_2
                val layout = F.z_2(second as j0_2, coordinates)
                (first as W.F_2).a.value = layout
                return Unit
            }
            // Id 28 and the else branch below follow the same pattern: remove one waiter from a
            // list while holding its owner's lock.
            28 -> return removeAwaiter(p1)
            else -> {
                // Every id not matched above lands here. The continuation is removed from owner.c
                // under owner.b's lock, and a continuation missing from the list leaves it
                // unchanged.
                val owner = first as F3.n_2
                val lock = owner.b
                val continuation = second as Gi.j_2
                synchronized(lock) {
                    (owner.c as MutableList<Any?>).remove(continuation)
                }
                return Unit
            }
        }
    }
}
