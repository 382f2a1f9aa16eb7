/*
 * RecyclerView holder for one country row. The constructor checks that the divider, the flag image
 * and the country text views exist. If one is absent, it throws NullPointerException naming the
 * first missing id. Otherwise it wraps the root layout, image and text in a ViewBinderHelper and
 * keeps the adapter alongside.
 */
package app.country;

import emoji.ViewBinderHelper;

import app.resources8.ViewIds;

import com.bumptech.glide.ColorTone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
	public final CountryAdapter listener;
	public final ViewBinderHelper binding;

	public CountryViewHolder(CountryAdapter countryAdapter, View view) {
		super(view);
		this.listener = countryAdapter;
		// The divider is only checked for presence; it is not stored.
		if (ColorTone.findChildViewById(view, ViewIds.divider) == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ViewIds.divider));
		}
		// The root view must itself be a ConstraintLayout, or this cast throws ClassCastException.
		ConstraintLayout constraintLayout = (ConstraintLayout) view;
		// tracks the id of the child being looked up, reported if it is missing
		int missingId = ViewIds.iv_flag;
		ImageView imageView = (ImageView) ColorTone.findChildViewById(view, missingId);
		if (imageView != null) {
			missingId = ViewIds.tv_country;
			TextView textView = (TextView) ColorTone.findChildViewById(view, missingId);
			if (textView != null) {
				this.binding = new ViewBinderHelper(constraintLayout, constraintLayout, imageView, textView, 23);
				return;
			}
		}
		// Reached if either lookup fails; with the flag found but the text missing, the message
		// names tv_country.
		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
	}
}
