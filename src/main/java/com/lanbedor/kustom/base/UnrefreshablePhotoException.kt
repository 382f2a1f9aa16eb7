/*
 * Exception subclass that passes its nullable message and cause straight through.
 */
package com.lanbedor.kustom.base

class UnrefreshablePhotoException(message: String?, cause: Throwable?) : Exception(message, cause)
