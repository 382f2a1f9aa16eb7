/*
 * Holds lambdas that return fixed messages for a missing id or slug.
 */
package app.validation

object MandatoryFieldMessage {
    val MISSING_ID: () -> String = { "`id` is mandatory" }
    val MISSING_SLUG: () -> String = { "product.slug is mandatory" }
}
