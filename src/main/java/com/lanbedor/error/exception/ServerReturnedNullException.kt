package com.lanbedor.error.exception

/**
 * When the app requires non-null data from the server and a null is returned this error should
 * be thrown.
 */
class ServerReturnedNullException(message: String) : IllegalArgumentException(message)
