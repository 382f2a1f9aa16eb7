// Stand-in for the Usercentrics SDK (not served): one service's consent.
package com.usercentrics.sdk

class UsercentricsServiceConsent(val templateId: String, val status: Boolean, val isEssential: Boolean)
