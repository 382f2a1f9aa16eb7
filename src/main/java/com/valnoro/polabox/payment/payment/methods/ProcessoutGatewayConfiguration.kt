/*
 * Wraps the ProcessOut SDK's GatewayConfiguration so that it can be put in a Parcel, and rebuilds
 * an SDK object from it. It can be built from the SDK object or from a Parcel. The nested
 * ProcessoutGateway is written as its own Parcelable inside this one.
 */
package com.valnoro.polabox.payment.payment.methods

import android.os.Parcel
import android.os.Parcelable
import com.processout.processout_sdk.Gateway
import com.processout.processout_sdk.GatewayConfiguration
import parcel.ParcelUtils

data class ProcessoutGatewayConfiguration(
        private val id: String,
        private val name: String,
        private val enabled: Boolean,
        private val defaultCurrency: String,
        private val gateway: ProcessoutGateway) : Parcelable {

    /**
     * A null SDK name becomes an empty string, so the Parcel constructor's null check does not
     * fail for it later.
     */
    constructor(apm: GatewayConfiguration) : this(
            apm.id,
            apm.name ?: "",
            apm.enabled,
            apm.defaultCurrency,
            apm.gateway.let { ProcessoutGateway(it.name, it.displayName, it.logoUrl, it.tags) })

    constructor(parcel: Parcel) : this(
            requireNotNull(parcel.readString()) { "Field `id` must not be null" },
            requireNotNull(parcel.readString()) { "Field `name` must not be null" },
            ParcelUtils.readBoolean(parcel),
            requireNotNull(parcel.readString()) { "Field `defaultCurrency` must not be null" },
            requireNotNull(parcel.readParcelable<ProcessoutGateway>(ProcessoutGateway::class.java.classLoader)) {
                "Field `gateway` must not be null"
            })

    /**
     * Builds the SDK object from the stored fields. Tags are not carried over: the SDK Gateway
     * always gets an empty list.
     */
    fun toGatewayConfiguration() = GatewayConfiguration(
            id,
            name,
            enabled,
            defaultCurrency,
            Gateway(gateway.name, gateway.displayName, gateway.logoUrl, ArrayList())
    )


    /**
     * A null parcel means nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        if (parcel == null) return
        parcel.writeString(id)
        parcel.writeString(name)
        // The Boolean goes through ParcelUtils and must be read back with ParcelUtils.readBoolean
        // at this same position.
        ParcelUtils.writeBoolean(parcel, enabled)
        parcel.writeString(defaultCurrency)
        // The gateway is written with flags 0 and read back using ProcessoutGateway's class
        // loader, so that the nested type can be resolved.
        parcel.writeParcelable(gateway, 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProcessoutGatewayConfiguration> {
        override fun createFromParcel(parcel: Parcel): ProcessoutGatewayConfiguration {
            return ProcessoutGatewayConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<ProcessoutGatewayConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
