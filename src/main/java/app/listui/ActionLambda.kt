/*
 * Packs three untyped targets and a switchId into one no-argument function. invoke picks a branch
 * by switchId and casts each target to the type that branch needs, so a caller must pair each id
 * with matching targets or get a ClassCastException.
 */
package app.listui

import android.app.Activity
import android.content.Context
import android.view.View
import app.common.UiHelpers
import gallery.PhotosListAdapter

class ActionLambda(
    private val primaryTarget: Any,
    private val secondaryTarget: Any,
    private val tertiaryTarget: Any,
    private val switchId: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (switchId) {
            0 -> {
                (primaryTarget as () -> Unit).invoke()
                (secondaryTarget as () -> Unit).invoke()
                // Runs the three callbacks in order and returns the last one's Unit.
                return (tertiaryTarget as () -> Unit).invoke()
            }
            1 -> {
                // Collects the ";"-separated keys of the visible items.
                val keywords = mutableListOf<String>()
                val isPrimary =
                    UiHelpers.getBooleanState(tertiaryTarget as Y.S)
                // The boolean state picks the source. An entry holding "a;b" adds both "a" and
                // "b", and duplicate keys are kept.
                if (isPrimary) {
                    for (content in (primaryTarget as G.B_2).i().g) {
                        val list = (content.j as String).split(";")
                        keywords.addAll(list)
                    }
                } else {
                    for (filter in (secondaryTarget as H.A_2).i().f) {
                        val list = (filter.b as String).split(";")
                        keywords.addAll(list)
                    }
                }

                return Xg.n_2.R0(keywords, "drawer")
            }
            else -> {
                val view = primaryTarget as View
                view.setOnTouchListener(null)
                // Lets the parent intercept touches again once the listener is cleared.
                view.parent?.requestDisallowInterceptTouchEvent(false)
                val adapter = secondaryTarget as PhotosListAdapter
                // A context that is not an Activity yields null, and then no view is removed.
                val activity = (tertiaryTarget as Context) as? Activity
                val windowManager = activity?.windowManager
                windowManager?.removeView(adapter.view)
                return Unit
            }
        }
    }
}
