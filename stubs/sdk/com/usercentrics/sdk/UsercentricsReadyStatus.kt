// Stand-in for the Usercentrics SDK (not served): what the SDK knows once ready.
package com.usercentrics.sdk

class UsercentricsReadyStatus(val shouldCollectConsent: Boolean, val consents: List<UsercentricsServiceConsent>)
