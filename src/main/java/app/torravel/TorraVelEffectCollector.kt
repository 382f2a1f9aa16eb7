/*
 * Handles one-shot ActivationEffect values for TorraVelActivity, turning each one into an activity
 * action or a popup. Close finishes the activity with the effect's result. Mail opens a SENDTO
 * mailto intent built from the effect's address and subject. AccountLink, NotConnected and
 * ActivationError each build a PopupBuilder dialog and set its icon, title, message and buttons
 * before show. Their button handlers are TorraVelFactory instances whose kind picks the action.
 */
package app.torravel

import android.content.Intent
import android.net.Uri
import app.activation.ActivationEffect
import app.activation.EffectAccountLink
import app.activation.EffectActivationError
import app.activation.EffectClose
import app.activation.EffectMail
import app.activation.EffectNotConnected
import app.popup.PopupBuilder
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.memory_box.TorraVelActivity

class TorraVelEffectCollector(private val activity: TorraVelActivity) :
    suspend (ActivationEffect) -> Unit  {
    override suspend fun invoke(effect: ActivationEffect) {
        when(effect) {
            is EffectClose -> {
                activity.finishWithResult(effect.result)
            }
            is EffectMail -> {
                val address = effect.address
                val intent = Intent("android.intent.action.SENDTO")
                intent.setData(Uri.parse("mailto:${address}?subject=${effect.subject}"))
                // Only open the mail client when one is installed
                if (intent.resolveActivity(activity.packageManager) != null) {
                    // Without the resolve check, startActivity would throw
                    // ActivityNotFoundException when no app handles the intent.
                    activity.startActivity(intent)
                }
            }
            is EffectAccountLink -> {
                val email = effect.email
                val popup = PopupBuilder(activity, 0)
                popup.showMessage(R.drawable.img_bicolor_cadenas_profil_72, activity.getString(R.string.memory_box_popup_account_link_title))
                // The description string takes the email as its format argument.
                popup.params.message = activity.getString(R.string.memory_box_popup_account_link_description, email)
                popup.setPositiveButton(
                    activity.getString(R.string.memory_box_popup_account_link_positive_button),
                    TorraVelFactory(activity, 1)
                )
                popup.setNegativeButton(
                    activity.getString(R.string.memory_box_popup_account_link_negative_button),
                    TorraVelFactory(activity, 2)
                )
                popup.show()
            }
            is EffectNotConnected -> {
                val popup = PopupBuilder(activity, 0)
                popup.showMessage(R.drawable.img_bicolor_loupe_72, activity.getString(R.string.memory_box_popup_not_connected_title))
                popup.params.message = activity.getString(R.string.memory_box_popup_not_connected_description)
                popup.setPositiveButton(
                    activity.getString(R.string.memory_box_popup_not_connected_positive_button),
                    TorraVelFactory(activity, 3)
                )
                popup.show()
            }
            is EffectActivationError -> {
                val popup = PopupBuilder(activity, 0)
                popup.showMessage(R.drawable.img_sad_bicolors_72, activity.getString(R.string.memory_box_popup_error_activation_title))
                popup.params.message =
                    activity.getString(R.string.memory_box_popup_error_activation_description)
                // The error popup has only a positive button, and no handler is passed for it.
                popup.setPositiveButton(activity.getString(R.string.memory_box_popup_error_activation_positive_button), null)
                popup.show()
            }
        }
    }

}
