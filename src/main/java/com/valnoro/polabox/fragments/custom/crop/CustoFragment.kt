package com.valnoro.polabox.fragments.custom.crop

import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.utils.enums.enumcustom.Filter

/** A crop screen's current state: the crop, the rotation in degrees and the filter the customer set. */
interface CustoFragment {
    val cropParams: CropParams?
    val rotateDegrees: Int
    val filter: Filter?
}
