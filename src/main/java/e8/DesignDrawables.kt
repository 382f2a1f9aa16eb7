package e8

import com.lanbedor.design.R

/** Drawable resources of the design widgets. */
object DesignDrawables {
    val ic_warning_24 = R.drawable.ic_warning_24
    val ic_error_24 = R.drawable.ic_error_24
    val bg_rect_3_totally_rounded_top_left = R.drawable.bg_rect_3_totally_rounded_top_left
    val bg_rect_totally_rounded = R.drawable.bg_rect_totally_rounded
}
