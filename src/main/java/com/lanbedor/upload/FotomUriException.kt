/*
 * Exception whose message records the photo's uri and provider together with the given reason.
 */
package com.lanbedor.upload

import androidx.annotation.Keep
import app.photo3.PhotoItem

@Keep
internal class FotomUriException(photo: PhotoItem, reason: String) : Exception("Trying to upload photo with uri: ${photo.uri}, provider: ${photo.provider}\nreason: $reason")
