/*
 * One add-on: a required slug with an optional value, texts, image URL and price.
 */
package app.model

data class Addon(val slug: String, val value: String?, val title: String?, val description: String?, val imageUrl: String?, val price: Price2?)
