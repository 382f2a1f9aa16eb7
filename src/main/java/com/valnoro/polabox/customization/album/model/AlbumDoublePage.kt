/*
 * Models one album double page: its photos, its text areas and the template that lays them out.
 * changeTemplate swaps the template, rebuilds the texts when the album tag changes, and drops
 * crops that no longer fit the new photo frames. applyTemplate instead installs a template
 * together with texts and crops supplied by the caller. The page goes to and from a Parcel in the
 * order index, photos, texts, template.
 */
package com.valnoro.polabox.customization.album.model

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.album.custo.doublepages.TemplatePicker
import com.valnoro.polabox.customization.album.templates.AlbumTemplate
import com.valnoro.polabox.customization.album.templates.TemplateSketchId.Album
import com.valnoro.polabox.fragments.custom.crop.DefaultCroppableModel
import logging.Logger
import shared.common.fonts.model.AlbumFont
import kotlin.math.abs

class AlbumDoublePage(val pageIndex: Int,
                      val photos: ArrayList<AlbumPhoto>,
                      cachedTexts: ArrayList<TextArea>,
                      templateId: Album
) : Parcelable {

    /**
     * texts and template can only change through applyTemplate and changeTemplate.
     */
    var texts: ArrayList<TextArea> = cachedTexts
        private set

    var template: Album = templateId
        private set

    val photoCount get() = photos.size
    fun hasPhotos() = photoCount > 0
    /**
     * A page counts as full at eight or more photos.
     */
    fun isFull() = photoCount >= 8

    /**
     * Returns one width-to-height ratio per photo area, in area order; for example, a 300 by 200
     * area gives 1.5.
     */
    private fun computeAspectRatios(templatePicker: TemplatePicker, album: Album) =
            AlbumTemplate.computeLayout(templatePicker, album, DefaultLayoutConfig).photoAreas.map {
                val r = it.rect
                r.width() / r.height()
            }

    // Drops the crop of every photo whose frame ratio changed with the template
    private fun clearMismatchedPhotos(templatePicker: TemplatePicker, initial: List<Float?>) {
        val final = computeAspectRatios(templatePicker, template)

        photos.forEachIndexed { i, photo ->
            val initialRatio = initial.getOrNull(i)
            val finalRatio = final.getOrNull(i)
            // Ratios are matched by index. A photo is kept if its ratio moves only slightly, such
            // as 1.5 to 1.5004. It loses its params if it has no area on either side or its ratio
            // moves by more than 0.001, such as 1.5 to 0.75.
            if (initialRatio == null || finalRatio == null || abs(initialRatio - finalRatio) > .001f) {
                photo.params = null
            }
        }
    }

    fun removePhoto(photoID: Int) {
        val photo = photos.find { it.photoId == photoID }

        if (photo == null) {
            val message = "Cannot find photo with id $photoID"
            // A missing id is logged rather than thrown, and the list stays unchanged.
            Logger.e("AlbumDoublePage", message, IllegalArgumentException(message))
        } else {
            photos.remove(photo)
        }
    }

    fun applyTemplate(templateId: Album,
                      texts: java.util.ArrayList<TextArea>,
                      crops: java.util.ArrayList<DefaultCroppableModel>) {
        this.template = templateId
        this.texts = texts
        // crops is read by photo index, so it needs at least as many entries as there are photos,
        // or this throws.
        photos.forEachIndexed { index, photo ->
            photo.copyCropFrom(crops[index])
        }
    }

    fun changeTemplate(
            templatePicker: TemplatePicker,
            templateSketchId: Album,
            font: AlbumFont) {
        if (template.albumTag != templateSketchId.albumTag) {
            // This throws if the picker has no template for the new tag. The new texts are empty
            // and sized to that template's text areas.
            val (textAreas, _) = templatePicker.findTemplate(templateSketchId.albumTag)!!
            texts = createTexts(textAreas.size, font)
        }
        // Ratios must be taken from the old template before it is replaced; otherwise the
        // comparison would match the new layout against itself.
        val initial = computeAspectRatios(templatePicker, template)
        template = templateSketchId
        clearMismatchedPhotos(templatePicker, initial)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageIndex)
        dest.writeTypedList(photos)
        dest.writeTypedList(texts)
        dest.writeParcelable(template, 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        fun createEmpty(pageIndex: Int) = AlbumDoublePage(pageIndex, ArrayList(), ArrayList(), Album.Plain("empty"))

        fun createTexts(size: Int, font: AlbumFont) =
                 (0 until size).map { TextArea(TextArea.toAreaTag(it), "", font) }.toCollection(java.util.ArrayList())

        private fun Parcel.readPhotos() = createTypedArrayList(AlbumPhoto.CREATOR)
                ?: throw IllegalArgumentException("The field `photos` is required as non null")

        private fun Parcel.readTexts() =
                ArrayList(createTypedArrayList(TextArea.CREATOR)
                        ?: throw IllegalArgumentException("The field `cachedTexts` is required as non null"))

        private fun Parcel.readTemplate() = requireNotNull(readParcelable<Album>(Album::class.java.classLoader))

        @JvmField
        val CREATOR: Parcelable.Creator<AlbumDoublePage> = object : Parcelable.Creator<AlbumDoublePage> {
            override fun createFromParcel(source: Parcel): AlbumDoublePage = AlbumDoublePage(source)
            override fun newArray(size: Int): Array<AlbumDoublePage?> = arrayOfNulls(size)
        }

    }

    private constructor(parcel: Parcel) : this(
            pageIndex = parcel.readInt(),
            photos = parcel.readPhotos(),
            cachedTexts = parcel.readTexts(),
            templateId = parcel.readTemplate())

}
