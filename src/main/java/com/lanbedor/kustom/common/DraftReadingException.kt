/*
 * Reports a draft that cannot be read, passing fixed texts and the given user message upward.
 */
package com.lanbedor.kustom.common

import com.lanbedor.error.exception.InternalException

class DraftReadingException(userMessage: String) : InternalException(
    "draft_open_error",
    "Unable to read draft",
    userMessage,
    Exception(),
)
