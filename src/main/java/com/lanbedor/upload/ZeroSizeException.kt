package com.lanbedor.upload

import com.lanbedor.shared.error.exception.InternalException

/**
 * The photo file has a length of zero.
 */
class ZeroSizeException : InternalException("A114", "File length is 0 for photo", loggable = false)
