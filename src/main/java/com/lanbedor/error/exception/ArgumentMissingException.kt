/*
 * Thrown when a required key is absent; the message names that key.
 */
package com.lanbedor.error.exception

class ArgumentMissingException(argumentKey: String) : IllegalStateException("Key `$argumentKey` is required")
