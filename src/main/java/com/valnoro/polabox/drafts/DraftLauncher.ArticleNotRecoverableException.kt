package com.valnoro.polabox.drafts

import android.content.Context
import com.lanbedor.shared.error.exception.InternalException
import com.valnoro.polabox.R

/**
 * Keeps the wrapped exception's code and developer message, swaps in a localized reason, and is never reported.
 */
class ArticleNotRecoverableException(
  exception: InternalException,
  context: Context,
) : InternalException(
  errorCode = exception.errorCode,
  developerMessage = exception.developerMessage,
  details = context.getString(R.string.draft_restoration_error),
  cause = exception,
  loggable = false,
)
