package com.valnoro.polabox.customization.shared

import com.valnoro.polabox.datamodel.entity.article.PhotoProps

/** A photo of a customization whose pixel size (or its lack) is known. */
interface Customizable {
    val photoProps: PhotoProps
}
