/*
 * Only declares a nested exception whose message and cause are both nullable.
 */
package com.lanbedor.kustom.base.repository

class DataStoreRepository {
    class DataStoreException(message: String?, cause: Throwable?) : Exception(message, cause)
}
