package com.lanbedor.kustom.model.draft

import android.content.Context
import com.lanbedor.kustom.api.models.KustomContent
import com.lanbedor.kustom.utils.PhotosSelectionBottomSheetHolder
import shared.common.data.store.PhotoMapper
import shared.common.logging.Logger
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

class LocalContentStorage(context: Context) {

    companion object FileNames {
        private const val DRAFT_FILE_NAME_PREFIX = "kustom_saved_content_"

        private fun fileNameFor(id: String): String = "$DRAFT_FILE_NAME_PREFIX$id.json"
    }

    class DraftMigrationException : Exception()

    /**
     * Generated once per instance.
     */
    private val instanceId = PhotoMapper.generateId()
    /**
     * Once the context is collected, deleteDraft does nothing, saveDraft fails and loadDraft
     * returns null.
     */
    private val contextRef = WeakReference<Context>(context)

    fun deleteDraft(id: String) {
        contextRef.get()?.deleteFile(
            fileNameFor(id)
        )
    }

    fun saveDraft(id: String, content: KustomContent): SaveResult {
        val context = contextRef.get() ?: return SaveResult.Failure("Failure to write on disk")
        context.openFileOutput(FileNames.fileNameFor(id), Context.MODE_PRIVATE)?.use { fos ->
            val adapter = PhotosSelectionBottomSheetHolder.moshi.adapter(KustomContent::class.java)
            fos.write(adapter.toJson(content).toByteArray())
            return SaveResult.Success(id)
        }
        return SaveResult.Failure("Failure to write on disk")
    }

    fun loadDraft(id: String): KustomContent? {
        val context = contextRef.get() ?: return null

        openDraftStream(context, id)?.use { fis ->
            val source = fis.bufferedReader().readLine()
            // An empty or blank file counts as no draft.
            if (source.isNullOrBlank()) return null
            val adapter = PhotosSelectionBottomSheetHolder.moshi.adapter(KustomContent::class.java)
            return adapter.fromJson(source)!!
        } ?: return null
    }

    /**
     * Open the stream to load the draft, falling back to the legacy draft file when there is no draft file,
     * or null if no file could be opened
     */
    private fun openDraftStream(context: Context, id: String): FileInputStream? {
        return try {
            context.openFileInput(fileNameFor(id))
        } catch (e: FileNotFoundException) {
            // Only a missing id file falls back to the legacy file; any other error is logged and
            // gives null.
            openLegacyDraftStream(context)
        } catch (t: Throwable) {
            Logger.error("LocalContentStorage", "Error retrieving draft", t)
            null
        }
    }

    /**
     * Open the stream for the legacy draft, whose file name is not tied to an id.
     * Each use of it is logged as an error.
     */
    private fun openLegacyDraftStream(context: Context): FileInputStream? {
        return try {
            // This name has no id, so every id without its own file loads the same legacy draft.
            context.openFileInput("kustom_saved_content.json").also {
                Logger.error(
                    "LocalContentStorage",
                    "Remove this try catch when this error no longer appears",
                    DraftMigrationException()
                )
            }
        } catch (e: FileNotFoundException) {
            null
        }
    }
}
