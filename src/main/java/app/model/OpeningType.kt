package app.model

/**
 * How the editor is opened on an article. The order matters: callers branch on the ordinal
 * (0 = from the cart, 1 = from the drafts).
 */
enum class OpeningType {
    EDIT_FROM_CART,
    EDIT_FROM_DRAFT,
    CREATION,
}
