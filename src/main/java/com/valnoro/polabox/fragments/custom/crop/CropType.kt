/*
 * Describes a crop: its aspect ratio, the shape to cut and the toolbar actions on offer. It is
 * parcelled by hand: the actions go through ParcelUtils.writeEnumList, and on reading, each stored
 * number indexes CropAction.values().
 */
package com.valnoro.polabox.fragments.custom.crop

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.drawing.shape.ShapeType
import com.valnoro.polabox.fragments.custom.crop.clean.action_bar.CropAction
import com.valnoro.polabox.shared.ParcelUtils

data class CropType(val ratio: Float, val shapeType: ShapeType, val actions: List<CropAction>) : Parcelable {

  /**
   * Defaults the shape to a rectangle.
   */
  constructor(ratio: Float, actions: List<CropAction>) : this(ratio, ShapeType.Rectangle(), actions)

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeFloat(ratio)
    dest.writeParcelable(shapeType, 0)
    ParcelUtils.writeEnumList(dest, actions)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CropType> = object : Parcelable.Creator<CropType> {
      override fun createFromParcel(source: Parcel): CropType {
        val ratio = source.readFloat()
        val shapeType = requireNotNull(source.readParcelable<ShapeType>(ShapeType::class.java.classLoader))
        // Actions are read back as ordinals of CropAction
        val ordinals = ArrayList<Int>()
        source.readList(ordinals, null)
        val values = CropAction.values()
        // For example, a stored 2 becomes CropAction.values()[2], so reordering CropAction changes
        // what parcelled data means, and a number past the end throws.
        return CropType(ratio, shapeType, ordinals.map { values[it] })
      }

      override fun newArray(size: Int): Array<CropType?> = arrayOfNulls(size)
    }
  }
}
