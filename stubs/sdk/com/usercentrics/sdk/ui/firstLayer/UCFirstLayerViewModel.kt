// Stand-in for the Usercentrics consent banner's first layer (com.usercentrics.sdk:usercentrics-ui is
// not served). Only what the app calls: opening one of its links.
package com.usercentrics.sdk.ui.firstLayer

import com.usercentrics.sdk.models.settings.PredefinedUILink

/** The banner's first layer; [onLinkClick] handles a tap on one of its links. */
interface UCFirstLayerViewModel {
    fun onLinkClick(link: PredefinedUILink)
}
