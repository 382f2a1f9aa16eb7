/*
 * Inflates calendar_starting_date and keeps its toolbar, two images and four date buttons as typed
 * fields, each found once by id at inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.lanbedor.kustom.R

/** The views of layout calendar_starting_date. */
class CalendarStartingDateBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val ivOblong: ImageView,
    val ivSeasonsAnimation: ImageView,
    val selectStartingDate: Button,
    val firstStartingDate: Button,
    val btnFirstStartingDate: Button,
    val btnSecondStartingDate: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CalendarStartingDateBinding {
            // With no parent and no attach, the root comes back detached and uncast.
            val root = inflater.inflate(R.layout.calendar_starting_date, null, false)
            // Several buttons have similar names. Each field takes the id at its constructor
            // position, so reordering the arguments here would swap buttons.
            return CalendarStartingDateBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.iv_oblong),
                root.findViewById(R.id.iv_seasons_animation),
                root.findViewById(R.id.select_starting_date),
                root.findViewById(R.id.first_starting_date),
                root.findViewById(R.id.btn_first_starting_date),
                root.findViewById(R.id.btn_second_starting_date),
            )
        }
    }
}
