package fentezo.container

/**
 * How a choice page presents its choices.
 */
interface FentezoChoiceType

/**
 * The choice types the back end sends in choice_type, by their wire value.
 */
enum class ChoiceType(val value: String) : FentezoChoiceType {
    BY_PRODUCT("product"),
    BY_STYLE("style"),
}
