/*
 * Carries one notification action; each of its four fields may be null.
 */
package app.inbox

import com.batch.android.BatchLandingMessage

data class NotificationAction(val title: String?, val deeplink: String?, val branchUrl: String?, val landingMessage: BatchLandingMessage?)
