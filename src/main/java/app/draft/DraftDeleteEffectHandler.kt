/*
 * Turns events from the shared view model into actions on the details sheet: a delete request
 * stacks a new delete sheet on its child fragment manager, DismissEvent closes the details sheet,
 * and other events do nothing.
 */
package app.draft

import android.os.Bundle

class DraftDeleteEffectHandler(
    private val fragment: DraftDetailsBottomSheet
) {

    suspend fun handle(event: DraftUiEvent) {
        when (event) {
            is ArticleDeleteRequest -> {
                val deleteFragment = DraftDeleteBottomSheet()

                deleteFragment.arguments = Bundle().apply {
                    putString("draft_id", event.articleId)
                }

                deleteFragment.show(fragment.childFragmentManager, "DraftDeleteBottomSheet")
            }

            DismissEvent -> {
                fragment.dismiss()
            }

            else -> Unit
        }
    }
}
