/*
 * No-argument callback for the article detail bottom sheet whose result depends on mode: it runs
 * the sheet action, reads the article_id argument, removes the targeted article, or clears the
 * warning flag.
 */
package app.cart.ui

import common.getStringAndTrace

class ArticleLoadLambda(
    private val viewModel: ArticleDetailBottomSheet,
    private val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0, 1, 2, 3 -> {
                viewModel.onSheetAction()
            }
            4 -> {
                // requireArguments throws when the sheet has no arguments bundle, so mode 4
                // assumes arguments were set.
                viewModel.requireArguments().getStringAndTrace("article_id")
            }
            5, 7 -> {
                viewModel.getViewModel().removeArticle(viewModel.targetArticleId.value)
            }
            else -> {
                viewModel.setWarningShown(false)
            }
        }
    }
}
