/*
 * Looks up the profile form's views in an already inflated root and holds them as typed fields:
 * the toolbar, the name and email fields, the birthday label and cross, the two radio choice
 * groups and the account-management item. It inflates nothing itself, so the caller inflates the
 * layout first and passes its root to bind.
 */
package com.valnoro.polabox.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.profile.MyAccountProfileStatsView

/** The views of the profile form (layout my_account_profile_fragment). */
class MyAccountProfileFragmentBinding(
    val root: View,
    val toolbar: Toolbar,
    val firstNameField: EditText,
    val lastNameField: EditText,
    val emailField: EditText,
    val birthdayLabel: TextView,
    val birthdayCross: View,
    val genderSelector: MyAccountProfileStatsView,
    val hasChildrenSelector: MyAccountProfileStatsView,
    val itemManageAccount: View,
) {
    companion object {
        /**
         * Each lookup searches the whole tree under root, so the ids may sit at any depth of the
         * layout.
         */
        @JvmStatic
        fun bind(root: View) = MyAccountProfileFragmentBinding(
            root,
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.first_name_field),
            root.findViewById(R.id.last_name_field),
            root.findViewById(R.id.email_field),
            root.findViewById(R.id.birthday_label),
            root.findViewById(R.id.birthday_cross),
            root.findViewById(R.id.gender_selector),
            root.findViewById(R.id.has_children_selector),
            root.findViewById(R.id.item_manage_account),
        )
    }
}
