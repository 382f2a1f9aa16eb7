package com.processout.sdk.core.annotation

/** Marks the SDK's internals: code outside the SDK must opt in to use them. */
@RequiresOptIn(message = "Internal ProcessOut API.", level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class ProcessOutInternalApi
