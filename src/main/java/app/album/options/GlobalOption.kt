package app.album.options

import Di.b_2

internal data class GlobalOption(
    val header: OptionHeader2,
    val values: b_2<*>
) {
    /**
     * The printed name is "UIGlobalOption", not the class name.
     */
    override fun toString(): String = "UIGlobalOption(header=$header, values=$values)"
}
