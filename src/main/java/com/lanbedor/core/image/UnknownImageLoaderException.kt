/*
 * Exception that only wraps a given Throwable as its cause.
 */
package com.lanbedor.core.image

class UnknownImageLoaderException(throwable: Throwable): Exception(throwable)
