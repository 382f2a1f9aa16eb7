package com.valnoro.polabox.upsell

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valnoro.polabox.R
import com.valnoro.polabox.upsell.model.UiUpsell

/** The upsell list's state: the title that sums up the upsells chosen. */
class UpsellsViewModel(application: Application) : AndroidViewModel(application) {

    private val chosen = LinkedHashMap<String, UiUpsell>()
    private val title = MutableLiveData<String?>()

    fun title(): LiveData<String?> = title

    /** The upsells that [productTag] offers in [models], none of them chosen yet. */
    fun upsellsFor(models: Map<String, List<UiUpsell>>, productTag: String): List<UiUpsell> {
        if (chosen.isNotEmpty()) {
            chosen.clear()
            title.value = getApplication<Application>().getString(R.string.option_tab_name)
        }
        return models[productTag].orEmpty().onEach { it.selected = false }
    }

    /**
     * [upsell] was chosen or given up: the title becomes the chosen upsells' total ("+ 4,90 €"), or
     * the list's own title when none is chosen.
     */
    fun onUpsellSelected(upsell: UiUpsell) {
        if (upsell.selected) chosen[upsell.id] = upsell else chosen.remove(upsell.id)
        val prices = chosen.values.map { it.price }
        title.value = if (prices.isEmpty()) {
            getApplication<Application>().getString(R.string.option_tab_name)
        } else {
            "+ " + prices.reduce { total, price -> total + price }
        }
    }
}
