/*
 * Supplies the bottom button's label straight from a localized string resource, with no price
 * attached; as a data object it has a single shared instance.
 */
package addons.ui

import android.content.Context
import resources.R

data object NoOptions : ButtonText {
    override fun text(context: Context): String {
        return context.getString(R.string.multi_options_main_button_continue_without_options)
    }
}
