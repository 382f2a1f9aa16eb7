package com.valnoro.polabox.article

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.photo3.PhotoItem
import app.selection.photos.PhotoStore
import app.storephoto.StorePhoto
import com.valnoro.polabox.R
import com.valnoro.polabox.selection.standalone.SelectionBehaviorConfig
import com.valnoro.polabox.ui.custo.fragments.GalleryFragment
import kotlinx.coroutines.launch
import lib.core.selection.SelectionController
import java.util.UUID

/**
 * A one-screen customizer: its customization fragment shows the photos of one group (the article's
 * photos), and a picker fragment, driven by [createSelectionController], adds photos to it.
 */
abstract class BaseCustoActivity : AppCompatActivity(), SelectionController.Listener {

    /** What the opener asks of the selection. */
    class SelectionArguments(intent: Intent) {
        val behaviorConfig: SelectionBehaviorConfig? = intent.getParcelableExtra(EXTRA_SELECTION_BEHAVIOR)
    }

    val selectionArguments: SelectionArguments by lazy { SelectionArguments(intent) }

    /** The selection store, where picked photos and the group's photos are kept. */
    val selectionRepository: PhotoStore by lazy { PhotoStore(this) }

    val selectionProductProvider = SelectionController.ProductProvider { intent.getStringExtra(EXTRA_PRODUCT_TAG).orEmpty() }

    /** The group the customized photos belong to: the opener's, or a new one kept in the intent across recreation. */
    val groupId: String by lazy {
        intent.getStringExtra(EXTRA_GROUP_ID) ?: UUID.randomUUID().toString().also { intent.putExtra(EXTRA_GROUP_ID, it) }
    }

    /** The group's photos, in the order they were added; the customization fragment shows them. */
    val photoStore = mutableListOf<PhotoItem>()

    /** The customization fragment; set in onCreate. */
    var currentFragment: Fragment? = null

    val galleryFragment: Fragment by lazy {
        supportFragmentManager.findFragmentByTag("fragment_gallery") ?: GalleryFragment.newInstance(picker = true)
    }

    abstract fun createSelectionController(): SelectionController

    abstract fun openGallery()

    fun toPhoto(photo: StorePhoto) = PhotoItem(photo.id, photo.uri, photo.provider, photo.widthPx, photo.heightPx)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stripes_custo)
        currentFragment = supportFragmentManager.findFragmentByTag("fragment_customization")
            ?: GalleryFragment.newInstance(picker = false)
        // A group opened again shows the photos it already holds.
        lifecycleScope.launch {
            val stored = selectionRepository.database.dao().getPhotosForSelectionId(groupId)
            photoStore.addAll(0, stored.map(::toPhoto))
            (currentFragment as? GalleryFragment)?.reloadSelection()
        }
    }

    companion object {
        const val EXTRA_SELECTION_BEHAVIOR = "selection_behavior"
        const val EXTRA_PRODUCT_TAG = "product_tag"
        const val EXTRA_GROUP_ID = "group_id"
    }
}
