/*
 * Editor intent pairing a Picture with its Throwable; equality compares both.
 */
package app.preview

import app.page.Picture

data class RefreshImageIntent(
    val image: Picture,
    val error: Throwable
) : EditorIntent
