/*
 * Wraps a Context; installId is computed once per instance, when it is constructed.
 */
package app.image.cache

import android.content.Context
import app.util2.AppUtils

class ContextHolder(val context: Context) {
    val installId = AppUtils.generateUuid()
}
