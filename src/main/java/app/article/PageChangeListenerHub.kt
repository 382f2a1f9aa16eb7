package app.article

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.valnoro.polabox.ui.activity.MainActivity

/**
 * Page change callback acting on [target] according to [mode]: 0 checks the bottom navigation item
 * of a [MainActivity], 1 updates the max lifecycle of a FragmentStateAdapter's enforcer, 2
 * dispatches to a list of callbacks and any other value updates the page controls of an
 * [AlbumPageControls] (the album preview).
 */
@Suppress("UNCHECKED_CAST")
class PageChangeListenerHub(val target: Any, val mode: Int) : ViewPager2.OnPageChangeCallback() {

    /**
     * The no-arg form is a dispatcher: mode 2 over an empty list sized for three callbacks.
     */
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 2)

    /**
     * Modes 0 and other values ignore scroll state; only 1 and 2 react.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (mode) {
            1 -> updateFragmentMaxLifecycle(target)
            2 -> try {
                // Callbacks must not be added or removed while dispatching; the resulting
                // ConcurrentModificationException is rethrown as IllegalStateException.
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageScrollStateChanged(state)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks " +
                                            "during dispatch to callbacks is not supported", ex)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only the dispatcher mode forwards scroll offsets; every other mode ignores them.
        when (mode) {
            2 -> try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks " +
                                            "during dispatch to callbacks is not supported", ex)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            // Pages must map one-to-one to menu items; getItem throws for an out-of-range
            // position.
            0 -> (target as MainActivity).bottomNavigationView.menu.getItem(position).isChecked = true
            1 -> updateFragmentMaxLifecycle(target)
            2 -> try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageSelected(position)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks " +
                                            "during dispatch to callbacks is not supported", ex)
            }
            else -> {
                val activity = target as AlbumPageControls
                // Posted so the label updates later on the UI thread, not inside this callback.
                activity.pageLabel.post { activity.updatePageLabel(position) }
                // Previous is hidden on the first page, next on the last; a single page hides
                // both.
                activity.btnPreviousPage.visibility =
                    if (position == 0) View.INVISIBLE else View.VISIBLE
                activity.btnNextPage.visibility =
                    if (position == activity.pageCount - 1) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}

/**
 * Mode 1's target is FragmentStateAdapter's lifecycle enforcer: its package-private
 * updateFragmentMaxLifecycle(false) lets the selected page's fragment alone reach RESUMED.
 */
private fun updateFragmentMaxLifecycle(enforcer: Any) {
    val method = enforcer.javaClass.getDeclaredMethod("updateFragmentMaxLifecycle", Boolean::class.javaPrimitiveType)
    method.isAccessible = true
    method.invoke(enforcer, false)
}

/** The page controls of the album preview (AlbumPreviewActivity), which the last mode drives. */
interface AlbumPageControls {
    val pageLabel: View
    val btnPreviousPage: View
    val btnNextPage: View
    val pageCount: Int

    fun updatePageLabel(position: Int)
}
