package app.placeresult

/** One autocomplete prediction as a row: the place id to fetch, and its two text lines. */
data class AddressViewModel(
    val placeId: String,
    val primaryText: String,
    val secondaryText: String,
)
