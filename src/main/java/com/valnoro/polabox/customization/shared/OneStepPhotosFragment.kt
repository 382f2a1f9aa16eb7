/*
 * Keeps one photo id per page in pagePhotoIds, seeded in onCreate from the host activity's
 * selection and carried across recreation in the saved state together with the changed flag. The
 * page rows are built once from that array, and a tap advances its page's photo and relabels the
 * row. Both export paths read the same array, so a draft and an upload hold the same page-to-photo
 * order. The host activity must be a BaseCustoActivity and a CustoActionListener, as the casts
 * throw otherwise.
 */
package com.valnoro.polabox.customization.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.lanbedor.apis.lanbedor.reqs.CZPagePhoto
import com.lanbedor.apis.lanbedor.reqs.ExportedDraftPhoto
import com.lanbedor.apis.lanbedor.reqs.PKArticle
import com.lanbedor.apis.lanbedor.reqs.PKArticleContent
import com.lanbedor.apis.lanbedor.reqs.PKArticleContentPage
import com.valnoro.polabox.R
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.article.exporter.ArticleExporter
import com.valnoro.polabox.customization.BaseCustoActivity
import com.valnoro.polabox.customization.CroppablePhotoFragment
import com.valnoro.polabox.customization.CustoActionListener
import com.valnoro.polabox.customization.export.ExportTarget
import com.valnoro.polabox.datamodel.controllers.SelectedPhotos
import com.valnoro.polabox.drafts.DraftPhotoExporter
import com.valnoro.polabox.editor.core.host.HostedFragment
import com.valnoro.polabox.fragments.custom.crop.CropSettings
import com.valnoro.polabox.fragments.custom.crop.CropSettingsProvider
import common.core.photo.model.PhotoData

/**
 * The editor view of a one-step product: its pages (a dibond's one print, a calendar's twelve months)
 * each take one of the selected photos, in the selection's order and again from the first when there
 * are fewer photos than pages. Tapping a page gives it the next photo; the button puts the article in
 * the cart through the screen.
 */
class OneStepPhotosFragment : Fragment(), ArticleExporter, DraftPhotoExporter, CroppablePhotoFragment, CropSettingsProvider, HostedFragment {

    /**
     * Read from the arguments on every access; it throws when the fragment was made without the
     * arguments newInstance sets.
     */
    private val productProps: ProductProps
        get() = requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_PRODUCT_PROPS, ProductProps::class.java))

    private val pageType: String
        get() = requireArguments().getString(ARG_PAGE_TYPE)!!

    /** The photo id each page shows; null for a page while no photo is selected. */
    private var pagePhotoIds: Array<String?> = emptyArray()
    /**
     * Set only by a tap on a page; the leave check reads it through hasUnsavedChanges.
     */
    private var changed = false

    /**
     * Read from the activity on each access rather than held, so taps and exports see its current
     * selection.
     */
    private val selectedPhotos: SelectedPhotos
        get() = (requireActivity() as BaseCustoActivity).photoSelection.selectedPhotos

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ids = selectedPhotos.getPhotoIds().toList()
        // Saved pages win over the seed; otherwise page i gets photo i mod the photo count, so
        // with 3 photos the 12 months get photos 1,2,3,1,2,3 and so on. coerceAtLeast(1) keeps an
        // empty selection from dividing by zero, and getOrNull then leaves every page null.
        pagePhotoIds = savedInstanceState?.getStringArray(STATE_PAGES)
            ?: Array(requireArguments().getInt(ARG_PAGE_COUNT)) { page -> ids.getOrNull(page % ids.size.coerceAtLeast(1)) }
        // A fresh start counts as unchanged even though the pages were just filled.
        changed = savedInstanceState?.getBoolean(STATE_CHANGED) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_one_step_photos, container, false)
        val pages = view.findViewById<LinearLayout>(R.id.one_step_pages)
        // Rows are built once; each row's listener captures its page index and relabels that row
        // right after changing its slot.
        pagePhotoIds.indices.forEach { page ->
            val row = inflater.inflate(R.layout.item_one_step_page, pages, false) as TextView
            row.text = pageLabel(page)
            row.setOnClickListener {
                nextPhoto(page)
                row.text = pageLabel(page)
            }
            pages.addView(row)
        }
        // The upload is handed the activity's whole selection, not only the photos shown on pages.
        view.findViewById<Button>(R.id.one_step_add_to_cart).setOnClickListener {
            (requireActivity() as CustoActionListener).uploadArticle(selectedPhotos)
        }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArray(STATE_PAGES, pagePhotoIds)
        outState.putBoolean(STATE_CHANGED, changed)
    }

    /**
     * Pages are numbered from 1; a page without a photo shows the no-photo string in place of an
     * id.
     */
    private fun pageLabel(page: Int): String =
        getString(R.string.one_step_page, page + 1, pagePhotoIds[page] ?: getString(R.string.one_step_no_photo))

    /** The page takes the photo after its own in the selection's order. */
    private fun nextPhoto(page: Int) {
        val ids = selectedPhotos.getPhotoIds().toList()
        // With no photos a tap changes nothing and does not mark the fragment changed.
        if (ids.isEmpty()) return
        // indexOf gives -1 for a null page or a photo no longer in the selection, so it restarts
        // at the first photo; with 3 photos a page on the third goes to (2 + 1) % 3 = 0, the
        // first.
        pagePhotoIds[page] = ids[(ids.indexOf(pagePhotoIds[page]) + 1) % ids.size]
        changed = true
    }

    /** A draft names each page's photo by its key; an upload sends the hash the photo's upload gave it. */
    override fun exportArticle(selectedPhotos: SelectedPhotos, target: ExportTarget): PKArticle {
        // One exported page per slot, in page order; a page without a photo still yields a page,
        // with an empty photo list.
        val pages = pagePhotoIds.map { photoId ->
            val photo = photoId?.let {
                when (target) {
                    // A draft wraps the page's photo id in an ExportedDraftPhoto and leaves every
                    // positional field null.
                    ExportTarget.DRAFT -> CZPagePhoto(null, null, null, null, null, null, null, null, exportedDraftPhoto = ExportedDraftPhoto(it))
                    // An upload puts the selection's hash for the photo first and leaves the other
                    // positional fields null.
                    ExportTarget.REMOTE -> CZPagePhoto(selectedPhotos.getPhotoHash(it), null, null, null, null, null, null, null)
                }
            }
            PKArticleContentPage(photos = listOfNotNull(photo), type = pageType)
        }
        return PKArticle(1, PKArticleContent(pages), null, productProps.productTag)
    }

    /**
     * Lists each photo on a page once even when several months share it; ids the selection has no
     * data for are dropped.
     */
    override fun exportDraftPhotos(selectedPhotos: SelectedPhotos): List<PhotoData> =
        pagePhotoIds.filterNotNull().distinct().mapNotNull { selectedPhotos.getPhotoData(it) }

    override fun hasUnsavedChanges(): Boolean = changed

    /**
     * Builds the crop settings from the product's uploadMinSidePx.
     */
    override fun getCropSettings(): CropSettings = CropSettings(productProps.uploadMinSidePx)

    companion object {
        private const val ARG_PRODUCT_PROPS = "product_props"
        private const val ARG_PAGE_TYPE = "page_type"
        private const val ARG_PAGE_COUNT = "page_count"
        private const val STATE_PAGES = "page_photo_ids"
        private const val STATE_CHANGED = "changed"

        // The arguments the getters above need are set only here; pageCount sizes the page array
        // on a first start.
        fun newInstance(productProps: ProductProps, pageType: String, pageCount: Int) = OneStepPhotosFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PRODUCT_PROPS, productProps)
                putString(ARG_PAGE_TYPE, pageType)
                putInt(ARG_PAGE_COUNT, pageCount)
            }
        }
    }
}
