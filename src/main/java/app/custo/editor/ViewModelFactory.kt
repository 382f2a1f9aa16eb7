/*
 * Builds one of five view models for ViewModelProvider, chosen by an integer type that each of the
 * five constructors fixes, alongside a context, an id and two untyped arguments. create() reads
 * type and casts the stored values back to what that constructor took, so each constructor and its
 * branch must stay paired. Types 0 and 1 keep an Activity as context; the others keep the
 * Application.
 */
package app.custo.editor

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.CheckoutViewModel
import app.custo.launch.KustomizationInteractor
import app.custo.store.CustoStore
import app.funnel.VideoUploadViewModel
import app.payment.edit.EditPaymentViewModel
import app.profile.ProfileViewModel
import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.purchase.PaymentState
import com.lanbedor.kustom.ui.removePages.RemovePagesActivity
import com.lanbedor.kustom.ui.video.VideoFunnelActivity

/**
 * Android ViewModel factory used to create view models with arguments.
 * [type] selects the view model built by [create].
 */
class ViewModelFactory : ViewModelProvider.Factory {
    /**
     * 0 editor, 1 video upload, 2 payment editing, 3 profile, 4 checkout; create() treats any
     * value outside 0 to 3 as checkout.
     */
    val type: Int
    val context: ContextWrapper
    val idArg: String?
    val firstArg: Any?
    val secondArg: Any?

    constructor(application: Application, idArg: String?, firstArg: String?, secondArg: String?) {
        type = 3
        context = application
        this.idArg = idArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * The requested modelClass is ignored; which model comes back depends on type alone, and the
     * result is cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (type) {
            0 -> {
                val activity = context as Activity
                // A new CustoStore is built from the activity on each create call.
                val store = CustoStore(activity)
                val application = activity.application
                EditorViewModel(application, store, idArg, firstArg as List<String>?, secondArg as KustomizationInteractor)
            }

            1 -> {
                val application = (context as Activity).application
                VideoUploadViewModel(application, idArg as String, firstArg as String, secondArg as String)
            }

            2 -> {
                EditPaymentViewModel(context as Application, firstArg as Cart, secondArg as PaymentMethod, idArg)
            }

            3 -> {
                ProfileViewModel(context as Application, idArg, firstArg as String?, secondArg as String?)
            }

            else -> {
                CheckoutViewModel(context as Application, firstArg as PaymentState?, secondArg as Cart, idArg)
            }
        } as T
    }

    constructor(activity: VideoFunnelActivity, articleId: String, pageId: String, videoSlotId: String) {
        type = 1
        context = activity
        idArg = articleId
        firstArg = pageId
        secondArg = videoSlotId
    }

    constructor(application: Application, cart: Cart, paymentMethod: PaymentMethod, idArg: String?) {
        type = 2
        context = application
        firstArg = cart
        secondArg = paymentMethod
        this.idArg = idArg
    }

    constructor(application: Application, paymentState: PaymentState?, cart: Cart, idArg: String?) {
        type = 4
        context = application
        firstArg = paymentState
        secondArg = cart
        this.idArg = idArg
    }

    constructor(activity: RemovePagesActivity, idArg: String?, pages: List<String>?, interactor: KustomizationInteractor) {
        type = 0
        context = activity
        this.idArg = idArg
        firstArg = pages
        secondArg = interactor
    }
}
