/*
 * Groups the views of one album preview page set: the left, right and centred pages, the cover
 * background and spiral, and the shadow images with the Space views and guidelines that position
 * them. Unlike the other bindings here, it has a public constructor and no inflate or bind, so
 * whoever creates it must find and pass every view.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.lanbedor.kustom.ui.page.PageLayout
import com.lanbedor.kustom.ui.page.PresentationLayout

/** The views of layout item_album_preview: one page set of the album preview with its shadows. */
class AlbumPreviewViews(
    val root: ConstraintLayout,
    val bottomGuideline: Guideline,
    val centeredPage: PresentationLayout,
    val coverBackground: View,
    val leftPage: PageLayout,
    val leftPageShadow: View,
    val rightPage: PageLayout,
    val shadowPage1: AppCompatImageView,
    val shadowPage2: AppCompatImageView,
    val shadowPage3: AppCompatImageView,
    val spaceBottomShadowCenter1: Space,
    val spaceBottomShadowCenter2: Space,
    val spaceBottomShadowDouble: Space,
    val spaceBottomShadowLeft: Space,
    val spaceBottomShadowRight: Space,
    val spaceLeftShadowDouble: Space,
    val spaceLeftShadowRight: Space,
    val spaceRightShadowCenter1: Space,
    val spaceRightShadowDouble: Space,
    val spaceRightShadowLeft: Space,
    val spaceRightShadowRight: Space,
    val spaceTopShadowCenter1: Space,
    val spaceTopShadowDouble: Space,
    val spaceTopShadowLeft: Space,
    val spaceTopShadowRight: Space,
    val spiralAsset: ImageView,
    val topGuideline: Guideline,
) : ViewBinding {
    /**
     * The ConstraintLayout root is returned as a plain View, as the interface requires.
     */
    override fun getRoot(): View = root
}
