package n3

import android.graphics.Path

/** A drawn line path; several selected lines are merged into one by appending their paths. */
class f_2 : Path() {
    /** Appends [other]'s contours; a missing path adds nothing. */
    fun a(other: f_2?) {
        if (other != null) addPath(other)
    }
}
