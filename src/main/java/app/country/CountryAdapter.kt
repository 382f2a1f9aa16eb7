/*
 * Shows countries in a RecyclerView, one row each with a capitalized name, a flag image loaded
 * from a URL and a background color. Rows arrive through submitList and are diffed with the shared
 * DIFF_CALLBACK. Taps go through a SwitchClickListener built from the view holder's listener and
 * the row's country.
 */
package app.country

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.resolveColor
import coil.load
import com.valnoro.polabox.R
import app.geo.country.Country
import app.layout.SwitchClickListener
import app.page.view.PageDiffCallback
import app.resources8.LayoutIds
import app.ui.helpers.inflateView
import utils.capitalized

class CountryAdapter : ListAdapter<Country, RecyclerView.ViewHolder> {
	val languageCode: String
	val onCountryClick: (Country) -> Unit

	constructor(context: Context, languageCode: String, onCountryClick: (Country) -> Unit) : super(DIFF_CALLBACK) {
		this.languageCode = languageCode
		this.onCountryClick = onCountryClick
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = parent.inflateView(LayoutIds.item_country)
		return CountryViewHolder(this, binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder creates only CountryViewHolder; any other
		// holder type would throw ClassCastException here.
		val viewHolder: CountryViewHolder = holder as CountryViewHolder
		val country = this.getItem(position)

		// The lowercased name is displayed after capitalized and is also compared with the
		// language code below.
		val countryName = country.name.lowercase()
		(viewHolder.binding.fourth as TextView).text = countryName.capitalized()

		// The flag path comes from the lowercased two-letter ISO code, so isoCode2 "FR" ends the
		// URL with "fr.jpg".
		val flagCode = country.isoCode2.lowercase()
		val flagUrl = "https://flagcdn.com/w20/" + flagCode + ".jpg"

		val imageView = viewHolder.binding.third as ImageView
		imageView.load(flagUrl)

		// The lighter primary background is used only when the lowercased languageCode equals the
		// lowercased country name; every other row gets the default background.
		val backgroundColor = if (viewHolder.listener.languageCode.lowercase() == countryName) {
			viewHolder.itemView.context.resolveColor(R.attr.background_kind_primaryLight)
		} else {
			viewHolder.itemView.context.resolveColor(R.attr.background_kind_default)
		}
		val container = viewHolder.binding.second as ConstraintLayout
		container.setBackgroundColor(backgroundColor)

		// A new listener is set on every bind, so a recycled row never keeps the previous country.
		container.setOnClickListener(SwitchClickListener(4, viewHolder.listener, country))
	}

	companion object {
		@Suppress("UNCHECKED_CAST")
		val DIFF_CALLBACK = PageDiffCallback(1) as androidx.recyclerview.widget.DiffUtil.ItemCallback<Country>
	}
}
