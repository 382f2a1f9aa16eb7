/*
 * Maps each supported country to a display string resource, a three-letter tag and a two-letter
 * ISO code, and turns either code back into an entry. Both lookups scan the entries in declaration
 * order with an exact, case-sensitive comparison. When nothing matches they fall back to FRANCE,
 * so callers always get a non-null Country.
 */
package com.valnoro.polabox.utils.enums

import com.valnoro.polabox.R

/**
 * countryTag and isoAlpha2 are the two lookup keys. Each value must stay unique across entries, or
 * find returns only the first entry declared.
 */
enum class Country(val stringRes: Int, val countryTag: String, val isoAlpha2: String) {

    ANDORRA(R.string.country_andorra, "AND", "AD"),
    AUSTRIA(R.string.country_austria, "AUT", "AT"),
    BELGIUM(R.string.country_belgium, "BEL", "BE"),
    CZECH(R.string.country_czech_republic, "CZE", "CZ"),
    DENMARK(R.string.country_denmark, "DNK", "DK"),
    FINLAND(R.string.country_finland, "FIN", "FI"),
    FRANCE(R.string.country_france, "FRA", "FR"),
    GERMANY(R.string.country_germany, "DEU", "DE"),
    GREECE(R.string.country_greece, "GRC", "GR"),
    HUNGARY(R.string.country_hungary, "HUN", "HU"),
    IRELAND(R.string.country_ireland, "IRL", "IE"),
    ITALY(R.string.country_italy, "ITA", "IT"),
    LUXEMBOURG(R.string.country_luxembourg, "LUX", "LU"),
    MALTA(R.string.country_malta, "MLT", "MT"),
    MONACO(R.string.country_monaco, "MCO", "MC"),
    NETHERLANDS(R.string.country_netherlands, "NLD", "NL"),
    NORWAY(R.string.country_norway, "NOR", "NO"),
    POLAND(R.string.country_poland, "POL", "PL"),
    PORTUGAL(R.string.country_portugal, "PRT", "PT"),
    ROMANIA(R.string.country_romania, "ROU", "RO"),
    SPAIN(R.string.country_spain, "ESP", "ES"),
    SWEDEN(R.string.country_sweden, "SWE", "SE"),
    SWITZERLAND(R.string.country_switzerland, "CHE", "CH"),
    UK(R.string.country_united_kingdom, "GBR", "GB"),
    CANADA(R.string.countries_list_canada, "CAN", "CA"),
    MEXICO(R.string.countries_list_mexico, "MEX", "MX"),
    MOROCCO(R.string.countries_list_morocco, "MAR", "MA"),
    HONG_KONG(R.string.countries_list_hong_kong, "HKG", "HK"),
    AUSTRALIA(R.string.countries_list_australia, "AUS", "AU"),
    COLOMBIA(R.string.countries_list_colombia, "COL", "CO"),
    TURKEY(R.string.countries_list_turkey, "TUR", "TR"),
    SINGAPORE(R.string.countries_list_singapore, "SGP", "SG"),
    NEW_ZEALAND(R.string.countries_list_new_zealand, "NZL", "NZ"),
    USA(R.string.countries_list_usa, "USA", "US"),
    SOUTH_AFRICA(R.string.countries_list_south_africa, "ZAF", "ZA"),
    CHILE(R.string.countries_list_chile, "CHL", "CL"),
    CHINA(R.string.countries_list_china, "CHN", "CN"),
    UNITED_ARAB_EMIRATES(R.string.countries_list_uae, "ARE", "AE"),
    QATAR(R.string.countries_list_qatar, "QAT", "QA"),
    THAILAND(R.string.countries_list_thailand, "THA", "TH");

    companion object {
        /**
         * A null tag never equals a non-null countryTag, so it falls through to FRANCE. Likewise
         * "DEU" gives GERMANY, but "deu" gives FRANCE because the comparison keeps case.
         */
        fun getCountryFromTag(countryTag: String?): Country {
            return values().find { it.countryTag == countryTag } ?: FRANCE
        }

        /**
         * An unknown code is not an error. "GB" gives UK, while "UK" gives FRANCE because no entry
         * has that isoAlpha2.
         */
        fun findCountryFromIso(countryIsoAlpha2: String): Country {
            return values().find { it.isoAlpha2 == countryIsoAlpha2 } ?: FRANCE
        }
    }
}
