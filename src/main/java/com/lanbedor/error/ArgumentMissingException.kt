/*
 * IllegalStateException subtype carrying only a message, catchable as IllegalStateException or
 * RuntimeException.
 */
package com.lanbedor.error

class ArgumentMissingException(message: String) : IllegalStateException(message)
