/*
 * Waits for the template, then clears the selected page unless the template has many photo slots.
 */
package app.ending

import app.album.options.PageLayoutUtils
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate

class TemplateLoader(private val owner: MainKustomViewModel) {
    suspend fun load() {
        val template: CustoTemplate = owner.templateDeferred.await()
        if (!PageLayoutUtils.hasManyPhotoSlots(template)) {
            owner.clearSelectedPage()
        }
    }
}
