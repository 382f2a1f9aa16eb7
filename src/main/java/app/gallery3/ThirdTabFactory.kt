/*
 * Creates a new PhotoGalleryFragment for the third page, which is added only when enabled.
 */
package app.gallery3

import androidx.fragment.app.Fragment
import app.gallery.PhotoGalleryFragment

object ThirdTabFactory : () -> Fragment {
    override fun invoke(): Fragment = PhotoGalleryFragment()
}
