package e8

import com.lanbedor.design.R

/** Colour resources of the design widgets. */
object DesignColors {
    val warning48_constant = R.color.warning48_constant
    val secondary97 = R.color.secondary97
    val error48_constant = R.color.error48_constant
    val error88_constant = R.color.error88_constant
}
