package com.valnoro.polabox.drafts

import android.content.Context
import com.valnoro.polabox.drafts.local.DraftDeleter
import common.core.drafts.model.CustoSource
import lifecycle.JsonUtils

/** How a customizer screen keeps its work as a local draft. */
abstract class ArticleCallbacks {
    /** Whether the screen stays open, waiting for the draft's result, while it is saved. */
    open val shouldActivityWaitForResult: Boolean
        get() = false

    abstract fun getCustoSource(): CustoSource

    /** Writes the customization as it stands now over its earlier draft. */
    fun saveDraft(context: Context) {
        val source = getCustoSource()
        val file = DraftDeleter.draftFile(context, source.custoId)
        file.parentFile?.mkdirs()
        file.writeText(JsonUtils.toJson(source))
    }
}
