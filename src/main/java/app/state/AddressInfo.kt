package app.state

/** The address block of the edit sheet: who (or which pickup point), the street, then zip code, city and country. */
internal data class AddressInfo(
    val title: String?,
    val zipCodeCityCountry: String,
    val addressLine: String,
)
