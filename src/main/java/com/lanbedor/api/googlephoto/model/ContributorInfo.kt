/*
 * Holds a contributor's display name and profile picture base URL for a MediaItem.
 */
package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

@Keep
class ContributorInfo(val profilePictureBaseUrl: String, val displayName: String)
