/*
 * Holds one page of an article: its index, its PageData for backgrounds, an optional PageText and
 * the photos placed on it, and carries all of it through an Android Parcel. addPhoto keeps at most
 * one photo per coordinate by first removing any photo already there, and the public photos list
 * is the backing list typed read-only. The colour, background and pattern setters forward to
 * PageData, and pageOrder sorts pages by index.
 */
package com.valnoro.polabox.datamodel.entity.article

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.photo.PhotoProvider
import com.valnoro.polabox.customization.prints.background.Pattern2
import com.valnoro.polabox.customization.prints.background.PrintColor
import com.valnoro.polabox.datamodel.entity.coordinates.PhotoCoordinates
import com.valnoro.polabox.fragments.custom.basic.CustoBackground
import java.util.Collections

class ArticlePage : Parcelable {

    val pageIndex: Int
    val pageData: PageData
    var pageText: PageText?
    private val mutablePhotos: MutableList<PagePhoto>

    constructor(pageIndex: Int, pageData: PageData, pagePhotoList: List<PagePhoto>, pageText: PageText?) {
        this.pageIndex = pageIndex
        this.pageData = pageData
        this.pageText = pageText
        // Must exist before addPhoto, which reads and fills it
        mutablePhotos = mutableListOf()
        // Photos are sorted by coordinatesOrder and renumbered PhotoCoordinates(pageIndex, i) from
        // 0, so the incoming coordinates only decide the order; each is rebuilt with PagePhoto's
        // default croppable model.
        Collections.sort(pagePhotoList, PagePhoto.coordinatesOrder)
        for ((i, pagePhoto) in pagePhotoList.withIndex()) {
            addPhoto(pagePhoto.id, pagePhoto.uri, pagePhoto.provider, pagePhoto.photoProps, PhotoCoordinates(pageIndex, i))
        }
    }

    /**
     * Builds a page with empty PageData and no photos; a PageText exists only when textSlotStatus
     * is WITH.
     */
    constructor(pageIndex: Int, textSlotStatus: TextSlotStatus)
        : this(pageIndex, PageData(), emptyList(), if (textSlotStatus == TextSlotStatus.WITH) PageText() else null)

    /**
     * Reads fields in the order writeToParcel writes them; a missing PageData or photo array
     * throws.
     */
    private constructor(parcel: Parcel) {
        pageIndex = parcel.readInt()
        pageData = requireNotNull(parcel.readParcelable<PageData>(PageData::class.java.classLoader))
        pageText = parcel.readParcelable(PageText::class.java.classLoader)
        mutablePhotos = parcel.createTypedArray(PagePhoto.CREATOR)?.toMutableList() ?: throw IllegalArgumentException("The field `pagePhotos` must not be null")
    }

    val photos: List<PagePhoto>
        get() = mutablePhotos

    val isEmpty: Boolean
        get() = photos.isEmpty()

    /**
     * Creates and stores an empty PageText on first call, so later calls return that same object.
     */
    fun ensureText(): PageText {
        return pageText ?: PageText().also { pageText = it }
    }

    /**
     * Removes the first photo at exactly these coordinates and returns its id, or null when the
     * slot is empty.
     */
    fun removePhotoAt(photoCoordinates: PhotoCoordinates): String? {
        return photos.firstOrNull { it.photoCoordinates == photoCoordinates }
            ?.also { mutablePhotos.remove(it) }
            ?.id
    }

    fun addPhoto(id: String, uri: String, provider: PhotoProvider, props: PhotoProps, position: PhotoCoordinates): PagePhoto {
        require(position.pageIndex == pageIndex) { "Photo coordinates $position must match with page coordinates:$pageIndex" }

        // Clearing the slot first makes a photo added where one already sits replace it instead of
        // duplicating it.
        removePhotoAt(position)

        return PagePhoto(id, uri, provider, props, position).also {
            mutablePhotos.add(it)
        }
    }

    fun applyColor(colorPage: PrintColor) {
        pageData.setPrintBackground(colorPage)
        // The font colour is applied only when the page already has text; no PageText is created
        // here.
        pageText?.colorText = colorPage.fontColor
    }

    fun applyBackground(image: CustoBackground.Image?) = pageData.setImageBackground(image)

    fun applyPattern(pattern: Pattern2) = pageData.setPrintImageBackground(pattern)

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(pageIndex)
        writeParcelable(pageData, flags)
        writeParcelable(pageText, flags)
        writeTypedArray(photos.toTypedArray(), flags)
    }

    override fun describeContents(): Int = 0

    companion object {

        val pageOrder: Comparator<ArticlePage> = Comparator { page, otherPage -> page.pageIndex - otherPage.pageIndex }

        @JvmField
        val CREATOR: Parcelable.Creator<ArticlePage> = object : Parcelable.Creator<ArticlePage> {
            override fun createFromParcel(source: Parcel): ArticlePage = ArticlePage(source)

            override fun newArray(size: Int): Array<ArticlePage?> = arrayOfNulls(size)
        }
    }
}
