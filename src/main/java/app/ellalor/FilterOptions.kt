/*
 * Holds four permission flags and two untyped immutable lists. toString replaces the data-class
 * form and prints under the name Options, so log output never shows FilterOptions.
 */
package app.ellalor

import kotlinx.collections.immutable.ImmutableList

data class FilterOptions(
    val canBeRemoved: Boolean,
    val canApplyFilter: Boolean,
    val canBeReplaced: Boolean,
    val canBeResized: Boolean,
    val filterData: ImmutableList<*>,
    val filters: ImmutableList<*>
) {
    override fun toString(): String =
        "Options(canBeRemoved=$canBeRemoved, canApplyFilter=$canApplyFilter, canBeReplaced=$canBeReplaced, canBeResized=$canBeResized, filterData=$filterData, filters=$filters)"
}
