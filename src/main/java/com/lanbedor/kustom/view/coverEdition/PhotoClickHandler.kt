/*
 * Exposes the cover view model's applyPicture as a function from a clicked picture to its Boolean
 * result.
 */
package com.lanbedor.kustom.view.coverEdition

import com.lanbedor.model.photo.UserPicture

internal class PhotoClickHandler(private val viewModel: CoverEditionViewModel) : (UserPicture) -> Boolean {
    override fun invoke(photo: UserPicture): Boolean = viewModel.applyPicture(photo)
}
