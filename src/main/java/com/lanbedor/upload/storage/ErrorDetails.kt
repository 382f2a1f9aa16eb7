/*
 * Pairs an error code with its message for a failed upload.
 */
package com.lanbedor.upload.storage

class ErrorDetails(
    val errorCode: String,
    val message: String
)
