package n3

import android.graphics.Path

/** A drawn line path; several selected lines are merged into one by appending their paths. */
class LinePath : Path() {
    /** Appends [other]'s contours; a missing path adds nothing. */
    fun append(other: LinePath?) {
        if (other != null) addPath(other)
    }
}
