/*
 * Runs one of two deferred actions picked by kind, casting the untyped fields to what it needs.
 * Kind 0 enters a guarded section, then hands the token and position to the holder or queues them
 * through the guard. Any other kind styles an image view with a shape and paint.
 */
package app.tasks

import app.databinding.CustomizedImageBinding
import app.media.CriticalSectionLambda
import app.shapes.applyShapeBackground

import android.content.Context
import android.graphics.Paint
import android.net.ConnectivityManager

import com.lanbedor.kustom.engine.model.dataholders.Shape
import com.lanbedor.kustom.ui.page.images.KustoImageView
import com.google.android.datatransport.runtime.synchronization.SynchronizationException

class ActionRunnable(
    val index: Int,
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
    val task: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val token = payload as uc.i_2
                val position = index
                val completion = task as Runnable
                val holder = owner as Ac.m_2
                val guard = holder.f
                try {
                    (guard as Bc.m_2).g(CriticalSectionLambda(holder.c, 2))

                    // activeNetworkInfo can be null when no network exists, and that is treated
                    // like a disconnected network.
                    val activeNetwork = (holder.a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    if (activeNetwork != null && activeNetwork.isConnected) {
                        holder.a(token, position)
                    } else {
                        (guard as Bc.m_2).g(Ac.h_2(holder, token, position))
                    }
                } catch (e: SynchronizationException) {
                    // A SynchronizationException is reported as position + 1 with false to
                    // holder.d, so position 3 is reported as 4.
                    holder.d.a(token, position + 1, false)
                } finally {
                    // Completion runs in finally, so it fires on success, on the handled exception
                    // and on any other throw.
                    completion.run()
                }
            }
            else -> {
                val kustoImageView = (owner as CustomizedImageBinding).userCustomizedImage as KustoImageView
                val shape = payload as Shape
                val pos = index
                val result = task as Paint
                applyShapeBackground(kustoImageView, shape, pos, result)
            }
        }
    }
}
