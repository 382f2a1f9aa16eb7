/*
 * Draws one page of a wrap-around pager and works out the horizontal offset that shifts it during
 * scrolling. Page numbers map onto the list by modulo. Only the current page and its neighbours
 * use a measured width and position. The offset is computed in pixels from the free space beside
 * the page plus spacing, then converted to dp for PagePreview.
 */
package app.preview

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.preview.page.PagePreview
import app.theme.dimensions
import app.util.displayMetrics

@Composable
fun PagerScope.PagerPageContent(
    page: Int,
    pages: List<PageEntry>,
    currentPage: Int,
    pageSizes: SnapshotStateMap<Int, IntSize>,
    pageOffset: Float,
    reverseLayout: Boolean,
    onPageClicked: (Int) -> Unit,
    pageSize: MutableState<IntSize>,
) {
    // Returning early keeps every modulo below from dividing by zero.
    if (pages.isEmpty()) return

    val index = page % pages.size
    val entry = pages[index]
    val containerWidth = pageSize.value.width.toFloat()

    val currentIndex = currentPage % pages.size
    var pageWidth = pageSizes[currentIndex]?.width ?: 0
    var position = pages[currentIndex].position

    val previousPage = currentPage - 1
    // Adding the size keeps the index non-negative: with 4 pages and current page 0, the index is
    // 3. previousPage itself stays -1 for the comparisons below.
    val previousIndex = (pages.size + previousPage) % pages.size
    val previousWidth = pageSizes[previousIndex]?.width ?: 0
    val previousPosition = pages[previousIndex].position

    val nextPage = currentPage + 1
    val nextIndex = nextPage % pages.size
    val nextWidth = pageSizes[nextIndex]?.width ?: 0
    val nextPosition = pages[nextIndex].position

    // Only the current page and its direct neighbours get their measured width and position.
    if (page != currentPage) {
        pageWidth = when (page) {
            previousPage -> previousWidth
            nextPage -> nextWidth
            else -> 0
        }
        position = when (page) {
            previousPage -> previousPosition
            nextPage -> nextPosition
            else -> PagePosition.SINGLE
        }
    }

    val distance = page - currentPage
    val context = LocalContext.current
    val pageOffsetDp: Float
    if (position == PagePosition.SINGLE) {
        // For example, a 1000 px container, a 600 px page and spacing 8 at density 2 give 200 + 16
        // = 216 px. At offset 0.5, the current page then moves 108 px, which is 54 dp.
        val shift = (containerWidth - pageWidth) / 2f +
            dimensions().pageSpacing * displayMetrics(context, "context").density
        val offsetPx = when (distance) {
            -1 -> (pageOffset.coerceAtMost(0f) + 1) * shift
            0 -> shift * pageOffset
            1 -> (1 - pageOffset.coerceAtLeast(0f)) * -shift
            else -> 0f
        }
        pageOffsetDp = offsetPx / context.resources.displayMetrics.density
    } else {
        val spacing = dimensions().pageSpacing * displayMetrics(context, "context").density
        val freeSpace = containerWidth - pageWidth
        // A null position or any ordinal other than 1 or 2 throws. For ordinal 1, the whole free
        // space is used when the current page has a positive offset or the page lies before it;
        // otherwise half of it plus spacing is used.
        val shift = when (position?.ordinal) {
            1 -> if ((distance == 0 && pageOffset > 0f) || distance < 0) freeSpace else freeSpace / 2f + spacing
            2 -> if ((distance == 0 && pageOffset < 0f) || distance > 0) freeSpace else freeSpace / 2f + spacing
            else -> throw IllegalArgumentException()
        }
        val offsetPx = when (distance) {
            -1 ->
                if (position == PagePosition.LEFT && pageOffset > 0f) {
                    pageOffset.coerceAtLeast(0f) * (freeSpace / 2f + spacing) + shift
                } else {
                    (pageOffset.coerceAtMost(0f) + 1) * shift
                }
            0 -> shift * pageOffset
            1 ->
                if (position == PagePosition.RIGHT && pageOffset < 0f) {
                    pageOffset.coerceAtMost(0f) * (freeSpace / 2f + spacing) + -shift
                } else {
                    (1 - pageOffset.coerceAtLeast(0f)) * -shift
                }
            else -> 0f
        }
        pageOffsetDp = offsetPx / context.resources.displayMetrics.density
    }

    PagePreview(
        entry,
        index,
        pageOffsetDp,
        reverseLayout,
        pageSizes,
        onPageClicked,
    )
}
