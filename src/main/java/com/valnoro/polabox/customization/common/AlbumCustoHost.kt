package com.valnoro.polabox.customization.common

/** The album's customization screen, told when it shows again after the picker over it closed. */
interface AlbumCustoHost {
    fun onResumedFromBackStack()
}
