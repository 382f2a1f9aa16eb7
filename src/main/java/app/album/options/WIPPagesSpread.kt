/*
 * Holds an optional left page alongside the full page list.
 */
package app.album.options

import com.lanbedor.kustom.engine.model.dataholders.ContentPage

data class WIPPages(val leftPage: ContentPage?, val allPages: List<ContentPage>)
