/*
 * Kinds 0 and 5 both handle an audio focus change code on a FocusController. Gain sets state 1.
 * Loss updates the playback engine and abandons focus. A transient loss either updates the engine
 * and sets state 2, or just sets state 3. Kind 0 uses PlaybackTarget and checks sound attributes
 * for code -3, while kind 5 uses PlayerTarget and skips that check. The remaining kinds touch a
 * RecyclerView, an album preview title or a side sheet, or forward the code to an
 * AudioFocusListener.
 */
package app.dispatch2

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanbedor.kustom.ui.albumPreview.AlbumPreviewActivity
import com.google.android.material.sidesheet.SideSheetBehavior
import com.usercentrics.sdk.ui.secondLayer.component.adapters.UCSecondLayerTabsPagerAdapter

import focus.AudioFocusListener
import logging.LogHelper
import playback.PlayerEngine
import playback.PlayerTarget
import sound.SoundAttributes

/**
 * Runnable that performs one of several posted actions, chosen by [kind],
 * on [target] with [value].
 */
class DispatchRunnable(
    private val value: Int,
    private val kind: Int,
    private val target: Any
) : Runnable {

  override fun run() {
    when (kind) {
      // Focus change codes: 1 gain, -1 loss, -2 transient loss, -3 transient loss that may duck
      0 -> {
        // The target must be a FocusChangeCallback whose controller is a FocusController;
        // otherwise these casts throw.
        val controller = (target as FocusChangeCallback).controller as FocusController
        // Routing: -3 and -2 go to the transient branch, -1 to the loss branch, 1 to gain, and any
        // other code is only logged.
        if (value != -3 && value != -2) {
          if (value != -1) {
            if (value != 1) {
              LogHelper.warn(value, "Unknown focus change type: ", "AudioFocusManager")
            } else {
              controller.setFocusState(1)
              val playback = controller.playbackTarget as PlaybackTarget?
              if (playback != null) {
                val engine = playback.engine
                // On gain both leading arguments are 1, and the engine's current play-when-ready
                // flag is passed back unchanged.
                engine.updatePlayWhenReady(1, 1, engine.getPlayWhenReady())
              }
            }
          } else {
            val playback = controller.playbackTarget as PlaybackTarget?
            if (playback != null) {
              val engine = playback.engine
              val playWhenReady = engine.getPlayWhenReady()
              // Worked case: an engine with play-when-ready true gets (-1, 2, true), and one with
              // false gets (-1, 1, false); focus is abandoned even without a playback target.
              engine.updatePlayWhenReady(-1, if (!playWhenReady) 1 else 2, playWhenReady)
            }
            controller.abandonFocus()
          }
        } else {
          if (value != -2) {
            val attributes = controller.soundAttributes as SoundAttributes?
            if (!(attributes != null && attributes.contentType == 1)) {
              controller.setFocusState(3)
              return
            }
          }
          // Reached for every -2, and for -3 with contentType 1: play-when-ready true gives (0, 2,
          // true), false gives (0, 1, false), then state 2.
          val playback = controller.playbackTarget as PlaybackTarget?
          if (playback != null) {
            val engine = playback.engine
            val playWhenReady = engine.getPlayWhenReady()
            engine.updatePlayWhenReady(0, if (playWhenReady) 2 else 1, playWhenReady)
          }
          controller.setFocusState(2)
        }
      }
      // value is the inserted position; with no adapter attached the safe call makes this a no-op.
      1 -> (target as RecyclerView).adapter?.notifyItemInserted(value)
      2 -> UCSecondLayerTabsPagerAdapter.b(target as RecyclerView, value)
      3 -> {
        val activity = target as AlbumPreviewActivity
        (activity.binding.h as TextView).text = activity.previewAdapter.items[value].title
      }
      4 -> {
        val ref = target as SideSheetBehavior<View>
        val child = ref.o.get()
        // Nothing happens when get() yields null.
        if (child != null) {
          ref.c(child, value, false)
        }
      }
      5 -> {
        // The same routing as kind 0, except that -3 always sets state 3 without touching the
        // engine.
        val controller = (target as FocusChangeCallback).controller as FocusController
        if (value != -3 && value != -2) {
          if (value != -1) {
            if (value != 1) {
              org.bouncycastle.crypto.engines.a_2.u(value, "Unknown focus change type: ", "AudioFocusManager")
            } else {
              controller.setFocusState(1)
              val playback = controller.playbackTarget as PlayerTarget?
              if (playback != null) {
                val engine: PlayerEngine = playback.engine
                engine.updatePlayWhenReady(1, 1, engine.getPlayWhenReady())
              }
            }
          } else {
            val playback = controller.playbackTarget as PlayerTarget?
            if (playback != null) {
              val engine: PlayerEngine = playback.engine
              val playWhenReady = engine.getPlayWhenReady()
              engine.updatePlayWhenReady(-1, if (!playWhenReady) 1 else 2, playWhenReady)
            }
            controller.abandonFocus()
          }
        } else if (value != -2) {
          controller.setFocusState(3)
        } else {
          // Only -2 reaches here, with the same engine arguments as kind 0: (0, 2, true) or (0, 1,
          // false).
          val playback = controller.playbackTarget as PlayerTarget?
          if (playback != null) {
            val engine: PlayerEngine = playback.engine
            val playWhenReady = engine.getPlayWhenReady()
            engine.updatePlayWhenReady(0, if (playWhenReady) 2 else 1, playWhenReady)
          }
          controller.setFocusState(2)
        }
      }
      else -> (target as AudioFocusListener).handleFocusChange(value)
    }
  }
}
