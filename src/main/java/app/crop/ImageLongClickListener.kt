package app.crop

import vibration.VibrationFactory
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.support.v4.media.session.getVibrator
import android.view.View
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.compose4.computeScaleFactor
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import com.lanbedor.kustom.ui.page.images.KustoImageView
import lifecycle.JsonUtils

/**
 * On long click: vibrates, snapshots the image, animates a copy toward the finger, then starts a
 * drag whose ClipData carries the image location.
 */
class ImageLongClickListener(
    private val owner: ImageElementView,
    private val location: ImageLocationInContent,
    private val index: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Vibrates
        val context = owner.context
        context.getVibrator()?.let { vibrator ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationFactory.createDefault())
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(100)
            }
        }

        val binding = owner.binding
        val userImage = binding.userCustomizedImage as KustoImageView
        val width = userImage.measuredWidth
        val height = userImage.measuredHeight

        // Throws IllegalArgumentException when the view has no measured size, so a long click on
        // an unmeasured image crashes instead of dragging nothing.
        val bitmap = requireNotNull(
            if (width != 0 && height != 0) {
                // normally the image view should be already 'measured', to avoid any fail here, it is
                // must relaid.
                userImage.layout(0, 0, width, height)
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                    Canvas(it).apply {
                        userImage.background?.draw(this)
                        userImage.draw(this)
                    }
                }
            } else {
                null
            }
        )

        // We use a little helper bubble to make a direct link between the moving view and the
        // finger, from others where the impression is of a moving bubble.
        val icon = binding.overlay as ImageView
        icon.setImageDrawable(null)
        icon.isVisible = true
        // Posted so the shape background is applied on a later pass of the icon's message queue,
        // after the current layout change.
        icon.post(
            ShapeColorRunnable(
                icon,
                owner,
                index,
                0.7f
            )
        )

        // Uses the local space visual snapshot to feed a moving ImageView.
        // By the way, animates the moving view to not make a disappear/appear feeling.
        val snap = binding.imageSnap as ImageView
        snap.setImageBitmap(bitmap)
        snap.isVisible = true

        val translateStart = owner.pointBuffer
        val flags = RotatedDragShadowBuilder.dragFlags
        val scale = computeScaleFactor(snap)
        // Moves the snap so its center lands on the touch point recorded at ACTION_DOWN. For
        // example, with snap.x 0, width 200 and touch x 150, x animates to 50.
        val translateX = translateStart[0] - snap.width / 2f + snap.x
        val translateY = translateStart[1] - snap.height / 2f + snap.y
        val translationX = ObjectAnimator.ofFloat(snap, "x", translateX)
        val translationY = ObjectAnimator.ofFloat(snap, "y", translateY)
        val translationScaleX = ObjectAnimator.ofFloat(snap, "scaleX", scale)
        val translationScaleY = ObjectAnimator.ofFloat(snap, "scaleY", scale)
        // Ends at -14 degrees to match RotatedDragShadowBuilder's rotation.
        val translationRotation = ObjectAnimator.ofFloat(snap, "rotation", 0f, -14f)

        AnimatorSet().apply {
            playTogether(
                translationX,
                translationY,
                translationScaleX,
                translationScaleY,
                translationRotation
            )
            duration = 100
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // ImageDragListener reads this ClipData by position. It compares the label to
                    // detect the same page, reads item 0 as the type tag and item 1 as JSON. The
                    // item order must stay.
                    snap.isInvisible = true
                    // Starts the effective movement
                    val clipData = ClipData(
                        // Label of the dragged slot, compared by the drop targets to detect the same page.
                        "${location.slotId}@${location.pageId}",
                        // Declares this content as an image
                        arrayOf(
                            // This mime type matches all image-able targets.
                            "kustom/image",
                            // This mime type matches all deletable targets of the page.
                            "kustom/deletable_image_${location.pageId}"
                        ),
                        // Type tag, telling page images from incoming user pictures
                        ClipData.Item("com.lanbedor.kustom.engine.model.serializer.PAGE_IMAGE")
                    )
                    // The second item carries the location as json.
                    clipData.addItem(ClipData.Item(JsonUtils.toJson(location)))

                    val shadowBuilder = RotatedDragShadowBuilder(snap)
                    // startDragAndDrop exists from API 24. Older devices use the deprecated
                    // startDrag with the same arguments.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        owner.startDragAndDrop(
                            clipData,
                            shadowBuilder,
                            owner,
                            flags
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        owner.startDrag(
                            clipData,
                            shadowBuilder,
                            owner,
                            flags
                        )
                    }
                    bitmap.recycle()
                }
            })
        }.run {
            start()
        }

        // Consumes the long click, so no click is also delivered.
        return true
    }
}
