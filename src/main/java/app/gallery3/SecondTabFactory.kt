/*
 * Creates a new GoogleHostFragment on each call; it is the pager's second page.
 */
package app.gallery3

import androidx.fragment.app.Fragment
import google.photos.host.GoogleHostFragment

object SecondTabFactory : () -> Fragment {
    override fun invoke(): Fragment = GoogleHostFragment()
}
