package com.valnoro.polabox.drafts

import android.content.Context
import com.lanbedor.shared.error.exception.InternalException
import com.valnoro.polabox.R

/**
 * Keeps the wrapped exception's spec and name, swaps in a localized reason, and is never reported.
 */
class ArticleNotRecoverableException(
  exception: InternalException,
  context: Context,
) : InternalException(
  spec = exception.spec,
  errorName = exception.errorName,
  reason = context.getString(R.string.draft_restoration_error),
  cause = exception,
  doNotReport = true,
)
