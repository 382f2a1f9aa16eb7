/*
 * Turns the view model's suspending onSelectedPhotoClicked into a suspend function value that
 * takes a Photo and returns that call's Boolean unchanged.
 */
package com.lanbedor.kustom.ui.main

import com.lanbedor.model.photo.Photo

internal class SelectedPhotoClickReference(private val receiver: MainKustomViewModel) : suspend (Photo) -> kotlin.Boolean {
    override suspend fun invoke(p1: Photo): kotlin.Boolean {
        return this.onSelectedPhotoClicked3(p1)
    }

    suspend fun onSelectedPhotoClicked3(p1: com.lanbedor.model.photo.Photo): kotlin.Boolean {
        return this.receiver.onSelectedPhotoClicked(p1)
    }
}
