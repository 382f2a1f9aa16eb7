package app.upload.db

import android.view.View

/** The views of the signed-in rows of the account menu (layout my_account_view_connected); layout 27. */
class AddressState(
    val root: View,
    val ordersHistoryItemView: View,
    val referralItemView: View,
    val layout: Int,
)
