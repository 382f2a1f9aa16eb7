package app.upload.db

import android.view.View

/**
 * The views of a small screen, as its view or fragment finds them; [layout] tells which: 26 the
 * user settings (currency group, toolbar), 25 the login recovery step (continue button, e-mail
 * field), 27 the signed-in rows of the account menu (orders,
 * referral).
 */
class AddressState(
    val root: View,
    val first: View,
    val second: View,
    val layout: Int,
) {
    val ordersHistoryItemView: View get() = first
    val referralItemView: View get() = second
    val currencyGroup: View get() = first
    val toolbar: View get() = second
    val galleryContainer: View get() = first
    val loaderLayout: View get() = second
    val continueButton: View get() = first
    val emailField: View get() = second
}
