package com.lanbedor.upload.storage

/**
 * Stored on the entity as errorCode and errorMessage.
 */
internal class ErrorDetails(
    val errorCode: String,
    val message: String
)
