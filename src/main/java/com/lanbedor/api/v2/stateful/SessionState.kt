/*
 * Bundles a user's state with three token strings; userId and isUserLogged read through to user.
 */
package com.lanbedor.api.v2.stateful

import androidx.annotation.Keep

@Keep
data class SessionState(
    val user: UserState,
    val fotomToken: String,
    val lanbedorToken: String,
    val fotomGalleryToken: String
) {
    val userId get() = user.id
    val isUserLogged get() = user.isLogged
}
