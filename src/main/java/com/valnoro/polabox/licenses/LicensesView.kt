/*
 * RecyclerView that sets itself up from XML with its own LicensesAdapter, a vertical list layout
 * and dividers between rows. The hosting screen only has to submit items to licensesAdapter.
 */
package com.valnoro.polabox.licenses

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.licenses.LicensesAdapter

class LicensesView(
    context: Context,
    attributeSet: AttributeSet
) : RecyclerView(context, attributeSet) {

    val licensesAdapter: LicensesAdapter = LicensesAdapter()

    init {
        setAdapter(licensesAdapter)
        setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
    }
}
