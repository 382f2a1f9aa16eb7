/*
 * Illegal-argument exception that carries only a message supplied by the caller.
 */
package com.lanbedor.error.exception

class UserNotLoggedException(message: String) : IllegalArgumentException(message)
