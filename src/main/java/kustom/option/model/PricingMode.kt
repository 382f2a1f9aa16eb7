package kustom.option.model

/** How an option whose price equals the base price is labelled. */
enum class PricingMode {
    FREE,
    INCLUDED,
}
