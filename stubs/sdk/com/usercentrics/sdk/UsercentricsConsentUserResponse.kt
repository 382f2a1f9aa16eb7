// Stand-in for the Usercentrics SDK (not served): the banner's answer.
package com.usercentrics.sdk

class UsercentricsConsentUserResponse(
    val userInteraction: UsercentricsUserInteraction,
    val consents: List<UsercentricsServiceConsent>,
)
