/*
 * Holds an immutable options list and whether the apply-to-all button is visible.
 */
package app.preview

import kotlinx.collections.immutable.ImmutableList

data class OptionsData(val options: ImmutableList<*>, val isApplyToAllButtonVisible: Boolean)
