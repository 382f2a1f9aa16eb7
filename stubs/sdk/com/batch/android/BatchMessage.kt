// Stand-in for the Batch SDK's in-app and landing messages (see Batch.kt).
package com.batch.android

open class BatchMessage(val title: String?, val body: String?)

class BatchLandingMessage(title: String?, body: String?) : BatchMessage(title, body)
