/*
 * Produces a "mandatory field" error message when invoked: id 0 names `cents`, and any other id,
 * including CURRENCY_CODE's 1, names `currencyCode3`.
 */
package app.money

class MandatoryFieldMessage(private val id: Int) : () -> String {
    override fun invoke(): String {
        return when (id) {
            0 -> "`cents` is mandatory"
            else -> "`currencyCode3` is mandatory"
        }
    }

    companion object {
        val CURRENCY_CODE = MandatoryFieldMessage(1)
        val CENTS = MandatoryFieldMessage(0)
    }
}
