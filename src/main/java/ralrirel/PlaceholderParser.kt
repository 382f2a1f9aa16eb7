/*
 * Scans a story's serialized JSON for placeholders of the form @{p_<id>...} and groups them by the
 * alphanumeric id. It then sorts each placeholder name into a typed TemplateField by testing a
 * fixed series of name patterns. parsePlaceholders drives the scan and calls createField for each
 * match. When more than one pattern could fit a name, createField's branch order decides the type.
 */
package ralrirel

import org.json.JSONObject

internal class PlaceholderParser {
    /**
     * Group 1 is the whole name inside the braces and group 2 is the id; for @{p_a1_title} they
     * are p_a1_title and a1.
     */
    private val placeholderRegex = "@\\{(p_(\\p{Alnum}+).+?)\\}".toRegex()
    private val titleRegex = "p_\\p{Alnum}+_title".toRegex()
    private val imageRegex = "p_\\p{Alnum}+_image_(\\d+)".toRegex()
    /**
     * The lookahead keeps names ending in _cta_text out of this branch, so they fall through to
     * ctaTextRegex.
     */
    private val ctaRegex = "p_\\p{Alnum}+_cta(?!_text)".toRegex()
    private val descRegex = "p_\\p{Alnum}+_desc".toRegex()
    private val priceRegex = "p_\\p{Alnum}+_price".toRegex()
    private val strikePriceRegex = "p_\\p{Alnum}+_s_price".toRegex()
    private val discountRegex = "p_\\p{Alnum}+_discount".toRegex()
    private val ctaTextRegex = "p_\\p{Alnum}+_cta_text".toRegex()
    private val productsRegex = "p_\\p{Alnum}+_products".toRegex()
    private val pgidRegex = "p_\\p{Alnum}+_pgid".toRegex()
    private val pidRegex = "p_\\p{Alnum}+_pid".toRegex()

    fun parsePlaceholders(story: JSONObject): Map<String, List<TemplateField>> {
        return try {
            mutableMapOf<String, MutableList<TemplateField>>().apply {
                placeholderRegex.findAll(story.toString()).forEach { match ->
                    val key = match.groupValues[2]
                    // The id is registered before its name is classified, so an id whose names are
                    // all unrecognised still yields an empty list.
                    if (!containsKey(key)) put(key, mutableListOf())

                    val field = createField(match.groupValues[1]) ?: return@forEach
                    get(key)?.add(field)
                }
            }
        } catch (e: Exception) {
            // Any failure drops every placeholder for the story, and the processor then treats it
            // as a story with nothing to fill.
            emptyMap()
        }
    }

    fun createField(field: String): TemplateField? {
        return when {
            titleRegex.containsMatchIn(field) -> {
                TemplateField(field, FIELD_TITLE)
            }

            imageRegex.containsMatchIn(field) -> {
                val imageField = imageRegex.find(field) ?: return null
                // For p_a1_image_2 the stored index is 2.
                ImageProductField(field, imageField.groupValues[1].toInt())
            }

            ctaRegex.containsMatchIn(field) -> {
                TemplateField(field, FIELD_CTA)
            }

            descRegex.containsMatchIn(field) -> {
                TemplateField(field, FIELD_DESC)
            }

            priceRegex.containsMatchIn(field) -> {
                TemplateField(field, FIELD_PRICE)
            }

            strikePriceRegex.containsMatchIn(field) -> {
                TemplateField(field, FIELD_S_PRICE)
            }

            discountRegex.containsMatchIn(field) -> {
                TemplateField(field, FIELD_DISCOUNT)
            }

            ctaTextRegex.containsMatchIn(field) -> {
                TemplateField(field, FIELD_CTA_TEXT)
            }

            productsRegex.containsMatchIn(field) -> {
                ProductsField(field)
            }

            pidRegex.containsMatchIn(field) -> {
                TemplateField(field, FIELD_PID)
            }

            pgidRegex.containsMatchIn(field) -> {
                TemplateField(field, FIELD_PGID)
            }

            else -> null
        }
    }
}
