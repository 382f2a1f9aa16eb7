/*
 * Carries a full name, an e-mail and a visibility flag as one immutable value.
 */
package app.checkout

internal data class UserProfileSectionState(
    val fullName: String,
    val email: String,
    val isVisible: Boolean
)
