package app.databinding

import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of the two web view layouts: fragment_webview (kind 0, whose loading indicator is
 * "spinner") and fragment_apm_webview_container (kind 1, "loader").
 */
class ApmWebViewBinding(
    val root: ConstraintLayout,
    val spinner: ProgressBar,
    val toolbar: Toolbar,
    val webView: WebView,
    val kind: Int,
) {
    /** The payment layout's name for the loading indicator. */
    val loader: ProgressBar get() = spinner
}
