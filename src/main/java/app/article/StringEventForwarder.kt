package app.article

/**
 * Every index currently sends the same ShowErrorMessageEvent. The index only tells the call sites
 * apart.
 */
class StringEventForwarder(
    private val viewModel: ArticleViewModel,
    private val index: Int
) : (String) -> Unit {

    override fun invoke(s: String) {
        when(index) {
            0 -> viewModel.navigationEvents.trySend(ShowErrorMessageEvent(s))
            1 -> viewModel.navigationEvents.trySend(ShowErrorMessageEvent(s))
            else -> viewModel.navigationEvents.trySend(ShowErrorMessageEvent(s))
        }
    }
}
