/*
 * Holds three callbacks behind one function object, chosen by an integer mode. Each of its three
 * constructors fixes a mode and assigns roles to eight untyped fields, which invoke casts back.
 * Mode 0 binds image views to page pictures and reuses existing views by position. Mode 1 drains
 * the recomposer's work queues for one frame in a fixed order. Mode 2 trims text whose layout
 * outgrows its available size. In mode 1, all the queues are shared collections passed in by the
 * caller and are cleared by this code as each phase ends.
 */
package app.layout

import N0.u_2
import Y.S
import Y.j0_2
import Y.k0_2
import Y.t_2
import a0.b_2
import android.graphics.Color
import android.os.Trace
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintSet
import app.layout.LayoutUtils
import app.crop.ImageElementView
import app.gesture.sizeOf
import app.page.DrawablePicture
import app.page.EditableTextArea
import app.page.Picture
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import com.lanbedor.kustom.ui.page.PageLayout
import i0.s

/**
 * Callback shared by three call sites, selected by [mode]:
 * 0 lays the image elements out on a page, 1 runs one recomposer frame,
 * 2 reacts to a new text layout of a size-limited text field.
 */
class PageElementsUpdate : (Any?) -> Any? {
    /**
     * Chooses the branch: 0 and 1 have their own branches, and every other value runs the
     * text-fitting branch.
     */
    @JvmField val mode: Int
    /**
     * The eight fields below mean different things per mode, as the three constructors show, and
     * each branch casts them itself.
     */
    @JvmField val owner: Any?
    @JvmField val key: Any?
    @JvmField val marker: Any?
    @JvmField val items: Any?
    @JvmField val filter: Any?
    @JvmField val content: Any?
    @JvmField val extra: Any?
    @JvmField val callback: Any?

    /** Runs one frame of [recomposer] with the given work queues. */
    constructor(
        recomposer: k0_2,
        modifiedValues: b_2<Any>,
        alreadyComposed: b_2<t_2>,
        toRecompose: MutableList<t_2>,
        toInsert: MutableList<Any?>,
        toApply: MutableSet<t_2>,
        toLateApply: MutableList<t_2>,
        toComplete: MutableSet<t_2>,
    ) {
        // The queues are held by reference and mutated and cleared on every frame, so the caller
        // must not reuse them elsewhere while frames run.
        mode = 1
        owner = recomposer
        key = modifiedValues
        marker = alreadyComposed
        items = toRecompose
        filter = toInsert
        content = toApply
        extra = toLateApply
        callback = toComplete
    }

    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val constraintSet = input as ConstraintSet
                val mediaData = content as PicturesData
                val images = mediaData.pictures
                val imagesLayout = owner as PageLayout
                val imageElements = items as List<ImageElementView>
                images.forEachIndexed { index, element ->
                    val pictureId = key as String
                    // Each location pairs the picture id from key with the element's slot id.
                    val imageId = ImageLocationInContent(pictureId, element.slotId)
                    val imagePlacedCallBack = callback as Function2<*, *, *>?
                    val onImageDropped = imagePlacedCallBack?.let {
                        @Suppress("UNCHECKED_CAST")
                        DroppedImageHandler(it as (Any?, ImageLocationInContent) -> Unit, imageId, 0)
                    }

                    // Reuses the view at the same index when one exists: with 2 views and 4
                    // images, images 2 and 3 get new views.
                    val isReused = index < imageElements.size
                    val imageElementView = if (isReused) {
                        imageElements[index]
                    } else {
                        ImageElementView(imagesLayout.context)
                    }

                    val elementContent = element.content
                    // Only Picture content has an identifier; any other content yields null.
                    val pictureIdentifier = (elementContent as? Picture)?.identifier
                    // With the layout constructor, filter is an empty list, so isSelected is
                    // always false there.
                    val isSelected = (filter as List<String?>).contains(pictureIdentifier)
                    val shape = element.shape ?: mediaData.pageShape
                    // Parsed again for every image; Color.parseColor throws
                    // IllegalArgumentException for a string it cannot read.
                    @ColorInt val placeHolderColor = Color.parseColor(marker as String)
                    imageElementView.bindImageData(
                        element.content,
                        shape,
                        placeHolderColor,
                        isSelected,
                        onImageDropped
                    )
                    val imageClickedCallBack = extra as Function2<*, *, *>?
                    if (elementContent !is DrawablePicture && imageClickedCallBack != null) {
                        imageElementView.setOnClickListener(
                            PageImageClickListener(imageClickedCallBack as (String, String) -> Unit, pictureId, element, 0)
                        )
                    } else {
                        imageElementView.isClickable = false
                    }
                    val layout = element.layout
                    // A reused view only gets its constraints reapplied; a new view is added to
                    // the layout together with them.
                    if (isReused) {
                        LayoutUtils.applyLayout(imageElementView, constraintSet, layout)
                    } else {
                        imagesLayout.addElementView(imageElementView, constraintSet, layout)
                    }
                }
                // Called with the image count as the starting index, so with 5 views and 3 images
                // the call starts at index 3.
                imagesLayout.removeViewsFrom(images.size, imageElements)
                return Unit
            }
            1 -> {
                val frameTimeNanos = (input as Number).toLong()
                val recomposer = owner as k0_2
                // The animation step runs only when this check on the recomposer passes; the
                // finally block closes the trace section even if a step throws.
                if (k0_2.r(recomposer)) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        recomposer.a.c(frameTimeNanos)
                        s.f()
                    } finally {
                        Trace.endSection()
                    }
                }
                val modifiedValues = key as b_2<Any>
                val alreadyComposed = marker as b_2<t_2>
                val toRecompose = items as MutableList<t_2>
                val toInsert = filter as MutableList<Any?>
                val toApply = content as MutableSet<t_2>
                val toLateApply = extra as MutableList<t_2>
                val toComplete = callback as MutableSet<t_2>
                Trace.beginSection("Recomposer:recompose")
                try {
                    k0_2.t(recomposer)
                    // Copies and clears the pending list under the same lock, so nothing added
                    // between the copy and the clear is lost.
                    synchronized(recomposer.b) {
                        val pending = recomposer.h
                        val size = pending.size
                        for (index in 0 until size) {
                            toRecompose.add(pending[index] as t_2)
                        }
                        recomposer.h.clear()
                    }
                    // The two value sets are emptied at the start of every frame, so nothing
                    // carries over from an earlier frame.
                    modifiedValues.clear()
                    alreadyComposed.clear()
                    // Each pass recomposes the queued compositions, queues others hit by modified
                    // values, then handles inserts. Once both the recompose and insert queues are
                    // empty, it runs late apply, apply and complete in that order and leaves the
                    // loop.
                    while (true) {
                        if (toRecompose.isEmpty() && toInsert.isEmpty()) {
                            if (toLateApply.isNotEmpty()) {
                                try {
                                    val size = toLateApply.size
                                    for (index in 0 until size) {
                                        // Late-apply compositions go into toComplete before their
                                        // e() runs, so the complete phase also reaches them.
                                        toComplete.add(toLateApply[index])
                                    }
                                    val applySize = toLateApply.size
                                    for (index in 0 until applySize) {
                                        toLateApply[index].e()
                                    }
                                } catch (ex: Exception) {
                                    // Every failure path reports through G, hands all the queues
                                    // to j0_2.a and leaves the loop; the finally block still
                                    // clears the queue of the failing phase.
                                    k0_2.G(recomposer, ex, false, 6)
                                    j0_2.a(toRecompose, toInsert, toLateApply, toApply, toComplete, modifiedValues, alreadyComposed)
                                    break
                                } finally {
                                    toLateApply.clear()
                                }
                            }
                            if (toApply.isNotEmpty()) {
                                try {
                                    // Applied compositions are also added to toComplete, so they
                                    // are completed in the next phase.
                                    toComplete.addAll(toApply)
                                    for (composition in toApply) {
                                        composition.g()
                                    }
                                } catch (ex: Exception) {
                                    k0_2.G(recomposer, ex, false, 6)
                                    j0_2.a(toRecompose, toInsert, toLateApply, toApply, toComplete, modifiedValues, alreadyComposed)
                                    break
                                } finally {
                                    toApply.clear()
                                }
                            }
                            if (toComplete.isNotEmpty()) {
                                try {
                                    for (composition in toComplete) {
                                        composition.h()
                                    }
                                } catch (ex: Exception) {
                                    k0_2.G(recomposer, ex, false, 6)
                                    j0_2.a(toRecompose, toInsert, toLateApply, toApply, toComplete, modifiedValues, alreadyComposed)
                                    break
                                } finally {
                                    toComplete.clear()
                                }
                            }
                            // After completion the recomposer's x() runs under its lock, then the
                            // value sets are cleared and n is set to null before the loop ends.
                            synchronized(recomposer.b) {
                                recomposer.x()
                            }
                            i0.n_2.j().m()
                            alreadyComposed.clear()
                            modifiedValues.clear()
                            recomposer.n = null
                            break
                        }
                        try {
                            val size = toRecompose.size
                            for (index in 0 until size) {
                                val composition = toRecompose[index]
                                // Records each composition as composed in this frame; the check
                                // below relies on it so that no composition is queued twice in one
                                // frame.
                                alreadyComposed.add(composition)
                                val lateApply = k0_2.s(recomposer, composition, modifiedValues)
                                if (lateApply != null) {
                                    toLateApply.add(lateApply)
                                }
                            }
                        } catch (ex: Exception) {
                            k0_2.G(recomposer, ex, true, 2)
                            j0_2.a(toRecompose, toInsert, toLateApply, toApply, toComplete, modifiedValues, alreadyComposed)
                            break
                        } finally {
                            // The recompose queue is emptied even when a composition throws.
                            toRecompose.clear()
                        }
                        // When this check on the modified values passes, every other composition
                        // that has not been composed yet and whose t() accepts the values is
                        // queued for the next pass.
                        if (modifiedValues.h()) {
                            synchronized(recomposer.b) {
                                val compositions = recomposer.A()
                                val size = compositions.size
                                for (index in 0 until size) {
                                    val composition = compositions[index] as t_2
                                    if (!alreadyComposed.contains(composition) && composition.t(modifiedValues)) {
                                        toRecompose.add(composition)
                                    }
                                }
                            }
                        }
                        // Inserts are handled only when no recomposition is pending. The loop
                        // refills toInsert through j0_2.l and collects the results of E in toApply
                        // until nothing is left to insert.
                        if (toRecompose.isEmpty()) {
                            try {
                                j0_2.l(toInsert, recomposer)
                                while (toInsert.isNotEmpty()) {
                                    toApply.addAll(recomposer.E(toInsert, modifiedValues))
                                    j0_2.l(toInsert, recomposer)
                                }
                            } catch (ex: Exception) {
                                k0_2.G(recomposer, ex, true, 2)
                                j0_2.a(toRecompose, toInsert, toLateApply, toApply, toComplete, modifiedValues, alreadyComposed)
                                break
                            }
                        }
                    }
                } finally {
                    Trace.endSection()
                }
                return Unit
            }
            else -> {
                val textLayoutResult = input as u_2
                val skipNextLayout = marker as S<Any?>
                // A set skip flag consumes exactly one layout result: it is cleared, and nothing
                // else changes.
                if (skipNextLayout.value as Boolean) {
                    skipNextLayout.value = false
                } else {
                    val maxLines = (owner as EditableTextArea).maxLines
                    val availableSize = content as S<Any?>
                    // The packed text size keeps the width in the high 32 bits and the height in
                    // the low 32 bits, like the available size. Example: with maxLines 3, an
                    // available height of 100 and a text height of 120, the field overflows.
                    val textSize = textLayoutResult.c
                    // Compare heights for multi-line fields, widths for single-line ones
                    val overflows =
                        if (maxLines > 1) {
                            (sizeOf(availableSize) and 0xffffffffL).toInt() > 0 &&
                                (textSize and 0xffffffffL).toInt() >
                                ((availableSize.value as c1.k).a and 0xffffffffL).toInt()
                        } else {
                            (sizeOf(availableSize) shr 32).toInt() > 0 &&
                                (textSize shr 32).toInt() >
                                ((availableSize.value as c1.k).a shr 32).toInt()
                        }
                    // Always read from the low 32 bits, even for single-line fields; when it is 0,
                    // only limitReached is set, and the text is left alone.
                    val availableHeight = (sizeOf(availableSize) and 0xffffffffL).toInt()
                    val limitReached = items as S<Any?>
                    if (availableHeight == 0) {
                        limitReached.value = true
                    } else {
                        val overflowing = filter as S<Any?>
                        val textFieldValue = extra as S<Any?>
                        val acceptedText = callback as S<Any?>
                        if (overflows) {
                            overflowing.value = true
                            // On overflow, if the field already shows the accepted text, the
                            // accepted text loses its last character. The field is then reset to
                            // the accepted text either way. Example: accepted "abcd" with field
                            // "abcd" becomes "abc", while field "abcde" is only reverted to
                            // "abcd".
                            if ((textFieldValue.value as T0.t_2).a.a == acceptedText.value as String) {
                                limitReached.value = true
                                val currentText = acceptedText.value as String
                                acceptedText.value = currentText.dropLast(1)
                            }
                            textFieldValue.value =
                                T0.t_2.b(textFieldValue.value as T0.t_2, acceptedText.value as String)
                        } else {
                            // When the text fits, both flags are cleared, the field's text becomes
                            // the accepted text, and onTextChanged receives it.
                            overflowing.value = false
                            limitReached.value = false
                            acceptedText.value = (textFieldValue.value as T0.t_2).a.a
                            val text = (textFieldValue.value as T0.t_2).a.a
                            (key as (String) -> Any?).invoke(text)
                        }
                    }
                }
                return Unit
            }
        }
    }

    /** Lays the images of [mediaData] out on [imagesLayout], reusing [imageElements] where possible. */
    constructor(
        imagesLayout: PageLayout,
        pictureId: String,
        mediaData: PicturesData,
        imageElements: ArrayList<ImageElementView>,
        colorString: String,
    ) {
        mode = 0
        owner = imagesLayout
        key = pictureId
        content = mediaData
        items = imageElements
        marker = colorString
        // Filter is an empty list and both callbacks are null, so this constructor binds images
        // without selection, click or drop handling.
        filter = emptyList<String>()
        extra = null
        callback = null
    }

    /** Keeps the text of a text field within the space it is given. */
    constructor(
        textArea: EditableTextArea,
        onTextChanged: (String) -> Unit,
        skipNextLayout: S<Any?>,
        availableSize: S<Any?>,
        limitReached: S<Any?>,
        overflowing: S<Any?>,
        textFieldValue: S<Any?>,
        acceptedText: S<Any?>,
    ) {
        // The six state holders are read and written on every layout result, so they must stay the
        // same instances for the life of the text field.
        mode = 2
        owner = textArea
        key = onTextChanged
        marker = skipNextLayout
        content = availableSize
        items = limitReached
        filter = overflowing
        extra = textFieldValue
        callback = acceptedText
    }
}
