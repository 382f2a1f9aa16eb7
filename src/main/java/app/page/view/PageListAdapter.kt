/*
 * Shows a list of page rows and info blocks, diffed by PageDiffCallback type 0, which defers to
 * the items' own isSameType and isSameItem. View types are enum ordinals, mapped back when holders
 * are created. Full binds go to the page view, while payload binds only toggle the drop indicator
 * and shift page margins through PageSlideConstraints.
 */
package app.page.view

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.resources3.LayoutResources
import com.lanbedor.design.widget.ContentNotification

class PageListAdapter(
    private val infoTitle: String,
    @DrawableRes private val iconRes: Int,
): ListAdapter<PageListItem, PageViewHolder>(diffCallback) {

    private val infoMessage: String = ""

    /**
     * The when has no else, so the compiler requires InfoItem and PageItem to cover every
     * PageListItem; a new subtype must get a view type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is InfoItem -> ViewType.INFO_BLOCK
            is PageItem -> ViewType.PAGE
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // The ordinal is looked up back to its enum value; a number not made by getItemViewType
        // would throw NoSuchElementException.
        return when (ViewType.values().first { it.ordinal == viewType }) {
            ViewType.PAGE -> {
                // Each page view gets a newly generated id, and its hover callback is this
                // adapter's onHoverListener, whose body is empty.
                val pageItemView = PageItemView(parent.context, this::onHoverListener)
                pageItemView.id = View.generateViewId()
                PageHolder(pageItemView)
            }

            ViewType.INFO_BLOCK -> {
                // Inflated without a parent, so the root's layout params are not resolved against
                // the list; the root is cast to ContentNotification below.
                val view = View.inflate(
                    parent.context,
                    LayoutResources.unzoomed_view_info_layout,
                    null
                )
                // Title, message and icon are set once at creation, which is why binding an
                // InfoItem does nothing.
                InfoHolder(view).apply {
                    (view as ContentNotification).apply {
                        setTitle(infoTitle)
                        setMessage(infoMessage)
                        setIcon(iconRes)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: PageViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is InfoItem -> {
                // Nothing here
            }

            is PageItem -> {
                (holder as PageHolder).pageView.bind(
                    item,
                    position
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: PageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind; otherwise each payload only changes parts of
        // the page view.
        if (payloads.isEmpty()) {
            bindItem(holder, position)
        } else {
            when (getItem(position)) {
                is InfoItem -> {
                    // Nothing here
                }

                is PageItem -> {
                    payloads.forEach {
                        when (it) {
                            is ShowPayload -> {

                                (holder as PageHolder).pageView.apply {
                                    // ShowPayload sets the drop indicator and moves margins only
                                    // for right-side pages; a visible payload puts the spacing at
                                    // the start.
                                    dropIndicator.isVisible =
                                        it.visible
                                    when (pagePosition) {
                                        PagePosition.RIGHT -> {
                                            with(gestureHandler) {
                                                updateConstraints(
                                                    PageSlideConstraints(
                                                        it.visible,
                                                        this@apply
                                                    )
                                                )
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                            is HidePayload -> {
                                (holder as PageHolder).pageView.apply {
                                    // HidePayload leaves the drop indicator alone and moves
                                    // margins only for left-side pages, using the payload's
                                    // visible flag the same way.
                                    when (pagePosition) {
                                        PagePosition.LEFT -> {
                                            with(gestureHandler) {
                                                updateConstraints(
                                                    PageSlideConstraints(
                                                        it.visible,
                                                        this@apply
                                                    )
                                                )
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onHoverListener(hovered: Boolean, position: Int) {
    }

    companion object {
        /**
         * The unchecked cast holds because type 0 casts both items to PageListItem.
         */
        val diffCallback = PageDiffCallback(0) as DiffUtil.ItemCallback<PageListItem>
    }
}
