package app.image.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.image.request.FetchOptions

/**
 * Other schemes key on the uri string alone, so ui mode never changes their key.
 */
public class UriCacheKeyFactory : CacheKeyFactory<Uri> {
    override fun key(data: Uri, options: FetchOptions): String {
        // Resource uris resolve differently in night mode, so the night bits are part of the key.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
