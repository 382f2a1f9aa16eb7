package app.ui.lambdas

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

/** Composables shared by the article rows' screens. */
object ArticleRows {
    /** The indeterminate progress indicator shown while the rows load. */
    @Composable
    fun Indicator() {
        CircularProgressIndicator()
    }
}
