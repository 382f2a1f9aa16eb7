// Stand-in for a Usercentrics consent UI link (com.usercentrics.sdk:usercentrics-ui is not served).
package com.usercentrics.sdk.models.settings

/** A link shown in the consent banner: its label and the page it opens. */
class PredefinedUILink(val label: String, val url: String?)
