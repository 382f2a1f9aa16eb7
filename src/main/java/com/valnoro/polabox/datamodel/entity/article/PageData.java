/*
 * Parcelable state of one page: a background that may be a color, an image or a pattern, a title,
 * and a locked flag. The background starts as white; the typed getters let callers read it as one
 * kind, and the setters replace it wholesale.
 */
package com.valnoro.polabox.datamodel.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnoro.polabox.customization.prints.background.BackgroundFactory;
import com.valnoro.polabox.customization.prints.background.PrintBackgroundFactory;
import com.valnoro.polabox.customization.prints.background.Pattern2;
import com.valnoro.polabox.customization.prints.background.PrintColor;
import com.valnoro.polabox.fragments.custom.basic.CustoBackground;

public final class PageData implements Parcelable {

	public static final Creator<PageData> CREATOR = new Creator<PageData>() {
		@Override
		public PageData createFromParcel(Parcel source) {
			return new PageData(source);
		}

		@Override
		public PageData[] newArray(int size) {
			return new PageData[size];
		}
	};

	private CustoBackground background = CustoBackground.Color.WHITE;
	private String title;
	public boolean locked;

	public CustoBackground getBackground() {
		return background;
	}

	/**
	 * Returns null unless the background is an image; the color and pattern getters below follow
	 * the same rule for their kinds.
	 */
	public CustoBackground.Image getImageBackground() {
		if (background instanceof CustoBackground.Image) {
			return (CustoBackground.Image) background;
		} else {
			return null;
		}
	}

	public CustoBackground.Color getColorBackground() {
		if (background instanceof CustoBackground.Color) {
			return (CustoBackground.Color) background;
		} else {
			return null;
		}
	}

	public CustoBackground.Pattern getPatternBackground() {
		if (background instanceof CustoBackground.Pattern) {
			return (CustoBackground.Pattern) background;
		} else {
			return null;
		}
	}

	public void setImageBackground(CustoBackground.Image image) {
		this.background = image;
	}

	public void setPrintBackground(PrintColor printColor) {
		// The factory decides which background kind is stored, so afterwards the typed getters may
		// return null for the other kinds.
		background = PrintBackgroundFactory.create(printColor);
	}

	public void setPrintImageBackground(Pattern2 pattern) {
		background = BackgroundFactory.create(pattern);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the private constructor: background, title, then locked
		// stored as 1 or 0.
		dest.writeParcelable(background, flags);
		dest.writeString(title);
		dest.writeInt(locked ? 1 : 0);
	}

	public PageData() {
	}

	private PageData(Parcel source) {
		// Reading with CustoBackground's class loader lets the concrete background subclass be
		// recreated.
		background = source.readParcelable(CustoBackground.class.getClassLoader());
		title = source.readString();
		locked = source.readInt() != 0;
	}
}
