/*
 * Exposes the view model's getContentModel as a no-argument function, so callers can fetch the
 * content model on demand each time.
 */
package com.lanbedor.kustom.ui.main

import com.lanbedor.kustom.common.model.dataholders.ContentModel

internal class ContentModelGetterReference(private val receiver: MainKustomViewModel) : kotlin.jvm.functions.Function0<ContentModel> {
    override operator fun invoke(): com.lanbedor.kustom.common.model.dataholders.ContentModel {
        return this.receiver.getContentModel()
    }
}
