/*
 * Supplies fixed messages for required fields missing from an API payload. Each data object is a
 * () -> String whose invoke returns its own constant text, so a case can be passed wherever a
 * message-producing function is expected. The companion only offers constant-style aliases that
 * point at the same objects.
 */
package app.custo.launch

/**
 * Pre-defined error messages for mandatory fields missing from API payloads.
 */
sealed class MandatoryFieldError : () -> String {

    /**
     * Slug and ProductSlugSlug return the same text but are distinct objects, so they compare
     * unequal even though their messages match.
     */
    data object Slug : MandatoryFieldError() {
        override fun invoke(): String = "`slug` is mandatory"
    }

    data object Price : MandatoryFieldError() {
        override fun invoke(): String = "`price` is mandatory"
    }

    data object SwitchSlugPrice : MandatoryFieldError() {
        override fun invoke(): String = "`switchProduct?.slug` is mandatory"
    }

    data object SwitchSlugPriceCents : MandatoryFieldError() {
        override fun invoke(): String = "`switchProduct?.price` is mandatory"
    }

    data object ArticleSlugPrice : MandatoryFieldError() {
        override fun invoke(): String = "`article?.product?.slug` is mandatory"
    }

    data object ConfigPrice : MandatoryFieldError() {
        override fun invoke(): String = "`config?.price` is mandatory"
    }

    data object ProductSlugSlug : MandatoryFieldError() {
        override fun invoke(): String = "`slug` is mandatory"
    }

    data object PriceCents : MandatoryFieldError() {
        override fun invoke(): String = "`cents` is mandatory"
    }

    data object Currency : MandatoryFieldError() {
        override fun invoke(): String = "`currency` is mandatory"
    }

    /**
     * Each alias is the object itself, so PRICE_MANDATORY == Price holds.
     */
    companion object {
        val SLUG_MANDATORY = Slug
        val PRICE_MANDATORY = Price
        val SWITCH_SLUG_MANDATORY = SwitchSlugPrice
        val SWITCH_PRICE_MANDATORY = SwitchSlugPriceCents
        val ARTICLE_SLUG_MANDATORY = ArticleSlugPrice
        val CONFIG_PRICE_MANDATORY = ConfigPrice
        val PRODUCT_SLUG_MANDATORY = ProductSlugSlug
        val CENTS_MANDATORY = PriceCents
        val CURRENCY_MANDATORY = Currency
    }
}
