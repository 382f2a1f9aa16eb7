/*
 * Parcelable contract for an object holding a crop's editable state: rotation, optional filter and
 * optional crop parameters.
 */
package com.valnoro.polabox.fragments.custom.crop

import android.os.Parcelable
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.utils.enums.enumcustom.Filter

interface CroppableModel : Parcelable {

  var rotation: Int
  var filter: Filter?
  var params: CropParams?

}
