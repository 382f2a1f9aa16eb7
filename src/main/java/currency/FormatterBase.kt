package currency

/** Formats an amount in a currency for display; null when there is nothing to show. */
abstract class FormatterBase {
    abstract fun formatCurrency(currencyCode: String, amount: Float?): String?
}
