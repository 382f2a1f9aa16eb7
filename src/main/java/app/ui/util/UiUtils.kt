/*
 * Holds an abstract class whose six abstract members are left to subclasses, plus a companion of
 * stateless helpers that share no fields. The JSON helpers are mutually recursive pairs:
 * fromJsonValue and toMap turn org.json trees into Kotlin lists and maps, while toJsonValue and
 * toJsonObject go the other way. parseCacheEntry turns HTTP response headers into a Volley cache
 * entry and relies on parseHttpDate and its zero-on-failure result. Other helpers cover ASCII case
 * handling, view and theme setup, back-stack visibility tracking in Compose, and recoloring a
 * bitmap through either a GPU lookup table or a color matrix.
 */
package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import colorfilter.ColorAttr
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavArgument
import androidx.navigation.NavBackStackEntry
import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.VolleyLog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zendesk.logger.Logger
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.Name
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import geometry.PathBuilder
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Only the companion has bodies here. The getPos overloads taking an array return nothing, so
 * implementations must write their results into the passed array.
 */
public abstract class UiUtils {
  public abstract fun applyToPath(path: PathBuilder, start: Float, end: Float)

  public abstract fun getPos(time: Double): Double

  public abstract fun getPos(time: Double, values: DoubleArray)

  public abstract fun getPos(time: Double, values: FloatArray)

  public abstract fun getSlope(time: Double, slopes: DoubleArray)

  public abstract fun getTimePoints(): DoubleArray

  public companion object {
    /**
     * Compares two strings, treating ASCII letters case-insensitively and every other character
     * exactly. Strings of different lengths are never equal.
     */
    public fun equalsIgnoreAsciiCase(first: String, second: String): Boolean {
      val length: Int = first.length
      if (first === second) return true
      if (length != second.length) return false
      var index: Int = 0
      while (index < length) {
        val charAt: Char = first[index]
        val charAt1: Char = second[index]
        if (charAt != charAt1) {
          // Offset from 'a' of the lower-cased character; wraps around for anything that is not a letter
          val letterOffset: Char = ((charAt.code or 0x20) - 97).toChar()
          if (letterOffset >= '\u001a' || letterOffset != ((charAt1.code or 0x20) - 97).toChar()) return false
        }
        index++
      }
      return true
    }

    @Throws(JSONException::class)
    public fun fromJsonValue(value: Any?): Any? {
      if (value is JSONObject) return value.toMap()
      if (value is JSONArray) {
        val destination: ArrayList<Any?> = ArrayList()
        var index: Int = 0
        while (index < value.length()) {
          destination.add(fromJsonValue(value.get(index)))
          index++
        }
        return destination
      }
      if (value is BigDecimal) return value.toDouble()
      return if (value == JSONObject.NULL) null else value
    }

    public fun getCallerLocationWithMethod(): String {
      // Frame 0 is this method itself, so frame 1 is the code that called it. The result looks
      // like ".(Foo.kt:42) bar()".
      val element: StackTraceElement = Throwable().stackTrace[1]
      val methodName: String = element.methodName
      return ".(" + element.fileName + ":" + element.lineNumber + ") " + methodName + "()"
    }

    public fun getCallerLocation(): String {
      val element: StackTraceElement = Throwable().stackTrace[1]
      return ".(" + element.fileName + ":" + element.lineNumber + ")"
    }

    public fun NameResolver.readString(index: Int): Name {
      // Special names whose text begins with '<' are kept as special names rather than treated as
      // identifiers.
      return Name.guessByFirstCharacter(getString(index))
    }

    public fun getViewResourceName(view: View): String {
      try {
        // Views without a resource id, or with an id not in the resources, make this lookup throw.
        // That failure is reported as "UNKNOWN" instead of propagating.
        return view.context.resources.getResourceEntryName(view.id)
      } catch (ex: Exception) {
        return "UNKNOWN"
      }
    }

    public fun getLayoutResourceName(id: Int, layout: MotionLayout): String {
      // Only -1 is mapped to "UNDEFINED". Any other unknown id is not caught, so the lookup
      // exception reaches the caller.
      return if (id == -1) "UNDEFINED" else layout.context.resources.getResourceEntryName(id)
    }

    /**
     * Returns the names of required arguments that the predicate reports as missing, in the map's
     * insertion order. An argument counts as required only if it is non-null, not nullable, and
     * has no default.
     */
    public fun observeDialogEntries(
      arguments: LinkedHashMap<String, NavArgument?>,
      isArgumentMissing: (String) -> Boolean,
    ): ArrayList<String> {
      val requiredArguments: LinkedHashMap<String, NavArgument?> = LinkedHashMap()
      for ((key: String, value: NavArgument?) in arguments) {
        if (value != null && !value.isNullable && !value.isDefaultValuePresent) requiredArguments[key] = value
      }
      val condition: ArrayList<String> = ArrayList()
      for (element: String in requiredArguments.keys) {
        if (isArgumentMissing(element)) condition.add(element)
      }
      return condition
    }

    public fun throwArgumentError(index: Int): Nothing {
      // Indices 12, 23 and 25 describe a method returning null and produce a two-argument message
      // and an IllegalStateException. Every other index describes a null parameter and gets three
      // arguments and an IllegalArgumentException. The function never returns.
      val isReturnCheck: Boolean = index == 12 || index == 23 || index == 25
      val format: String = if (!isReturnCheck) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
      else "@NotNull method %s.%s must not return null"
      val args: Array<Any?> = arrayOfNulls(if (!isReturnCheck) 3 else 2)
      when (index) {
        1, 4, 8, 14, 16, 18, 31, 33, 35 -> args[0] = "annotations"
        2, 5, 9 -> args[0] = "parameterAnnotations"
        6, 11, 19 -> args[0] = "sourceElement"
        10 -> args[0] = "visibility"
        12, 23, 25 -> args[0] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
        20 -> args[0] = "containingClass"
        21 -> args[0] = "source"
        22, 24, 26 -> args[0] = "enumClass"
        27, 28, 29 -> args[0] = "descriptor"
        30, 32, 34 -> args[0] = "owner"
        else -> args[0] = "propertyDescriptor"
      }
      when (index) {
        12 -> args[1] = "createSetter"
        23 -> args[1] = "createEnumValuesMethod"
        25 -> args[1] = "createEnumValueOfMethod"
        else -> args[1] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
      }
      when (index) {
        3, 4, 5, 6, 7, 8, 9, 10, 11 -> args[2] = "createSetter"
        // These indices get a two-slot array, so writing args[2] here would throw
        // ArrayIndexOutOfBoundsException instead of the intended message.
        12, 23, 25 -> {}
        13, 14 -> args[2] = "createDefaultGetter"
        15, 16, 17, 18, 19 -> args[2] = "createGetter"
        20, 21 -> args[2] = "createPrimaryConstructorForObject"
        22 -> args[2] = "createEnumValuesMethod"
        24 -> args[2] = "createEnumValueOfMethod"
        26 -> args[2] = "createEnumEntriesProperty"
        27 -> args[2] = "isEnumValuesMethod"
        28 -> args[2] = "isEnumValueOfMethod"
        29 -> args[2] = "isEnumSpecialMethod"
        30, 31 -> args[2] = "createExtensionReceiverParameterForCallable"
        32, 33 -> args[2] = "createContextReceiverParameterForCallable"
        34, 35 -> args[2] = "createContextReceiverParameterForClass"
        else -> args[2] = "createDefaultSetter"
      }
      // For example, index 22 yields "Argument for @NotNull parameter 'enumClass' of
      // kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory.createEnumValuesMethod must not
      // be null". Index 0 falls through to "propertyDescriptor" and "createDefaultSetter".
      val message: String = String.format(format, *args)
      throw if (!isReturnCheck) IllegalArgumentException(message) else IllegalStateException(message)
    }

    /**
     * Returns null when the response has no headers, or when Cache-Control contains no-cache or
     * no-store. Otherwise it always builds an entry, even if no caching header is present.
     */
    public fun parseCacheEntry(response: NetworkResponse): Cache.Entry? {
      val now: Long = System.currentTimeMillis()
      val headers: Map<String, String> = response.headers ?: return null
      val serverDateHeader: String? = headers["Date"]
      val serverDate: Long = if (serverDateHeader != null) parseHttpDate(serverDateHeader) else 0L
      val cacheControl: String? = headers["Cache-Control"]
      var hasCacheControl: Boolean = false
      var mustRevalidate: Boolean = false
      var maxAge: Long = 0L
      var staleWhileRevalidate: Long = 0L
      if (cacheControl != null) {
        val tokens: List<String> = cacheControl.split(",").dropLastWhile { it.isEmpty() }
        for (rawToken: String in tokens) {
          val token: String = rawToken.trim()
          if (token == "no-cache" || token == "no-store") {
            return null
          }
          if (token.startsWith("max-age=")) {
            try {
              // 8 is the length of "max-age=". A malformed number is ignored and leaves maxAge at
              // 0.
              maxAge = token.substring(8).toLong()
            } catch (e: Exception) {
            }
          } else if (token.startsWith("stale-while-revalidate=")) {
            try {
              // 23 is the length of "stale-while-revalidate=".
              staleWhileRevalidate = token.substring(23).toLong()
            } catch (e: Exception) {
            }
          } else if (token == "must-revalidate" || token == "proxy-revalidate") {
            mustRevalidate = true
          }
        }
        // Set whenever the header exists, even without max-age. Cache-Control then wins over
        // Expires, and an entry with no max-age soft-expires at now.
        hasCacheControl = true
      }
      val expireDateHeader: String? = headers["Expires"]
      val expiresTime: Long = if (expireDateHeader != null) parseHttpDate(expireDateHeader) else 0L
      val lastModifiedDateHeader: String? = headers["Last-Modified"]
      val lastModifiedTime: Long = if (lastModifiedDateHeader != null) parseHttpDate(lastModifiedDateHeader) else 0L
      val serverEtag: String? = headers["ETag"]
      val softExpire: Long
      val finalExpire: Long
      if (hasCacheControl) {
        softExpire = now + maxAge * 1000L
        // Example: "max-age=60, stale-while-revalidate=30" gives softTtl = now + 60000 and ttl =
        // now + 90000. Adding must-revalidate collapses ttl to now + 60000.
        finalExpire = if (mustRevalidate) softExpire else staleWhileRevalidate * 1000L + softExpire
      } else if (serverDate > 0L && expiresTime >= serverDate) {
        // Expires is measured relative to the server's Date, not the local clock, and then applied
        // from now. For example, Date 12:00:00 and Expires 12:05:00 give now + 300000. If Expires
        // is earlier than Date, or either header is missing or unparseable, both times stay 0.
        softExpire = now + (expiresTime - serverDate)
        finalExpire = softExpire
      } else {
        softExpire = 0L
        finalExpire = 0L
      }
      val entry: Cache.Entry = Cache.Entry()
      entry.data = response.data
      entry.etag = serverEtag
      entry.softTtl = softExpire
      entry.ttl = finalExpire
      entry.serverDate = serverDate
      entry.lastModified = lastModifiedTime
      entry.responseHeaders = headers
      entry.allResponseHeaders = response.allHeaders
      return entry
    }

    public fun parseCharset(defaultCharset: String, headers: Map<String, String>?): String {
      if (headers == null) {
        return defaultCharset
      }
      val contentType: String? = headers["Content-Type"]
      if (contentType != null) {
        val params: List<String> = contentType.split(";").dropLastWhile { it.isEmpty() }
        // Starts at 1 to skip the media type itself. For example, "text/html; charset=UTF-8"
        // returns "UTF-8". Matching on "charset" is case-sensitive. A bare "charset=" splits to a
        // single element after trailing empties are dropped, so it is skipped.
        for (index: Int in 1 until params.size) {
          val pair: List<String> = params[index].trim().split("=").dropLastWhile { it.isEmpty() }
          if (pair.size == 2 && pair[0] == "charset") return pair[1]
        }
      }
      return defaultCharset
    }

    public fun parseHttpDate(dateStr: String): Long {
      try {
        // A fresh formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // US locale keeps English day and month names parseable regardless of the device locale.
        val dateFormat: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        return dateFormat.parse(dateStr).time
      } catch (e: ParseException) {
        // The literal values "0" and "-1" are logged only at debug level. Any other unparseable
        // date is logged as an error. Both cases return 0, which parseCacheEntry treats as absent.
        if ("0" != dateStr && "-1" != dateStr) {
          VolleyLog.e(e, "Unable to parse dateStr: %s, falling back to 0", dateStr)
        } else {
          VolleyLog.d("Unable to parse dateStr: %s, falling back to 0", dateStr)
        }
        return 0L
      }
    }

    @Composable
    public fun TrackVisibleEntries(visibleEntries: MutableList<NavBackStackEntry>, backStack: Collection<NavBackStackEntry>) {
      val inspectionMode: Boolean = LocalInspectionMode.current
      for (entry: NavBackStackEntry in backStack) {
        // Keyed on the entry's lifecycle, so the observer is re-registered if that lifecycle
        // changes and is removed when the entry leaves composition. Removal does not take the
        // entry out of visibleEntries.
        DisposableEffect(entry.lifecycle) {
          val observer = LifecycleEventObserver { _, event ->
            if (inspectionMode && !visibleEntries.contains(entry)) visibleEntries.add(entry)
            if (event == Lifecycle.Event.ON_START && !visibleEntries.contains(entry)) visibleEntries.add(entry)
            if (event == Lifecycle.Event.ON_STOP) visibleEntries.remove(entry)
          }
          // addObserver replays the events up to the lifecycle's current state, so an entry that
          // is already started gets ON_START right away. The contains checks keep that from adding
          // duplicates.
          entry.lifecycle.addObserver(observer)
          onDispose { entry.lifecycle.removeObserver(observer) }
        }
      }
    }

    public fun tintDrawable(tintColor: Int, drawable: Drawable?, imageView: ImageView?) {
      val tintable: Drawable? = drawable
      if (tintable == null) {
        Logger.e("UiUtils", "Drawable is null, cannot apply a tint")
        return
      }
      // mutate() gives this drawable its own state, so drawables sharing the same constant state
      // are not tinted too.
      DrawableCompat.setTint(tintable.mutate(), tintColor)
      imageView?.invalidate()
    }

    public fun packFloatPair(v1: Float, v2: Float): Long {
      // The mask stops sign extension of the low word. For example, -1.0f has raw bits 0xBF800000,
      // and an unmasked toLong would fill the high 32 bits, where v1 lives, with ones.
      return (java.lang.Float.floatToRawIntBits(v2).toLong() and 0xffffffffL) or
        (java.lang.Float.floatToRawIntBits(v1).toLong() shl 32)
    }

    public fun resolveThemeColor(themeAttributeId: Int, context: Context?, fallbackColorId: Int): Int {
      // All three inputs must be present and non-zero. Otherwise the constant below is returned
      // without consulting the theme.
      if (themeAttributeId != 0 && context != null && fallbackColorId != 0) {
        val typedValue: TypedValue = TypedValue()
        if (!context.theme.resolveAttribute(themeAttributeId, typedValue, true)) {
          Logger.e(
            "UiUtils",
            "Resource " + themeAttributeId + " not found. Resource is either missing or you are using a non-ui context.",
          )
          return ContextCompat.getColor(context, fallbackColorId)
        }
        val resourceId: Int = typedValue.resourceId
        // With references resolved, a resourceId of 0 means the attribute held a literal color in
        // data. Otherwise the color is loaded from that resource.
        return if (resourceId == 0) typedValue.data else ContextCompat.getColor(context, resourceId)
      }
      Logger.d("UiUtils", "themeAttributeId, context, and fallbackColorId are required.")
      return -16777216
    }

    public fun resetViewState(page: View) {
      page.rotationX = 0.0F
      page.rotationY = 0.0F
      page.rotation = 0.0F
      page.scaleX = 1.0F
      page.scaleY = 1.0F
      page.pivotX = 0.0F
      page.pivotY = 0.0F
      page.translationY = 0.0F
      page.translationX = 0.0F
      page.alpha = 1.0F
      // Besides undoing any transform, this leaves the view disabled and fully opaque.
      page.isEnabled = false
    }

    @Throws(JSONException::class)
    public fun toJsonValue(value: Any?): Any? {
      if (value is Map<*, *>) return toJsonObject(value)
      if (value is Collection<*>) {
        val array: JSONArray = JSONArray()
        for (element: Any? in value) {
          array.put(toJsonValue(element))
        }
        return array
      }
      if (value is Array<*>) {
        val array: JSONArray = JSONArray()
        for (element: Any? in value) {
          array.put(toJsonValue(element))
        }
        return array
      }
      return value
    }

    public fun applyPageTransform(view: View, page: Float) {
      var clampedPage: Float = page
      // Clamping keeps rotationY within ±90 degrees. Pages at or beyond ±1 are fully off screen
      // and become transparent.
      if (page < -1.0F) clampedPage = -1.0F else if (page > 1.0F) clampedPage = 1.0F
      view.rotationX = 0.0F
      view.rotationY = 0.0F
      view.rotation = 0.0F
      view.scaleX = 1.0F
      view.scaleY = 1.0F
      view.pivotX = 0.0F
      view.pivotY = 0.0F
      view.translationY = 0.0F
      view.translationX = 0.0F
      view.alpha = if (clampedPage <= -1.0F || clampedPage >= 1.0F) 0.0F else 1.0F
      view.isEnabled = false
      view.cameraDistance = (view.width * 20).toFloat()
      // Negative pages hinge on their right edge and positive pages on their left, like faces of a
      // cube. For example, page -0.5 gives pivotX = width and rotationY = -45. Page 0.3 gives
      // pivotX = 0 and rotationY = 27.
      view.pivotX = if (clampedPage < 0.0F) view.width.toFloat() else 0.0F
      view.pivotY = view.height * 0.5F
      view.rotationY = clampedPage * 90.0F
    }

    @Throws(JSONException::class)
    public fun toJsonObject(map: Map<*, *>?): JSONObject? {
      if (map == null) {
        return null
      }
      val json: JSONObject = JSONObject()
      for ((key: Any?, entryValue: Any?) in map) {
        // Entries whose key is not a String are silently dropped.
        val name: String = key as? String ?: continue
        json.put(name, toJsonValue(entryValue))
      }
      return json
    }

    public fun toLowerCaseAscii(str: String): String {
      val length: Int = str.length
      var i: Int = 0
      // The input is returned as the same instance if it has no uppercase ASCII. Otherwise only
      // the tail from the first hit onward is rescanned in a copy.
      while (i < length) {
        if (str[i] in 'A'..'Z') {
          val chars: CharArray = str.toCharArray()
          for (j: Int in i until length) {
            val c: Char = chars[j]
            // XOR with 32 flips the ASCII case bit, for example 'G' (71) becomes 'g' (103).
            // Non-ASCII characters are never touched.
            if (c in 'A'..'Z') chars[j] = (c.code xor 32).toChar()
          }
          return String(chars)
        }
        i++
      }
      return str
    }

    @Throws(JSONException::class)
    public fun JSONObject.toMap(): LinkedHashMap<String, Any?> {
      val map: LinkedHashMap<String, Any?> = LinkedHashMap()
      val keys: Iterator<String> = keys()
      while (keys.hasNext()) {
        val key: String = keys.next()
        // Values go through fromJsonValue, so nested objects and arrays are converted too. Key
        // order follows the JSONObject's iterator.
        map[key] = fromJsonValue(get(key))
      }
      return map
    }

    public fun SpannableStringBuilder.replaceSpan(what: Any, start: Int, end: Int) {
      // Only spans of the new span's own class are candidates for removal.
      val spans: Array<out Any> = getSpans(start, end, what.javaClass)
      for (span: Any in spans) {
        // Removes existing spans covering exactly the same range with the same flags value 33.
        // Overlapping spans with a different range or flags stay, so the new span replaces rather
        // than stacks.
        if (getSpanStart(span) == start && getSpanEnd(span) == end && getSpanFlags(span) == 33) removeSpan(span)
      }
      setSpan(what, start, end, 33)
    }

    public fun toUpperCaseAscii(str: String): String {
      val length: Int = str.length
      var i: Int = 0
      while (i < length) {
        if (str[i] in 'a'..'z') {
          val chars: CharArray = str.toCharArray()
          for (j: Int in i until length) {
            val c: Char = chars[j]
            // For example, 'q' (113) XOR 32 becomes 'Q' (81).
            if (c in 'a'..'z') chars[j] = (c.code xor 32).toChar()
          }
          return String(chars)
        }
        i++
      }
      return str
    }

    public fun Any?.requireSet(clazz: Class<*>) {
      // The message names the given class, for example "java.lang.String must be set".
      if (this == null) throw IllegalStateException(clazz.canonicalName + " must be set")
    }

    public fun requireNonNullComponent(value: Any?) {
      if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable component method")
    }

    public fun requireNonNullProvides(value: Any?) {
      if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    // Remote Config's default instance (FirebaseApp's RemoteConfigComponent default).
    public fun getDefaultInstance(): FirebaseRemoteConfig {
      return FirebaseRemoteConfig.getInstance()
    }

    @JvmStatic
    public fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
      // Identical references, including two nulls, compare equal. Otherwise null sorts first, so
      // (null, 5) gives -1 and (5, null) gives 1.
      if (a === b) return 0 else if (a == null) return -1 else if (b == null) return 1
      else return a.compareTo(b)
    }


    public fun applyColorFilter(
      resources: Resources?,
      gpuImage: GPUImage,
      attr: ColorAttr,
      srcBitmap: Bitmap,
    ): Bitmap {
      var sourceBitmap: Bitmap = srcBitmap
      val lookupResId: Int = attr.lookupResId
      // Any id of 0 or above takes the GPU lookup path. The caller's GPUImage keeps the new image
      // and filter afterward, and the lookup bitmap is decoded again on every call.
      if (lookupResId >= 0) {
        // Clears the previously loaded image before the new bitmap is set.
        gpuImage.deleteImage()
        gpuImage.setImage(sourceBitmap)
        val lookupFilter: GPUImageLookupFilter = GPUImageLookupFilter()
        lookupFilter.setBitmap(BitmapFactory.decodeResource(resources, lookupResId))
        gpuImage.setFilter(lookupFilter)
        sourceBitmap = gpuImage.getBitmapWithFilterApplied()
      } else {
        val matrixAttr: FloatArray = attr.matrix
        // An empty matrix, together with a negative lookup id, returns the input bitmap itself
        // unchanged.
        if (matrixAttr.isNotEmpty()) {
          val bitmap: Bitmap = Bitmap.createBitmap(sourceBitmap)
          // An ARGB_8888 mutable copy is needed because Canvas can only draw into a mutable
          // bitmap. ColorMatrix reads the array as a 4x5 matrix.
          val newMutableBitmap: Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
          val canvas: Canvas = Canvas(newMutableBitmap)
          val colorMatrix: ColorMatrix = ColorMatrix(matrixAttr)
          val colorMatrixColorFilter: ColorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
          val paint: Paint = Paint()
          paint.colorFilter = colorMatrixColorFilter
          // Drawing the source over its own copy through the filter replaces every pixel with its
          // color-transformed value.
          canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, paint)
          sourceBitmap = newMutableBitmap
        }
      }
      return sourceBitmap
    }
  }
}
