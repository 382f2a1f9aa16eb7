package app.tabs

import app.gallery3.DrawableRes
import app.gallery3.GalleryFragment
import app.gallery3.StringResources
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Gives each page of the gallery's pager its tab: the device's albums, Google Photos, then the
 * photo cloud when that page is shown. [kind] 4 is the gallery's.
 */
class TabConfigurer(private val fragment: GalleryFragment, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = when (position) {
        0 -> fragment.configureTab(tab, StringResources.gallery_title, DrawableRes.ic_add_photos_16)
        1 -> fragment.configureTab(tab, StringResources.selection_photo_google, DrawableRes.ic_google_photos_16)
        else -> fragment.configureTab(tab, StringResources.see_my_photos, DrawableRes.ic_lanbedor_logo)
    }
}
