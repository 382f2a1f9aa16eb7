/*
 * Defines the error raised for an archived template revision: it puts the revision into the debug
 * message, shows a localized message and passes sendToServer as true.
 */
package com.lanbedor.kustom.engine

import com.lanbedor.shared.error.exception.InternalException
import f30.ResourceHolder
import qi.R

class TemplateArchivedException(revision: String): InternalException(
    typeKey = "draft_open_error",
    debugMessage = "Template revision $revision is archived",
    ResourceHolder.resources.getString(R.string.error_kustom_draft_import_template_archived),
    cause = Exception(),
    sendToServer = true,
)
