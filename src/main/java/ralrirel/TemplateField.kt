/*
 * Defines the field type codes and the base field class, which pairs a placeholder name with its
 * type; subclasses add an image index or a product count range.
 */
package ralrirel

// Field types recognised in product feed story templates.
internal const val FIELD_TITLE = 1
internal const val FIELD_IMAGE = 2
internal const val FIELD_CTA = 3
internal const val FIELD_DESC = 4
internal const val FIELD_PRICE = 5
internal const val FIELD_S_PRICE = 6
internal const val FIELD_DISCOUNT = 7
internal const val FIELD_CTA_TEXT = 8
internal const val FIELD_PRODUCTS = 9
internal const val FIELD_PID = 10
internal const val FIELD_PGID = 11

internal open class TemplateField(
    open val field: String,
    val type: Int
)
