/*
 * An exception wrapping the cause of a failed template and asset download.
 */
package com.lanbedor.kustom.engine.repositories

class TemplatesRepository {

    class DownloadTemplateException(templateId: String, e: Exception) : Exception(
        "Error while downloading template $templateId and its assets", e
    )
}
