/*
 * Inflates activity_fill_in_option and binds its toolbar, its manual and automatic option views
 * and the loading overlay once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.lanbedor.kustom.R

/** The views of layout activity_fill_in_option. */
class ActivityFillInOptionBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val manualOption: View,
    val automaticOption: View,
    val loading: LoadingOverlayBinding,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFillInOptionBinding {
            // The root is not cast, so any root view type works. It is inflated without a parent
            // and returned unattached.
            val root = inflater.inflate(R.layout.activity_fill_in_option, null, false)
            // The overlay binding wraps the included loading view as it is.
            return ActivityFillInOptionBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.manual_option),
                root.findViewById(R.id.automatic_option),
                LoadingOverlayBinding.bind(root.findViewById(R.id.loading)),
            )
        }
    }
}
