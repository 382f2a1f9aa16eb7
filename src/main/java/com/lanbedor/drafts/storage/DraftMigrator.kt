/*
 * Moves a draft stored in a legacy JSON file into database-backed storage. readOldDraft parses the
 * first line of product_draft.json. If a draft comes back, saveMigratedDraft is called with its
 * JSON, and a non-null result is logged as a draft already present in the db, so legacy assets are
 * migrated only when that result is null. Both legacy files are then deleted in either branch.
 */
package com.lanbedor.drafts.storage

import android.content.Context
import com.lanbedor.drafts.serializer.DraftJsonParser
import lib.core.draft.legacy.LegacyDraftFile
import lib.core.log.Logger

object DraftMigrator {

    class DraftMigrationException(message: String) : Exception(message)

    suspend fun migrateDraftFileToDB(context: Context) {
        /**
         * No readable legacy draft means nothing to migrate, and nothing is deleted.
         */
        val oldDraft = readOldDraft(context) ?: return

        /**
         * The exception is built only so the log entry carries a stack trace; it is never thrown.
         */
        DraftMigrationException("Old draft found. Migrating it into db")
            .also { Logger.e("DraftMigrator", it.message, it) }

        val id = DraftRepository.saveMigratedDraft(context, oldDraft.json)

        if (id != null) {
            DraftMigrationException(
                "There is already a draft saved in db, \nthere might have been an issue during the last migration. \nProceeding with the deletion of the old draft files as the db data prevail."
            )
                .also { Logger.e("DraftMigrator", it.message, it) }
        } else {
            DraftRepository.migrateLegacyAssets(context, oldDraft)
        }

        /**
         * Deleting on both branches means a later call finds no file and returns early.
         */
        deleteOldDraftFiles(context)
    }

    // Any failure while reading or parsing the legacy file yields no draft.
    private fun readOldDraft(context: Context): LegacyDraftFile? = runCatching {
        val file = context.getFileStreamPath("product_draft.json")
        // runCatching is inline, so this return exits readOldDraft itself with null.
        if (!file.exists()) return null

        // Only the first line is parsed; any later lines are ignored.
        val json = file.useLines { lines -> lines.firstOrNull() }

        if (json.isNullOrBlank()) return null

        DraftJsonParser.parse(json)
    }.getOrNull()

    private fun deleteOldDraftFiles(context: Context) {
        context.deleteFile("product_draft.json")
        context.deleteFile("product_draft_metadata.json")
    }
}
