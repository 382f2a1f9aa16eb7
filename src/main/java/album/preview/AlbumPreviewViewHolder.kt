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
import app.inbox.ComposeForwarder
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

    val views: AlbumPreviewViews
    val pageSizer: DelegatingHandler

    /**
     * Every child is looked up once here, so a missing one fails construction with its resource
     * name instead of failing later during bind.
     */
    init {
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
        // The item layout's root must be a ConstraintLayout, or this cast throws.
        val root = itemView as ConstraintLayout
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
        // pageSizer wraps the root, and every size and constraint update in this holder goes
        // through it.
        pageSizer = DelegatingHandler(root)
    }

    // Looks up a child of the item view; a missing one fails with its resource name.
    private fun <T : View> findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))

    /**
     * Spreads hide the cover background. Otherwise every field is set again, because holders are
     * reused across positions.
     */
    fun bindCoverBackground(views: AlbumPreviewViews, isSpread: Boolean) {
        if (isSpread)
            views.coverBackground.visibility = View.GONE
        else {
            views.coverBackground.setBackgroundColor(adapter.coverColor)

            val coverBackgroundMargin = views.coverBackground.context.resources.getDimension(
                    DimenIds.album_preview_margin,
            ).toInt()
            (views.coverBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = coverBackgroundMargin
                topMargin = coverBackgroundMargin
                views.coverBackground.layoutParams = this
            }

            // The background gets twice the cover ratio, e.g. 0.75 becomes 1.5.
            pageSizer.postViewUpdate(views.coverBackground, adapter.coverRatio * 2)
            views.coverBackground.visibility = View.VISIBLE
        }
    }

    /**
     * Each page view is sized by its own page ratio, not the cover's.
     */
    fun bindPage(view: PageLayout, page: PageViewData) {
        pageSizer.postViewUpdate(view, page.pageRatio)
        view.setPageData(page, null)
    }

    /**
     * Posted to the root's queue, so the alignment runs after this bind returns, not inside it.
     */
    fun postPageAlignment(views: AlbumPreviewViews, layout: PageViewData) {
        views.root.post(DispatchTask(views, layout, adapter, 16))
    }

    /**
     * For a single page, both ids are the centered page's id.
     */
    fun applyPageConstraints(
            views: AlbumPreviewViews,
            leftPage: Int,
            rightPage: Int,
    ) {
        // Shown here because the spread branch hides it, and a reused holder would otherwise keep
        // it hidden.
        views.shadowPage3.visibility = View.VISIBLE
        pageSizer.updateConstraints(ComposeForwarder(
                views,
                leftPage,
                rightPage,
                22,
        ))
    }
}
