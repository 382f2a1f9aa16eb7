/*
 * Wraps the activity's retryUploadContent as a no-argument function, and each invoke runs it once
 * through retryUploadContent2.
 */
package com.lanbedor.kustom.ui.main

internal class RetryUploadReference(private val receiver: MainKustomActivity) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.retryUploadContent2()
    }

    fun retryUploadContent2() {
        return this.receiver.retryUploadContent()
    }
}
