package com.valnoro.polabox.drafts.local

import android.content.Context
import java.io.File

/** The local drafts of the one-step customizers: one JSON file a customization, named by its custo id. */
object DraftDeleter {
    fun draftFile(context: Context, custoId: String): File = File(File(context.filesDir, "drafts"), "$custoId.json")

    /** Once its article is in the cart (or the user leaves without keeping it), a customization's draft goes. */
    fun deleteDraft(context: Context, custoId: String) {
        draftFile(context, custoId).delete()
    }
}
