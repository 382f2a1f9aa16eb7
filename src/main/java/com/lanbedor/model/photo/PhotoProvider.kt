/*
 * Names the four possible origins of a photo, starting with LOCAL.
 */
package com.lanbedor.model.photo

import androidx.annotation.Keep

@Keep
enum class PhotoProvider {
    LOCAL,
    GOOGLE_PHOTOS,
    FOTOM,
    FACEBOOK,
}
