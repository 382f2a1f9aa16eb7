package app.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

/** The views of the gallery screen (fragment_gallery) that its fragment binds. */
class EditPaymentBinding(
    val root: ConstraintLayout,
    val bannerText: TextView,
    val btnSkip: MaterialButton,
    val btnValidateQuantity: ValidateQuantityBinding,
    val tabLayout: TabLayout,
    val toolbar: Toolbar,
    val viewMessage: ConstraintLayout,
    val viewPager: ViewPager2,
)

/** The validate button of the gallery screen: its card, the count's frame, its label and the count. */
class ValidateQuantityBinding(
    val root: View,
    val layoutQuantity: View,
    val name: TextView,
    val quantity: TextView,
)
