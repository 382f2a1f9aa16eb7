// Stand-in for the Usercentrics SDK (not served): how the user left the banner.
package com.usercentrics.sdk

enum class UsercentricsUserInteraction { ACCEPT_ALL, DENY_ALL, NO_INTERACTION }
