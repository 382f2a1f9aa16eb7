/*
 * Declares the contract for a pickup-location screen: the View interface covers title, location
 * list, loading, empty and error states, and a Parcelable State carries a single nullable input
 * string.
 */
package com.valnoro.polabox.payment.address.mondial.pickup

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.feature.payment.pickup.PickupLocation
import com.valnoro.polabox.shared.Price

class MondialRelayPickupLocation {

    interface View {
        fun showTitle(title: String)
        fun showPickupLocations(pickupLocations: List<PickupLocation>, selected: Price?)
        fun setLoading(force: Boolean)

        fun hideLoading()
        fun showEmptyState()
        fun showError()

        /**
         * State holds only input, so writeToParcel and createFromParcel each handle exactly one
         * string in the same position; a null input is written and read back as null.
         */
        data class State(val input: String?) : Parcelable {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(input)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<State> {
                    override fun createFromParcel(source: Parcel): State {
                        return State(source.readString())
                    }

                    override fun newArray(size: Int): Array<State?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
