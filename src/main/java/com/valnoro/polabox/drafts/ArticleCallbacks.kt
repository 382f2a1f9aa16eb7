package com.valnoro.polabox.drafts

import android.content.Context
import com.google.gson.Gson
import com.valnoro.polabox.drafts.local.DraftDeleter
import common.core.drafts.model.CustoSource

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
        file.writeText(Gson().toJson(source))
    }
}
