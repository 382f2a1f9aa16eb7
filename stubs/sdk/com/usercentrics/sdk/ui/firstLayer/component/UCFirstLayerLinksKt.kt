// Stand-in for the Usercentrics consent banner's link row (com.usercentrics.sdk:usercentrics-ui is not
// served). Only what the app calls: the click hand-off of a link.
package com.usercentrics.sdk.ui.firstLayer.component

import android.view.View
import com.usercentrics.sdk.models.settings.PredefinedUILink
import com.usercentrics.sdk.ui.firstLayer.UCFirstLayerViewModel

object UCFirstLayerLinksKt {
    /** A click on [link] goes to the first layer's model. */
    @JvmStatic
    fun a(model: UCFirstLayerViewModel, link: PredefinedUILink, view: View) {
        model.onLinkClick(link)
    }
}
