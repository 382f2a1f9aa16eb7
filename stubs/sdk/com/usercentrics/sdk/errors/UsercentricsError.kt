// Stand-in for the Usercentrics SDK (not served): a failure of the SDK.
package com.usercentrics.sdk.errors

class UsercentricsError(message: String, cause: Throwable?) : Exception(message, cause)
