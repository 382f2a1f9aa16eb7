package com.valnoro.polabox.customization.common

import com.valnoro.polabox.upsell.model.UiUpsell

/** Taps on a [SingleOptionView]: its container, and the option chosen (null when skipped). */
interface OptionListener {
    fun onContainerClick()

    fun onOptionChosen(choice: UiUpsell?)
}
