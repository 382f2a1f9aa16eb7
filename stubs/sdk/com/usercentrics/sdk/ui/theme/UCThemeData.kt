// Stand-in for the Usercentrics consent UI's theme (com.usercentrics.sdk:usercentrics-ui is not served).
package com.usercentrics.sdk.ui.theme

/** The banner's colours as ARGB ints. */
class UCThemeData(val textColor: Int, val backgroundColor: Int)
