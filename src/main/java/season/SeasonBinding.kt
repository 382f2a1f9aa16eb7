package season

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of country_activity_layout (kind 26): the country list under its toolbar. */
class SeasonBinding(
    private val rootView: ConstraintLayout,
    val rvCountries: RecyclerView,
    val toolbar: Toolbar,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
