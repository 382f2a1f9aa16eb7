/*
 * Holds the application and project identifier for API configuration, plus an internal-only key
 * field.
 */
package com.processout.sdk.api

import android.app.Application
import com.processout.sdk.core.annotation.ProcessOutInternalApi

data class ProcessOutApiConfiguration(
    val application: Application,
    val projectId: String,
) {
    @ProcessOutInternalApi
    internal val privateKey = String()
}
