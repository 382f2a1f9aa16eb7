package extensions

import androidx.fragment.app.FragmentTransaction
import app.ui.util.setAnimations as setAnimationIds

/** Sets the transaction's animations (2 or 4 ids); null leaves the transaction without animations. */
fun FragmentTransaction.setAnimations(animations: IntArray?) {
    if (animations != null) setAnimationIds(animations)
}
