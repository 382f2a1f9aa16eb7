/*
 * Holds a country's name together with its isoCode3 and isoCode2 strings.
 */
package app.geo.country

class Country(val name: String, val isoCode3: String, val isoCode2: String)
