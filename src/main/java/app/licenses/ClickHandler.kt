/*
 * Turns a view click into one of several actions chosen by the integer type, casting the three
 * untyped slots to whatever that action needs. Types 0 to 4 open a dependency's source link,
 * select a group item, launch place autocomplete for the address field, forward to
 * UCControllerId.i, or share a referral message. Any other type forwards a gallery photo click. If
 * a type is paired with the wrong slot contents, the cast fails only when the view is clicked.
 */
package app.licenses

import M6.h_2
import M6.j_2
import M6.t_2
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.View
import app.address2.BillingAddressBottomSheet
import app.binding.AddressBinding
import app.callbacks.MultiCallback
import gallery2.PhotoViewHolder
import chat.date.PhotoItemState
import gallery.GalleryFragment
import app.logging.Logger2
import app.resources.R
import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity
import com.google.android.libraries.places.api.Places
import com.google.android.material.textfield.TextInputEditText
import com.usercentrics.sdk.ui.components.UCControllerId
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.components.cards.UCControllerIdPM
import orderconfirmation.ReferralInfo

// Click listener whose action is selected by [type].
class ClickHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val type: Int,
) : View.OnClickListener {

    /**
     * Puts the view second and the sheet third, the slots that type 2 reads them from.
     */
    constructor(binding: AddressBinding, bottomSheet: BillingAddressBottomSheet, view: View) :
        this(binding, view, bottomSheet, 2)

    override fun onClick(view: View) {
        when (this.type) {
            // Parses the dependency's source string as a URI and opens it with a view intent. The
            // activity is started from the row view in the second slot, not from the clicked view.
            0 -> {
                val itemView = this.second as View
                val dependency = this.third as Dependency
                val context: Context = itemView.context
                val intent: Intent = Intent("android.intent.action.VIEW")
                intent.setData(Uri.parse(dependency.source))
                context.startActivity(intent)
            }
            1 -> {
                val storylyGroupView = this.first as t_2
                val adapter = this.second as h_2
                val list = this.third as j_2

                // Nothing happens when the view holds no group item.
                val storylyGroupItem = storylyGroupView.storylyGroupItem ?: return
                // Gives -1 when no entry of adapter.a() has a matching a_4, and that -1 still
                // reaches onStorylyGroupSelected.
                val indexOfFirst = adapter.a().indexOfFirst {
                    it?.a_4 == storylyGroupItem.a_4
                }

                val storylyItem = storylyGroupItem.f[storylyGroupItem.b()]
                val payload = a0.g_2.j(adapter.a(), storylyGroupItem, list.j1)
                j5.l_2.e(list.k1, j5.a_2.Selected, storylyGroupItem, storylyItem, null, null, payload, null, null, null, null, null, 4056)
                list.onStorylyGroupSelected?.invoke(storylyGroupItem, indexOfFirst)

                // s1 is set before r0 runs, so r0 runs only while s1 is false and later clicks
                // skip it.
                if (!list.s1) {
                    list.s1 = true
                    list.r0()
                }
            }
            2 -> {
                val binding = first as AddressBinding
                val bottomSheet = third as BillingAddressBottomSheet
                val view = second as View
                // Clicks are ignored unless the address field has focus.
                if ((binding.addressField as TextInputEditText).isFocused()) {
                    val launcher = bottomSheet.addressLauncher
                    val applicationContext: Context = view.context.getApplicationContext()

                    // Places is initialized with the api_place string only when it is not
                    // initialized yet, before the autocomplete activity is launched.
                    if (!Places.isInitialized()) {
                        Places.initialize(
                            applicationContext, applicationContext.getString(R.string.api_place)
                        )
                    }

                    // Starts non-pickup autocomplete with an empty address and no forced country.
                    // Any launch error is logged and the click ends there.
                    try {
                        val placeAutoComplete =
                            Intent(applicationContext, PlaceAutoCompleteActivity::class.java)
                        placeAutoComplete.putExtra("is_pickup", false)
                        placeAutoComplete.putExtra("address", "")
                        placeAutoComplete.putExtra("forced_country_tag", null as String?)
                        launcher.b(placeAutoComplete)
                    } catch (th: Throwable) {
                        Logger2.logError("AutoComplete.kt", "launchAutoComplete()", th)

                    }

                }
            }
            3 -> {
                UCControllerId.i(
                    this.first as UCControllerIdPM,
                    this.second as UCControllerId,
                    this.third as UCImageView,
                    view,
                )
            }
            4 -> {
                val referralInfo = second as ReferralInfo
                val resources = first as Resources
                val str = referralInfo.credit
                val str2 = referralInfo.code
                // The code is passed twice because referral_share_text takes three arguments:
                // credit, code, code.
                val formattedText = resources.getString(R.string.referral_share_text, *arrayOf(
                    str,
                    str2,
                    str2
                ))

                val context = view.context

                // Wraps a plain-text send intent in a chooser titled share_with, so the user picks
                // the target app each time.
                val forwardIntent = Intent()
                forwardIntent.setAction("android.intent.action.SEND")
                forwardIntent.setType("text/plain")
                forwardIntent.putExtra("android.intent.extra.TEXT", formattedText)

                context.startActivity(
                    Intent.createChooser(
                        forwardIntent,
                        context.getString(R.string.share_with)
                    )
                )
            }
            else -> {
                // Any type other than 0 to 4 ends here. onPhotoClick is cast to a two-argument
                // function and called with the photo and a MultiCallback built from the fragment
                // and holder.
                val galleryFragment = first as GalleryFragment
                val photo = second as PhotoItemState
                val holder = third as PhotoViewHolder
                val callback = MultiCallback(17, galleryFragment, holder)
                (galleryFragment.onPhotoClick as (Any?, Any?) -> Any?).invoke(photo, callback)
            }
        }
    }

}
