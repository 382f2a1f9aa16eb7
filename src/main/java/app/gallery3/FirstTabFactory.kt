/*
 * Creates a new GalleryFragment from app.flags on each call, not this package's GalleryFragment.
 */
package app.gallery3

import androidx.fragment.app.Fragment
import app.flags.GalleryFragment

object FirstTabFactory : () -> Fragment {
    override fun invoke(): Fragment = GalleryFragment()
}
