/*
 * Holds checkout choices: selected addresses, the cart, shipping methods grouped by address, the
 * current payment method and a remembered earlier one. setCart keeps the payment method consistent
 * with the cart total, swapping in a free method when the total is zero and restoring the earlier
 * one otherwise. The whole state can be written to a Parcel and rebuilt from it.
 */
package com.valnoro.polabox.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnoro.polabox.datamodel.entity.payment.CZCart;
import com.valnoro.polabox.payment.address.AddressKey;
import com.valnoro.polabox.payment.address.AddressState;
import com.valnoro.polabox.payment.cart.CartShipping;
import com.valnoro.polabox.payment.payment.methods.FreePaymentMethod;
import com.valnoro.polabox.payment.payment.methods.PaymentMethod;
import com.valnoro.polabox.payment.shipping.ShippingMethod;

import common.android.extensions.parcel.ParcelBooleanUtils;

import java.util.List;
import java.util.Map;

public class PaymentState implements Parcelable {

	public static final Creator<PaymentState> CREATOR = new Creator<PaymentState>() {
		@Override
		public PaymentState createFromParcel(Parcel source) {
			return new PaymentState(source);
		}

		@Override
		public PaymentState[] newArray(int size) {
			return new PaymentState[size];
		}
	};
	private PaymentMethod paymentMethod;
	private PaymentMethod previousPaymentMethod; // for when payment cost is zero
	private AddressState[] addresses;
	private CZCart cart;
	private Map<AddressKey, List<ShippingMethod>> shippingMethodsByAddress;

	/**
	 * A null cartShipping leaves the cart and the shipping map null; addresses are not set here
	 * and stay null until setAddresses.
	 */
	public PaymentState(CartShipping cartShipping) {
		if (cartShipping != null) {
			this.cart = cartShipping.getCart();
			shippingMethodsByAddress = cartShipping.getShippingMethods();
		}
	}

	public AddressState[] getAddresses() {
		return addresses;
	}

	public PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	public CZCart getCart() {
		return cart;
	}

	public PaymentMethod getPreviousPaymentMethod() {
		return previousPaymentMethod;
	}

	public Map<AddressKey, List<ShippingMethod>> getShippingMethodsByAddress() {
		return shippingMethodsByAddress;
	}

	public void setAddresses(AddressState[] addresses) {
		this.addresses = addresses;
	}

	/**
	 * A zero total always forces FreePaymentMethod, and stores the current non-free method as
	 * previous. A non-zero total swaps the free method
	 * back for previousPaymentMethod, which can be null; any other method is kept.
	 */
	public void setCart(CZCart cart) {
		this.cart = cart;
		// cart must not be null, since isTotalZero is called on it right away.
		if (cart.isTotalZero()) {
			if (paymentMethod != null && !(paymentMethod instanceof FreePaymentMethod)) {
				previousPaymentMethod = paymentMethod;
			}
			// A new free method is created on every zero-total call; because the check above skips
			// free methods, repeated zero totals keep the first remembered method.
			paymentMethod = new FreePaymentMethod();
		} else {
			paymentMethod = (paymentMethod instanceof FreePaymentMethod)
					? previousPaymentMethod
					: paymentMethod;
		}
	}

	public void setPaymentMethod(PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setPreviousPaymentMethod(PaymentMethod previousPaymentMethod) {
		this.previousPaymentMethod = previousPaymentMethod;
	}

	public void setShippingMethodsByAddress(Map<AddressKey, List<ShippingMethod>> shippingMethodsByAddress) {
		this.shippingMethodsByAddress = shippingMethodsByAddress;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the Parcel constructor: addresses, payment method, previous method,
		// cart, then a presence flag and the map.
		dest.writeTypedArray(addresses, 0);
		dest.writeParcelable(paymentMethod, 0);
		dest.writeParcelable(previousPaymentMethod, 0);
		dest.writeParcelable(cart, 0);
		// The flag lets a null map come back as null, because readMap is only called when the flag
		// is true.
		ParcelBooleanUtils.writeBoolean(dest, shippingMethodsByAddress != null);
		if (shippingMethodsByAddress != null) {
			com.valnoro.polabox.shared.ParcelUtils.writeMap(dest, shippingMethodsByAddress);
		}
	}

	public PaymentState() { }

	protected PaymentState(Parcel in) {
		// createTypedArray returns null when a null array was written, so missing addresses
		// survive the round trip.
		addresses = in.createTypedArray(AddressState.CREATOR);
		paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
		previousPaymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
		cart = in.readParcelable(CZCart.class.getClassLoader());
		if (ParcelBooleanUtils.readBoolean(in)) {
			shippingMethodsByAddress = com.valnoro.polabox.shared.ParcelUtils.readMap(in);
		}
	}
}
