/*
 * Models the three kinds of print background (a drawable image, a drawable pattern or a solid
 * color) as a sealed Parcelable hierarchy, so a choice can travel in bundles and be matched
 * exhaustively. Color pairs a print color with a font color, both as hex strings, and its
 * companion offers a fixed palette.
 */
package com.valnoro.polabox.fragments.custom.basic

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.valnoro.polabox.customization.prints.background.PrintColor
import com.valnoro.polabox.customization.prints.background.Pattern2
import kotlinx.android.parcel.Parcelize

/**
 * Sealed, so every subtype lives in this file and a `when` over it needs no else branch.
 */
sealed class CustoBackground() : Parcelable {

  /**
   * exportValue is non-null here, while Pattern allows null.
   */
  @Parcelize
  data class Image(@DrawableRes val toolRes: Int, @DrawableRes val imageRes: Int, val exportValue: String) : CustoBackground()

  @Parcelize
  data class Pattern(@DrawableRes override val toolRes: Int, @DrawableRes override val patternRes: Int, override val exportValue: String?) : CustoBackground(), Pattern2

  @Parcelize
  data class Color(override val printColor: String, override val fontColor: String) : CustoBackground(), PrintColor {

    /**
     * Each preset pairs a background hex color with the hex color of text printed over it.
     */
    companion object {
      @JvmField val BLACK = Color("#000000", "#FFFFFF")
      @JvmField val WHITE = Color("#FFFFFF", "#000000")
      @JvmField val YELLOW = Color("#FFE932", "#FFFFFF")
      @JvmField val BURGUNDY = Color("#6D133C", "#FFFFFF")
      @JvmField val BEIGE = Color("#E0C6AD", "#FFFFFF")
      @JvmField val PINK = Color("#EABEB0", "#FFFFFF")
      @JvmField val GOLD = Color("#FFD100", "#FFFFFF")
      @JvmField val MINT = Color("#83d7b7", "#FFFFFF")
      @JvmField val LIGHT_GREY = Color("#DBE2E9", "#CDCDCD")
      @JvmField val MAGENTA = Color("#AC145A", "#FFFFFF")
      @JvmField val NAVY = Color("#0b2d50", "#FFFFFF")
      @JvmField val TEAL = Color("#00A7B5", "#FFFFFF")
      @JvmField val LAVENDER = Color("#B6B8DC", "#FFFFFF")
      @JvmField val PALE_AQUA = Color("#B5E3D8", "#FFFFFF")
      @JvmField val DARK_NAVY = Color("#002855", "#FFFFFF")

      /**
       * The palette order is the order of this array, and a new preset shows up here only if added
       * to it.
       */
      val ALL = arrayOf(
        BLACK, WHITE, YELLOW, BURGUNDY, BEIGE, PINK, GOLD, MINT,
        LIGHT_GREY, MAGENTA, NAVY, TEAL, LAVENDER, PALE_AQUA, DARK_NAVY
      )
    }
  }
}
