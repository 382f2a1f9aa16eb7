package customisation

import android.content.Intent

/** Asks the screen to start the customisation editor with [intent]. */
data class ApplyLayoutContinuation(val intent: Intent)
