/*
 * Holds one article's upload failures, which the error screen reads from JSON.
 */
package com.lanbedor.feature.cart.model

class UploadErrorInfo(
    val id: String,
    val errorCount: Int,
    val errorCodeList: List<String>,
    val errorMedias: List<String>,
)
