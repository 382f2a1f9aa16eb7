/*
 * Holds many single-argument callbacks in one class, and caseIndex picks the branch each time
 * invoke runs. Each branch casts first, second and the argument to the types it expects, so a
 * mismatched index and captured values fails with a ClassCastException. The branches include a
 * length-limited text input, navigation route registration, album loading from a cursor,
 * navigation option setup, log flushing, a gallery selection button update and choosing an
 * animation spec. Most branches return Unit; the rest return a computed value or null.
 */
package app.screens2

import A.m0_2

import Aa.ScreenLambda2

import Ch.v_2

import D0.P_2
import D0.Q_2

import Ga.ItemKeyLambda

import L2.Logger2

import Y.I0_2

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.lifecycle.b0_2

import app.upload.service.ItemBinder

import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.home.account.notification.NotificationActivity

import fentezo.container.CustomPrice

import manageaccount.WebPageComposable

import app.calendarEventForm.DeferredActionRunner

import notification.NotificationNavigationContent

import q0.M_2

import app.albums.AlbumCollector

import v3.B_2
import v3.D_2
import v3.E_2
import v3.y_2
import v3.z_2

import app.gallery3.R

import app.ending.HideLoadingJob
import app.ending.ItemsViewModel

import app.gallery4.GalleryPhotosFragment
import app.gallery4.SelectionButtonState
import app.gallery4.SelectionMode

import xb.ClientConfigBlock

import z.G_2

import zh.N_2

/**
 * Single-argument callback whose behaviour is selected by [caseIndex];
 * [first] and [second] are the values captured for that behaviour.
 */
class DispatchLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Indexes 0 to 17 each have their own branch. Any other value, negative ones included,
        // runs the final animation-spec branch.
        when (caseIndex) {
            0 -> {
                val input: String = p1 as String
                val maxLength: Int = (first as CustomPrice).maxLength
                // Input longer than maxLength is dropped and second is never called, while input
                // of exactly maxLength passes. With maxLength 5, "abcde" is forwarded and "abcdef"
                // is not.
                if (input.length <= maxLength) {
                    (second as (Any?) -> Any?).invoke(input)
                }
                return Unit
            }
            1 -> {
                val name: Yh.f_2 = p1 as Yh.f_2
                val token: X1.t_2 = first as X1.t_2
                // The name is looked up in the map held in token.b. A missing entry returns null
                // before anything is built.
                val aspectRatio: Th.t_2? = (token.b as LinkedHashMap<*, *>)[name] as Th.t_2?
                if (aspectRatio == null) {
                    return null
                }
                val owner: ni.g_2 = second as ni.g_2
                val declaringClass = owner.l.a
                val path = (declaringClass as li.j_2).a
                val shape: oi.i_2 = token.d as oi.i_2
                return v_2.I(path, owner, name, shape, ni.a_2(path, DeferredActionRunner(26, owner, aspectRatio)), N_2.a)
            }
            2 -> {
                val selectedComponentName: z_2 = p1 as z_2
                val activity: NotificationActivity = first as NotificationActivity
                val navController: B_2 = second as B_2
                // Calls a2.j_2.s once for each of three route strings on the same component name.
                // The first two routes share NotificationNavigationContent and differ only in its
                // last argument.
                a2.j_2.s(selectedComponentName, "notification", null, g0.b_2(-738665602, true, NotificationNavigationContent(activity, navController, 0)), 126)
                a2.j_2.s(selectedComponentName, "newsletter", null, g0.b_2(-1805893657, true, NotificationNavigationContent(activity, navController, 1)), 126)
                a2.j_2.s(selectedComponentName, "privacy_policy", null, g0.b_2(-935072058, true, WebPageComposable(navController, 1)), 126)
                return Unit
            }
            3 -> {
                val displayBounds: P_2 = p1 as P_2
                // Branches 3 and 4 make the same P_2.k call. They differ only in the last
                // argument: field n of a q0.m_2 here, field D of an M_2 in branch 4.
                P_2.k(displayBounds, first as Q_2, 0, 0, (second as q0.m_2).n, 4)
                return Unit
            }
            4 -> {
                val displayBounds: P_2 = p1 as P_2
                P_2.k(displayBounds, first as Q_2, 0, 0, (second as M_2).D, 4)
                return Unit
            }
            5 -> {
                val cursor: Cursor = p1 as Cursor
                val albumName: AlbumCollector = first as AlbumCollector
                // The do-while reads the current row before calling moveToNext, so the caller must
                // have placed the cursor on a valid row first.
                do {
                    try {
                        val bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"))
                        // Only the first row seen for a bucket id loads an album. Later rows with
                        // the same id are skipped, so duplicate ids add no extra loads.
                        if (!albumName.albumsById.containsKey(bucketId)) {
                            val key: String = bucketId!!
                            albumName.albumsById[key] = AlbumCollector.loadAlbum(albumName, cursor, second as Context, key)
                        }
                    } catch (e: Exception) {
                        Logger2.logError("PhoneAlbumsLoader", "Error loading album", e)
                    }
                } while (cursor.moveToNext())
                return Unit
            }
            6 -> {
                val key4: Bg.o_2 = p1 as Bg.o_2
                val key5: Gg.o_2 = first as Bg.n_2
                key5.d(ScreenLambda2(key4, 7))
                val key6: Gg.o_2 = (second as Cg.e_2).c()
                key6.d(ScreenLambda2(key4, 7))
                return Unit
            }
            7 -> {
                val targetOffsetY: ParcelableSnapshotMutableIntState = first as ParcelableSnapshotMutableIntState
                val selectedItemIndex: ParcelableSnapshotMutableIntState = second as ParcelableSnapshotMutableIntState
                // Takes half the difference between the two int states and passes it to ah.h_2.g
                // together with 0. Integer division truncates, so 30 and 10 give 10, and 31 and 10
                // also give 10.
                return c1.i_2(ah.h_2.g((targetOffsetY.f() - selectedItemIndex.f()) / 2, 0))
            }
            8 -> {
                val triggerComponentName: E_2 = p1 as E_2
                // The four fields of triggerComponentName.a are reset to 0, 0, -1, -1 before the
                // destination check. They therefore stay reset even when the loop below returns
                // early.
                triggerComponentName.a.a = 0
                triggerComponentName.a.b = 0
                triggerComponentName.a.c = -1
                triggerComponentName.a.d = -1
                val currentDestination2: v3.v_2 = first as v3.v_2
                if (currentDestination2 is y_2) {
                    val navController: B_2 = second as B_2
                    // Options stay as they are once a destination of the hierarchy matches
                    for (startDestination in a0.g_2.D(currentDestination2)) {
                        val item: v3.v_2? = navController.f()
                        if (startDestination == item?.b) {
                            return Unit
                        }
                    }
                    // Reached only when no destination from a0.g_2.D matches the controller's
                    // current one. Field e always gets true, because b is set to true just before
                    // it is copied.
                    triggerComponentName.d = a2.j_2.C(navController.g()).h
                    val currentDestination = F8.a_2(22)
                    currentDestination.b = true
                    triggerComponentName.e = currentDestination.b
                }
                return Unit
            }
            9 -> {
                val targetState: v3.n_2 = p1 as v3.n_2
                // A target whose b is missing or not a v3.v_2 ends the branch with null, as does a
                // null result from c.
                val previousState: v3.v_2 = targetState.b as? v3.v_2 ?: return null
                val bundle: Bundle = targetState.a()
                val previousTargetState: v3.N_2 = first as v3.N_2
                val i: v3.v_2 = previousTargetState.c(previousState, bundle, second as D_2) ?: return null
                // When the looked-up destination equals the current one, the original state is
                // returned as is and nothing new is built.
                if (i == previousState) {
                    return targetState
                }
                val heatFactor: v3.o_2 = previousTargetState.b()
                val initialState: Bundle = i.g(targetState.a())
                val initialDestination: B_2 = heatFactor.h
                return rb.a_2.b(initialDestination.a, i, initialState, initialDestination.h(), initialDestination.p)
            }
            10 -> {
                // The builder's text is trimmed and appended to logger.b with a trailing newline,
                // then logger.a() runs. The StringBuilder itself is only read here.
                val requestLog: String = (second as StringBuilder).toString()
                val logger = first as vg.d_2
                val message: String = requestLog.trim()
                logger.b.append(message).append('\n')
                logger.a()
                return Unit
            }
            11 -> {
                val binder: ItemBinder = p1 as ItemBinder
                val viewModel: ItemsViewModel = first as ItemsViewModel
                val scope = b0_2.k(viewModel)
                // HideLoadingJob is started through Gi.H_2.w in the scope that b0_2.k derives from
                // the view model, with the list and binder captured.
                Gi.H_2.w(scope, null, null, HideLoadingJob(viewModel, second as List<*>, binder, null), 3)
                return Unit
            }
            12 -> {
                (first as B_2).y(second as androidx.lifecycle.y_2)
                return x3.p_2()
            }
            13 -> {
                return A.P_2(9, first as I0_2, second as x3.i_2)
            }
            14 -> {
                val binder2: SelectionButtonState = p1 as SelectionButtonState
                // Mode SELECT_ALL shows the select-all title and every other mode shows the
                // deselect title. Both strings receive the count as their format argument.
                val text: Int = if (binder2.mode == SelectionMode.SELECT_ALL) {
                    R.string.gallery_selection_all_button_title
                } else {
                    R.string.gallery_deselection_all_button_title
                }
                val label: String = (second as GalleryPhotosFragment).getString(text, binder2.count.toString())
                val button: MaterialButton = first as MaterialButton
                button.setText(label)
                // The enabled flag is taken straight from the state, whatever the mode is.
                button.setEnabled(binder2.enabled)
                return Unit
            }
            15 -> {
                val index: G.h_2 = p1 as G.h_2
                val mode: Di.b_2<*> = first as Di.b_2<*>
                val selectedContent = second as Function3<*, *, *, *>
                // mode.size is passed as the first argument, together with two ItemKeyLambda
                // instances built from mode with cases 3 and 4.
                index.e(mode.size, ItemKeyLambda(mode, 3), ItemKeyLambda(mode, 4), g0.b_2(2013182821, true, G.g_2(selectedContent, 2)))
                return Unit
            }
            16 -> {
                val that: xg.d_2 = p1 as xg.d_2
                af.a_2.l0(that, ClientConfigBlock(first as X1.t_2, 0))
                val ready = second as ((xg.d_2) -> Any?)?
                if (ready != null) {
                    ready.invoke(that)
                }
                return Unit
            }
            17 -> {
                val offset: Float = (second as z.o_2).c.f()
                P_2.c(first as Q_2, 0, 0, offset)
                return Unit
            }
            else -> {
                val segment: m0_2 = p1 as m0_2
                val currentState: z.j_2 = first as z.j_2
                // A missing state for either segment key counts as 0L instead of failing.
                val rightState = currentState.d[segment.a()] as I0_2?
                val right: Long = if (rightState != null) (rightState.value as c1.k).a else 0L
                val topState = currentState.d[segment.c()] as I0_2?
                val top: Long = if (topState != null) (topState.value as c1.k).a else 0L
                val radiusDp: G_2? = (second as z.i_2).b.value as G_2?
                if (radiusDp != null) {
                    val spec = radiusDp.b.invoke(c1.k(right), c1.k(top)) as A.D_2?
                    if (spec != null) {
                        return spec
                    }
                }
                // Fallback animation spec when no size transform provides one
                return A.e_2.s(0.0f, 0.0f, null, 7)
            }
        }
    }
}
