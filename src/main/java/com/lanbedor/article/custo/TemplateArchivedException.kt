/*
 * Signals that an article's template revision is archived. It hands InternalException the key
 * draft_open_error, a message naming the article id, a string resource read through
 * CropUtils.resources when the exception is built, a new Exception and true.
 */
package com.lanbedor.article.custo

import app.util3.CropUtils

import com.lanbedor.shared.error.exception.InternalException
import com.valnoro.polabox.R

internal class TemplateArchivedException(articleId: String) : InternalException(
    "draft_open_error",
    "Template revision from article $articleId is archived",
    CropUtils.resources.getString(R.string.error_kustom_draft_import_template_archived),
    Exception(),
    true
)
