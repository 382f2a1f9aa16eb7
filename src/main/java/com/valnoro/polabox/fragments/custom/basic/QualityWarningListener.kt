package com.valnoro.polabox.fragments.custom.basic

/** Told the quality warning of a photo too small for its print was tapped. */
interface QualityWarningListener {
    fun onQualityWarningClicked()
}
