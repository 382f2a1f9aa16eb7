/*
 * Exception type that carries only a message string, with no cause.
 */
package com.lanbedor.drafts.serializer

class DraftDeserializationException(message: String) : Exception(message)
