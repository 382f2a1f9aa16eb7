/*
 * Composable content for two scheduler screens held in one class. kind 0 comes from the second
 * constructor. It logs, colors the system bars with the theme surface color and passes the video
 * path, the initial value and two OpenSchedulerAction callbacks to a helper. kind 1 comes from the
 * first constructor. It sets stateA to true, reads "video_path" from the navigation argument's
 * bundle and shows a VideoPreview whose wiring depends on whether that path is empty.
 */
package app.scheduler

import android.content.Context
import android.os.BaseBundle
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.lifecycle.LifecycleCoroutineScope
import callbacks.NavigationCallback
import logging.AppLog
import media.MediaHandler
import playback.VideoPlayerConfig
import shared.IntStateAction
import shared.SchedulerConfig
import systembars.SystemBarsController
import theme.AppTheme
import app.theme.ColorPalette
import widgets.Widgets

// The two constructors fill the shared fields with different types; kind selects the branch in invoke.
class FillInScreenContent private constructor(
    val kind: Int,
    val stateA: Any?,
    val contextHolder: Any?,
    val onNavigate: (Boolean) -> Unit,
    val owner: Any?,
    val videoPath: String,
    val handler: Any?,
    val navigator: v3.B_2,
    val stateB: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * Sets kind 1. The int state is stored in contextHolder, config in owner and mediaHandler in
     * handler, and invoke casts each slot back to these types.
     */
    constructor(
        stateA: Y.S,
        state: ParcelableSnapshotMutableIntState,
        onNavigate: (Boolean) -> Unit,
        config: SchedulerConfig,
        videoPath: String,
        mediaHandler: MediaHandler,
        navigator: v3.B_2,
        stateB: Y.S,
    ) : this(1, stateA, state, onNavigate, config, videoPath, mediaHandler, navigator, stateB)

    /**
     * Sets kind 0. systemBars goes to stateA, initialValue to contextHolder, scope to owner,
     * onLoaded to handler and onCallback to stateB.
     */
    constructor(
        systemBars: SystemBarsController,
        videoPath: String,
        initialValue: Int?,
        navigator: v3.B_2,
        scope: LifecycleCoroutineScope,
        onNavigate: (Boolean) -> Unit,
        onLoaded: suspend () -> Unit,
        onCallback: Function1<*, *>,
    ) : this(0, systemBars, initialValue, onNavigate, scope, videoPath, onLoaded, navigator, onCallback)

    override fun invoke(receiver: Any?, argument: Any?, composer: Any?, changed: Any?) {
        val c = composer as Y.o_2
        if (kind == 0) {
            AppLog.log("SchedulerNavigation", "Show fill in screen", null)
            val color = (AppTheme.colors(c.m(Q.P_2.a) as Q.N_2).palette as ColorPalette).surfaceColor()
            org.bouncycastle.crypto.engines.a_2.E(stateA as SystemBarsController, color)
            val scope = owner as LifecycleCoroutineScope
            @Suppress("UNCHECKED_CAST")
            val onLoaded = handler as suspend () -> Unit
            // Both actions share the navigator, scope and callbacks. Tag 0 reports loading true to
            // onNavigate before onLoaded runs, and tag 1 reports false.
            val showAction = OpenSchedulerAction(navigator, scope, onNavigate, onLoaded, 0)
            val hideAction = OpenSchedulerAction(navigator, scope, onNavigate, onLoaded, 1)
            val callback = NavigationCallback(navigator, scope, stateB as Function1<*, *>, 7)
            ah.h_2.e(videoPath, contextHolder as Int?, showAction, hideAction, callback, null, c, 0, 32)
        } else {
            (stateA as Y.S).setValue(true)
            val n = argument as v3.n_2
            val bundle: BaseBundle? = n.a()
            // A missing bundle or a missing key both end up as an empty path, which selects the
            // first branch below.
            var str: String? = bundle?.getString("video_path")
            if (str == null) {
                str = ""
            }
            c.W(1258738440)
            val length = str.length
            val intState = contextHolder as ParcelableSnapshotMutableIntState
            if (length == 0) {
                c.W(1258742546)
                // The IntStateAction is built only when c.M() returns Y.k.a, and it is then stored
                // with c.h0, so later passes get the same instance back.
                var remembered = c.M()
                if (remembered == Y.k.a) {
                    remembered = IntStateAction(intState, 0)
                    c.h0(remembered)
                }
                val onEmpty = remembered as Function0<*>
                c.t(false)
                Widgets.VideoPreview(str, onEmpty, null, c, 48, 4)
                c.t(false)
            } else {
                c.t(false)
                val context = c.m(G0.U_2.b) as Context
                // Only a non-empty path gets a player configuration, built from the kind 1
                // constructor fields and the Context read from the composition.
                val playerConfig = VideoPlayerConfig(context, str, onNavigate, owner as SchedulerConfig, videoPath, handler as MediaHandler, navigator)
                Widgets.VideoPreview(str, NavigationCallback(navigator, stateB as Y.S, intState, 12), playerConfig, c, 0, 0)
            }
        }
    }
}
