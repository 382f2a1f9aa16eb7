package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.lanbedor.feature.cart.ui.CartActivity
import com.valnoro.polabox.ui.activity.MainActivity
import components.Companion2
import host.ApplicationHost
import kotlinx.coroutines.launch

/** The app seen from the customization: where it goes once the customization hands back. */
class KustomHost(private val context: Context) {

    /** Shows the cart; [message] becomes its snackbar when given. */
    fun onArticleAddedToCart(activity: Activity, message: String?) {
        val intent = Intent(activity, CartActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        if (message != null) {
            intent.putExtra("snackbar_message", message)
        }
        activity.startActivity(intent)
    }

    /**
     * Goes back to the product page the customization was opened from, in the main screen's
     * catalog stack; the result comes back to [launcher].
     */
    fun openProductPage(
        activity: Activity,
        productId: String,
        variantId: String?,
        fromDeeplink: Boolean,
        options: Map<String, String>,
        quantity: Int,
        isFromCart: Boolean,
        replaceArticle: Boolean,
        source: String?,
        articleId: String?,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("pop_to_last_visited_product_page", true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        launcher.launch(intent)
    }

    /** Deletes the article in the app's own scope, so leaving the screen does not stop it. */
    fun discardArticle(articleId: String) {
        val app = context.applicationContext
        (app as ApplicationHost).applicationScope.launch {
            (app as Companion2).productRepository.deleteArticle(articleId)
        }
    }
}

fun kustomHost(context: Context): KustomHost = KustomHost(context.applicationContext)

/** The customization dropped the article it had created: the app deletes it. */
fun notifyArticleDiscarded(context: Context, articleId: String) {
    kustomHost(context).discardArticle(articleId)
}
