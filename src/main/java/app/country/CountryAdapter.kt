package app.country

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import N6.CallbackDispatcher
import app.display.resolveAttrColor
import app.geo.country.Country
import app.layout.SwitchClickListener
import app.page.view.PageDiffCallback
import app.resources8.AttrRes
import app.resources8.LayoutIds
import app.ui.helpers.inflateView
import app.ui.image.loadImage
import app.ui.util2.capitalizeFirst

class CountryAdapter : ListAdapter<Country, RecyclerView.ViewHolder> {
	val languageCode: String
	val onCountryClick: CallbackDispatcher

	constructor(context: Context, languageCode: String, onCountryClick: CallbackDispatcher) : super(DIFF_CALLBACK) {
		this.languageCode = languageCode
		this.onCountryClick = onCountryClick
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = inflateView(parent, LayoutIds.item_country)
		return CountryViewHolder(this, binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val viewHolder: CountryViewHolder = holder as CountryViewHolder
		val country = this.getItem(position)

		// Lowercased once here. The same lowercased value is used both for display and for the
		// highlight check below.
		val countryName = country.name.lowercase()
		(viewHolder.binding.countryName as TextView).text = countryName.capitalizeFirst()

		val flagCode = country.isoCode2.lowercase()
		// The ISO code is lowercased for the file name, so "FR" becomes "fr.jpg".
		val flagUrl = "https://flagcdn.com/w20/" + flagCode + ".jpg"

		val imageView = viewHolder.binding.ivFlag as ImageView
		imageView.loadImage(flagUrl)

		val backgroundColor = if (viewHolder.listener.languageCode.lowercase() == countryName) {
			viewHolder.itemView.context.resolveAttrColor(AttrRes.background_kind_primaryLight)
		} else {
			viewHolder.itemView.context.resolveAttrColor(AttrRes.background_kind_default)
		}
		val container = viewHolder.binding.container as ConstraintLayout
		container.setBackgroundColor(backgroundColor)

		// A new listener is built on each bind, so a reused holder always carries the country at
		// its current position rather than a stale one.
		container.setOnClickListener(SwitchClickListener(4, viewHolder.listener, country))
	}

	companion object {
		val DIFF_CALLBACK = PageDiffCallback(1)
	}
}
