/*
 * Converts fetch data into another form chosen by the constructor type: byte arrays to ByteBuffer,
 * file-like Uris to File, HttpUrl to String, resource ids and named android.resource Uris to
 * numeric android.resource Uris, and strings to Uri. Inputs are cast unchecked, and inapplicable
 * inputs yield null.
 */
package app.mapper

import android.content.res.Resources
import android.net.Uri
import coil.request.Options as FetchOptions
import app.uri.UriChecker
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

internal class UriMapper(val type: Int) {

    fun map(data: Any, options: FetchOptions): Any? {
        return when (type) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                var file: File? = null
                if (!UriChecker.shouldSkip(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if ((path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme == "file") {
                                val filePath = uri.path
                                if (filePath != null) {
                                    file = File(filePath)
                                }
                            } else {
                                // Without a scheme the whole Uri string serves as the file path.
                                file = File(uri.toString())
                            }
                        }
                    }
                }
                file
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val context = options.context
                val resId = (data as Number).toInt()
                try {
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    // Only a non-blank authority with exactly two segments, type then name, is
                    // resolved.
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        val resources = options.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val resourceType = pathSegments[0]
                        val identifier = resources.getIdentifier(pathSegments[1], resourceType, packageName)
                        // An unresolvable name throws IllegalStateException here instead of
                        // returning null.
                        check(identifier != 0) { "Invalid android.resource URI: $uri" }
                        return Uri.parse("android.resource://$packageName/$identifier")
                    }
                }
                null
            }
            else -> Uri.parse(data as String)
        }
    }
}
