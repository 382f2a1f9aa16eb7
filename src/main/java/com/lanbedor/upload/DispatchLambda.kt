/*
 * Routes one-argument callbacks through a single class: each instance pairs a captured object with
 * a case index, and invoke casts both the captured object and its argument to the types that case
 * expects, then performs that case's action. The cases range from filling analytics events and
 * updating view-model state to building a Storyly stories view, printing type projections as text
 * and resolving class descriptors. Cases run only for their side effects and return Unit, or
 * return a computed value, and any index not matched by cases 0 to 28 falls to the Google sign-in
 * result handler. If an index is paired with the wrong captured type, the first cast throws
 * ClassCastException.
 */
package com.lanbedor.upload

import analytics.AnalyticsEvent
import android.content.Context
import android.graphics.Typeface
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import animation.SeasonAnimator
import auth.AccountCompleteListener
import app.calendarEventForm.CalendarEventFormViewModel
import app.calendarEventForm.SelectDateLambda
import callbacks.CallbackAdapter
import cart.CartHolder
import com.appsamurai.storyly.StoryGroupAnimation
import com.appsamurai.storyly.StoryGroupSize
import com.appsamurai.storyly.StorylyInit
import com.appsamurai.storyly.config.StorylyConfig
import com.appsamurai.storyly.config.styling.group.StorylyStoryGroupStyling
import com.appsamurai.storyly.data.managers.product.STRCart
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.valnoro.polabox.home.account.memory_box.TorraVelActivity
import app.telrozo.ArticleEditorViewModel
import app.telrozo.SelectColorLayoutJob
import fentezo.container.StoriesSection
import app.display.ButtonComposables
import kotlinx.coroutines.launch
import login.GoogleSignInHost
import app.media.source.LocalMedia
import app.torravel.TorraVelNavLambda
import network.Canceller
import okhttp3.ResponseBody
import app.photo3.PhotoItem
import app.pickup.form.PickupContactViewModel
import registry.KeyRegistry
import resources.R
import app.season.Season
import app.season.SeasonAnimationView
import app.resources9.AppPreferences
import stories.StoriesController
import stories.StorylyHost
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * captured is fixed at construction and shared by every call, while caseIndex picks the branch, so
 * a given index must always be built with the captured type its branch casts to.
 */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Arity is 1, as declared to Lambda, and the expected type of input depends on caseIndex: for
     * example, case 5 needs a Long timestamp while case 18 needs a Context.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val event = input as AnalyticsEvent
                // Cases 0 and 1 only fill the event, and the caller keeps it and sends it, as
                // TrackEventSuspendLambda does after this case returns.
                event.category = "debug"
                event.name = "refresh_google_photo_before_upload"
                event.putValue((captured as PhotoItem).id, "photoId")
                return Unit
            }
            1 -> {
                val event = input as AnalyticsEvent
                event.category = "debug"
                event.name = "refresh_google_photo_after_fbe5"
                // This builds the same event shape as case 0, but with a different event name and
                // with the id taken from a LocalMedia instead of a PhotoItem.
                event.putValue((captured as LocalMedia).id, "photoId")
                return Unit
            }
            2 -> {
                val module = input as zh.y_2
                // Unlike the Unit cases, this case hands back whatever q yields for the captured
                // value.
                return module.h().q(captured as wh.j_2)
            }
            // Ignores input and returns the captured object unchanged, so every call gives the
            // same result.
            3 -> return captured as pi.w_2
            4 -> {
                val measureScope = input as c1.b_2
                val container = captured as androidx.compose.ui.node.a_2
                container.T(
                    measureScope,
                )
                return Unit
            }
            5 -> {
                val timestamp = input as Long
                val viewModel = captured as CalendarEventFormViewModel
                // The date change runs in a coroutine on viewModelScope, so this call returns
                // before SelectDateLambda finishes, and the work is cancelled along with the view
                // model's scope.
                viewModel.viewModelScope.launch(
                    block = SelectDateLambda(viewModel, timestamp, null),
                )
                return Unit
            }
            6 -> {
                val message = input as String
                val viewModel = captured as PickupContactViewModel
                // Writes a copy of the current state in which only errorMessage differs, so every
                // other field keeps its present value.
                viewModel.uiState.k(
                    viewModel.uiState.value.copy(
                        errorMessage = message,
                    ),
                )
                return Unit
            }
            7 -> {
                val builder = input as v3.z_2
                val activity = captured as TorraVelActivity
                // Three destinations are registered in this order, and each TorraVelNavLambda
                // index (0, 1, 2) must stay paired with its route name.
                a2.j_2.s(
                    builder,
                    "loading",
                    null,
                    g0.b_2(
                        30385310,
                        true,
                        TorraVelNavLambda(activity, 0),
                    ),
                    126,
                )
                a2.j_2.s(
                    builder,
                    "activation",
                    null,
                    g0.b_2(
                        1011778055,
                        true,
                        TorraVelNavLambda(activity, 1),
                    ),
                    126,
                )
                a2.j_2.s(
                    builder,
                    "subscription",
                    null,
                    g0.b_2(
                        770080742,
                        true,
                        TorraVelNavLambda(activity, 2),
                    ),
                    126,
                )
                return Unit
            }
            8 -> {
                val value = input
                val next = (captured as h0.h_2).c
                // A null c means there is no further check, so the result defaults to true;
                // otherwise the answer from c decides.
                return if (next != null) next.a(value) else true
            }
            9 -> {
                (captured as Canceller).cancel()
                return Unit
            }
            10 -> {
                val animationView = input as SeasonAnimationView
                val activeSeason = captured as Season?
                if (activeSeason != null) {
                    // A null season leaves the view untouched. The first non-null season creates
                    // the animator from the two image views, and later calls only reapply the
                    // season when a different Season arrives.
                    val animator = animationView.seasonAnimator
                    if (animator == null) {
                        val binding = animationView.binding
                        val ivOblong = binding.ivOblong as ImageView
                        val ivSeasonsAnimation = binding.ivSeasonsAnimation as ImageView
                        animationView.seasonAnimator = SeasonAnimator(ivOblong, ivSeasonsAnimation, activeSeason)
                    } else if (activeSeason !== animator.season as Season?) {
                        // The comparison above is by identity (!==), so an equal but distinct
                        // Season object still triggers applySeason(false).
                        animator.season = activeSeason
                        animator.applySeason(false)
                    }
                }
                return Unit
            }
            11 -> {
                (captured as ArrayList<String>).add(input as String)
                return Unit
            }
            12 -> {
                val holder = captured as i0.w_2
                // When h is set, the read is skipped entirely; otherwise all recording happens
                // while holding the lock on f, so updates to the map from separate threads do not
                // interleave.
                if (!holder.h) {
                    synchronized(holder.f) {
                        // The !! operators require i and its b to be set before this callback
                        // runs; if either is null, the call throws NullPointerException.
                        val scopeMap = holder.i!!
                        val currentScope = scopeMap.b!!
                        val currentToken = scopeMap.d
                        var scopeReads = scopeMap.c
                        // The read set for the current scope is created lazily on its first read
                        // and also registered in f under that scope, so later reads reuse it
                        // through the c field.
                        if (scopeReads == null) {
                            scopeReads = x.p_2()
                            scopeMap.c = scopeReads
                            scopeMap.f.j(currentScope, scopeReads)
                        }
                        scopeMap.c(input, currentToken, currentScope, scopeReads)
                    }
                }
                return Unit
            }
            13 -> {
                (captured as CartHolder).cart = input as STRCart?
                return Unit
            }
            14 -> {
                val throwable = input as Throwable?
                if (throwable != null) {
                    // A null throwable leaves the continuation untouched; only a failure resumes
                    // b, with that exception as the failed result.
                    val cont = (captured as io.ktor.utils.io.jvm.javaio.c_2).b
                    cont.resumeWith(Result.failure(throwable))
                }
                return Unit
            }
            15 -> {
                (captured as KeyRegistry).keys.remove(input as String)
                return Unit
            }
            16 -> {
                val done = input as Boolean
                val holder = captured as StoriesController
                holder.state.k(done)
                return Unit
            }
            17 -> {
                val body = input as ResponseBody
                val file = captured as File
                // The whole body is read into memory with bytes() and written in one call,
                // replacing any existing contents of the file.
                file.writeBytes(
                    body.bytes(),
                )
                return Unit
            }
            18 -> {
                val context = input as Context
                // The view is created and returned even when label is null, in which case it gets
                // no Storyly init and no listener.
                val view = StorylyHost(context, null)
                val label = (captured as StoriesSection).label
                if (label != null) {
                    // The key resource depends on AppPreferences.isProduction at the moment the
                    // view is built.
                    val storylyResId =
                        if (AppPreferences.isProduction) {
                            R.string.storyly_release_key
                        } else {
                            R.string.storyly_debug_key
                        }
                    val storylyKey = view.context.getString(storylyResId)
                    // The labels combine the device language code with the section label, for
                    // example "en" and the label; because they go into a set, two equal values
                    // collapse into one entry.
                    val config =
                        StorylyConfig
                            .Builder()
                            .setLabels(
                                setOf(
                                    java.util.Locale
                                        .getDefault()
                                        .language,
                                    label,
                                ),
                            ).setStoryGroupStyling(
                                StorylyStoryGroupStyling
                                    .Builder()
                                    .setSize(StoryGroupSize.Small)
                                    .setIconBorderAnimation(StoryGroupAnimation.Disabled)
                                    .setTitleNotSeenColor(
                                        ButtonComposables.resolveColor(
                                            view.context,
                                            R.color.content_onKind_default,
                                        ),
                                    ).setTitleSeenColor(
                                        ButtonComposables.resolveColor(
                                            view.context,
                                            R.color.content_onKind_default,
                                        ),
                                    ).setTitleTypeface(
                                        try {
                                            // If loading the font throws an exception or returns
                                            // null, the title typeface falls back to
                                            // Typeface.DEFAULT.
                                            u1.n_2.b(
                                                view.context,
                                                R.font.ttf_poppins_regular,
                                            )
                                        } catch (ex: Exception) {
                                            null
                                        }
                                            ?: Typeface.DEFAULT,
                                    ).setIconBorderColorNotSeen(
                                        listOf(
                                            ButtonComposables.resolveColor(
                                                view.context,
                                                R.color.background_bold_primaryConstant,
                                            ),
                                            ButtonComposables.resolveColor(
                                                view.context,
                                                R.color.background_bold_primaryConstant,
                                            ),
                                        ),
                                    ).setIconBorderColorSeen(
                                        listOf(
                                            ButtonComposables.resolveColor(
                                                view.context,
                                                R.color.background_disabled_default,
                                            ),
                                            ButtonComposables.resolveColor(
                                                view.context,
                                                R.color.background_disabled_default,
                                            ),
                                        ),
                                    ).build(),
                            ).build()
                    // The init is assigned before the listener, and the listener adapter is bound
                    // to this same StorylyHost with index 9.
                    val storylyView = view.storylyView
                    storylyView.storylyInit =
                        StorylyInit(
                            storylyKey,
                            config,
                        )
                    storylyView.storylyListener =
                        CallbackAdapter(
                            view,
                            9,
                            false,
                        )
                }
                return view
            }
            19 -> {
                val projection = input as qh.y_2
                val variance = projection.a
                val type = projection.b
                // A null variance short-circuits to "*" before the type is read.
                if (variance == null) return "*"
                // When the type is an E_2, d(true) supplies the text; a null result from it, or
                // any other kind of type, falls back to toString().
                val typeRef = type as? kotlin.jvm.internal.E_2
                val nullableResult = typeRef?.d(true)
                val actualString = nullableResult ?: type.toString()
                // Ordinals: 0 = invariant, 1 = in, 2 = out
                return when (variance.ordinal) {
                    0 -> actualString
                    1 -> "in $actualString"
                    // For example, an out projection of a type printed as kotlin.String yields
                    // "out kotlin.String".
                    2 -> "out $actualString"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            20 -> {
                // The label is unpacked into three arguments for the captured function, namely
                // a.a, b wrapped in v_2, and c, and the function's result is discarded.
                val label = input as T0.t_2
                (captured as (Any?, Any?, Any?) -> Any?)(
                    label.a.a,
                    N0.v_2(
                        label.b,
                    ),
                    label.c,
                )
                return Unit
            }
            21 -> {
                val selectedColor = input as ColorDefinition
                val key = selectedColor.colorKey
                val viewModel = captured as ArticleEditorViewModel
                val editorState = viewModel.state.value
                // A missing article or layout ends this case quietly with Unit.
                val contentState = editorState.article ?: return Unit
                val schema = contentState.layout ?: return Unit
                val palette = schema.availableColors
                // The key is applied only if it appears in availableColors, so an empty palette or
                // an unknown key leaves the layout unchanged and launches nothing.
                if (palette.isNotEmpty()) {
                    var found = false
                    for (item in palette) {
                        if (item.colorKey == key) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        // colorKey is written to the schema before the coroutine starts, so the
                        // in-memory layout already holds the new key while SelectColorLayoutJob is
                        // still running.
                        schema.colorKey = key
                        viewModel.viewModelScope.launch(
                            block = SelectColorLayoutJob(viewModel, key, schema, null),
                        )
                    }
                }
                return Unit
            }
            22 -> {
                val fq = input as Yh.c_2
                val holder = captured as yh.q_2
                // d(fq) may return null; W0 is called only on a non-null result, and the result,
                // null or not, is returned.
                val fragment = holder.d(fq)
                if (fragment != null) {
                    fragment.W0(holder.d)
                }
                return fragment
            }
            23 -> {
                val key = input as li.g_2
                val holder = captured as li.h_2
                val context = holder.a
                // Registered factories get the first chance to provide the class
                for (provider in context.j) {
                    val cd = provider.b(key.a)
                    if (cd != null) return cd
                }
                // Keys whose a is in h_2.c are never resolved here and yield null.
                if (key.a !in li.h_2.c) {
                    var types = key.b
                    // When the key carries no b, the types come from context.d, and a null there
                    // ends the lookup with null.
                    if (types == null) {
                        types = context.d.g(key.a) ?: return null
                    }
                    val structInfo = key.a.f()
                    val candidate =
                        if (structInfo != null) {
                            val target = holder.a(structInfo, null)
                            if (target is ni.g_2 && key.a.i() in target.I().m()) {
                                target.l
                            } else {
                                return null
                            }
                        } else {
                            // Takes the first element that is not an mi.c_2, or is one whose R()
                            // lists key.a.i(); if no element matches, the lookup returns null.
                            var match: zh.D_2? = null
                            for (element in androidx.appcompat.widget.B_2.Y(context.f, key.a.g())) {
                                if (element !is mi.c_2 || key.a.i() in (element.R() as ni.n_2).m()) {
                                    match = element
                                    break
                                }
                            }
                            match ?: return null
                            // The value that context.a builds from the match and from the parts of
                            // types becomes the candidate.
                            context.a(
                                match,
                                types.a,
                                B6.c_2(
                                    types.b.E,
                                ),
                                app.photos.ui.G_2.z(
                                    types.b.G,
                                ),
                                types.c,
                                null,
                            )
                        }
                    // Both branches feed a single g_2 built from the candidate together with b, a,
                    // c and d of types.
                    return ni.g_2(
                        candidate,
                        types.b,
                        types.a,
                        types.c,
                        types.d,
                    )
                }
                return null
            }
            24 -> {
                val instance = (captured as mi.c_2).i
                // If i is null, zh.N_2.a is returned in its place.
                return if (instance != null) instance else zh.N_2.a
            }
            25 -> {
                (input as m0.d_2).A0(captured as hd.f_2)
                // Always reports true after passing the captured value to A0.
                return true
            }
            27 -> {
                val scope = input as ng.d_2
                // Reads the Gg.j_2 that scope.i returns for this pair of arguments, using an
                // unchecked cast.
                val value =
                    scope.i
                        .a(
                            tg.s.a,
                            ng.e_2.d,
                        )
                        as
                        Gg.j_2
                val plugin = captured as tg.r_2<Any, Any>
                // The !! operator requires the scope to hold an entry in k.b for plugin.key; a
                // missing entry throws NullPointerException.
                val delegate = scope.k.b[plugin.key]!!
                // The delegate goes through a, the result is handed to b along with the scope, and
                // then it is stored in value under the same key.
                val result = plugin.a(delegate as (Any?) -> Unit)
                plugin.b(result, scope)
                value.e(plugin.key, result)
                return Unit
            }
            28 -> {
                val closeable = captured as qg.d_2
                closeable.close()
                return Unit
            }
            26 -> {
                val flag = (captured as m4.f_2)
                // Only sets k to true; nothing else on the captured object changes.
                flag.k = true
                return Unit
            }
            else -> {
                // Any index not listed above, including 29, lands here and treats input as an
                // ActivityResult.
                val result = input as ActivityResult
                val googleAuth = (captured as GoogleSignInHost).googleAuth
                // The account is read from result.data as a task, and the listener with index 29
                // receives googleAuth when that task completes.
                GoogleSignIn
                    .getSignedInAccountFromIntent(result.data)
                    .addOnCompleteListener(
                        AccountCompleteListener(
                            googleAuth,
                            29,
                        ),
                    )
                return Unit
            }
        }
    }
}
