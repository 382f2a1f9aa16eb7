/*
 * Packs one of three callbacks into a single Function1, chosen by mode. Each public constructor
 * fixes the mode and stores its arguments in the eight generic captured fields, and invoke casts
 * them back. Mode 0 binds picture items into a CellLayout's constraint set, reusing and trimming
 * image views as bindCells does. Mode 1 checks a video file's size and duration against configured
 * limits, then either starts an upload or reports the rejection. Mode 2 stores a measured
 * element's position and size and registers it as a DraggableItem in a DragState. Every mode
 * returns Unit, and an argument of the wrong type makes invoke throw ClassCastException.
 */
package app.cell

import app.layout.DroppedImageHandler
import app.layout.PageImageClickListener
import app.ui.lambdas.MultiActionLambda
import app.crop.ImageElementView
import app.funnel.VideoUploadViewModel
import app.ui.util.UiUtils
import app.util2.logWarning
import app.page.PrintCustoListItemImage as ItemResult
import app.page.DrawablePicture
import app.gesture.DraggableItem
import app.gesture.DragState
import app.upload2.UploadCallbackQueue
import app.ui.lambdas.SnackbarHostState2
import app.layout.LayoutUtils
import app.video.UploadLambda
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import com.lanbedor.kustom.ui.video.VideoValidator.State
import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import java.io.File
import kotlinx.collections.immutable.ImmutableList

// mode selects which of the three closures an instance runs
class CellUpdateLambda private constructor(
    private val mode: Int,
    private val capturedKey: String?,
    private val capturedLabel: String?,
    private val capturedTarget: Any?,
    private val capturedPayload: Any?,
    private val capturedExtra: Any?,
    private val capturedListener: Any?,
    private val capturedCallback: Any?,
) : Function1<Any?, Any?> {
    /**
     * Mode 0 stores pageId as key, colorHex as label, the layout as target, pictures as payload,
     * the reusable image views as extra, the click listener as listener and the drop callback as
     * callback.
     */
    constructor(
        cellLayout: CellLayout,
        pageId: String,
        pictures: ImmutableList<ItemResult>,
        colorHex: String?,
        deletedChildren: ArrayList<ImageElementView>,
        imageClickListener: Function2<ImagePicture, PrintCustoPageElement, Unit>?,
        onImageDropped: Function2<ImageLocationInContent, PrintCustoPageElement, Unit>?,
    ) : this(
        0,
        pageId,
        colorHex,
        cellLayout,
        pictures,
        deletedChildren,
        imageClickListener,
        onImageDropped,
    )

    /**
     * Mode 1 stores videoPath as key, onVideoContentDelete as label, context as target, googleAuth
     * as payload, uploadQueue as extra, onUploadCallback as listener and onUploadComplete as
     * callback.
     */
    constructor(
        context: Context,
        videoPath: String,
        googleAuth: Function1<Any?, Unit>?,
        uploadQueue: UploadCallbackQueue?,
        onVideoContentDelete: String?,
        onUploadCallback: VideoUploadViewModel?,
        onUploadComplete: SnackbarHostState2?,
    ) : this(1, videoPath, onVideoContentDelete, context, googleAuth, uploadQueue, onUploadCallback, onUploadComplete)

    /**
     * Mode 2 stores groupKey as key, itemKey as label, the dragged item as target, dragState as
     * payload, startPosition as extra, onItemMoved as listener and startSize as callback.
     */
    constructor(
        draggedItem: Any?,
        onItemMoved: Function2<DraggableItem, IntSize, Unit>?,
        dragState: DragState,
        groupKey: String,
        itemKey: String,
        startPosition: MutableState<Offset>,
        startSize: MutableState<IntSize>,
    ) : this(2, groupKey, itemKey, draggedItem, dragState, startPosition, onItemMoved, startSize)

    override fun invoke(argument: Any?): Any? {
        // Any mode other than 0 and 1 runs closure C.
        when (mode) {
            0 -> { // closure A: place the picture elements into the constraint set
                val constraintSet = argument as ConstraintSet
                val cellLayout = capturedTarget as CellLayout
                @Suppress("UNCHECKED_CAST")
                val pictureResults = capturedPayload as List<ItemResult>
                @Suppress("UNCHECKED_CAST")
                val deletedChildren = capturedExtra as List<ImageElementView>
                var imageViewIndex = 0
                for (result in pictureResults) {
                    // Each picture's location pairs the page id with its slot id, and a drop
                    // handler exists only when a drop callback was captured.
                    val location = ImageLocationInContent(capturedKey!!, result.slotId)
                    val onImageDropped = capturedCallback?.let {
                        @Suppress("UNCHECKED_CAST")
                        DroppedImageHandler(it as (Any?, ImageLocationInContent) -> Unit, location, 1)
                    }
                    // existing element views are reused in order, new ones are added to the layout
                    val existing = deletedChildren.getOrNull(imageViewIndex)
                    val element = existing ?: ImageElementView(cellLayout.context)
                    // Every picture is tinted with the same color, parsed from the captured hex.
                    val color = Color.parseColor(capturedLabel)
                    element.bindImageData(result.content, result.shape, color, false, onImageDropped)

                    val listener = capturedListener
                    // Drawable pictures, and every image when no listener is supplied, are made
                    // non-clickable.
                    if (result.content !is DrawablePicture && listener != null) {
                        @Suppress("UNCHECKED_CAST")
                        element.setOnClickListener(
                            PageImageClickListener(
                                listener as Function2<ImagePicture, PrintCustoPageElement, Unit>,
                                capturedKey, result, 1,
                            ),
                        )
                    } else {
                        element.isClickable = false
                    }

                    val layout = result.layout
                    // Reused views keep their id, while new views are added to the layout and
                    // given a generated id before their layout is applied.
                    if (existing != null) {
                        LayoutUtils.applyLayout(element, constraintSet, layout)
                    } else {
                        cellLayout.addView(element)
                        element.id = ViewCompat.generateViewId()
                        LayoutUtils.applyLayout(element, constraintSet, layout)
                    }

                    imageViewIndex++
                }
                // Views beyond the picture count are removed; for example, 4 reusable views and 3
                // pictures removes the fourth view.
                cellLayout.removeExtraViews(pictureResults.size, deletedChildren)
                return Unit
            }
            1 -> // closure B: validate a video, then upload it or report why it was rejected
            {
                // The argument is a duration in milliseconds, used only when the file's own
                // duration metadata can't be read.
                val ms = (argument as Number).toLong()
                val context = capturedTarget as Context
                val uri = capturedKey!!
                // An empty path throws IllegalStateException before any file access.
                check(uri.isNotEmpty()) { "Video path is empty" }
                // File.length returns 0 for a missing file, so such a path always passes the size
                // check.
                val fileSize = File(uri).length()
                // Each limit comes from the UiUtils config; if reading it throws, the default
                // written here applies (50 MB here, 5 s and 30 s below).
                val maxSizeMB =
                    try {
                        UiUtils.getDefaultInstance().getLong("videoMaxSize")
                    } catch (e: Throwable) {
                        50L
                    }
                val validationState: State =
                    if (fileSize > maxSizeMB * 1024 * 1024) {
                        State.IS_TOO_BIG
                    } else {
                        val durationMs =
                            try {
                                val videoUri = Uri.fromFile(File(uri))
                                val retriever = MediaMetadataRetriever()
                                try {
                                    retriever.setDataSource(context, videoUri)
                                    val durationMetadata =
                                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                    // A file with no duration metadata gets Long.MAX_VALUE and is
                                    // judged too long; a non-numeric value throws and falls back
                                    // to ms.
                                    durationMetadata?.toLong() ?: Long.MAX_VALUE
                                } finally {
                                    // Release runs in finally, so the retriever is freed even when
                                    // setDataSource or extraction fails.
                                    retriever.release()
                                }
                            } catch (e: Exception) {
                                logWarning(TAG, "Error while getting video duration, fallback to player duration", e)
                                ms
                            }
                        val minValLen =
                            try {
                                UiUtils.getDefaultInstance().getLong("videoMinLength")
                            } catch (e: Throwable) {
                                5L
                            }
                        // With the default 5 s minimum, a 4,500 ms clip is too short, while
                        // exactly 5,000 ms is not.
                        if (durationMs < minValLen * 1000L) {
                            State.IS_TOO_SHORT
                        } else {
                            val maxValLen =
                                try {
                                    UiUtils.getDefaultInstance().getLong("videoMaxLength")
                                } catch (e: Throwable) {
                                    30L
                                }
                            // With the default 30 s maximum, 30,000 ms is still uploadable and
                            // 30,001 ms is too long.
                            if (durationMs > maxValLen * 1000L) State.IS_TOO_LONG else State.UPLOADABLE
                        }
                    }

                // Only an uploadable video builds an UploadLambda from the captured auth, path,
                // queue, label and view model; every other state goes with the snackbar holder to
                // MultiActionLambda.
                @Suppress("UNCHECKED_CAST")
                val action: Function0<Unit> =
                    if (validationState == State.UPLOADABLE) {
                        UploadLambda(
                            capturedPayload as Function1<Any?, Unit>?, capturedKey,
                            capturedExtra as UploadCallbackQueue?, capturedLabel,
                            capturedListener as VideoUploadViewModel?, 1,
                        )
                    } else {
                        MultiActionLambda(8, capturedCallback as SnackbarHostState2?, validationState)
                    }
                // The chosen action runs synchronously inside invoke, on the caller's thread.
                action.invoke()
                return Unit
            }
            else -> { // closure C: register a drag item's measured position and size
                // The argument is the LayoutCoordinates of the measured element; position and size
                // are written into the captured states before the item is built from them.
                val coordinates = argument as LayoutCoordinates
                @Suppress("UNCHECKED_CAST")
                val startPosicurb = capturedExtra as MutableState<Offset>
                startPosicurb.value = coordinates.d(Offset.Zero)
                @Suppress("UNCHECKED_CAST")
                val startSize = capturedCallback as MutableState<IntSize>
                startSize.value = coordinates.size

                @Suppress("UNCHECKED_CAST")
                val item =
                    DraggableItem(
                        startPosicurb.value, startSize.value, capturedTarget,
                        capturedListener as Function2<DraggableItem, IntSize, Unit>?,
                    )
                // Items are grouped by group key, then by item key: the first item of a group
                // creates its map, later ones are added to it, and measuring the same item again
                // replaces its entry.
                val draggableItems = (capturedPayload as DragState).items
                if (draggableItems[capturedKey] == null) {
                    draggableItems[capturedKey!!] = hashMapOf(capturedLabel to item)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (draggableItems[capturedKey] as HashMap<String?, DraggableItem>?)?.put(capturedLabel, item)
                }
                return Unit
            }
        }
    }

    private companion object {
        /**
         * TAG labels the duration warning that mode 1 logs.
         */
        const val TAG = "VideoValidator"
    }
}
