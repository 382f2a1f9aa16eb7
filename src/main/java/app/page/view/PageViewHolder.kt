package app.page.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A holder of the pages organisation list: a page or the info block. */
sealed class PageViewHolder(view: View) : RecyclerView.ViewHolder(view)
