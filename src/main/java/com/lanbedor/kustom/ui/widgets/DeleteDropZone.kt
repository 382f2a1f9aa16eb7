/*
 * Shows a delete target while a drag whose mime type matches a bound page is in progress, and
 * fades a set of sibling views out of the way. The drag listener sends each event to onDragAction,
 * which reveals the zone when a drag starts and hides it on drop or end. On drop it decodes the
 * payload and passes it to the delete callback. bindPages supplies the accepted mime types and
 * that callback. The siblings to move aside are named in the referenced_ids attribute and are
 * resolved lazily in the parent the first time the zone is shown or hidden.
 */
package com.lanbedor.kustom.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ClipDescription
import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.lanbedor.kustom.R
import display.DimensionConverter
import dragdrop.DragPayloads
import photos.PhotoData

class DeleteDropZone(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    companion object {
        private val validActions = listOf(
            DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED,
            DragEvent.ACTION_DRAG_EXITED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED
        )
    }

    /**
     * These are R.id field names from referenced_ids, split on commas, trimmed and with blanks
     * dropped; the field is only assigned when an attribute set is given.
     */
    private lateinit var overredIds: List<String>

    /**
     * This is resolved once, on first use, by reflecting each name onto an R.id field and finding
     * that id in the parent; ids the parent lacks at that moment are dropped for good.
     */
    private val overredViews by lazy(this::getOverredViewsOf)
    /**
     * This is ten dp in pixels, the distance that hidden sibling views slide down while they fade.
     */
    private val yMove by lazy(YMoveDistanceProvider(context))
    private val deleteLayout: View
    private val textView: View
    private val dropOverlay: View
    private val animationView: LottieAnimationView

    init {
        FrameLayout.inflate(context, R.layout.delete_drop_zone, this)
        readReferencedIds(context, attributeSet)
        deleteLayout = findViewById(R.id.layout_delete)
        textView = findViewById(R.id.text)
        dropOverlay = findViewById(R.id.drop_overlay)
        animationView = findViewById(R.id.animation_view)
        setupDragListener()
    }

    private fun readReferencedIds(context: Context, attributeSet: AttributeSet?) {
        val typedArray = attributeSet?.let { set ->
            context.theme?.obtainStyledAttributes(set, R.styleable.DeleteDropZone, 0, 0)
        } ?: return

        overredIds = (typedArray.getString(R.styleable.DeleteDropZone_referenced_ids) ?: "")
            .also {
                typedArray.recycle()
            }.split(",").map(String::trim).filter(String::isNotEmpty)
    }

    private var onDeleteListener: ((PhotoData) -> Unit)? = null

    private fun setupDragListener() {
        setOnDragListener { v, event ->
            if (validActions.contains(event.action).not()) return@setOnDragListener false

            // This is handled before the mime check so that every drag end hides the zone,
            // whatever the drag carried.
            if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                onDragAction(event.action)
                return@setOnDragListener true
            }

            // A drag whose description matches none of the bound mime types is refused, and with
            // no pages bound nothing matches.
            if (hasAcceptedMimeType(requireNotNull(event.clipDescription)).not()) return@setOnDragListener false

            onDragAction(event.action)

            if (event.action == DragEvent.ACTION_DROP) {
                // The decoded payload is cast to PhotoData, so any other decoded type throws
                // ClassCastException.
                val pageData = DragPayloads.decode(event.clipData) as PhotoData
                onDeleteListener?.invoke(pageData)
            }

            return@setOnDragListener true
        }
    }

    /**
     * This holds mime types rather than raw page ids, because bindPages maps each id through
     * DragPayloads.mimeTypeFor.
     */
    private val pageIds = mutableListOf<String>()

    private fun hasAcceptedMimeType(clipDescription: ClipDescription): Boolean {
        return pageIds.run {
            this.map { clipDescription.hasMimeType(it) }
                .fold(false, Boolean::or)
        }
    }

    private fun getOverredViewsOf(): List<View> {
        return overredIds.mapNotNull { id ->
            (R.id::class.java)
                .getDeclaredField(id)
                .let { field -> field.getInt(field) }
                .let { resId -> parent.let { parent -> parent as? ViewGroup }?.findViewById<View>(resId) }
        }
    }

    private fun fadeIn(view: View) {
        if (view.visibility == View.VISIBLE && view.alpha == 1f) return

        view.animation?.cancel()
        // Starting the fade-in cancels a running fade-out, which would call its hide listener.
        view.animate().setListener(null).cancel()

        view.visibility = VISIBLE
        view.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(200L)
            .setListener(NoOpAnimatorListener())
    }

    private fun fadeOut(view: View) {
        if (view.visibility == View.INVISIBLE) return

        view.animation?.cancel()

        view.animate()
            .translationY(yMove)
            .alpha(0f)
            .setDuration(200L)
            .setListener(HideOnEndListener(view))
    }

    private fun onDragAction(action: Int) {
        // The overlay shows only while the drag is inside the zone; exit, drop and end all clear
        // it.
        dropOverlay.isVisible = action == DragEvent.ACTION_DRAG_ENTERED

        when (action) {
            DragEvent.ACTION_DROP,
            DragEvent.ACTION_DRAG_ENDED -> hideDropZone()

            DragEvent.ACTION_DRAG_STARTED -> revealDropZone()
        }
    }

    fun bindPages(
        pageIds: List<String>,
        canDelete: Boolean,
        deletePhoto: (PhotoData) -> Unit
    ) {
        with(this.pageIds) {
            clear()
            addAll(pageIds.map(DragPayloads::mimeTypeFor))
        }

        onDeleteListener = deletePhoto
        textView.isVisible = canDelete
    }

    fun hideDropZone() {
        // GONE is only reached when a hide animation finishes, so a hide that is still running is
        // not restarted.
        if (deleteLayout.visibility == View.GONE) return

        deleteLayout.animation?.cancel()

        overredViews.forEach { fadeIn(it) }

        deleteLayout.animate().alpha(0f)
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // isVisible false sets GONE, which the early returns in hideDropZone and
                    // revealDropZone test.
                    deleteLayout.isVisible = false
                }
            })
    }

    private fun revealDropZone() {
        // When the layout is already fully shown, the reveal is not restarted.
        if (deleteLayout.isVisible && deleteLayout.alpha == 1f) return

        deleteLayout.animation?.cancel()
        // A running hide is cancelled without its listener, which would set the layout gone.
        deleteLayout.animate().setListener(null).cancel()
        animationView.frame = 0
        animationView.w(0f, 200f / animationView.duration)

        overredViews.forEach { fadeOut(it) }
        // The layout is made visible before fading from its current alpha, which is 0 after a
        // finished hide.
        deleteLayout.isVisible = true
        deleteLayout.animate().alpha(1f)
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animationView.s()
                }
            })
    }

    private class HideOnEndListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.INVISIBLE
        }
    }

    private class YMoveDistanceProvider(private val context: Context) : () -> Float {
        override fun invoke(): Float {
            return DimensionConverter.dpToPx(context, 10f)
        }
    }

    private class NoOpAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }
}
