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

/** A new page fragment for a page of this kind: its own fragment, else the host. */
fun ViewModelType.newPage(): BaseFentezoFragment<*, *> = when (this) {
    ViewModelType.PRODUCT -> ProductPageFragment()
    ViewModelType.CONTAINER -> FentezoStepFragment()
    ViewModelType.NOW_OR_LATER -> FentezoEditFragment()
    ViewModelType.SERVICE -> OuterProductPageFragment()
    else -> FentezoHostFragment()
}
