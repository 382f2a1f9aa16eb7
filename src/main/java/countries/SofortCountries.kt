package countries

/** The countries (ISO 3166 alpha-3 tags) where Sofort bank transfer can be offered. */
private val SOFORT_COUNTRIES = setOf("AUT", "BEL", "DEU", "ITA", "NLD", "ESP")

fun isSofortCountry(countryTag: String?): Boolean = countryTag in SOFORT_COUNTRIES
