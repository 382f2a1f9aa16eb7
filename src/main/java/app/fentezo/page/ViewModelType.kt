package app.fentezo.page

/**
 * Which kind of server page a hosted page is, and so which view model loads it. Passed to the host
 * as its ordinal ("view_model_type"), so the order must stay: COLLECTION is the default, 0.
 */
enum class ViewModelType {
    COLLECTION,
    PRODUCT,
    CHOICE,
    CONTAINER,
    NOW_OR_LATER,
    SERVICE,
}
