package app.tasks

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/**
 * The views of the single-input login layout (view_login_single_input), looked up once by the
 * login input view. Callers name some views twice: the continue button is also [button], the
 * text field also [input], the opt-in box also [checkBox].
 */
class LoginInputBinding(
    val root: View,
    val continueButton: MaterialButton,
    val optInBox: CheckBox,
    val editText: EditText,
    val backIcon: ImageView,
    val containerLayout: ConstraintLayout,
    val spinner: ProgressBar,
    val privacyLink: TextView,
    val titleView: TextView,
) {
    val button: MaterialButton get() = continueButton

    val input: EditText get() = editText

    val checkBox: CheckBox get() = optInBox
}
