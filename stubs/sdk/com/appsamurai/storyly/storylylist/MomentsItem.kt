// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.storylylist

import android.view.View

/** One entry of a moments list: the view the app supplies for it, told apart by its tag. */
class MomentsItem(val tag: String?, val momentsView: View?)
