package views

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the login provider choice screen (fragment_login_choice); layout 11. */
class BranchPreferences(
    val root: ConstraintLayout,
    val loginCross: View,
    val accountProvider: View,
    val googleProvider: View,
    val loginSpinner: ProgressBar,
    val layout: Int,
)
