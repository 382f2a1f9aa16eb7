package elements

import android.view.View
import app.page.PageViewData

/** Hands the clicked page's data to [listener]; [kind] 0 is a click on the whole page. */
class PageClickListener(
    val kind: Int,
    private val listener: (PageViewData) -> Unit,
    private val data: PageViewData,
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener(data)
    }
}
