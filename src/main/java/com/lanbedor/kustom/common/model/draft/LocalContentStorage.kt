/*
 * Stores one KustomContent draft per id as a JSON file in app-private storage. saveDraft
 * serializes with the shared Moshi adapter and overwrites the file for that id. loadDraft opens
 * that file or, if it does not exist, the older draft file that is not keyed by id. deleteDraft
 * removes only the keyed file.
 */
package com.lanbedor.kustom.common.model.draft

import android.content.Context
import com.lanbedor.kustom.engine.api.models.KustomContent
import logging.Logger
import results.SaveResult
import serialization.MoshiProvider
import session.currentSessionId
import tracking.EventTracker
import java.io.FileInputStream
import java.io.FileNotFoundException

internal class LocalContentStorage(private val context: Context) {
    companion object {
        /**
         * For id "42" this gives "kustom_saved_content_42.json". Save, load and delete all build
         * the name here, so they address the same file.
         */
        private fun draftFileName(id: String): String {
            return "kustom_saved_content_$id.json"
        }
    }

    /**
     * Attached to the error logged each time the legacy draft file is opened.
     */
    class DraftMigrationException : Exception()

    private val sessionId: String = currentSessionId()

    /**
     * MODE_PRIVATE replaces any existing file for this id, and a success carries that id.
     */
    fun saveDraft(id: String, content: KustomContent): SaveResult =
        context.openFileOutput(draftFileName(id), Context.MODE_PRIVATE)?.use {
            val serializedContent = MoshiProvider.moshi.adapter(KustomContent::class.java).toJson(content)
            it.write(serializedContent.toByteArray())
            SaveResult.Success(id)
        } ?: SaveResult.Failure("Failure to write on disk")

    fun loadDraft(id: String): KustomContent? {
        val draftStream = context.openDraft(id) ?: return null
        // Only the first line is read, so this relies on the draft being stored as single-line
        // JSON. A blank or absent line is tracked as unreadable and yields null.
        val jsonContent = draftStream.use {
            it.bufferedReader().readLine()
        }?.takeIf { it.isNotBlank() }
            ?: run {
                Logger.d("LocalContentStorage", "Unable to read draft")
                EventTracker.trackEvent {
                    setEventName("kustom_unreadable_draft")
                    setCategory("debug")
                }
                return null
            }

        // Malformed JSON throws from Moshi, and a JSON null literal makes requireNotNull throw;
        // neither is caught here.
        return requireNotNull(MoshiProvider.moshi.adapter(KustomContent::class.java).fromJson(jsonContent))
    }

    fun deleteDraft(id: String) {
        // A missing file is not an error, and the legacy unkeyed file is not removed.
        context.deleteFile(draftFileName(id))
    }

    /**
     * Only a missing keyed file falls back to the legacy one; any other failure is logged and
     * yields null.
     */
    private fun Context.openDraft(id: String): FileInputStream? {
        return try {
            openFileInput(draftFileName(id))
        } catch (exception: FileNotFoundException) {
            // Fall back to the single draft file that is not keyed by id.
            openLegacyDraft()
        } catch (throwable: Throwable) {
            Logger.e("LocalContentStorage", "Error retrieving draft", throwable)
            null
        }
    }

    private fun Context.openLegacyDraft(): FileInputStream? {
        return try {
            val legacyDraft = openFileInput("kustom_saved_content.json")
            Logger.e("LocalContentStorage", "Remove this try catch when this error no longer appears", DraftMigrationException())
            legacyDraft
        } catch (e: FileNotFoundException) {
            null
        }
    }
}
