/*
 * Gathers fallback implementations of several cache, pool, key and DRM interfaces in one class,
 * plus static helpers for date text and error mapping and a card padding routine. Cache lookups
 * return null and writes are dropped, so every read misses, while bitmaps are allocated fresh on
 * each request and recycled when handed back. The DRM side treats any format with DRM init data as
 * protected and answers it with an error session. No method here changes its behaviour by variant.
 */
package app.colors

import android.content.Context
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.cardview.widget.CardView
import androidx.media3.common.Format
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ErrorStateDrmSession
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import app.bitmap.BitmapStore
import app.build.ExecutorPool
import app.cache.DefaultCache
import app.cardview.CardShadow
import app.cardview.RoundedCardDrawable
import app.defaults.DefaultInstance
import app.disk.CacheKey
import app.disk.DiskStore
import app.imagestream.CardHolder
import app.instance.InstanceFactory
import app.key.KeyUpdater
import app.memory.BitmapMemoryCache
import app.memory.CachedValue
import app.photo3.PhotoItem
import app.pool.Producer
import app.provider.ValueProvider
import app.request.ContentWriter
import ui.click.ErrorReason
import coil.memory.MemoryCache
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.provider.GalleryEmptyDataException
import java.io.File
import java.net.UnknownHostException
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import kotlin.math.ceil

class PhotoHelpers(val variant: Int) : InstanceFactory, BitmapMemoryCache, DiskStore, ValueProvider, KeyUpdater,
    BitmapStore, Producer, DrmSessionManager {

    /**
     * Fixes variant to 4; the Wi-Fi service comes from the application context and may be null,
     * which the nullable cast allows.
     */
    constructor(context: Context) : this(4) {
        // The Wi-Fi service is looked up but not kept.
        val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager?
    }

    companion object {

        @JvmStatic
        fun formatDate(item: PhotoItem): String {
            // A missing expiry falls back to 0, which formats the epoch instant in the default
            // time zone.
            val date = item.expiresAt ?: 0L
            // Built per call, so no SimpleDateFormat instance is shared between callers; the
            // pattern gives two-digit day, full month name and four-digit year.
            val dateFormat: DateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getDefault()
            return dateFormat.format(Date(date))
        }






        @JvmStatic
        fun toErrorType(e: Exception, provider: PhotoProvider): ErrorReason {
            // Checks run in order: an empty-gallery exception wins, then an UnknownHostException
            // found directly or up to two causes deep means NO_NETWORK, and anything else falls
            // back to the provider's own reason.
            return when {
                e is GalleryEmptyDataException -> ErrorReason.EMPTY_DATA
                e is UnknownHostException || e.cause is UnknownHostException || e.cause?.cause is UnknownHostException -> ErrorReason.NO_NETWORK
                else -> providerErrorType(provider)
            }
        }

        @JvmStatic
        fun providerErrorType(provider: PhotoProvider): ErrorReason {
            // The when has no else, so it must cover every provider; a new provider constant stops
            // compilation until it gets a branch.
            return when (provider) {
                PhotoProvider.LOCAL -> ErrorReason.PERMISSION_DENIED
                PhotoProvider.GOOGLE_PHOTOS -> ErrorReason.CONNECT_TO_GOOGLE_PHOTOS
                PhotoProvider.FOTOM -> ErrorReason.EMPTY_DATA
            }
        }
    }

    private fun ignore(level: Int) {}

    private fun skip(level: Int) {}

    override fun create(): Any = DefaultInstance()

    override fun trimMemory(level: Int) {
        val current = variant
    }

    override fun clearMemory() {}

    override fun get(key: MemoryCache.Key): CachedValue? = null

    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun read(key: CacheKey): File? = null

    /**
     * Bitmaps are recycled at once rather than pooled, so a caller must not use a bitmap after
     * passing it here.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Each call builds a new single-thread executor wrapped in an ExecutorPool; nothing is cached
     * between calls.
     */
    override fun get(): Any = ExecutorPool(Executors.newSingleThreadExecutor(), 3)

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {}

    override fun build(): Any = DefaultCache()

    override fun setPlayer(playbackLooper: Looper, playerId: PlayerId) {}

    override fun write(key: CacheKey, writer: ContentWriter) {}

    override fun preacquireSession(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format
    ): DrmSessionManager.DrmSessionReference = DrmSessionManager.DrmSessionReference.EMPTY

    override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * 1 when the format carries DRM init data, 0 otherwise; acquireSession applies the same test.
     */
    override fun getCryptoType(format: Format): Int = if (format.drmInitData != null) 1 else 0

    override fun acquireSession(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format
    ): DrmSession? {
        if (format.drmInitData == null) {
            return null
        }
        // Protected content gets a session already in the error state, wrapping an
        // unsupported-scheme exception, so it fails through that session.
        return ErrorStateDrmSession(
            DrmSession.DrmSessionException(
                UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME),
                6001
            )
        )
    }

    override fun prepare() {}

    override fun release() {}

    fun updateCardPadding(card: CardHolder, padding: Float) {
        val drawable = card.background as RoundedCardDrawable
        val cardView = card.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // Drawable fields are rewritten and bounds recomputed only when the padding or either
        // inset flag changed, avoiding redundant invalidation on repeated calls.
        if (padding != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = padding
            drawable.insetForPadding = useCompatPadding
            drawable.insetForRadius = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding the shadow takes no space; otherwise padding comes from the
        // drawable's padding as elevation plus its radius, rounded up, e.g. 3.2 and 4.1 become 4
        // and 5.
        if (!cardView.useCompatPadding) {
            card.setShadowPadding(0, 0, 0, 0)
        } else {
            val current = card.background as RoundedCardDrawable
            val elevation = current.padding
            val radius = current.radius
            val horizontal = ceil(CardShadow.horizontalPadding(elevation, radius, cardView.preventCornerOverlap)).toInt()
            val vertical = ceil(CardShadow.verticalPadding(elevation, radius, cardView.preventCornerOverlap)).toInt()
            card.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}
}
