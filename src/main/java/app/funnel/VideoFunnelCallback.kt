/*
 * Handles a one-argument callback for the video funnel activity, chosen by caseIndex. Cases 0 and
 * 1 make the same changes to an E_2 argument, filling it from a value taken from the activity's
 * tracker. Any other index takes a String argument and shows the fatal video picker error dialog,
 * whose close button uses VideoFunnelArgumentFactory with index 5.
 */
package app.funnel

import app.util2.j_2
import app.resources.SmilyDialogBuilder
import app.resources3.DrawableResources
import app.resources3.StringResources
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import kotlin.jvm.internal.Lambda
import v3.E_2

class VideoFunnelCallback(private val activity: VideoFunnelActivity, private val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any {
    when(caseIndex) {
      0 -> {
        p1 as E_2
        p1.d = j_2.C(activity.getTracker().g()).h
        p1.e = false
      }
      1 -> {
        p1 as E_2
        p1.d = j_2.C(activity.getTracker().g()).h
        p1.e = false
      }
      else -> {
        p1 as String
        val builder = SmilyDialogBuilder(activity)
        builder.setTitleResWithIcon(StringResources.video_picker_fatal_error_title, DrawableResources.img_sad_bicolors_72)
        builder.f(StringResources.video_picker_fatal_error_message)
        val dialogBuilder = builder.n(StringResources.cta_close, VideoFunnelArgumentFactory(activity, 5))
        dialogBuilder.a.k = false
        dialogBuilder.e()
      }
    }
    return Unit
  }
}
