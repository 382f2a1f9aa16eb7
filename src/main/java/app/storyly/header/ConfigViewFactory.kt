/*
 * Builds a header view chosen by kind, using the root view's context.
 */
package app.storyly.header

import androidx.cardview.widget.CardView

import app.overlay.AnimatedView
import app.overlay.IconCardView

class ConfigViewFactory(val owner: HeaderView, val config: HeaderContainer, val kind: Int) :
    () -> Any {

    override fun invoke(): Any {
        val container = config
        val target = owner

            // Kind 0 makes a flat icon card with the container's corner radius and the group's
            // icon background color. Every other kind makes an AnimatedView from container.config
            // with false as its third argument.
            if (kind == 0) {
                val context = target.parentBinding.root.context
                val cardView: CardView = IconCardView(context)
                cardView.cardElevation = 0f
                cardView.radius = container.iconCornerRadius
                cardView.setCardBackgroundColor(container.config.group.iconBackgroundColor)
                return cardView
            }
            val context = target.parentBinding.root.context
            return AnimatedView(context, container.config, false)

    }


}
