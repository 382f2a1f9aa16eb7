/*
 * Bundles several context-backed services: a manifest metadata lookup, copying a content URI into
 * a cache file, opening and closing raw resources, loading fonts with or without a coroutine, and
 * fetching the ConnectivityManager. The kind fixed at construction steers J, a, c and d. Kind 6
 * switches raw resources from InputStream to AssetFileDescriptor, so whatever c opens, d closes
 * with the matching cast, and a reports that same class.
 */
package app.base

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.util.TypedValue
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.suspendCancellableCoroutine
import u1.n_2
import z7.f_2
import z7.q_2
import z7.r_2
import z7.w_2
import P7.Decoder2
import ac.Encoder2
import Sd.m0_2
import S0.C_2
import Zb.LocalPhotoMedia

class FontResourceLoader(
    val context: Context,
    val kind: Int
) : r_2, Decoder2, Encoder2, f_2 {
    companion object {
        @JvmStatic
        fun getLocalTestingDir(context: Context): String? {
            val bundle = try {
                // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null.
                context.packageManager.getApplicationInfo(context.packageName, 128).metaData
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            } ?: return null
            return bundle.getString("local_testing_dir")
        }
    }

    /**
     * Stores the application context rather than the caller's, with kind 3, which takes the
     * default branch of J, a, c and d.
     */
    constructor(context: Context) : this(context.applicationContext, 3)

    override fun copyToTempFile(inputPhoto: LocalPhotoMedia): File {
        val cacheDir = this.context.cacheDir
        // The time stamp plus a random UUID keeps names apart across calls; the null suffix gives
        // the default .tmp.
        val file = File.createTempFile("FileConverterImpl_" + System.currentTimeMillis() + "_" + UUID.randomUUID(), null, cacheDir)
        val openInputStream = this.context.contentResolver.openInputStream(Uri.parse(inputPhoto.uri))
        // If the resolver returns null, the empty temp file is still returned.
        if (openInputStream != null) {
            // use closes both streams even when the copy throws.
            openInputStream.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output, 8192) }
            }
        }
        return file
    }

    override fun J(w: w_2): q_2 {
        val kind = this.kind
        return when (kind) {
            0 -> Decoder2Impl(this.context, 1)
            // Kinds 6 and 7 pass this loader itself; every kind other than 0, 6 and 7 passes what
            // w.c returns for the Integer and InputStream classes.
            6, 7 -> z7.b_2(this.context, this)
            else -> z7.b_2(this.context, w.c(Integer::class.java, InputStream::class.java))
        }
    }

    override fun a(): Class<*> {
        return if (this.kind != 6) InputStream::class.java else AssetFileDescriptor::class.java
    }

    override fun c(resources: Resources, i: Int, theme: Resources.Theme?): Any {
        return if (this.kind != 6) resources.openRawResource(i) else resources.openRawResourceFd(i)
    }

    override fun d(o: Any) {
        if (this.kind != 6) (o as InputStream).close() else (o as AssetFileDescriptor).close()
    }

    suspend fun loadFontAsync(font: C_2?): Typeface? {
        // A null font fails this check too and throws.
        if (font !is C_2) throw IllegalArgumentException("Unknown font type: $font")
        val typeface = suspendCancellableCoroutine<Typeface?> { continuation ->
            val callback = S0.b_2(continuation, font)
            val typedValue = TypedValue()
            val context = this.context
            // A restricted context cannot load font resources, so the callback is failed directly.
            if (context.isRestricted) callback.a(-4) else n_2.c(context, font.a, typedValue, 0, callback, false, false)
        }
        return android.support.v4.media.session.b_2.Y(typeface, font.d, this.context)
    }

    fun loadTypeface(font: C_2?): Typeface? {
        if (font !is C_2) return null
        val mode = font.e
        // Mode 0 loads blocking, and the !! turns a null result into NullPointerException.
        if (m0_2.u(mode, 0)) {
            val typeface = n_2.b(this.context, font.a)!!
            return android.support.v4.media.session.b_2.Y(typeface, font.d, this.context)
        }
        if (m0_2.u(mode, 1)) {
            // A failed load in this mode yields a null typeface instead of an error.
            val typeface = runCatching {
                n_2.b(this.context, font.a)!!
            }.getOrNull()
            return android.support.v4.media.session.b_2.Y(typeface, font.d, this.context)
        }
        // This synchronous path refuses mode 2.
        if (m0_2.u(mode, 2)) {
            throw UnsupportedOperationException("Unsupported Async font load path")
        }
        throw IllegalArgumentException("Unknown loading type " + m0_2.T(font.e))
    }

    override fun get(): ConnectivityManager? {
        // A missing service comes back as null rather than throwing.
        val systemService = this.context.getSystemService("connectivity")
        return systemService as ConnectivityManager?
    }
}
