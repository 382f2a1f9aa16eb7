package com.valnoro.polabox.customization

import com.valnoro.polabox.datamodel.controllers.SelectedPhotos

/** What a customizer's editor view asks of its screen. */
interface CustoActionListener {
    val custoId: String

    /** Sends the article made of [selectedPhotos] and puts it in the cart. */
    fun uploadArticle(selectedPhotos: SelectedPhotos)

    fun getProductId(): String?

    /** Leaves the screen without asking. */
    fun exitActivity()

    /** Back pressed inside the view, which handled nothing of it. */
    fun onBackPressedFromFragment()
}
