/*
 * An Exception that wraps a required cause; its message is cause.toString().
 */
package com.lanbedor.kustom.base

class NotRefreshablePhotoException(cause: Throwable) : Exception(cause)
