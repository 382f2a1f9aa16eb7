package com.valnoro.polabox.fragments.custom.crop

/** How an editor view's crops are framed: the smallest side in pixels a print needs before the crop warns. */
data class CropSettings(val minSidePx: Int)
