package app.contentpage

/**
 * Predicate that accepts every index.
 */
internal class TrueConditionLambda : (Int) -> Boolean {
    /**
     * The index is ignored, so any filter using this keeps every element.
     */
    override fun invoke(index: Int): Boolean = true
}
