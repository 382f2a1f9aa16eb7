package toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts shown with the application's context, which the application hands in when it starts. */
object Toaster {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun show(@StringRes text: Int) {
        val context = checkNotNull(context) { "Toaster used before the application started" }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
