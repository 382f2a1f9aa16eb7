/*
 * Binds each PageSet in pages into one item view, choosing among three layouts: a spread on the
 * centered page, a lone page1 on the centered page, or page1 and page2 side by side with either
 * the spiral image or the left-page shadow. Each branch sets the visibility of all five switchable
 * views, because a recycled holder still carries the last item's state. Each branch then sizes its
 * pages through the holder's pageSizer, binds the cover background, posts page alignment and wires
 * the shadow constraints. The cover and spiral fields are set from outside and read by the holder
 * through its adapter reference.
 */
package album.preview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AlbumPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by AlbumPreviewUpdater to coverWidth divided by coverRatio.
     */
    var coverHeight = 0.0
    /**
     * The holder sizes the cover background to twice this ratio, for example 0.7 gives 1.4.
     */
    var coverRatio = 0.0
    /**
     * Painted as the cover background colour in every non-spread layout.
     */
    var coverColor = 0
    /**
     * Replaced as a whole by the updater, which then calls notifyDataSetChanged; its size is the
     * item count.
     */
    var pages: List<PageSet> = emptyList()
    /**
     * Read only for two-page items: true shows the spiral image and hides the left-page shadow.
     */
    var showSpiral = false

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holds because onCreateViewHolder creates only AlbumPreviewViewHolder; any other holder
        // would throw ClassCastException here.
        holder as AlbumPreviewViewHolder
        val pageItem = pages[position]
        val pageSizer = holder.pageSizer
        
        val isSpread = pageItem.isSpread
        val page3 = pageItem.page3
        val page1 = pageItem.page1
        val page2 = pageItem.page2
        
        val views = holder.views
        
        if (isSpread) {
            views.leftPage.visibility = View.GONE
            views.rightPage.visibility = View.GONE
            views.centeredPage.visibility = View.VISIBLE
            views.leftPageShadow.visibility = View.GONE
            views.spiralAsset.visibility = View.GONE
            
            // Page3's own width over height when present, converted to Double so the division is
            // not integer division; for example 420 by 297 gives about 1.414. Without page3,
            // page1's ratio is used.
            val ratio = if (page3 != null) {
                page3.widthTmm.toDouble() / page3.heightTmm
            } else {
                page1.pageRatio
            }
            
            pageSizer.postViewUpdate(views.centeredPage, ratio)
            views.centeredPage.showPresentation(page3, page1)
            // Passing true hides the cover background for spreads.
            holder.bindCoverBackground(views, true)
            holder.postPageAlignment(views, page1)
            // Hidden explicitly here because applyPageConstraints makes it visible for every
            // non-spread item, and this holder may be reused from one.
            views.shadowPage3.visibility = View.GONE
            
            pageSizer.updateConstraints { set, _ ->
                // The spread's shadows are boxed by the centre spaces around the centered page.
                val page = views.centeredPage.id
                // Sides follow the holder's numbering: the top centre space sits just above the
                // page, and the bottom spaces sit just below it.
                set.connect(views.spaceTopShadowCenter1.id, 4, page, 3)
                set.connect(views.spaceTopShadowCenter1.id, 6, page, 6)
                set.connect(views.spaceBottomShadowCenter1.id, 3, page, 4)
                set.connect(views.spaceBottomShadowCenter1.id, 6, page, 6)
                set.connect(views.spaceBottomShadowCenter2.id, 3, page, 4)
                set.connect(views.spaceBottomShadowCenter2.id, 7, page, 7)
                set.connect(views.spaceRightShadowCenter1.id, 3, page, 3)
                set.connect(views.spaceRightShadowCenter1.id, 4, page, 4)
                set.connect(views.spaceRightShadowCenter1.id, 6, page, 7)
                // Shadow 1 starts at the page's start and reaches past the page to the top, right
                // and first bottom spaces.
                set.connect(views.shadowPage1.id, 6, page, 6)
                set.connect(views.shadowPage1.id, 3, views.spaceTopShadowCenter1.id, 3)
                set.connect(views.shadowPage1.id, 7, views.spaceRightShadowCenter1.id, 7)
                set.connect(views.shadowPage1.id, 4, views.spaceBottomShadowCenter1.id, 4)
                // Shadow 2 matches the page on top, start and end, and reaches down to the second
                // bottom space.
                set.connect(views.shadowPage2.id, 6, page, 6)
                set.connect(views.shadowPage2.id, 3, page, 3)
                set.connect(views.shadowPage2.id, 7, page, 7)
                set.connect(views.shadowPage2.id, 4, views.spaceBottomShadowCenter2.id, 4)
            }
        } else {
            // Without page2, page1 is shown alone on the centered page, with no page3
            // presentation.
            if (page2 == null) {
                views.leftPage.visibility = View.GONE
                views.rightPage.visibility = View.GONE
                views.centeredPage.visibility = View.VISIBLE
                views.leftPageShadow.visibility = View.GONE
                views.spiralAsset.visibility = View.GONE
                
                pageSizer.postViewUpdate(views.centeredPage, page1.pageRatio)
                views.centeredPage.showPresentation(null, page1)
                holder.bindCoverBackground(views, false)
                holder.postPageAlignment(views, page1)
                // The centered page's id is passed as both sides, so the double spaces and frame
                // span just that one page.
                holder.applyPageConstraints(views, views.centeredPage.id, views.centeredPage.id)
            } else if (holder.adapter.showSpiral) {
                views.leftPage.visibility = View.VISIBLE
                views.rightPage.visibility = View.VISIBLE
                views.centeredPage.visibility = View.GONE
                views.leftPageShadow.visibility = View.GONE
                views.spiralAsset.visibility = View.VISIBLE
                
                holder.bindPage(views.leftPage, page1)
                holder.bindPage(views.rightPage, page2)
                holder.bindCoverBackground(views, false)
                holder.postPageAlignment(views, page1)
                holder.applyPageConstraints(views, views.leftPage.id, views.rightPage.id)
            } else {
                // A two-page item with the left-page shadow instead of the spiral image.
                views.leftPage.visibility = View.VISIBLE
                views.rightPage.visibility = View.VISIBLE
                views.centeredPage.visibility = View.GONE
                views.leftPageShadow.visibility = View.VISIBLE
                views.spiralAsset.visibility = View.GONE
                
                holder.bindPage(views.leftPage, page1)
                holder.bindPage(views.rightPage, page2)
                holder.bindCoverBackground(views, false)
                holder.postPageAlignment(views, page1)
                holder.applyPageConstraints(views, views.leftPage.id, views.rightPage.id)
            }
        }
    }

    /**
     * Passes this adapter so the holder can read coverColor, coverRatio and showSpiral when it
     * binds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AlbumPreviewViewHolder(this, parent)
}
