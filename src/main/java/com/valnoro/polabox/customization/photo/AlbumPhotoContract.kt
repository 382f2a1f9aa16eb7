package com.valnoro.polabox.customization.photo

import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.utils.enums.enumcustom.Filter

/** What an editor page needs of a placed photo: which photo it is and its crop, filter and rotation. */
interface AlbumPhotoContract {
    val id: String
    val params: CropParams?
    val filter: Filter?
    val rotation: Int
}
