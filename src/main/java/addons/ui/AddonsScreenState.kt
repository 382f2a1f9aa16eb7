/*
 * Immutable snapshot of the addons screen: a loading flag, the addon rows and the bottom button
 * text.
 */
package addons.ui

import kotlinx.collections.immutable.ImmutableList

data class AddonsScreenState(
    val isLoading: Boolean,
    val addons: ImmutableList<UiAddon>,
    val bottomBarState: ButtonText,
)
