/*
 * Options UI event that carries a single DisplayType value.
 */
package app.preview

import com.lanbedor.shared.custo.model.DisplayType

class DisplayTypeIntent(val displayType: DisplayType) : OptionsUiEvent
