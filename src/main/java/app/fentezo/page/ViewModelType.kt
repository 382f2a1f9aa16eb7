package app.fentezo.page

/**
 * Which view model a hosted page loads with. Passed to the host as its ordinal
 * ("view_model_type"), so the order must stay: COLLECTION is the default, 0.
 */
enum class ViewModelType {
    COLLECTION,
    PRODUCT,
    CHOICE,
}
