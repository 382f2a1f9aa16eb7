package app.uri

import android.net.Uri

/** URIs that look like files but are not read from the file system. */
object UriChecker {
    /** A file:///android_asset/ URI names an asset of the app, which is opened from the assets, not as a File. */
    fun shouldSkip(uri: Uri): Boolean =
        uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
