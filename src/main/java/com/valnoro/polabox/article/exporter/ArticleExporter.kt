package com.valnoro.polabox.article.exporter

import com.lanbedor.apis.lanbedor.reqs.PKArticle
import com.valnoro.polabox.customization.export.ExportTarget
import com.valnoro.polabox.datamodel.controllers.SelectedPhotos

/** A customizer's view that turns its work on the selected photos into the article the back end stores. */
interface ArticleExporter {
    fun exportArticle(selectedPhotos: SelectedPhotos, target: ExportTarget): PKArticle
}
