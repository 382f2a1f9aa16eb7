package app.page.view

import android.view.View

/** Holds the info block of the organisation list. */
class InfoHolder(view: View) : PageViewHolder(view)
