package com.valnoro.polabox.article

import android.app.Service
import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import app.photo3.PhotoItem
import app.selection.photos.PhotoStore
import app.storephoto.StorePhoto
import com.lanbedor.upload.service.UploadService
import com.valnoro.polabox.custo.CustoModel
import com.valnoro.polabox.datamodel.entity.article.ArticlePage
import com.valnoro.polabox.datamodel.entity.article.TextSlotStatus
import com.valnoro.polabox.editor.article.product.model.page.source.ArticlePageSource
import com.valnoro.polabox.ui.custo.fragments.GalleryFragment

/**
 * The older one-screen customizers, on the strip customizer's base: the customization the opener
 * describes ([custoModel]), the picker that fills it under [selectionId], and then either the
 * customization screen or, in upload mode, the upload service.
 */
abstract class CustoBaseActivity : BaseCustoActivity() {

    /** The product's pages: each a page of one photo, without text. */
    private val pageSource = ArticlePageSource { pageId -> ArticlePage(pageId, TextSlotStatus.WITHOUT) }

    /** The customization as the opener describes it. */
    val custoModel: CustoModel by lazy { createCustoModel() }

    val custoSettings get() = selectionProductProvider

    /** The selection the picker keeps its photos under, one for each customization group. */
    val selectionId: String get() = "custo_selection_$groupId"

    /** In upload mode the picked photos go to the upload service, with no customization screen. */
    val isUploadMode: Boolean get() = intent.getBooleanExtra(EXTRA_UPLOAD_MODE, false)

    val currentUploadService: Class<out Service> get() = UploadService::class.java

    /** A customization of the opener's product, custo object and selection rules. */
    open fun createCustoModel() = CustoModel(
        selectionProductProvider.productTag(),
        IntentCompat.getParcelableExtra(intent, EXTRA_CUSTO_OBJECT, Parcelable::class.java),
        selectionArguments.behaviorConfig,
        pageSource
    )

    fun createGalleryFragment(): Fragment = GalleryFragment.newInstance(picker = true)

    /** The customization screen in place, else a new one. */
    fun getCustomizationFragment(): Fragment? =
        supportFragmentManager.findFragmentByTag("fragment_customization") ?: ArticlePagesFragment()

    abstract fun showGalleryFragment()

    override fun openGallery() = showGalleryFragment()

    /** Starts [service] on the picked photos' group and ends the screen, handing the group to the opener. */
    fun setUploadService(service: Class<out Service>) {
        startService(Intent(this, service).putExtra(EXTRA_GROUP_ID, groupId))
        setResult(RESULT_OK, Intent().putExtra(EXTRA_GROUP_ID, groupId))
        finish()
    }

    suspend fun PhotoStore.fetchSelectedPhotos(selectionId: String) = database.dao().getPhotosForSelectionId(selectionId)

    fun StorePhoto.mapToLibraryPhoto() = toPhoto(this)

    companion object {
        const val EXTRA_CUSTO_OBJECT = "custo_object"
        const val EXTRA_UPLOAD_MODE = "upload_mode"
    }
}
