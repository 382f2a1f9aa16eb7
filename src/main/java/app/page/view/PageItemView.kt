/*
 * Shows one page as a recyclable row with its number, an optional separator and a drop indicator,
 * and lets pages be reordered by drag and drop. The child views are found once in init. Each bind
 * call copies the page id, spread position and list position into fields and lays the row out for
 * that spread position. If the item has a hover listener, bind also wires a long-click drag and a
 * drag listener. The drag listener reads the fields set by the latest bind, so bind must run
 * before any drag reaches this view.
 */
package app.page.view

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.DragEvent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.delegates.DelegatingHandler
import com.valnoro.polabox.R
import app.resources3.DimenIds
import app.resources3.LayoutResources
import app.resources3.ViewIds
import app.ui.util2.resolveColor
import com.lanbedor.kustom.ui.page.PageLayout
import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * Marks clip data as a page drag. The drag listener turns down any drag whose description lacks
 * this type.
 */
private const val CARD_PAGE_MIME_TYPE = "kustom/page"

class PageItemView(
    context: Context,
    private val onDragStateChanged: (Boolean, Int) -> Unit,
) : ConstraintLayout(context) {

    /**
     * A notNull delegate, so reading position before the first bind throws IllegalStateException.
     */
    private val positionDelegate = Delegates.notNull<Int>()
    private var position by positionDelegate
    lateinit var pagePosition: PagePosition
    private lateinit var pageId: String

    val pageLayout: PageLayout

    private val pageNumberView: TextView
    private val separator: View
    val dropIndicator: View
    private val photosContainer: View
    val gestureHandler: DelegatingHandler

    val spacing = context.resources.getDimension(DimenIds.spacing1w).roundToInt()

    init {
        inflate(context, LayoutResources.unzoomed_view_page_layout, this)

        pageLayout = findViewById(ViewIds.page)
        pageNumberView = findViewById(ViewIds.page_number)
        separator = findViewById(ViewIds.separator)
        dropIndicator = findViewById(ViewIds.drop_indicator)
        photosContainer = findViewById(ViewIds.photos_container)
        // The same handler serves every bind; only its constraints are swapped.
        gestureHandler = DelegatingHandler(this)
    }

    fun bind(pageItem: PageItem, position: Int) {
        pageId = pageItem.pageData.identifier
        pagePosition = pageItem.pagePosition
        this.position = position
        pageNumberView.text = pageItem.position.toString()

        PageLayout.setPageData(pageLayout, pageItem.pageData, null)

        dropIndicator.visibility = View.GONE
        // Default constraints; the position branch below may replace them.
        gestureHandler.updateConstraints(PageHoverConstraints(this, 2))

        // The colour is resolved from the theme attribute on each bind, so a colour left by an
        // earlier bind does not carry over.
        pageNumberView.setTextColor(context.resolveColor(R.attr.content_onKind_shy))

        photosContainer.visibility = View.GONE
        // Sets separator visibility, number alignment and hover constraints for the position. Only
        // CENTER and SINGLE show the separator. LEFT aligns the number to the end. Each position
        // gives PageHoverConstraints its own value.
        when (pagePosition) {
            PagePosition.CENTER, PagePosition.SINGLE -> {
                separator.visibility = View.VISIBLE
                pageNumberView.gravity = Gravity.START
                gestureHandler.updateConstraints(PageHoverConstraints(this, 2))
            }

            PagePosition.LEFT -> {
                separator.visibility = View.GONE
                pageNumberView.gravity = Gravity.END
                gestureHandler.updateConstraints(PageHoverConstraints(this, 0))
            }

            PagePosition.RIGHT -> {
                separator.visibility = View.GONE
                pageNumberView.gravity = Gravity.START
                gestureHandler.updateConstraints(PageHoverConstraints(this, 1))
            }
        }

        // Without a hover listener, this call sets up no long-click drag and no drag listener, and
        // drops those that an earlier bind of this recycled view set up.
        val onPageDropped = pageItem.onHoverListener ?: run {
            pageLayout.setOnLongClickListener(null)
            setOnDragListener(null)
            return
        }

        // The label and the only item both carry the page id. Other rows compare the label with
        // their own id, and on drop the item text is read back as the source page.
        val dragClipData = ClipData(
            pageId,
            arrayOf(CARD_PAGE_MIME_TYPE),
            ClipData.Item(pageId)
        )

        // The page drag of PageDragStarter, run in place: a short vibration (a plain 100 ms before API 26), then the drag with the page's shadow.
        pageLayout.setOnLongClickListener { view ->
            (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                else @Suppress("DEPRECATION") vibrate(100)
            }
            // The pressed view travels as local state. Returning true consumes the long click.
            startDragAndDrop(dragClipData, PageDragShadowBuilder(view), view, View.DRAG_FLAG_OPAQUE)
            true
        }

        // Hides the dragged page while it moves, reports hovering over this page and forwards drops onto it
        setOnDragListener { _, event ->
            val isSamePage = event.clipDescription?.label.toString() == pageId
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    // Returning false here means Android sends this view no further events for
                    // that drag.
                    if (event.clipDescription.hasMimeType(CARD_PAGE_MIME_TYPE)) {
                        if (isSamePage) {
                            // Only the row of the dragged page hides its page.
                            pageLayout.visibility = View.INVISIBLE
                        }
                    } else {
                        return@setOnDragListener false
                    }
                }

                // Reports hover start with this row's bound position. The dragged page's own row
                // is skipped.
                DragEvent.ACTION_DRAG_ENTERED -> {
                    if (!isSamePage) {
                        onDragStateChanged.invoke(true, position)
                    }
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    // Nothing to do
                }

                // Mirrors the enter call so the hover state is cleared.
                DragEvent.ACTION_DRAG_EXITED -> {
                    if (!isSamePage) {
                        onDragStateChanged.invoke(false, position)
                    }
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                    // Every row restores its page when the drag ends, dropped or not.
                    pageLayout.visibility = View.VISIBLE
                }

                DragEvent.ACTION_DROP -> {
                    if (!isSamePage) {
                        // Clears the hover state that enter reported.
                        onDragStateChanged.invoke(false, position)
                    }

                    // The source id comes from the first clip item. When the page is dropped on
                    // itself, both ids are equal and the callback still runs.
                    val pageFromId = event.clipData.getItemAt(0).text.toString()
                    val pageToId = pageId
                    onPageDropped(pageFromId, pageToId)
                }

                else -> return@setOnDragListener false
            }

            // True keeps this view receiving events for the current drag.
            true
        }
    }
}
