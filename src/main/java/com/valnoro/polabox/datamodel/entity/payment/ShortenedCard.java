/*
 * Keeps a short, parcelable summary of a payment card copied from a PKResCard: identifier, card
 * type, and expiry month and year.
 */
package com.valnoro.polabox.datamodel.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanbedor.apis.lanbedor.resps.PKResCard;

public final class ShortenedCard implements Parcelable {

	private final String identifier;
	private final String cardType;
	private final int month;
	private final int year;

	public ShortenedCard(PKResCard card) {
		identifier = card.getIdentifier();
		cardType = card.getCardType();
		month = card.getMonth();
		year = card.getYear();
	}

	public String getMaskedNumber() {
		// Builds three masked groups, then the identifier and the expiry, with a non-breaking
		// space between the second and third groups. With month 7, the text ends with the
		// identifier, a space, then 7/ and the year; months are not zero-padded.
		return "•••• ••••" + '\u00A0' + "•••• " + identifier + " " + month + '/' + year;
	}

	public boolean isValid() {
		// Card type is not checked; only a non-null identifier and a positive month and year are
		// required.
		return identifier != null && month > 0 && year > 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(identifier);
		dest.writeString(cardType);
		dest.writeInt(month);
		dest.writeInt(year);
	}

	protected ShortenedCard(Parcel parcel) {
		identifier = parcel.readString();
		cardType = parcel.readString();
		month = parcel.readInt();
		year = parcel.readInt();
	}

	public static final Creator<ShortenedCard> CREATOR = new Creator<ShortenedCard>() {
		@Override
		public ShortenedCard createFromParcel(Parcel source) {
			return new ShortenedCard(source);
		}

		@Override
		public ShortenedCard[] newArray(int size) {
			return new ShortenedCard[size];
		}
	};
}
