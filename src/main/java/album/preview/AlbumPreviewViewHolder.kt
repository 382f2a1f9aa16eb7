/*
 * Inflates one album preview item, finds all its needed children once in init, and keeps them in
 * an AlbumPreviewViews bundle. It also keeps a DelegatingHandler on the root that the bind code
 * uses to size views and edit constraints. For each item the adapter sizes and fills the pages,
 * calls bindCoverBackground and postPageAlignment, and then places the shadow frames with either
 * applyPageConstraints or its own spread constraints. Cover settings are read from the adapter at
 * bind time, so values the updater changes take effect on the next bind.
 */
package album.preview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources3.DimenIds
import app.resources3.LayoutResources
import app.resources3.ViewIds
import app.delegates.DelegatingHandler
import app.ui.helpers.inflateView
import app.page.PageViewData
import com.lanbedor.kustom.ui.page.PageLayout
import com.lanbedor.kustom.ui.page.PresentationLayout
import databinding.AlbumPreviewViews
import runtime.dispatch.DispatchTask

class AlbumPreviewViewHolder(
    val adapter: AlbumPreviewAdapter,
    parent: ViewGroup,
) : RecyclerView.ViewHolder(parent.inflateView(LayoutResources.item_album_preview)) {

    /**
     * Every child the bind code touches, looked up once so binds never search the hierarchy.
     */
    val views: AlbumPreviewViews
    /**
     * Built on the item's root; it sizes views to a ratio and edits their constraints.
     */
    val pageSizer: DelegatingHandler

    init {
        // Each lookup throws when the layout lacks the id, so a layout mismatch fails when the
        // holder is created rather than during a bind.
        val bottomGuideline = findRequiredView<Guideline>(ViewIds.bottom_guideline)
        val centeredPage = findRequiredView<PresentationLayout>(ViewIds.centered_page)
        val coverBackground = findRequiredView<View>(ViewIds.cover_background)
        val leftPage = findRequiredView<PageLayout>(ViewIds.left_page)
        val leftPageShadow = findRequiredView<View>(ViewIds.left_page_shadow)
        // Only checked for presence, not kept in the views holder
        findRequiredView<Guideline>(ViewIds.middle_guideline)
        val rightPage = findRequiredView<PageLayout>(ViewIds.right_page)
        val shadowPage1 = findRequiredView<AppCompatImageView>(ViewIds.shadow_page_1)
        val shadowPage2 = findRequiredView<AppCompatImageView>(ViewIds.shadow_page_2)
        val shadowPage3 = findRequiredView<AppCompatImageView>(ViewIds.shadow_page_3)
        val spaceBottomShadowCenter1 = findRequiredView<Space>(ViewIds.space_bottom_shadow_center_1)
        val spaceBottomShadowCenter2 = findRequiredView<Space>(ViewIds.space_bottom_shadow_center_2)
        val spaceBottomShadowDouble = findRequiredView<Space>(ViewIds.space_bottom_shadow_double)
        val spaceBottomShadowLeft = findRequiredView<Space>(ViewIds.space_bottom_shadow_left)
        val spaceBottomShadowRight = findRequiredView<Space>(ViewIds.space_bottom_shadow_right)
        val spaceLeftShadowDouble = findRequiredView<Space>(ViewIds.space_left_shadow_double)
        val spaceLeftShadowRight = findRequiredView<Space>(ViewIds.space_left_shadow_right)
        val spaceRightShadowCenter1 = findRequiredView<Space>(ViewIds.space_right_shadow_center_1)
        val spaceRightShadowDouble = findRequiredView<Space>(ViewIds.space_right_shadow_double)
        val spaceRightShadowLeft = findRequiredView<Space>(ViewIds.space_right_shadow_left)
        val spaceRightShadowRight = findRequiredView<Space>(ViewIds.space_right_shadow_right)
        val spaceTopShadowCenter1 = findRequiredView<Space>(ViewIds.space_top_shadow_center_1)
        val spaceTopShadowDouble = findRequiredView<Space>(ViewIds.space_top_shadow_double)
        val spaceTopShadowLeft = findRequiredView<Space>(ViewIds.space_top_shadow_left)
        val spaceTopShadowRight = findRequiredView<Space>(ViewIds.space_top_shadow_right)
        val spiralAsset = findRequiredView<ImageView>(ViewIds.spiral_asset)
        val topGuideline = findRequiredView<Guideline>(ViewIds.top_guideline)
        // The item's top view must be a ConstraintLayout, or this cast throws.
        val root = itemView as ConstraintLayout
        // Arguments are positional, so they must follow the AlbumPreviewViews constructor's order;
        // swapping two views of the same type, such as two Space views, still compiles but mixes
        // them up.
        views = AlbumPreviewViews(
            root,
            bottomGuideline,
            centeredPage,
            coverBackground,
            leftPage,
            leftPageShadow,
            rightPage,
            shadowPage1,
            shadowPage2,
            shadowPage3,
            spaceBottomShadowCenter1,
            spaceBottomShadowCenter2,
            spaceBottomShadowDouble,
            spaceBottomShadowLeft,
            spaceBottomShadowRight,
            spaceLeftShadowDouble,
            spaceLeftShadowRight,
            spaceRightShadowCenter1,
            spaceRightShadowDouble,
            spaceRightShadowLeft,
            spaceRightShadowRight,
            spaceTopShadowCenter1,
            spaceTopShadowDouble,
            spaceTopShadowLeft,
            spaceTopShadowRight,
            spiralAsset,
            topGuideline,
        )
        pageSizer = DelegatingHandler(root)
    }

    // Looks up a child of the item view; a missing one fails with its resource name.
    private fun <T : View> findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))

    /**
     * Hides the background for spreads; otherwise it colours the background, applies vertical
     * margins, sizes it to twice coverRatio and shows it.
     */
    fun bindCoverBackground(views: AlbumPreviewViews, isSpread: Boolean) {
        if (isSpread)
            views.coverBackground.visibility = View.GONE
        else {
            views.coverBackground.setBackgroundColor(adapter.coverColor)

            // getDimension returns pixels as a Float, and toInt truncates it, so 12.75 becomes 12.
            val coverBackgroundMargin = views.coverBackground.context.resources.getDimension(
                    DimenIds.album_preview_margin,
            ).toInt()
            (views.coverBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = coverBackgroundMargin
                topMargin = coverBackgroundMargin
                // Assigning the params back makes the view lay out again with the new margins.
                views.coverBackground.layoutParams = this
            }

            // The background is sized to twice coverRatio, so a ratio of 0.7 gives 1.4.
            pageSizer.postViewUpdate(views.coverBackground, adapter.coverRatio * 2)
            // Shown last, since this holder may have been reused from a spread where the
            // background was GONE.
            views.coverBackground.visibility = View.VISIBLE
        }
    }

    /**
     * Queues the page's sizing to its ratio, then hands it the page data, with null as the third
     * argument.
     */
    fun bindPage(view: PageLayout, page: PageViewData) {
        pageSizer.postViewUpdate(view, page.pageRatio)
        PageLayout.setPageData(view, page, null)
    }

    fun postPageAlignment(views: AlbumPreviewViews, layout: PageViewData) {
        // Posting to the root runs the DispatchTask later on the UI thread, after the current bind
        // returns; the task receives the views, the page, the adapter and 16.
        views.root.post(DispatchTask(views, layout, adapter, 16))
    }

    fun applyPageConstraints(
            views: AlbumPreviewViews,
            leftPage: Int,
            rightPage: Int,
    ) {
        // Made visible here because the spread branch hides it; every non-spread bind passes
        // through this method.
        views.shadowPage3.visibility = View.VISIBLE
        // The callback receives a constraint set; its second argument is not used.
        pageSizer.updateConstraints { set, _ ->
            // Sides are 3 top, 4 bottom, 6 start, 7 end.
            fun connect(id: Int, side: Int, gid: Int, against: Int) = set.connect(id, side, gid, against)
            // The left page's shadow frame is boxed by the left page's start and its edge spaces.
            connect(views.shadowPage1.id, 6, leftPage, 6)
            connect(views.shadowPage1.id, 3, views.spaceTopShadowLeft.id, 3)
            connect(views.shadowPage1.id, 7, views.spaceRightShadowLeft.id, 7)
            connect(views.shadowPage1.id, 4, views.spaceBottomShadowLeft.id, 4)
            // The double frame is boxed by the double edge spaces.
            connect(views.shadowPage3.id, 6, views.spaceLeftShadowDouble.id, 6)
            connect(views.shadowPage3.id, 3, views.spaceTopShadowDouble.id, 3)
            connect(views.shadowPage3.id, 7, views.spaceRightShadowDouble.id, 7)
            connect(views.shadowPage3.id, 4, views.spaceBottomShadowDouble.id, 4)
            // The left page's own spaces sit below, above and level with it, all aligned to its
            // start.
            connect(views.spaceBottomShadowLeft.id, 3, leftPage, 4)
            connect(views.spaceBottomShadowLeft.id, 6, leftPage, 6)
            connect(views.spaceTopShadowLeft.id, 4, leftPage, 3)
            connect(views.spaceTopShadowLeft.id, 6, leftPage, 6)
            connect(views.spaceRightShadowLeft.id, 3, leftPage, 3)
            connect(views.spaceRightShadowLeft.id, 4, leftPage, 4)
            // The double spaces stretch from the left page's start to the right page's end.
            connect(views.spaceBottomShadowDouble.id, 3, leftPage, 4)
            connect(views.spaceBottomShadowDouble.id, 6, leftPage, 6)
            connect(views.spaceBottomShadowDouble.id, 7, rightPage, 7)
            connect(views.spaceTopShadowDouble.id, 4, leftPage, 3)
            connect(views.spaceTopShadowDouble.id, 6, leftPage, 6)
            connect(views.spaceTopShadowDouble.id, 7, rightPage, 7)
            connect(views.spaceRightShadowDouble.id, 3, leftPage, 3)
            connect(views.spaceRightShadowDouble.id, 4, leftPage, 4)
            // The right double space begins at the right page's end.
            connect(views.spaceRightShadowDouble.id, 6, rightPage, 7)
            // The left double space sits before the left page, with its end attached to the page's
            // start.
            connect(views.spaceLeftShadowDouble.id, 3, leftPage, 3)
            connect(views.spaceLeftShadowDouble.id, 4, leftPage, 4)
            connect(views.spaceLeftShadowDouble.id, 7, leftPage, 6)
            // The right page's spaces sit below, above, after and level with it.
            connect(views.spaceBottomShadowRight.id, 3, rightPage, 4)
            connect(views.spaceBottomShadowRight.id, 7, rightPage, 7)
            connect(views.spaceTopShadowRight.id, 4, rightPage, 3)
            connect(views.spaceTopShadowRight.id, 7, rightPage, 7)
            connect(views.spaceRightShadowRight.id, 3, rightPage, 3)
            connect(views.spaceRightShadowRight.id, 4, rightPage, 4)
            connect(views.spaceRightShadowRight.id, 6, rightPage, 7)
            // This space is constrained only vertically, level with the right page, with no
            // horizontal link.
            connect(views.spaceLeftShadowRight.id, 3, rightPage, 3)
            connect(views.spaceLeftShadowRight.id, 4, rightPage, 4)
        }
    }
}
