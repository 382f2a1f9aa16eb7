/*
 * Supplies the pages of the gallery ViewPager2 as child fragments of the hosting fragment. Two
 * pages are always present; a third is added only if AppPreferences.isPhotoGalleryEnabled was true
 * when the adapter was built. Each page created gets the selection ID, the article ID, a nullable
 * maximum photo count and the unselect flag as arguments.
 */
package app.gallery3

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.resources9.AppPreferences

class GalleryPagerAdapter(
    val selectionId: String,
    val articleId: String,
    val maxPhotoCount: Int?,
    val canUnselect: Boolean,
    fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    val fragments: MutableList<() -> Fragment>

    init {
        fragments = mutableListOf()
        fragments.add(FirstTabFactory)
        fragments.add(SecondTabFactory)
        if (AppPreferences.isPhotoGalleryEnabled) {
            fragments.add(ThirdTabFactory)
        }
    }

    override fun createFragment(position: Int): Fragment {
        if (position < fragments.size) {
            return fragments[position]().apply {
                arguments = bundleOf(
                    "selection_id" to selectionId,
                    "article_id" to articleId,
                    "max_photo_count" to maxPhotoCount,
                    "can_unselect" to canUnselect
                )
            }
        }
        // Any position at or past the list size is rejected; for example, 2 when only two
        // factories were added.
        throw IllegalArgumentException("No albums fragment for position $position")

    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
