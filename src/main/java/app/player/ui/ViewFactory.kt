/*
 * Builds a view from the container's holder context when invoked. Variant 0 gives a LikeButtonView
 * and 1 a ControlView, both with the container's config; any other value gives a BasicView.
 */
package app.player.ui

import app.player.widget.BasicView
import kotlin.jvm.internal.Lambda

internal class ViewFactory(private val container: StorylyContainer, private val variant: Int) :
    Lambda<Any>(0),
    Function0<Any> {

    override fun invoke(): Any {
        when (variant) {
            0 -> return LikeButtonView(container.holder.context, container.config)
            1 -> return ControlView(container.holder.context, container.config)
            else -> return BasicView(container.holder.context)
        }
    }
}
