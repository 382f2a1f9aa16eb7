/*
 * Holds one global option header together with its values; toString labels the data as
 * UIGlobalOption.
 */
package app.album.options

import kotlinx.collections.immutable.ImmutableList

data class GlobalOption(
    val header: OptionHeader2,
    val values: ImmutableList<*>
) {
    override fun toString(): String = "UIGlobalOption(header=$header, values=$values)"
}
