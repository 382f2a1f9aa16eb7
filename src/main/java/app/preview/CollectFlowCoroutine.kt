/*
 * Suspends while the stored stream collects into the stored TemplateItem.
 */
package app.preview

import streams.ItemStream

class CollectFlowCoroutine(private val flow: ItemStream, private val source: TemplateItem) {
    suspend fun collect() {
        flow.collectInto(source)
    }
}
