package com.valnoro.polabox.custo

import app.photo3.PhotoItem

/** A customization made only when a photo is first put in it. */
class LazyCustoModel(private val model: Lazy<CustoModel>) {
    fun selectPhoto(photo: PhotoItem) = model.value.selectPhoto(photo)
}
