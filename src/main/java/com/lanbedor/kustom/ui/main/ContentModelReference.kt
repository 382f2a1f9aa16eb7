/*
 * Lets code that expects a plain function get the current ContentModel from the held view model on
 * every call.
 */
package com.lanbedor.kustom.ui.main

import com.lanbedor.kustom.common.model.dataholders.ContentModel

internal class ContentModelReference(private val receiver: MainKustomViewModel) : kotlin.jvm.functions.Function0<ContentModel> {
    override operator fun invoke(): com.lanbedor.kustom.common.model.dataholders.ContentModel {
        return this.receiver.getContentModel()
    }
}
