/*
 * Holds the state of one article being built: its product properties and type, the handler chosen
 * from that type, options, price, selection behavior and an optional customization object. It can
 * be rebuilt either from a launching Intent or from a Parcel. Page content lives in the shared
 * ArticleContent object, which both constructors point at and fill with pages when the source
 * carries them. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and the companion maps product types to handlers and keeps customization objects in
 * CustoObjectStore rather than in the Intent.
 */
package com.valnoro.polabox.article

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.album.custo.doublepages.template.AlbumTemplate.*
import com.valnoro.polabox.datamodel.controllers.ArticleContent
import com.valnoro.polabox.domain.business.article.product.handler.ArticleProductType
import com.valnoro.polabox.domain.business.article.product.handler.AlbumHandler
import com.valnoro.polabox.domain.business.article.product.handler.BfbHandler
import com.valnoro.polabox.domain.business.article.product.handler.BfbTextHandler
import com.valnoro.polabox.domain.business.article.product.handler.BigPrintsHandler
import com.valnoro.polabox.domain.business.article.product.handler.PrintBoxHandler
import com.valnoro.polabox.domain.business.article.product.handler.ClassicPackHandler
import com.valnoro.polabox.domain.business.article.product.handler.ClassicPrintsHandler
import com.valnoro.polabox.domain.business.article.product.handler.DiyHandler
import com.valnoro.polabox.domain.business.article.product.handler.GenericPrintsSpec
import com.valnoro.polabox.domain.business.article.product.handler.LittleDiyHandler
import com.valnoro.polabox.domain.business.article.product.handler.MagnetHandler
import com.valnoro.polabox.domain.business.article.product.handler.MagnetSizeSpec
import com.valnoro.polabox.domain.business.article.product.handler.MagnetsHeartHandler
import com.valnoro.polabox.domain.business.article.product.handler.TorraVelPrintsHandler
import com.valnoro.polabox.domain.business.article.product.handler.MothersdayFrameHandler
import com.valnoro.polabox.domain.business.article.product.handler.PhotoUploadHandler
import com.valnoro.polabox.domain.business.article.product.handler.PrintsBundledHandler
import com.valnoro.polabox.domain.business.article.product.handler.PrintsBundledPackHandler
import com.valnoro.polabox.domain.business.article.product.handler.PrintsSquareBundledHandler
import com.valnoro.polabox.domain.business.article.product.handler.PrintsSquareBundledPackHandler
import com.valnoro.polabox.domain.business.article.product.handler.ProductHandler
import com.valnoro.polabox.domain.business.article.product.handler.RetromagnetHandler
import com.valnoro.polabox.domain.business.article.product.handler.StripeHandler
import com.valnoro.polabox.domain.business.article.product.handler.SuperPrintBoxHandler
import com.valnoro.polabox.domain.business.article.product.handler.WrappedPrintHandler
import com.valnoro.polabox.selection.standalone.SelectionBehaviorConfig
import lib.common.android.extensions.IntentExtras
import lib.common.android.extensions.storage.CustoObjectStore

class ArticleState : Parcelable {
    /**
     * Passed in through the "product_props" extra or the parcel, and reassignable afterwards.
     */
    var productProps: ProductProps
    /**
     * Kept only to pick the handler and to be written to the parcel by ordinal.
     */
    private val productType: ArticleProductType
    val content: ArticleContent
    val productHandler: ProductHandler
    val articleOptions: ArticleOptions
    /**
     * Computed once from the content when built from an Intent; restored as stored when built from
     * a parcel, not recomputed.
     */
    var price: Int
    /**
     * Null when the Intent or parcel carries no "selection_behavior".
     */
    val selectionBehavior: SelectionBehaviorConfig?
    val customization: Parcelable?

    constructor(context: Context, intent: Intent) {
        // ArticleContent is a single shared object, so every ArticleState sees and changes the
        // same pages.
        content = ArticleContent
        productProps = IntentExtras.getExtra(intent, "product_props")
        // Ordinal lookup; a missing extra gives 0 (the first type), and an out-of-range value
        // throws ArrayIndexOutOfBoundsException.
        productType = ArticleProductType.values()[intent.getIntExtra("product_type", 0)]
        // Throws IllegalArgumentException for any type that createProductHandler does not map.
        productHandler = createProductHandler(productType)
        val pages = intent.getParcelableArrayListExtra<Parcelable>("article_content")
        // Pages are replaced only when the extra is present; otherwise the shared object keeps
        // whatever pages it already held.
        if (pages != null) ArticleContent.pages = pages
        articleOptions = ArticleOptions()
        // Must run after the pages are set, because the price is computed from the content's page
        // ids.
        price = productHandler.computePrice(content.getPageIds(), content).price
        // Throws if the "custo_id" extra is missing, even when no customization class is given.
        customization = readCustoFromIntent(context, intent)
        selectionBehavior = intent.getParcelableExtra("selection_behavior")
    }

    /**
     * Reads in the same order writeToParcel writes: props, type ordinal, options, price, selection
     * behavior, customization pair, content.
     */
    @Throws(IllegalArgumentException::class)
    private constructor(parcel: Parcel) {
        this.content = ArticleContent
        // A missing props value fails the whole restore with IllegalArgumentException.
        this.productProps = parcel.readParcelable(ProductProps::class.java.classLoader) ?: throw IllegalArgumentException("The field `productProps` is required as a non null value")
        this.productType = ArticleProductType.values()[parcel.readInt()]
        this.productHandler = createProductHandler(productType)
        // A null options value also fails the restore with IllegalArgumentException.
        this.articleOptions = parcel.readParcelable(ArticleOptions::class.java.classLoader) ?: throw IllegalArgumentException("The field `articleOptions` is required as a non null value")
        price = parcel.readInt()
        this.selectionBehavior = parcel.readParcelable(SelectionBehaviorConfig::class.java.classLoader)
        // Consumes both the class name and the object, keeping the read position aligned for the
        // content that follows.
        customization = readCustoObject(parcel)
        // Content was written last, so it is read last; its pages are copied into the shared
        // object.
        parcel.readParcelable<ArticleContent>(ArticleContent::class.java.classLoader)?.let {
            ArticleContent.pages = it.pages
        }

    }

    /**
     * Reads the class-name/object pair written by writeCustoObject, using the named class's loader
     * so its CREATOR can be found.
     */
    @Throws(IllegalArgumentException::class)
    private fun readCustoObject(parcel: Parcel): Parcelable? {
        try {
            // A null name means the writer stored the null pair, whose null object is still read
            // here so the content read afterwards starts at the right place.
            val customoClassName = parcel.readString() ?: run {
                // Consume the null parcelable written alongside the missing class name
                parcel.readParcelable<Parcelable>(ArticleState::class.java.classLoader)
                return null
            }
            // An unknown class name surfaces as IllegalArgumentException carrying the
            // ClassNotFoundException message.
            val custoClass = Class.forName(customoClassName)
            return parcel.readParcelable(custoClass.classLoader)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException(e.message)
        }

    }

    /**
     * Counterpart of putCustoObjectExtra: the class name comes from the Intent and the object from
     * CustoObjectStore under the custo id. For example, an Intent with a custo id but no class
     * name returns null.
     */
    private fun readCustoFromIntent(context: Context, intent: Intent): Parcelable? {
        val custoId = intent.getStringExtra("custo_id")
                ?: throw IllegalArgumentException("Required value was null.")
        val className = intent.getStringExtra("article_custo_class") ?: return null
        // Unchecked cast; the class is only known at run time to be the one putCustoObjectExtra
        // recorded.
        val custoClass = Class.forName(className) as Class<Parcelable>
        return CustoObjectStore.getCustoObject(context, custoId, custoClass)
    }

    /**
     * The order here is the contract that the parcel constructor reads back; adding or moving a
     * field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(productProps, 0)
        dest.writeInt(productType.ordinal)
        dest.writeParcelable(articleOptions, 0)
        dest.writeInt(price)
        dest.writeParcelable(selectionBehavior, 0)
        writeCustoObject(dest)
        // Written last so that the reader restores the pages only after every other field.
        dest.writeParcelable(content, 0)
    }

    /**
     * Always writes two entries, a name and an object, so the reader consumes the same number
     * whether or not a customization exists.
     */
    private fun writeCustoObject(parcel: Parcel) {
        if (customization != null) {
            parcel.writeString(customization.javaClass.name)
            parcel.writeParcelable(customization, 0)
        } else {
            // Null name and null object mark "no customization" for readCustoObject.
            parcel.writeString(null)
            parcel.writeParcelable(null, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Creates a new handler for each call. Album types share AlbumHandler with their own
         * template, pack types pass their pack size, and any type not listed throws
         * IllegalArgumentException.
         */
        fun createProductHandler(articleProductType: ArticleProductType): ProductHandler {
            return when (articleProductType) {
                ArticleProductType.PRODUCT_CHEERZBOX -> PrintBoxHandler()
                ArticleProductType.PRODUCT_SUPER_CHEERZBOX -> SuperPrintBoxHandler()
                ArticleProductType.PRODUCT_STRIPE -> StripeHandler()
                ArticleProductType.PRODUCT_BIG_PRINTS -> BigPrintsHandler()
                ArticleProductType.PRODUCT_PRINTS_SQUARE_BUNDLED -> PrintsSquareBundledHandler()
                // The 50 and 100 variants differ only in the pack size passed to the same handler
                // class.
                ArticleProductType.PRODUCT_PRINTS_SQUARE_BUNDLED_PACK50 -> PrintsSquareBundledPackHandler(50)
                ArticleProductType.PRODUCT_PRINTS_SQUARE_BUNDLED_PACK100 -> PrintsSquareBundledPackHandler(100)
                ArticleProductType.PRODUCT_PRINTS_BUNDLED -> PrintsBundledHandler()
                ArticleProductType.PRODUCT_PRINTS_BUNDLED_PACK50 -> PrintsBundledPackHandler(50)
                ArticleProductType.PRODUCT_PRINTS_BUNDLED_PACK100 -> PrintsBundledPackHandler(100)
                ArticleProductType.PRODUCT_MAGNET -> MagnetHandler()
                ArticleProductType.PRODUCT_MAGNETS_HEART -> MagnetsHeartHandler()
                ArticleProductType.PRODUCT_BFB_TEXT -> BfbTextHandler()
                ArticleProductType.PRODUCT_BFB -> BfbHandler()

                // Albums
                ArticleProductType.PRODUCT_ALBUM_SOFT_22X28 -> AlbumHandler(ALBUM_SOFT_22x28)
                ArticleProductType.PRODUCT_ALBUM_SOFT_20X20 -> AlbumHandler(ALBUM_SOFT_20x20)
                ArticleProductType.PRODUCT_ALBUM_SOFT_20X25 -> AlbumHandler(ALBUM_SOFT_20x25)
                ArticleProductType.PRODUCT_ALBUM_SOFT_28X28 -> AlbumHandler(ALBUM_SOFT_28x28)

                ArticleProductType.PRODUCT_ALBUM_HARD_22X28 -> AlbumHandler(ALBUM_HARD_22x28)
                ArticleProductType.PRODUCT_ALBUM_HARD_20X20 -> AlbumHandler(ALBUM_HARD_20x20)
                ArticleProductType.PRODUCT_ALBUM_HARD_20X25 -> AlbumHandler(ALBUM_HARD_20x25)
                ArticleProductType.PRODUCT_ALBUM_HARD_28X28 -> AlbumHandler(ALBUM_HARD_28x28)

                ArticleProductType.PRODUCT_ALBUM_HARD_LAYFLAT_22X28 -> AlbumHandler(ALBUM_HARD_LAYFLAT_22x28)
                ArticleProductType.PRODUCT_ALBUM_HARD_LAYFLAT_20X20 -> AlbumHandler(ALBUM_HARD_LAYFLAT_20x20)
                ArticleProductType.PRODUCT_ALBUM_HARD_LAYFLAT_20X25 -> AlbumHandler(ALBUM_HARD_LAYFLAT_20x25)
                ArticleProductType.PRODUCT_ALBUM_HARD_LAYFLAT_28X28 -> AlbumHandler(ALBUM_HARD_LAYFLAT_28x28)

                ArticleProductType.PRODUCT_ALBUM_HARD_LAYFLAT_275X210 -> AlbumHandler(ALBUM_HARD_LAYFLAT_275x210)
                ArticleProductType.PRODUCT_ALBUM_HARD_275X210 -> AlbumHandler(ALBUM_HARD_275x210)
                ArticleProductType.PRODUCT_ALBUM_SOFT_270X205 -> AlbumHandler(ALBUM_SOFT_270x205)
                ArticleProductType.PRODUCT_ALBUM_SOFT_205X270 -> AlbumHandler(ALBUM_SOFT_205x270)
                ArticleProductType.PRODUCT_ALBUM_HARD_210X275 -> AlbumHandler(ALBUM_HARD_210x275)
                ArticleProductType.PRODUCT_ALBUM_HARD_LAYFLAT_210X275 -> AlbumHandler(ALBUM_HARD_LAYFLAT_210x275)

                // Silver album
                ArticleProductType.PRODUCT_ALBUM_HARD_LAYFLAT_SILVER_210X210 -> AlbumHandler(ALBUM_HARD_LAYFLAT_SILVER_210x210)
                ArticleProductType.PRODUCT_ALBUM_HARD_LAYFLAT_SILVER_210X275 -> AlbumHandler(ALBUM_HARD_LAYFLAT_SILVER_210x275)
                ArticleProductType.PRODUCT_ALBUM_HARD_LAYFLAT_SILVER_275X210 -> AlbumHandler(ALBUM_HARD_LAYFLAT_SILVER_275x210)
                ArticleProductType.PRODUCT_ALBUM_HARD_LAYFLAT_SILVER_296X296 -> AlbumHandler(ALBUM_HARD_LAYFLAT_SILVER_296x296)

                // Yearbooks
                ArticleProductType.YEARBOOK_2018 -> AlbumHandler(YEARBOOK_2018)

                ArticleProductType.PRODUCT_RETROMAGNET -> RetromagnetHandler()
                ArticleProductType.PHOTO_UPLOAD -> PhotoUploadHandler()
                ArticleProductType.PRODUCT_LITTLE_DIY -> LittleDiyHandler()

                // Wrapped handlers take a size spec instead of being separate handler classes.
                ArticleProductType.PRODUCT_MAGNET_7_9 -> WrappedPrintHandler(MagnetSizeSpec(9, 90))

                ArticleProductType.PRODUCT_PRINTS_GENERIC -> WrappedPrintHandler(GenericPrintsSpec(5))
                ArticleProductType.PRODUCT_PRINTS_CLASSIC -> ClassicPrintsHandler()
                ArticleProductType.PRODUCT_PRINTS_CLASSIC_PACK50 -> ClassicPackHandler(50)
                ArticleProductType.PRODUCT_PRINTS_CLASSIC_PACK100 -> ClassicPackHandler(100)

                // DIY
                ArticleProductType.PRODUCT_DIY -> DiyHandler(30, 80)
                ArticleProductType.PRODUCT_DIY_BABY -> DiyHandler(30, 100)
                // Builds a handler identical to the baby variant.
                ArticleProductType.PRODUCT_DIY_EMOI_EMOI -> DiyHandler(30, 100)

                ArticleProductType.PRODUCT_MEMORY_BOX_PRINTS -> TorraVelPrintsHandler()

                ArticleProductType.PRODUCT_MOTHERSDAY_FRAME -> MothersdayFrameHandler()
                else -> throw IllegalArgumentException("No product found for type: $articleProductType")
            }
        }

        /**
         * With a null object, this records a null class name, which makes readCustoFromIntent
         * return null. Otherwise it records the class name and stores the object under custoId. It
         * does not add the "custo_id" extra that the reader requires, so callers must add it.
         */
        fun Intent.putCustoObjectExtra(context: Context, parcelable: Parcelable?, custoId: String) {
            if (parcelable == null) {
                putExtra("article_custo_class", null as String?)
            } else {
                putExtra("article_custo_class", parcelable.javaClass.name)
                CustoObjectStore.putCustoObject(context, custoId, parcelable)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleState> {
            override fun createFromParcel(source: Parcel): ArticleState {
                return ArticleState(source)
            }

            override fun newArray(size: Int): Array<ArticleState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
