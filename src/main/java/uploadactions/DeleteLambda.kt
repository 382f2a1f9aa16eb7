package uploadactions

/** The delete button of an uploading article: hands the [article] to [onDeleteClicked]. */
class DeleteLambda(private val onDeleteClicked: (Any?) -> Any?, private val article: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = onDeleteClicked(article)
}
