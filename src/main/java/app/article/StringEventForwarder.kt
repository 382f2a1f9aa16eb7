package app.article

/**
 * Every index currently sends the same ErrorEvent. The index only tells the call sites
 * apart.
 */
class StringEventForwarder(
    private val viewModel: ArticleViewModel,
    private val index: Int
) : (String) -> Unit {

    override fun invoke(s: String) {
        when(index) {
            0 -> viewModel.navigationEvents.trySend(ErrorEvent(s))
            1 -> viewModel.navigationEvents.trySend(ErrorEvent(s))
            else -> viewModel.navigationEvents.trySend(ErrorEvent(s))
        }
    }
}
