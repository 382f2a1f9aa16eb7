/*
 * Turns a content layout's photo slots into ordered image elements for a page view. collectPhotos
 * filters the slots by condition key, sorts them, optionally drops empty editable slots, and
 * passes each one to buildPhotoElement. buildPhotoElement looks up the slot's shapes and builds a
 * page/slot location and a quality judge, then asks resolvePhotoSlot for the image source. That
 * source is a tinted or plain asset, the shared placeholder, the default photo, or the fetched
 * user photo, and createCropResult wraps photos into a Picture. No state is kept between calls;
 * everything arrives as parameters.
 */
package app.custo5

import app.page.DrawablePicture
import app.page.PageImageSource
import app.page.Picture
import app.page.PlaceHolder
import app.page.PrintCustoListItemImage

import app.photo3.PhotoItem

import app.resources10.PhotoFilter

import conditions.allElementsAvailable
import kotlinx.collections.immutable.toImmutableList

import com.lanbedor.kustom.engine.model.dataholders.Asset
import com.lanbedor.kustom.engine.model.dataholders.ContentCrop
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.CropAdapter
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.kustom.engine.model.dataholders.PictureQualityInfoProvider
import com.lanbedor.kustom.engine.model.dataholders.PictureQualityJudge
import com.lanbedor.kustom.engine.model.dataholders.Shape
import com.lanbedor.kustom.engine.model.dataholders.TemplateColor

import photos.ContentPageSource

/**
 * Holds no fields, so calls can be made in any order and from any caller.
 */
object PhotoSlotBuilder {
    /**
     * Returns the [Picture] showing the given photo with its crop and filter.
     */
    fun createCropResult(
        articleId: String,
        item: PhotoItem,
        crop: ContentCrop,
        filter: PhotoFilter?,
        isEditable: Boolean,
        locationInContent: ImageLocationInContent,
        pictureQualityInfoProvider: PictureQualityInfoProvider,
    ) = Picture(
        articleId = articleId,
        identifier = item.id,
        displayUrl = item.uri,
        provider = item.provider,
        cropX = crop.x,
        cropY = crop.y,
        cropWidth = crop.width,
        cropHeight = crop.height,
        rotation = crop.rotation,
        dragAndDropData = if (isEditable) locationInContent else null,
        filter = filter,
        showQualityWarning = !pictureQualityInfoProvider.isQualitySufficientOn(
            item,
            crop,
        ),
    )

    /**
     * Filters run before and after sorting, and filtering keeps order, so the result follows
     * ZIndexComparator(0). When includeEmpty is false, only editable slots reporting isEmpty are
     * removed; Forced slots always stay.
     */
    suspend fun collectPhotos(
        articleId: String,
        layout: ContentLayout,
        pageIdentifier: String,
        placeHolder: PlaceHolder,
        dpi: Int,
        conditionKey: String,
        isEditable: Boolean,
        shapes: List<Shape>,
        tintColors: List<TemplateColor>,
        assets: List<Asset>,
        photoSource: ContentPageSource,
        includeEmpty: Boolean,
        defaultPhoto: PhotoItem?,
    ) =
        layout.photoSlots
            .filter { allElementsAvailable(conditionKey, it.conditions) }
            .sortedWith(ZIndexComparator(0))
            .filter { includeEmpty || !(it is PhotoSlot.Editable && it.isEmpty) }
            .map {
                // map runs each suspending build one at a time in slot order, so a slow photo
                // fetch delays every later slot.
                buildPhotoElement(
                    photoSlot = it,
                    articleId = articleId,
                    pageIdentifier = pageIdentifier,
                    placeHolder = placeHolder,
                    dpi = dpi,
                    isEditable = isEditable,
                    shapes = shapes,
                    tintColors = tintColors,
                    assets = assets,
                    photoSource = photoSource,
                    defaultPhoto = defaultPhoto
                )
            }
            .toImmutableList()

    /**
     * The location and quality provider are only used by the Editable branch; Forced slots ignore
     * them and isEditable.
     */
    suspend fun resolvePhotoSlot(
        articleId: String,
        photoSlot: PhotoSlot,
        placeHolder: PlaceHolder,
        locationInContent: ImageLocationInContent,
        pictureQualityInfoProvider: PictureQualityInfoProvider,
        isEditable: Boolean,
        photoSource: ContentPageSource,
        defaultPhoto: PhotoItem?,
        tints: List<TemplateColor>,
        assets: List<Asset>
    ): PageImageSource =
        when (photoSlot) {
            is PhotoSlot.Forced -> {
                // use directly the asset, tinted assets are matched by the key-hexa color
                val assetKey = tints.firstOrNull { tint -> tint.key == photoSlot.tintColorKey }
                    ?.let { tint -> "${photoSlot.assetKey}-${tint.hexaCode}" }
                    ?: photoSlot.assetKey
                // A missing key throws IllegalArgumentException and aborts the whole page build.
                // For example, assetKey "frame" with a matching tint whose hexaCode is "FF0000" is
                // looked up as "frame-FF0000"; with no matching tint, plain "frame" is used.
                DrawablePicture(
                    assetPath = (assets.firstOrNull { it.key == assetKey }
                        ?: throw IllegalArgumentException("No asset found with key: '$assetKey'")).path
                )
            }

            is PhotoSlot.Editable -> {
                // Null content means the editable slot has not been filled by the user.
                when (val content = photoSlot.content) {
                    // Display the placeholder when there is no default picture
                    null -> if (defaultPhoto == null) {
                        // The same PlaceHolder instance is returned for every unfilled slot of the
                        // page.
                        placeHolder
                    } else {
                        // The default photo has no saved crop, so one is computed from the slot
                        // and the photo's aspect ratio, and no filter is applied.
                        createCropResult(
                            articleId = articleId,
                            item = defaultPhoto,
                            crop = CropAdapter.createNewCropping(
                                photoSlot,
                                defaultPhoto.aspectRatio,
                                false,
                            ),
                            filter = null,
                            isEditable = isEditable,
                            locationInContent = locationInContent,
                            pictureQualityInfoProvider = pictureQualityInfoProvider
                        )
                    }

                    // Display picture normally
                    else -> {
                        // Keeps the user's saved crop and filter; fetchPhoto suspends and its
                        // failure propagates to the caller.
                        createCropResult(
                            articleId = articleId,
                            item = photoSource.fetchPhoto(photoId = content.photoId),
                            crop = content.crop,
                            filter = content.filter,
                            isEditable = isEditable,
                            locationInContent = locationInContent,
                            pictureQualityInfoProvider = pictureQualityInfoProvider
                        )
                    }
                }
            }
        }

    /**
     * Unmatched shape or crop shape keys give null rather than throwing. The judge receives the
     * slot's layout width and height and uses the device dpi as the minimum, and createCropResult
     * sets showQualityWarning when the judge reports the quality as insufficient.
     */
    suspend fun buildPhotoElement(
        photoSlot: PhotoSlot,
        articleId: String,
        pageIdentifier: String,
        placeHolder: PlaceHolder,
        dpi: Int,
        isEditable: Boolean,
        shapes: List<Shape>,
        tintColors: List<TemplateColor>,
        assets: List<Asset>,
        photoSource: ContentPageSource,
        defaultPhoto: PhotoItem?,
    ): PrintCustoListItemImage = PrintCustoListItemImage(
        slotId = photoSlot.id,
        shape = shapes.firstOrNull { it.key == photoSlot.shapeKey },
        cropShape = shapes.firstOrNull { it.key == photoSlot.cropShapeKey },
        layout = photoSlot.layout,
        content = resolvePhotoSlot(
            articleId = articleId,
            photoSlot = photoSlot,
            placeHolder = placeHolder,
            locationInContent = ImageLocationInContent(
                pageId = pageIdentifier,
                slotId = photoSlot.id,
            ),
            pictureQualityInfoProvider = PictureQualityJudge(
                cropTmmWidth = photoSlot.layout.width,
                cropTmmHeight = photoSlot.layout.height,
                minDpi = dpi,
            ),
            isEditable = isEditable,
            photoSource = photoSource,
            defaultPhoto = defaultPhoto,
            tints = tintColors,
            assets = assets
        )
    )
}
