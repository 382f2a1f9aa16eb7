package app.browse

import android.content.Context
import android.view.View
import android.widget.TextView
import fentezo.container.FentezoProductPage

/** The product's formats, one line each with its price, under their subtitle; nothing when the product has none. */
fun createProductInfoView(context: Context, page: FentezoProductPage): View = TextView(context).apply {
    val entries = page.entries
    text = entries?.let { data -> (listOfNotNull(data.subtitle) + data.entries.map { "${it.text} · ${it.price}" }).joinToString("\n") }.orEmpty()
    visibility = if (entries == null) View.GONE else View.VISIBLE
}
