package com.valnoro.polabox.account

import com.lanbedor.api.google.model.GoogleProfile

/** A screen that shows the Google account whose Google Photos it lists. */
interface GoogleAccountView {
    suspend fun isLoggedIn(): Boolean

    /** The account's profile, or null when Google gives none. */
    suspend fun getGoogleProfile(): GoogleProfile?
}
