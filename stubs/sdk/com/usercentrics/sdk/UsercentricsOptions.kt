// Stand-in for the Usercentrics SDK (not served): the settings the SDK is started with.
package com.usercentrics.sdk

class UsercentricsOptions(val settingsId: String)
