package app.crashlytics.tasks

import A.D0_2
import E1.R0_2
import E1.S
import E1.g0_2
import Gi.H_2
import Gi.r0_2
import Q.H0
import Th.J_2
import Th.K_2
import Th.L_2
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.viewpager.widget.ViewPager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.volley.AuthFailureError
import com.android.volley.ClientError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.lanbedor.upload.ComputeSizeException
import converter.BitmapDecoder
import converter.PhotoFileConverter
import geometry.Size
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.reflect.Proxy
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.LinkedList
import java.util.Locale
import java.util.Properties
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlin.NoWhenBranchMatchedException
import kotlinx.serialization.KSerializer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import photo.InputPhoto
import photo.Media
import photo.ProcessedMedia
import pi.F_2
import pi.M_2
import pi.Q_2
import pi.c0_2
import upload.MediaProcessor
import upload.ProcessMediaTask

/**
 * One class serving many roles: kind records which constructor built it, and primary and secondary
 * hold values whose types depend on that kind. Each method assumes the layout of the kind that
 * uses it.
 */
class ContextHelper : E1.z_2, Vh.f_2, X1.n_2, Yd.a_2, a6.e_2, PhotoFileConverter, qi.b_2, MediaProcessor, InstallReferrerStateListener, o.a_2
    {
    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    companion object {
        @JvmField
        var skipUrlConfig: JSONObject? = null

        @JvmField
        var instance: ContextHelper? = null

        /**
         * A null value adds no header.
         */
        @JvmStatic
        fun addHeaderIfPresent(request: cc.d_2, name: String, value: String?)
        {
            if (value != null) {
                (request.d as HashMap<String, String>).put(name, value)
            }
        }

        /**
         * Null versions are stored as null values; the instance entry is added only when
         * non-empty.
         */
        @JvmStatic
        fun buildParamMap(data: Xd.e_2) =
            HashMap<String, String?>().apply {
                put("build_version", data.h as String?)
                put("display_version", data.g as String?)
                put("source", Integer.toString(data.a))
                val instanceId = data.f as String?
                if (!TextUtils.isEmpty(instanceId)) put("instance", instanceId)
            }

        /**
         * Blocks in FileChannel.lock() until no other process holds the lock on generatefid.lock
         * in the files directory. On success the caller owns the returned instance and must call
         * releaseLock(); on any failure the lock and channel are undone and null is returned.
         */
        @JvmStatic
        fun acquireCrossProcessLock(context: Context): ContextHelper? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var error: Throwable? = null
            try {
                val fileChannel = RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel
                channel = fileChannel
                lock = fileChannel.lock()
                // Kind 28 keeps the channel in primary and the lock in secondary, the layout
                // releaseLock() relies on.
                return ContextHelper(28, fileChannel, lock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            android.util.Log.e(
                "CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error,
            )
            // Non-null only if lock() succeeded before the failure; it is released before the
            // channel is closed.
            lock?.let { acquired ->
                try {
                    acquired.release()
                } catch (ignored: IOException) {
                }
            }
            channel?.let { opened ->
                try {
                    opened.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }

        /**
         * Headers whose value in data is null are left out.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(request: cc.d_2, data: Xd.e_2) {
            addHeaderIfPresent(request, "X-CRASHLYTICS-GOOGLE-APP-ID", data.b as String?)
            addHeaderIfPresent(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            addHeaderIfPresent(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.0.1")
            addHeaderIfPresent(request, "Accept", "application/json")
            addHeaderIfPresent(request, "X-CRASHLYTICS-DEVICE-MODEL", data.c as String?)
            addHeaderIfPresent(request, "X-CRASHLYTICS-OS-BUILD-VERSION", data.d as String?)
            addHeaderIfPresent(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", data.e as String?)
            addHeaderIfPresent(request, "X-CRASHLYTICS-INSTALLATION-ID", (data.i as A_2).c().a)
        }
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(spinner: l7.i_2) {
        this.kind = 29
        this.secondary = spinner
        // One full turn, 0 to 360, every 2000 ms, repeated forever (-1 is ValueAnimator.INFINITE);
        // the linear interpolator keeps the speed at 180 degrees per second.
        val animator = ValueAnimator.ofFloat(0f, 360f)
        animator.repeatCount = -1
        animator.duration = 2000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(N6.t_2(2, spinner, this))
        primary = animator
    }

    // Loads the stored identity properties and discards them when the configured API key or
    // experiment API key differs from the stored one.
    constructor(configuration: d5.b_2) {
        this.kind = 20
        this.primary = configuration
        val instanceName = configuration.a
        // Without an explicit directory the path is built from the instance name, so each instance
        // gets its own store.
        val storageDirectory = configuration.e ?: File(System.getProperty("java.io.tmpdir"), "amplitude-identity/" + instanceName)
        a2.j_2.x(storageDirectory)
        val store = W4.d_2(storageDirectory, instanceName, configuration.f)
        secondary = store
        val propertiesFile = store.c as File
        var loaded = false
        if (propertiesFile.exists()) {
            try {
                FileInputStream(propertiesFile).use { inputStream -> (store.b as Properties).load(inputStream) }
                loaded = true
            } catch (exception: Exception) {
                // A file that fails to load is deleted so it is recreated empty below instead of
                // being read again.
                propertiesFile.delete()
                (store.d as T4.a_2?)?.b("Failed to load property file with path " + propertiesFile.absolutePath + ", error stacktrace: " + exception.stackTraceToString())
            }
        }
        // A missing or unreadable file is recreated empty
        if (!loaded) {
            propertiesFile.parentFile.mkdirs()
            propertiesFile.createNewFile()
        }
        val current = primary as d5.b_2
        val apiKey = current.b
        // A null configured key, or no stored key, counts as a match, so nothing is cleared on
        // first run.
        val storedApiKey = if (apiKey != null) (store.b as Properties).getProperty("api_key", null) else null
        val apiKeyMatches: Boolean =
            if (apiKey != null && storedApiKey != null) {
                storedApiKey == apiKey
            } else true
        val experimentApiKey = current.c
        var experimentKeyMatches = true
        // The experiment key is checked only after the API key matched; if the API key differs the
        // store is cleared anyway.
        if (apiKeyMatches && experimentApiKey != null) {
            val storedExperimentKey = (store.b as Properties).getProperty("experiment_api_key", null)
            if (storedExperimentKey != null) {
                experimentKeyMatches = storedExperimentKey == experimentApiKey
            }
        }
        // Stored identity belongs to other keys: drop it
        if (!apiKeyMatches || !experimentKeyMatches) {
            // User and device ids are dropped with the keys, so an identity never carries over to
            // a different key.
            val keys = listOf("user_id", "device_id", "api_key", "experiment_api_key")
            for (key in keys) {
                (store.b as Properties).remove(key)
            }
            store.G()
        }
        // The current keys are written after any clearing, so the store ends up tagged with them.
        current.b?.let { newApiKey ->
            (store.b as Properties).setProperty("api_key", newApiKey)
            store.G()
        }
        if (experimentApiKey != null) {
            (store.b as Properties).setProperty("experiment_api_key", experimentApiKey)
            store.G()
        }
    }

    constructor(signatures: F3.u_2, className: String) {
        this.kind = 1
        this.secondary = signatures
        this.primary = className
    }

    constructor(fileStore: Vd.b_2, headers: HashMap<*, *>, map: HashMap<*, *>) {
        this.kind = 2
        this.primary = fileStore
        this.secondary = headers
    }

    constructor(substitutions: HashMap<*, *>?, equalityAxioms: qi.c_2, kotlinTypeRefiner: qi.f_2) {
        this.kind = 17
        this.primary = substitutions
        this.secondary = equalityAxioms
    }

    constructor(strategies: Array<Yd.a_2>) {
        this.kind = 12
        this.primary = strategies
        val fallback = D0_2()
        // Fallback for B, used when no strategy brings the trace within 1024 frames.
        fallback.a = 1024
        this.secondary = fallback
    }

    // url must be non-null; the check happens before any field is set.
    constructor(url: String?, listener: K6.a_2) {
        this.kind = 10
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        this.secondary = listener
        this.primary = url
    }

    constructor(context: Context, config: Je.b_2) {
        this.kind = 14
        // Only the application context is kept, so the given context is not held beyond its own
        // lifetime.
        this.primary = context.applicationContext
        this.secondary = config
    }

    constructor(matrix: i1.e_2) {
        this.kind = 25
        this.secondary = matrix
    }

    constructor(pager: ViewPager) {
        this.kind = 4
        this.secondary = pager
        this.primary = Rect()
    }

    constructor(stack: X1.p_2) {
        this.kind = 18
        this.primary = stack
        this.secondary = com.android.volley.toolbox.a_2()
    }

    constructor(delegate: j.B_2, callback: o.a_2) {
        this.kind = 26
        this.secondary = delegate
        this.primary = callback
    }

    // Without aliases the alias set is empty, so declared class names are loaded directly.
    constructor(plugins: hj.b_2) : this(24, hj.a_2(), Rh.g_2(20, plugins, Collections.emptySet<Any>()))

    constructor(plugins: hj.b_2, aliases: Array<String>) : this(24, hj.a_2(), Rh.g_2(20, plugins, HashSet(Arrays.asList(*aliases))))

    // Kind 19 keeps the context for getVolleyCacheDir, kind 27 sets up url filtering, and every
    // other kind keeps the context and its cache directory for convert.
    constructor(context: Context, kind: Int) : this(kind, null, null) {
        when (this.kind) {
            19 -> {
                this.secondary = context
                this.primary = null
            }
            27 -> {
                // Built-in skip list, used only when no saved format is stored.
                this.secondary = JSONObject().apply {
                    try {
                        putOpt("version", 0)
                        val array = JSONArray()
                        putOpt("uri_skip_list", array)
                        array.put("^fb\\d+:((?!campaign_ids).)*$")
                        array.put("^li\\d+:")
                        array.put("^pdk\\d+:")
                        array.put("^twitterkit-.*:")
                        array.put("^com\\.googleusercontent\\.apps\\.\\d+-.*:\\/oauth")
                        array.put("^(?i)(?!(http|https):).*(:|:.*\\b)(password|o?auth|o?auth.?token|access|access.?token)\\b")
                        array.put("^(?i)((http|https):\\/\\/).*[\\/|?|#].*\\b(password|o?auth|o?auth.?token|access|access.?token)\\b")
                    } catch (e: JSONException) {
                        jg.a_2.b(e.message)
                    }
                }
                val prefs = B9.b_2.A(context)
                var result: JSONObject? = JSONObject()
                val saved = prefs.J("skip_url_format_key")
                // "bnc_no_value" is treated like an empty value. A saved format that fails to
                // parse leaves result as an empty object, so no skip patterns apply.
                if (!TextUtils.isEmpty(saved) && "bnc_no_value" != saved) {
                    try {
                        result = JSONObject(saved)
                    } catch (e: JSONException) {
                        jg.a_2.b(e.message)
                    }
                } else {
                    result = secondary as JSONObject?
                }
                // Stored in the companion, so the last kind 27 instance decides for every
                // shouldSkipUri call.
                skipUrlConfig = result
                // Starts with an empty accept list, which lets through every url that no skip
                // pattern matches.
                this.primary = ArrayList<String>()
            }
            else -> {
                this.primary = context
                this.secondary = Xd.a_2(context.cacheDir)
            }
        }
    }

    constructor(auth: X7.i_2, clientId: String, clientSecret: String) : this(13, null, null) {
        val tokenProvider = Z7.d_2.a(clientId, clientSecret, auth::getToken)
        this.primary = auth
        this.secondary = tokenProvider
    }

    constructor(kind: Int) : this(kind, null, null) {
        when (this.kind) {
            5 -> {
                // Insertion-ordered maps.
                this.primary = LinkedHashMap<Any?, Any?>()
                this.secondary = LinkedHashMap<Any?, Any?>()
            }
            // Kind 16 leaves both fields null.
            16 -> {
            }
            else -> {
                this.primary = L2.e_2(24)
                this.secondary = R0.b_2()
            }
        }
    }

    // Kind 8 caches serializers in a ConcurrentHashMap; any other kind, such as 7, uses Wi.p_2.
    constructor(kind: Int, factory: jh.k) : this(kind, factory, null) {
        when (this.kind) {
            8 -> {
                this.primary = factory
                this.secondary = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                this.primary = factory
                this.secondary = Wi.p_2()
            }
        }
    }

    override fun A(type: si.e_2): Boolean = af.a_2.z0(type)

    // Traces of at most 1024 frames pass through. Otherwise strategies run in order until a result
    // is within 1024; if none gets there, the fallback from the constructor is applied.
    override fun B(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        var trimmed = elements
        for (strategy in (primary as Array<Yd.a_2>)) {
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.B(elements)
        }
        return if (trimmed.size > 1024) (secondary as D0_2).B(trimmed) else trimmed
    }

    // An existing marker is left as it is; an IOException is logged and not rethrown.
    fun createMarkerFile() {
        val markerName = primary as String
        try {
            val fileStore = secondary as Vd.b_2
            File(fileStore.c as File, markerName).createNewFile()
        } catch (e: IOException) {
            android.util.Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    // Decodes the photo scaled so its shorter side is minSidePx, writes it as a JPEG temp file in
    // the cache directory and returns that file, which the caller then owns.
    @Throws(ComputeSizeException::class, IOException::class)
    override fun convert(inputPhoto: InputPhoto): File {
        val width = inputPhoto.width
        val height = inputPhoto.height
        val originalSize = Size(width, height)
        val uri = inputPhoto.uri
        val minSidePx = inputPhoto.minSidePx
        // Zero or negative sizes would give a division by zero or a negative target, so they fail
        // with ComputeSizeException instead.
        if (minSidePx <= 0 || width <= 0 || height <= 0) {
            throw ComputeSizeException(
                "A112",
                "Can't compute size with minSidePx=$minSidePx, initialWidth=$width, initialHeight=$height",
                null,
                null,
                false,
            )
        }
        // Scale so that the shorter side equals minSidePx, keeping the aspect ratio
        val targetSize =
            if (minSidePx <= width && minSidePx <= height) {
                // Example: 4000x3000 with minSidePx 1080 gives aspect 1.333 and target 1440x1080;
                // 3000x4000 gives 1080x1440. toInt() truncates. A square image takes the else
                // branch and becomes minSidePx on both sides.
                val aspectRatio = width.toFloat() / height
                if (width < height) {
                    Size(minSidePx, (minSidePx / aspectRatio).toInt())
                } else {
                    Size((minSidePx * aspectRatio).toInt(), minSidePx)
                }
            } else {
                // If minSidePx exceeds either side the image keeps its size, so it is never
                // upscaled.
                Size(width, height)
            }
        val context = primary as Context
        // A null target decodes at full size, skipping scaling when the size is unchanged.
        val bitmap: Bitmap = if (targetSize == originalSize) {
            BitmapDecoder.decode(context, uri, null)
        } else {
            BitmapDecoder.decode(context, uri, targetSize)
        }
        val cacheDir = (secondary as Xd.a_2).a
        // Millisecond time plus a random UUID keeps names unique across concurrent conversions.
        val file =
            File.createTempFile(
                "JpegConverter_" + System.currentTimeMillis() + "_" + UUID.randomUUID(),
                null,
                cacheDir,
            )
        FileOutputStream(file).use { stream ->
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                99,
                stream,
            )
        }
        // Recycled only after the stream has been closed by use.
        bitmap.recycle()
        return file
    }

    fun notifyListener(event: N5.a_2) {
        synchronized(event) {}
        val handler = primary as Handler?
        if (handler != null) {
            // Nothing is posted when no Handler is set.
            handler.post(Y5.f_2(this, event, 1))
        }
    }

    override fun D(type: si.e_2): M_2 = af.a_2.X0(type)

    // Runs block on a builder, then records its parameter and return data under a key of the form
    // internalName.methodDescriptor.
    fun recordMethodSignature(block: jh.k, name: String) {
        val signatures = (secondary as F3.u_2).a
        val builder = Qh.n_2(this, name)
        block.invoke(builder)
        val parameters = builder.b as ArrayList<Wg.i_2>
        val parameterTypes = parameters.map { it.a as String }
        val returnType = builder.c.a as String
        val methodName = builder.a
        // A return type longer than one character is an internal class name and is wrapped as
        // L...;, a single character is kept as is. Example: class "java/util/List", method "size",
        // no parameters, return "I" gives "java/util/List.size()I".
        val jvmDescriptor = methodName + "(" + parameterTypes.joinToString("", transform = Rh.t_2.d) + ")" +
            (if (returnType.length > 1) "L$returnType;" else returnType)
        val internalName = primary as String
        signatures.put(
            "$internalName.$jvmDescriptor",
            Qh.l_2(
                builder.c.b as Qh.q_2,
                parameters.map { it.b as Qh.q_2 },
            ),
        )
    }

    override fun E(type: pi.r_2): pi.A_2 = af.a_2.Z0(type)

    // Created once and kept in primary; meant for kind 19, where primary starts null.
    fun getVolleyCacheDir(): File {
        if ((primary as File?) == null) {
            primary = File((secondary as Context).cacheDir, "volley")
        }
        return primary as File
    }

    override fun F(projection: Q_2): Boolean = af.a_2.E0(projection)

    // Returns a serializer cached per Java class; kind 7 uses the Wi.p_2 store, other kinds a
    // ConcurrentHashMap.
    fun getSerializer(kClass: qh.d_2): KSerializer<*>? {
        when (this.kind) {
            7 -> {
                val entry = (secondary as Wi.p_2).get(ih.a_2.V(kClass)) as Wi.Q_2
                val cached = entry.a.get()
                return ((cached ?: entry.a(H0(21, this, kClass))) as Wi.j_2).a
            }
            else -> {
                val cache = secondary as ConcurrentHashMap<Any, Any>
                val javaClass = ih.a_2.V(kClass)
                var entry = cache.get(javaClass)
                // Two threads may both build a serializer here; putIfAbsent keeps the first one
                // stored, so every caller gets the same instance.
                if (entry == null) {
                    entry = Wi.j_2((primary as jh.k).invoke(kClass) as KSerializer<*>)
                    val existing = cache.putIfAbsent(javaClass, entry)
                    if (existing != null) {
                        entry = existing
                    }
                }
                return (entry as Wi.j_2).a
            }
        }
    }

    override fun G(type: si.d_2): Boolean {
        val simpleType = af.a_2.K(type)
        return (if (simpleType != null) af.a_2.I(simpleType) else null) != null
    }

    override fun H(parameter: ci.b_2): Q_2 = af.a_2.O0(parameter)

    // Returns the matching skip pattern when one applies, the url when it may be kept, or null
    // when an accept list exists and the url fails it. Any unexpected error returns the url.
    fun shouldSkipUri(url: String): String? {
        var matchedPattern: String? = null
        try {
            // skipUrlConfig is shared by all instances and set by the kind 27 constructor; while
            // it is null the !! throws and the url is returned unchanged.
            val skipList = skipUrlConfig!!.optJSONArray("uri_skip_list")
            if (skipList != null) {
                for (i in 0 until skipList.length()) {
                    try {
                        val pattern = skipList.getString(i)
                        // Skip patterns use find(), so they match anywhere unless anchored. An
                        // invalid pattern is not a JSONException, so it ends the whole scan
                        // through the outer catch.
                        if (Pattern.compile(pattern).matcher(url).find()) {
                            matchedPattern = pattern
                            break
                        }
                    } catch (e: JSONException) {
                        // A bad entry in the array is skipped and the scan goes on.
                        jg.a_2.b(e.message)
                    }
                }
            }
            if (matchedPattern != null) {
                return matchedPattern
            }
        } catch (e: Exception) {
            return url
        }
        val acceptList = primary as ArrayList<String>
        try {
            // With accepted formats configured, only a matching url is kept
            if (acceptList.size > 0) {
                for (pattern in acceptList) {
                    // Accept patterns must match the whole url, unlike the skip patterns above.
                    if (url.matches(Regex(pattern))) {
                        return url
                    }
                }
                return null
            }
            return url
        } catch (e: Exception) {
            return url
        }
    }

    // Example: package segments kotlin, collections and class segments Map, Entry give
    // "kotlin/collections/Map.Entry".
    override fun I(index: Int): String {
        val parts = collectNameParts(index)
        val packageParts = parts.a as List<*>
        val className = (parts.b as List<*>).joinToString(".")
        return if (!packageParts.isEmpty()) packageParts.joinToString("/") + "/" + className else className
    }

    fun parseSettingsResponse(response: Ud.a_2): JSONObject? {
        val code = response.b
        val logger = Nd.d_2.a
        logger.e("Settings response code was: $code")
        var settings: JSONObject? = null
        val url = primary as String?
        if (code != 200 && code != 201 && code != 202 && code != 203) {
            val message = "Settings request failed; (status: $code) from $url"
            if (logger.b(6)) {
                Log.e("FirebaseCrashlytics", message, null)
            }
        } else {
            val body = response.a
            try {
                settings = JSONObject(body)
            } catch (e: Exception) {
                logger.f("Failed to parse settings JSON from $url", e)
                logger.f("Settings response $body", null)
            }
        }
        return settings
    }

    // Both arguments must be M_2. They count as equal if af.a_2.E says so, if the axioms in
    // secondary say so, or if the substitution map sends either one to the other.
    override fun J(c1: si.g_2, c2: si.g_2): Boolean {
        if (c1 !is M_2) {
            throw IllegalArgumentException("Failed requirement.")
        }
        if (c2 !is M_2) {
            throw IllegalArgumentException("Failed requirement.")
        }
        if (af.a_2.E(c1, c2)) {
            return true
        }
        if ((secondary as qi.c_2).a(c1, c2)) {
            return true
        }
        val substitutions = primary as Map<M_2, M_2>?
        if (substitutions != null) {
            val first = substitutions[c1]
            val second = substitutions[c2]
            if (first != null && first == c2 || second != null && second == c1) {
                return true
            }
        }
        return false
    }

    // Never throws: any failure, including load errors, yields a proxy for pluginType built with
    // the error through hj.c_2.
    fun loadMockitoPlugin(pluginType: Class<*>): Any? {
        val switcher = secondary as Rh.g_2
        var plugin: Any?
        try {
            var contextClassLoader: ClassLoader? = Thread.currentThread().contextClassLoader
            // A thread may have no context class loader; the system loader is used then.
            if (contextClassLoader == null) {
                contextClassLoader = ClassLoader.getSystemClassLoader()
            }
            val resources: Enumeration<URL>
            try {
                resources = contextClassLoader!!.getResources("mockito-extensions/" + pluginType.name)
            } catch (e: IOException) {
                throw IllegalStateException("Failed to load $pluginType", e)
            }
            try {
                val finder = ee.c_2(switcher.b as hj.b_2, 2)
                val urls = ArrayList<URL>()
                while (resources.hasMoreElements()) {
                    urls.add(resources.nextElement())
                }
                val className = finder.q(urls)
                plugin = null
                if (className != null) {
                    // A class name listed in switcher.c is looked up in hj.a_2.a first.
                    val resolvedName =
                        if ((switcher.c as Set<*>).contains(className)) hj.a_2.a.get(className) as String? else className
                    plugin = pluginType.cast(
                        contextClassLoader.loadClass(resolvedName).getDeclaredConstructor().newInstance(),
                    )
                }
            } catch (e: Exception) {
                throw IllegalStateException(
                    "Failed to load $pluginType implementation declared in $resources", e,
                )
            }
            // With no declared implementation, hj.a_2.a(pluginType) supplies the plugin.
            if (plugin == null) {
                plugin = hj.a_2.a(pluginType)
            }
        } catch (e: Throwable) {
            plugin = Proxy.newProxyInstance(
                pluginType.classLoader, arrayOf(pluginType), hj.c_2(pluginType, e),
            )
        }
        return plugin
    }

    override fun K(mode: o.b_2, menu: p.k): Boolean =
        (primary as o.a_2).K(mode, menu)

    // Sends the request through the stack in primary and loops until it returns a response or
    // throws. Each failed attempt either throws a VolleyError or adds a retry marker and goes
    // round again.
    fun performNetworkRequest(request: h5.j_2): h5.f_2 {
        val requestStart = SystemClock.elapsedRealtime()
        while (true) {
            Collections.emptyList<Any>()
            var httpResponse: com.android.volley.toolbox.a_2? = null
            var responseContents: ByteArray? = null
            try {
                val cacheEntry = request.getCacheEntry()
                val additionalHeaders: Map<String, String>
                // Conditional headers come only from a cached entry; without one the request goes
                // out with no extra headers.
                if (cacheEntry == null) {
                    additionalHeaders = Collections.emptyMap()
                } else {
                    val headers = HashMap<String, String>()
                    val etag = cacheEntry.b
                    if (etag != null) {
                        headers.put("If-None-Match", etag)
                    }
                    val lastModified = cacheEntry.d
                    // A last-modified of zero or less means unknown, so no If-Modified-Since
                    // header is sent.
                    if (lastModified > 0L) {
                        // HTTP dates must be in GMT with English day and month names, hence the
                        // fixed pattern, Locale.US and the GMT zone; the device locale would
                        // otherwise change the text.
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        headers.put("If-Modified-Since", format.format(Date(lastModified)))
                    }
                    additionalHeaders = headers
                }
                val response = (primary as X1.p_2).s(request, additionalHeaders)
                httpResponse = response
                val statusCode = response.a
                val responseHeaders = Collections.unmodifiableList(response.c)
                // A 304 means the cached entry is still valid, so it returns at once without
                // reading a body.
                if (statusCode == 304) {
                    return a0.g_2.E(request, SystemClock.elapsedRealtime() - requestStart, responseHeaders)
                }
                val inputStream = response.d as InputStream?
                responseContents = if (inputStream != null) {
                    a0.g_2.G(inputStream, response.b, secondary as com.android.volley.toolbox.a_2)
                } else {
                    ByteArray(0)
                }
                val requestLifetime = SystemClock.elapsedRealtime() - requestStart
                // Logged whenever h5.r_2.a is set, otherwise only for requests slower than three
                // seconds.
                if (h5.r_2.a || requestLifetime > 3000L) {
                    h5.r_2.b(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request,
                        requestLifetime,
                        if (responseContents != null) responseContents.size else "null",
                        statusCode,
                        (request.getRetryPolicy() as h5.c_2).b,
                    )
                }
                // Non-2xx codes become an IOException so the catch block below classifies them
                // with the response and body already captured.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                return h5.f_2(statusCode, responseContents, false, SystemClock.elapsedRealtime() - requestStart, responseHeaders)
            } catch (e: IOException) {
                // Pairs a log prefix with the error to retry on
                val retryInfo: Rh.g_2
                if (e is SocketTimeoutException) {
                    retryInfo = Rh.g_2(14, "socket", TimeoutError())
                } else {
                    if (e is MalformedURLException) {
                        throw RuntimeException("Bad URL " + request.getUrl(), e)
                    }
                    // With a response in hand the status code decides; without one the connection
                    // itself failed.
                    if (httpResponse != null) {
                        val statusCode = httpResponse.a
                        h5.r_2.c("Unexpected response code %d for %s", statusCode, request.getUrl())
                        // A response whose body could not be read is retried as a network error.
                        if (responseContents != null) {
                            val headers = Collections.unmodifiableList(httpResponse.c)
                            val networkResponse = h5.f_2(
                                statusCode, responseContents, false, SystemClock.elapsedRealtime() - requestStart, headers,
                            )
                            // 401 and 403 are retried as auth failures; other 4xx codes fail at
                            // once as ClientError.
                            if (statusCode != 401 && statusCode != 403) {
                                if (statusCode >= 400 && statusCode <= 499) {
                                    throw ClientError(networkResponse)
                                }
                                // 5xx codes are retried only when the request allows it; any code
                                // outside 4xx and 5xx fails as ServerError without a retry.
                                if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                    throw ServerError(networkResponse)
                                }
                                retryInfo = Rh.g_2(14, "server", ServerError(networkResponse))
                            } else {
                                retryInfo = Rh.g_2(14, "auth", AuthFailureError(networkResponse))
                            }
                        } else {
                            retryInfo = Rh.g_2(14, "network", NetworkError())
                        }
                    } else {
                        // Connection failures are retried only when the request allows it.
                        if (!request.shouldRetryConnectionErrors()) {
                            throw NoConnectionError(e)
                        }
                        retryInfo = Rh.g_2(14, "connection", NoConnectionError())
                    }
                }
                val logPrefix = retryInfo.b as String
                val retryPolicy = request.getRetryPolicy()
                val timeoutMs = request.getTimeoutMs()
                try {
                    val error = retryInfo.c as VolleyError
                    val policy = retryPolicy as h5.c_2
                    // The attempt count rises and the timeout grows by its multiplier before the
                    // limit check, e.g. 2500 ms with multiplier 1.0 becomes 5000 ms. Once the
                    // count passes the limit in c, the classified error is thrown.
                    val attempt = ++policy.b
                    val currentTimeout = policy.a
                    policy.a = currentTimeout + (currentTimeout * policy.d).toInt()
                    if (attempt > policy.c) {
                        throw error
                    }
                } catch (e2: VolleyError) {
                    // The give-up marker is added before the error leaves the method.
                    request.addMarker("$logPrefix-timeout-giveup [timeout=$timeoutMs]")
                    throw e2
                }
                request.addMarker("$logPrefix-retry [timeout=$timeoutMs]")
            }
        }
    }

    override fun L(first: si.e_2, second: si.e_2): Boolean = af.a_2.m0(first, second)

    // Releases the lock before closing its channel. An IOException is logged and not rethrown.
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            android.util.Log.e(
                "CrossProcessLock", "encountered error while releasing, ignoring",
                e,
            )
        }
    }

    override fun M(type: pi.n_2): pi.A_2 = af.a_2.L0(type)

    // Follows parent indexes until -1; addFirst puts the outermost name first. isLocal is true if
    // any link in the chain is a local class.
    fun collectNameParts(index: Int): Wg.n_2 {
        val packageSegments = LinkedList<String>()
        val classSegments = LinkedList<String>()
        var isLocal = false
        var current = index
        while (current != -1) {
            val qualifiedName = (secondary as K_2).b.get(current) as J_2
            val shortName = (primary as L_2).b.get(qualifiedName.d) as String
            // 0: class, 1: package, 2: local class
            when (qualifiedName.e!!.ordinal) {
                0 -> {
                    classSegments.addFirst(shortName)
                }
                1 -> {
                    packageSegments.addFirst(shortName)
                }
                2 -> {
                    classSegments.addFirst(shortName)
                    isLocal = true
                }
            }
            current = qualifiedName.c
        }
        return Wg.n_2(packageSegments, classSegments, isLocal)
    }

    override fun N(receiver: si.c_2): Boolean {
        return receiver is ci.a_2
    }

    fun buildQualifiedName(name: Yh.f_2, suffix: String): qe.o_2 {
        val signature = Rh.s(name.b() + suffix)
        return qe.o_2(this, signature)
    }

    override fun O(): Any? = primary as X1.C_2?

    override fun P(projection: Q_2): c0_2 = af.a_2.d0(projection)

    override fun Q(typeConstructor: si.g_2): Int = af.a_2.M0(typeConstructor)

    // Forwards the end of the action mode to the wrapped callback first, then resets the delegate:
    // cancels pending x on the decor view, replaces any running animation on v with a fade to 0,
    // notifies n and clears u.
    override fun R(mode: o.b_2) {
        (primary as o.a_2).R(mode)
        val delegate = secondary as j.B_2
        if (delegate.w != null) {
            delegate.l.decorView.removeCallbacks(delegate.x)
        }
        if (delegate.v != null) {
            val previous = delegate.y
            if (previous != null) {
                previous.b()
            }
            val fadeOut = g0_2.a(delegate.v)
            fadeOut.a(0f)
            delegate.y = fadeOut
            fadeOut.d(j.r_2(this, 2))
        }
        val callback = delegate.n
        if (callback != null) {
            callback.onSupportActionModeFinished(delegate.u)
        }
        delegate.u = null
        val subDecor: ViewGroup = delegate.A
        S.c(subDecor)
        delegate.K()
    }

    override fun S(type: si.e_2): Boolean {
        val simpleType = af.a_2.K(type)
        return (if (simpleType != null) af.a_2.H(this, simpleType) else null) != null
    }

    override fun T(type: si.c_2): Boolean = af.a_2.D0(type)

    override fun U(receiver: si.d_2): Boolean = receiver is Qh.g_2

    // Empty input throws and a single type is returned as is. Any error type makes the result an
    // error type; otherwise the lower bounds are intersected, and if any type is flexible the
    // upper bounds are intersected too and joined by pi.d_2.j.
    override fun V(types: ArrayList<c0_2>): c0_2 {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        val result: c0_2
        if (size != 1) {
            val lowerBounds = ArrayList<pi.A_2>(types.size)
            var hasErrorType = false
            var hasFlexibleType = false
            for (type in types) {
                hasErrorType = hasErrorType || pi.c_2.i(type)
                val simpleType: pi.A_2 = when (type) {
                    is pi.A_2 -> type
                    is pi.r_2 -> {
                        hasFlexibleType = true
                        type.b
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                lowerBounds.add(simpleType)
            }
            if (hasErrorType) {
                result = ri.l_2.c(ri.k.INTERSECTION_OF_ERROR_TYPES, types.toString())
            } else {
                val intersector = qi.v_2.a
                if (!hasFlexibleType) {
                    result = intersector.b(lowerBounds)
                } else {
                    val upperBounds = ArrayList<pi.A_2>(types.size)
                    for (type in types) {
                        upperBounds.add(pi.c_2.y(type))
                    }
                    result = pi.d_2.j(intersector.b(lowerBounds), intersector.b(upperBounds))
                }
            }
        } else {
            result = types.single()
        }
        return result
    }

    override fun W(type: si.e_2) {
        af.a_2.F0(type)
    }

    override fun X(type: si.d_2): pi.A_2 =
        af.a_2.J(type)?.let(af.a_2::I0) ?: af.a_2.K(type)!!

    override fun Y(type: si.d_2): Boolean =
        af.a_2.A0(f0(type)) && !af.a_2.B0(type)

    override fun Z(projection: Q_2): si.h_2 = af.a_2.g0(projection)

    override fun a(type: si.d_2): pi.A_2? = af.a_2.K(type)

    override fun a0(type: si.d_2): F_2? = af.a_2.L(type)

    override fun b(type: si.e_2): si.e_2 =
        af.a_2.I(type)?.let(af.a_2::L0) ?: type

    // Always returns true. When metadata.c has the 4 bit set, no span is added.
    override fun b0(text: CharSequence, start: Int, end: Int, metadata: X1.w_2): Boolean {
        if ((metadata.c and 4) > 0) {
            return true
        }
        // The text is wrapped once and reused for later spans. A Spannable is used directly, so
        // spans go onto the caller's text; anything else is copied into a SpannableString.
        if ((primary as X1.C_2?) == null) {
            this.primary = X1.C_2(
                if (text is Spannable) {
                    text
                } else {
                    SpannableString(
                        text,
                    )
                },
            )
        }
        val span = X1.x_2(metadata)
        (primary as X1.C_2).setSpan(span, start, end, 33)
        return true
    }

    override fun c_4(): a6.f_2 {
        val delegate = (secondary as a6.e_2).c_4()
        return a6.k(primary as Context, delegate)
    }

    override fun c0(type: si.c_2): qi.j_2 = af.a_2.Y0(type)

    override fun d(type: si.d_2): Int = af.a_2.F(type)

    override fun d0(type: si.e_2): pi.A_2? = af.a_2.M(type)

    // S.c runs on the sub-decor before the wrapped callback sees the menu.
    override fun e(mode: o.b_2, menu: p.k): Boolean {
        val subDecor: ViewGroup = (secondary as j.B_2).A
        S.c(subDecor)
        return (primary as o.a_2).e(mode, menu)
    }

    override fun e0(type: si.e_2): si.c_2? {
        return af.a_2.H(this, type)
    }

    override fun f(type: si.e_2): Boolean {
        return af.a_2.s0(af.a_2.X0(type))
    }

    override fun f0(type: si.d_2): M_2 = af.a_2.X0(af.a_2.K(type) ?: X(type))

    // An out-of-range index gives null instead of throwing, unlike o.
    override fun g(type: si.e_2, index: Int): Q_2? {
        return if (index >= 0 && index < af.a_2.F(type)) {
            af.a_2.W(type, index)
        } else {
            null
        }
    }

    override fun g0(type: si.e_2) {
        af.a_2.G0(type)
    }

    override fun getString(index: Int): String =
        (primary as L_2).b.get(index) as String

    override fun h(type: si.e_2, typeConstructor: si.g_2) {}

    override fun h0(type: si.e_2): pi.n_2? = af.a_2.I(type)

    override fun i(typeConstructor: si.g_2): Boolean = af.a_2.y0(typeConstructor)

    override fun i0(arguments: si.f_2, index: Int): Q_2 {
        return if (arguments is si.e_2) {
            af.a_2.W(arguments as si.d_2, index)
        } else if (arguments is si.a_2) {
            arguments[index] as Q_2
        } else {
            throw IllegalStateException(
                "unknown type argument list type: $arguments, ${arguments::class}",
            )
        }
    }

    override fun j(type: si.d_2) {
        af.a_2.J(type)
    }

    override fun j0(typeConstructor: si.g_2, index: Int): zh.S = af.a_2.Z(typeConstructor, index)

    override fun k(first: si.e_2, second: si.e_2): c0_2 = af.a_2.T(this, first, second)

    override fun k0(typeConstructor: si.g_2): Boolean = af.a_2.r0(typeConstructor)

    override fun l(mode: o.b_2, item: MenuItem): Boolean =
        (primary as o.a_2).l(mode, item)

    override fun l0(type: si.c_2): c0_2 = af.a_2.J0(type)

    override fun m(type: pi.r_2): pi.A_2 = af.a_2.I0(type)

    override fun m0(typeConstructor: si.g_2): Boolean = af.a_2.A0(typeConstructor)

    override fun n(type: si.e_2): Collection<si.d_2> = af.a_2.N0(this, type)

    // True when any segment in the chain is a local class.
    override fun n0(index: Int): Boolean = collectNameParts(index).c as Boolean

    override fun o(type: si.d_2, index: Int): Q_2 = af.a_2.W(type, index)

    override fun o0(type: si.d_2): pi.A_2 =
        af.a_2.J(type)?.let(af.a_2::Z0) ?: af.a_2.K(type)!!

    override fun onInstallReferrerServiceDisconnected() {
        val deferred = primary as Gi.q_2
        // Completes with null only if not already complete, so a disconnect after a result changes
        // nothing.
        if (!(deferred as r0_2).C()) {
            (deferred as Gi.r_2).f0(null)
        }
    }

    // Completes the deferred in primary once per call, with null on any failure, and closes the
    // connection afterwards whatever the result.
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        jg.a_2.n(
            "Caught getGooglePlayStoreReferrerDetails onInstallReferrerSetupFinished response code: $responseCode",
        )
        val referrerClient = secondary as InstallReferrerClient
        val deferred = primary as Gi.q_2
        // 0 is InstallReferrerResponse.OK; any other code completes with null.
        if (responseCode == 0) {
            var referrer: hg.a_2?
            try {
                val referrerDetails = referrerClient.installReferrer
                val bundle = referrerDetails.a
                val installBeginTimestamp = bundle.getLong("install_begin_timestamp_seconds")
                val installReferrer = bundle.getString("install_referrer")
                val clickTimestamp = bundle.getLong("referrer_click_timestamp_seconds")
                referrer = hg.a_2("PlayStore", installReferrer, installBeginTimestamp, true, clickTimestamp)
            } catch (e: Exception) {
                jg.a_2.n("Caught getGooglePlayStoreReferrerDetails installReferrer exception: $e")
                referrer = null
            }
            (deferred as Gi.r_2).f0(referrer)
        } else {
            (deferred as Gi.r_2).f0(null)
        }
        // Close the connection to the referrer service
        val client = referrerClient as f5.b_2
        client.a = 3
        // Unbinds only if a connection exists; d is cleared so a second close does nothing.
        if (client.d != null) {
            a2.j_2.F("Unbinding from service.")
            client.b.unbindService(client.d)
            client.d = null
        }
        client.c = null
    }

    override fun p(type: si.e_2): si.f_2 = af.a_2.G(type)

    override fun p0(receiver: zh.S): si.h_2 = Ze.c_2.F(receiver.H())

    override fun q(typeConstructor: si.g_2): Boolean = af.a_2.s0(typeConstructor)

    override fun q0(type: si.d_2): c0_2 = af.a_2.K0(type)

    override fun r(type: si.e_2, nullable: Boolean): pi.A_2 = af.a_2.b1(type, nullable)

    override fun r0(type: si.d_2): si.d_2 = af.a_2.c1(this, type)

    override fun s(view: View, insets: R0_2): R0_2 {
        // Insets already consumed are returned unchanged.
        val applied = g0_2.j(view, insets)
        if (applied.a.n()) {
            return applied
        }
        // Starts from the full applied insets, and each child then lowers each side. The same Rect
        // is reused on every call.
        val rect = primary as Rect
        rect.left = applied.b()
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        val pager: ViewGroup = secondary as ViewPager
        val childCount = pager.childCount
        // Consume only the insets that every child consumed
        for (i in 0 until childCount) {
            // Every child receives the full applied insets, not what earlier children left.
            val childInsets = g0_2.b(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }
        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun s0(parameter: zh.S, typeConstructor: si.g_2): Boolean = af.a_2.k0(parameter, typeConstructor)

    override fun t(type: si.d_2): pi.r_2? = af.a_2.J(type)

    override fun t0(type: si.c_2): si.b_2 = af.a_2.N(type)

    override fun toString(): String {
        when (this.kind) {
            25 -> {
                var str = "[ "
                if ((primary as i1.f_2?) != null) {
                    for (i in 0 until 9) {
                        str = str + (primary as i1.f_2).h[i] + " "
                    }
                }
                return str + "] " + (
                    primary as i1.f_2?
                )
            }
            else -> {
                return super.toString()
            }
        }
    }

    override fun u(typeConstructor: si.g_2): Boolean = af.a_2.u0(typeConstructor)

    override fun u0(typeConstructor: si.g_2): Boolean = af.a_2.x0(typeConstructor)

    override fun v(type: si.e_2): Boolean {
        return af.a_2.x0(af.a_2.X0(type))
    }

    override fun process(item: Any): ProcessedMedia {
        val media = item as Media
        return H_2.A(ah.l_2.a, ProcessMediaTask(media, this, null)) as ProcessedMedia
    }

    override fun w(typeConstructor: si.g_2): Collection<si.d_2> = af.a_2.W0(typeConstructor)

    override fun w0(arguments: si.f_2): Int =
        when {
            (arguments is si.e_2) -> af.a_2.F(arguments as si.d_2)
            arguments is si.a_2 -> arguments.size
            else -> throw IllegalStateException(
                "unknown type argument list type: $arguments, ${arguments::class}",
            )
        }

    override fun x(type: c0_2): Boolean {
        return af.a_2.z0(X(type))
            xor
            af.a_2.z0(
                o0(type),
            )
    }

    override fun x0(typeConstructor: si.g_2): Boolean = af.a_2.t0(typeConstructor)

    override fun y(type: si.e_2): qi.a_2 = af.a_2.V0(this, type)

    override fun z(type: si.e_2): Boolean {
        return af.a_2.v0(type)
    }
}
