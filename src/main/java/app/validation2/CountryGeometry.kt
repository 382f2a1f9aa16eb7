package app.validation2

import app.api3.ApiGateway
import com.lanbedor.model.geometry.RectF

/**
 * Bounding boxes of the countries the shop delivers to, keyed by lower-case ISO 3166 alpha-3
 * code, as RectF(south latitude, west longitude, north latitude, east longitude): the same layout
 * as ApiGateway.FRANCE_BOUNDS. Place searches are biased towards the box of the user's country.
 */
object CountryGeometry {
    val geometries: Map<String, RectF> = mapOf(
        "and" to RectF(42.43f, 1.41f, 42.66f, 1.79f),
        "aut" to RectF(46.37f, 9.53f, 49.02f, 17.16f),
        "bel" to RectF(49.50f, 2.54f, 51.50f, 6.41f),
        "che" to RectF(45.82f, 5.96f, 47.81f, 10.49f),
        "cze" to RectF(48.55f, 12.09f, 51.06f, 18.86f),
        "deu" to RectF(47.27f, 5.87f, 55.06f, 15.04f),
        "dnk" to RectF(54.56f, 8.07f, 57.75f, 15.20f),
        "esp" to RectF(35.95f, -9.30f, 43.79f, 4.33f),
        "fin" to RectF(59.81f, 20.55f, 70.09f, 31.59f),
        "fra" to ApiGateway.FRANCE_BOUNDS,
        "gbr" to RectF(49.87f, -8.65f, 60.86f, 1.77f),
        "grc" to RectF(34.80f, 19.37f, 41.75f, 29.65f),
        "hun" to RectF(45.74f, 16.11f, 48.59f, 22.90f),
        "irl" to RectF(51.42f, -10.48f, 55.39f, -5.99f),
        "ita" to RectF(36.62f, 6.63f, 47.09f, 18.52f),
        "lux" to RectF(49.45f, 5.73f, 50.18f, 6.53f),
        "mco" to RectF(43.72f, 7.41f, 43.75f, 7.44f),
        "mlt" to RectF(35.80f, 14.18f, 36.08f, 14.58f),
        "nld" to RectF(50.75f, 3.36f, 53.56f, 7.23f),
        "nor" to RectF(57.96f, 4.65f, 71.19f, 31.08f),
        "pol" to RectF(49.00f, 14.12f, 54.84f, 24.15f),
        "prt" to RectF(36.96f, -9.52f, 42.15f, -6.19f),
        "rou" to RectF(43.62f, 20.26f, 48.27f, 29.76f),
        "swe" to RectF(55.34f, 11.11f, 69.06f, 24.17f),
    )

    /** The same boxes, under the name the settings builders read. */
    val map: Map<String, RectF>
        get() = geometries
}
