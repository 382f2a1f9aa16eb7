/*
 * Shows one button per alternative payment vendor, labelled with the vendor name. Tapping a button
 * passes that vendor to the callback given at construction. The caller replaces the whole list
 * through the vendors property.
 */
package app.payment.edit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payment.R
import com.lanbedor.feature.payment.vendors.AlternativeVendor

class AlternativeVendorAdapter(private val onVendorSelected: (AlternativeVendor) -> Unit) :
    RecyclerView.Adapter<AlternativeVendorViewHolder>() {

    var vendors: List<AlternativeVendor> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlternativeVendorViewHolder {
        return AlternativeVendorViewHolder(parent);
    }

    override fun getItemCount(): Int {
        return vendors.size
    }

    override fun onBindViewHolder(holderCallback: AlternativeVendorViewHolder, position: Int) {
        // The click listener captures this vendor, so a button keeps reporting it until the row is
        // bound again, for example after notifyDataSetChanged.
        val config = vendors[position]
        holderCallback.switchPaymentButton.text = holderCallback.parentView.resources.getString(
            R.string.switch_to_alternative_payment_method,
            config.name
        )
        holderCallback.switchPaymentButton.setOnClickListener {
            onVendorSelected(config)
        }
    }

}
