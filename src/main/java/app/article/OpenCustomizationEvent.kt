/*
 * An ItemResult whose intent handleMainEvent starts when it is not null; otherwise handleMainEvent
 * logs productTag.
 */
package app.article

import android.content.Intent

data class OpenCustomizationEvent(
    val intent: Intent?,
    val productTag: String
) : ItemResult
