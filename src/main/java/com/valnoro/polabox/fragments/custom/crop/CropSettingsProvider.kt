/*
 * Gives an editor view's crop settings, or null when there are none.
 */
package com.valnoro.polabox.fragments.custom.crop

interface CropSettingsProvider {
    fun getCropSettings(): CropSettings?
}
