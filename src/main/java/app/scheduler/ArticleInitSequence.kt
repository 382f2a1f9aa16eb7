/*
 * Saves the template and then calls onReady, which runs only if saveTemplate returns without
 * throwing.
 */
package app.scheduler

import editor.state.TemplateViewModel
import kotlinx.coroutines.CoroutineScope

class ArticleInitSequence(
    private val preloader: TemplateViewModel,
    private val onReady: suspend () -> Unit
) {
    suspend operator fun CoroutineScope.invoke() {
        preloader.saveTemplate()
        onReady()
    }
}
