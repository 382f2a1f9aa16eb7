/*
 * Holds the editable state of one dibond print: photo, crop, rotation, filter, orientation and the
 * chosen upsell. It is seeded from a DibondCustoObject and turned back into one by toCustoObject.
 * Display state, summary and price are derived on each call rather than cached, so they always
 * reflect the latest setters. Upsell choice is kept as an int code that is shared by the option
 * price map, the upsell list and the frame check.
 */
package com.valnoro.polabox.customization.dibond

import android.os.Parcel

import com.lanbedor.model.print.PrintSize
import com.lanbedor.model.photo.DibondPhoto
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.customization.dibond.export.DibondCustoObject
import com.valnoro.polabox.customization.dibond.export.DibondDisplayState
import com.valnoro.polabox.customization.dibond.export.DibondDisplayStateImpl
import com.valnoro.polabox.customization.photo.AlbumPhotoContract
import com.valnoro.polabox.customization.summary.CustoSummary
import com.valnoro.polabox.customization.summary.PrintQualityChecker
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.engine.backend.api.article.attribute.option.OptionType
import com.valnoro.polabox.fragments.custom.basic.UpsellUiFactory
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.shared.PriceDefaults
import com.valnoro.polabox.upsell.model.UiUpsell
import com.valnoro.polabox.utils.enums.enumcustom.Filter

/**
 * All DibondConfig members not overridden below are forwarded to config.
 */
class DibondCustoModel(productProps: ProductProps, dibondObject: DibondCustoObject, private val config: DibondConfig) : DibondCusto.Model, DibondConfig by config {

    override val productProps: ProductProps = productProps

    /**
     * Only toggleOrientation changes orientation after construction.
     */
    override var isPortrait: Boolean = dibondObject.isPortrait
        private set
    private var currentPhoto: DibondPhoto? = dibondObject.dibondPhoto
    override val photo: DibondPhoto?
        get() = currentPhoto
    override var params: CropParams? = dibondObject.cropParams
    override var rotation: Int = dibondObject.photoRotation
    override var filter: Filter? = dibondObject.filter

    /**
     * Constant numerator for getScale; the print ratio divides it.
     */
    private val scaleFactor = 3.5f

    private val customProduct = dibondObject.custoProduct
    /**
     * Only option keys 1 to 3 become upsells. For example, a map {1: p, 4: q} yields just the
     * frame upsell.
     */
    private val upsells: List<UiUpsell> = customProduct.options.mapNotNull { it.toUpsell() }
    private val defaultOptions: List<OptionType> = dibondObject.defaultOptions
    // 1: frame, 2: hanger, 3: velcro, 0 when no known upsell is selected
    private var upsellType = 0

    override val productTag: String = productProps.productName

    /**
     * Maps an option code to its UI upsell using the same codes as toUpsellType.
     */
    private fun Map.Entry<Int, Price>.toUpsell(): UiUpsell? {
        return when (key) {
            1 -> UpsellUiFactory.frameUpsell(value)
            2 -> UpsellUiFactory.hangerUpsell(value)
            3 -> UpsellUiFactory.velcroUpsell(value)

            else -> null
        }
    }

    /**
     * Returns null when no photo is set, so display state carries no photo parameters then.
     */
    fun getPhotoParams(): AlbumPhotoContract? {
        val currentPhoto = photo
        if (currentPhoto != null) return buildPhotoParams(currentPhoto)
        else return null
    }

    override val printSize: PrintSize
        get() = config.printSize

    /**
     * Builds a fresh DibondPhoto from path, width, height and origin instead of handing out the
     * held instance.
     */
    override fun toCustoObject(): DibondCustoObject {
        val currentPhoto = photo
        val nullablePhoto = if (currentPhoto != null) DibondPhoto(
                currentPhoto.path,
                currentPhoto.width,
                currentPhoto.height,
                currentPhoto.origin)
        else null

        return DibondCustoObject(
                isPortrait,
                nullablePhoto,
                params,
                rotation,
                filter,
                defaultOptions,
                customProduct)
    }

    /**
     * Crop, rotation and filter belong to the previous photo, so they are reset before the new one
     * is stored.
     */
    override fun setPhoto(photo: DibondPhoto?) {
        params = null
        rotation = 0
        filter = null
        this.currentPhoto = photo
    }

    // Crop, filter and rotation are taken at creation time; the path is read from the photo on each call.
    private fun buildPhotoParams(photo: DibondPhoto): AlbumPhotoContract {
        return object : AlbumPhotoContract {
            override val params: CropParams? = this@DibondCustoModel.params

            override val filter: Filter? = this@DibondCustoModel.filter

            override val rotation: Int = this@DibondCustoModel.rotation

            override val photoPath: String
                get() = photo.path
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    /**
     * The editable flag passed on is the negation of isLocked from the config.
     */
    override fun getDisplayState(): DibondDisplayState =
            DibondDisplayStateImpl(
                    getPhotoParams(),
                    customProduct.tag,
                    isPortrait,
                    !isLocked,
                    upsellType)

    /**
     * Crop params are cleared so a crop made for the other orientation is not reused.
     */
    override fun toggleOrientation() {
        isPortrait = !isPortrait
        params = null
    }

    override fun getUpsells(): List<UiUpsell> = upsells

    override fun hasFrameUpsell(): Boolean = upsellType == 1

    /**
     * Only the first id counts. An empty list leaves the current choice unchanged, and an unknown
     * first id resets it to 0.
     */
    override fun setUpsellIds(upsellIds: List<String>) {
        upsellIds.firstOrNull()?.let { upsellType = it.toUpsellType() }
    }

    override fun buildSummary(): CustoSummary = PrintQualityChecker.createSummary(photo, isPortrait, params, productProps.warningDpi, printSize)

    /**
     * Base price plus the option price keyed by upsellType. If that key is absent, as usual for 0,
     * zero is added; e.g. upsellType 2 with options {2: p} gives price + p.
     */
    override val totalPrice: Price
        get() = customProduct.price + (customProduct.options[upsellType] ?: PriceDefaults.zero())

    /**
     * Codes match the keys of customProduct.options; anything unrecognized becomes 0.
     */
    private fun String.toUpsellType(): Int {
        return when (this) {
            "com.lanbedor.upsell.FRAME" -> 1
            "com.lanbedor.upsell.HANGER" -> 2
            "com.lanbedor.upsell.VELCRO" -> 3

            else -> 0
        }
    }

    override fun getMinScale(useMinScale: Boolean): Float {
        return config.getMinScale(useMinScale)
    }

    /**
     * For example, a ratio of 1.75 gives 3.5 / 1.75 = 2.0.
     */
    override fun getScale(): Float = scaleFactor / printSize.ratio
}
