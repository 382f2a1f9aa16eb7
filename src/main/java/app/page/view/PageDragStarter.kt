/*
 * Owner and payload are cast per branch: GalleryFragment and PhotoViewHolder for the photo
 * preview, PageItemView and ClipData for the drag, so a mismatch throws ClassCastException. The
 * preview branch keeps its zoom view in the adapter's listener field, so later long-clicks reuse
 * it. The drag branch gives haptic feedback and starts a platform drag with a framed shadow. Both
 * branches return true, consuming the long-click.
 */
package app.page.view

import android.app.Activity
import android.content.ClipData
import android.graphics.PixelFormat
import android.os.Build
import android.support.v4.media.session.b_2
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import app.gallery3.AnimationResources
import app.gallery3.PhotoZoomView
import app.listui.ActionLambda
import com.bumptech.glide.Glide
import com.lanbedor.gallery.model.GalleryPhoto
import gallery.GalleryFragment
import gallery.PhotosListAdapter
import gallery2.PhotoViewHolder
import haptics.VibrationEffects
import imagecache.CacheStrategies
import logging.Logger2

// Type 0 starts dragging a page; any other type shows the zoomed gallery photo.
class PageDragStarter(
    private val type: Int,
    private val owner: Any,
    private val payload: Any
) : View.OnLongClickListener {

 override fun onLongClick(view: View) = when {
     type != 0 -> {
         val fragment = owner as GalleryFragment
         val holder = payload as PhotoViewHolder
         val adapter = fragment.photosAdapter as PhotosListAdapter?
         adapter?.apply {
             // The photo is looked up by the holder's current adapter position at click time.
             val photoState = getItem(holder.bindingAdapterPosition) as GalleryPhoto
             val context = view.context
             var photoZoomView = listener
             context?.let {
                 // The zoom view is created once, given a dismiss listener, and stored back on the
                 // adapter, so later long-clicks reuse the same view.
                 if (photoZoomView == null) {
                     photoZoomView = PhotoZoomView(context)
                     photoZoomView?.setOnDismissListener(
                         ActionLambda(view, this, context, 2)
                     )
                 }
                 listener = photoZoomView
                 photoZoomView?.apply {
                     // It is added to the window only while detached, and only when the context is
                     // an Activity; otherwise no window is added.
                     if (parent == null) {
                         val zoomViewLp =
                             WindowManager.LayoutParams(
                                 1000,
                                 WindowManager.LayoutParams.FLAG_SPLIT_TOUCH,
                                 PixelFormat.TRANSPARENT
                             )

                         (context as? Activity)?.windowManager?.addView(
                             photoZoomView,
                             zoomViewLp
                         )
                         listener?.run {
                             // The load and fade-in run only while isDismissing is false, and
                             // setting it at once keeps a repeat pass from reloading the photo.
                             if (!isDismissing) {
                                 isDismissing = true
                                 binding.photo.also { view ->
                                     val scaleType = ImageView.ScaleType.FIT_CENTER
                                     var request = Glide.with(view.context).load(photoState.uri)
                                     when (scaleType) {
                                         ImageView.ScaleType.FIT_CENTER -> request = request.fitCenter()
                                         ImageView.ScaleType.CENTER_CROP -> request = request.centerCrop()
                                         ImageView.ScaleType.CENTER_INSIDE -> request = request.centerInside()
                                         else -> Logger2.warning(
                                             "ImageViewExt",
                                             "Unsupported scale type " + scaleType.name
                                         )
                                     }
                                     // The request uses the zoom preview disk cache strategy and
                                     // loads into the zoom view's photo.
                                     request.diskCacheStrategy(CacheStrategies.zoomPreview)
                                         .into(view)
                                 }

                                 startAnimation(
                                     AnimationUtils.loadAnimation(
                                         this.context,
                                         AnimationResources.fade_in
                                     )
                                 )
                                 visibility = View.VISIBLE
                             }
                         }
                     }
                 }
             }
             // The adapter's refreshTask takes over the following touch events of the pressed
             // view, and the parent is told not to intercept them so the list does not scroll them
             // away.
             view.setOnTouchListener(refreshTask)
             view.parent?.requestDisallowInterceptTouchEvent(
                 true
             )
         }
         true
     }

     else -> {
         val pageView = owner as PageItemView
         val dragData = payload as ClipData
         // On API 26 and later the effect from VibrationEffects.dragEffect is used, before that
         // the plain duration overload with 100; nothing vibrates when the call returns null.
         b_2.H(pageView.context)?.run {
             if (
                 Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
             ) {
                 vibrate(VibrationEffects.dragEffect())
             } else {
                 vibrate(
                     100
                 )
             }
         }
         val shadowBuilder =
             PageDragShadowBuilder(view)
         // The opaque flag exists only from API 24, so older versions pass 0.
         @Suppress("DEPRECATION") val dragFlags =
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) View.DRAG_FLAG_OPAQUE
             else 0

         // Both calls pass the clip data, the framed shadow and the long-pressed view as local
         // state; startDragAndDrop replaces the deprecated startDrag from API 24.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             pageView.startDragAndDrop(
                 dragData,
                 shadowBuilder,
                 view,
                 dragFlags
             )
         } else {
             @Suppress("DEPRECATION") pageView.startDrag(
                 dragData,
                 shadowBuilder,
                 view,
                 dragFlags
             )
         }

         true
     }
    }
}
