/*
 * Holds the views of one ordered article row, inflated from order_article_layout, so the adapter
 * can bind them without looking them up again. The adapter fills the text, image, background,
 * reorder button and loader views, and the button calls onOrderAgain with the article id.
 */
package orders.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateView
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.R

class ArticleViewHolder(
    parent: ViewGroup,
    val onOrderAgain: (String) -> Unit
) : RecyclerView.ViewHolder(parent.inflateView(R.layout.order_article_layout)) {

    val title: TextView = itemView.findViewById(R.id.article_title)
    val icon: ImageView = itemView.findViewById(R.id.article_icon)
    val reorderButton: MaterialButton = itemView.findViewById(R.id.reorder_button)
    val container: ConstraintLayout = itemView.findViewById(R.id.order_article_container)
    val loaderBackground: View = itemView.findViewById(R.id.loader_background)
    val loaderCircle: View = itemView.findViewById(R.id.loader_circle)

    /**
     * Resolved once per holder and reused on every bind that marks the article as the last one of
     * its order.
     */
    val bottomBackground: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.bg_item_order_bottom)
}
