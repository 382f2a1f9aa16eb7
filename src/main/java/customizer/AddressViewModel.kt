package customizer

import app.album.options.Color as ColorOption

/** What the colour selection shows: the pack colours to choose from, null when there is no choice. */
internal data class AddressViewModel(val colors: Set<ColorOption>?)
