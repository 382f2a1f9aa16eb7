/*
 * Implements several unrelated callback and parsing interfaces in one class, and picks each
 * method's behaviour from the integer kind fixed at construction. Each method handles a few listed
 * kinds, and every other kind takes that method's default branch. parse reads JSON objects from a
 * JsonReader into fixed record types and rejects missing required fields with a message naming
 * each absent field. The other methods forward to Facebook SDK calls, Batch handling,
 * TransportRegistrar factories and reflective ExoPlayer extractor lookup.
 */
package app.integration

import Sd.E_2
import Sd.G0_2
import Sd.H_2
import Sd.P_2
import Sd.T
import Sd.Z_2
import Td.b_2
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import android.util.JsonReader
import com.batch.android.UserActionRunnable
import com.batch.android.UserActionSource
import com.batch.android.l0.i_2
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.extractor.Extractor
import com.google.firebase.datatransport.TransportRegistrar
import e3.r_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import org.json.JSONObject
import app.dispatch6.o_2

/**
 * kind is the only state and never changes, so one instance always takes the same branch in each
 * method.
 */
class MultiTypeAdapter(val kind: Int) :
    UserActionRunnable,
    rc.e_2,
    Kd.f_2,
    com.batch.android.y0.f_2,
    FacebookSdk.GraphRequestCreator,
    FeatureManager.Callback,
    xd.f_2 {

    /**
     * Forwards the value to i_2.l unchanged, whatever the kind.
     */
    override fun a(value: com.batch.android.y0.e_2) {
        i_2.l(value)
    }

    /**
     * Kind 7 casts the input to G0_2 and encodes the string from b_2.a.n as UTF-8 bytes. Every
     * other kind returns the input cast to r_2, so null passes through and a value of another type
     * throws ClassCastException.
     */
    override fun apply(input: Any?): Any? = when (this.kind) {
        7 -> {
            val report = input as G0_2?
            b_2.a.n(report).toByteArray(Charset.forName("UTF-8"))
        }
        else -> input as r_2?
    }

    /**
     * Kind 8 always answers false. Otherwise the code compares id0 to id3 with two fixed
     * four-value patterns, and for either pattern the fourth value is not checked when
     * majorVersion is 2. For example, majorVersion 2 with ids 67, 79, 77, 0 gives true, while
     * majorVersion 3 with the same ids gives false.
     */
    fun isSpecialTag(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
        when (this.kind) {
            8 -> false
            else -> id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
                id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
        }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Finds an ExoPlayer extractor constructor by class name through reflection, so a class absent
     * at run time throws ClassNotFoundException. Every kind other than 27 returns the no-argument
     * MidiExtractor constructor without an availability check.
     */
    fun getExtractorConstructor(): Constructor<*>? = when (this.kind) {
        27 -> {
            // Calls the static FlacLibrary.isAvailable with no arguments. Only a result equal to
            // true yields the FlacExtractor constructor that takes one int.
            if (true == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod(
                    "isAvailable",
                    *arrayOfNulls(0)
                ).invoke(null, *arrayOfNulls(0))
            ) {
                Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(
                    Extractor::class.java
                ).getConstructor(*arrayOf<Class<*>>(Integer.TYPE))
            } else {
                null
            }
        }
        else -> Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(
            Extractor::class.java
        ).getConstructor(*arrayOfNulls(0))
    }

    /**
     * Every kind delegates to FacebookSdk.e with the same four arguments.
     */
    override fun createPostRequest(
        accessToken: AccessToken?,
        graphPath: String?,
        parameters: JSONObject?,
        callback: GraphRequest.Callback?
    ): GraphRequest =
        FacebookSdk.e(accessToken, graphPath, parameters, callback)

    /**
     * Each listed kind reads one JSON object field by field, accepts keys in any order and skips
     * unknown keys. Any kind not listed, such as 5, goes to b_2.a(reader).
     */
    @Throws(IOException::class)
    fun parse(reader: JsonReader): Any? = when (this.kind) {
        0 -> {
            reader.beginObject()
            var arch: String? = null
            var libraryName: String? = null
            var buildId: String? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "libraryName" -> libraryName = reader.nextString() ?: throw NullPointerException("Null libraryName")
                    "arch" -> arch = reader.nextString() ?: throw NullPointerException("Null arch")
                    "buildId" -> buildId = reader.nextString() ?: throw NullPointerException("Null buildId")
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // The error text is built by appending each absent name in turn. For example, if arch
            // and buildId are absent, the message is "Missing required properties: arch buildId".
            var missing = ""
            if (arch == null) {
                missing = " arch"
            }
            if (libraryName == null) {
                missing += " libraryName"
            }
            if (buildId == null) {
                missing += " buildId"
            }
            if (missing.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }
            E_2(arch, libraryName, buildId)
        }
        // contents arrives as Base64 text and is decoded with NO_WRAP, and malformed Base64 makes
        // Base64.decode throw IllegalArgumentException. Both filename and contents are required.
        1 -> {
            reader.beginObject()
            var filename: String? = null
            var contents: ByteArray? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "filename" -> filename = reader.nextString() ?: throw NullPointerException("Null filename")
                    "contents" -> contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                        ?: throw NullPointerException("Null contents")
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            var missing = ""
            if (filename == null) {
                missing = " filename"
            }
            if (contents == null) {
                missing += " contents"
            }
            if (missing.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }
            H_2(filename, contents)
        }
        2 -> {
            // Top-level fields are written straight into the o_2 builder and the result comes from
            // builder.g(). This branch has no missing-field check of its own except inside
            // rolloutVariant.
            val builder = o_2(26, false)
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "parameterKey" -> builder.b = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                    "templateVersion" -> builder.e = reader.nextLong()
                    "rolloutVariant" -> {
                        // rolloutVariant is a nested object that needs both rolloutId and
                        // variantId, and it is checked the same way as the outer records before
                        // being stored in builder.c.
                        reader.beginObject()
                        var rolloutId: String? = null
                        var variantId: String? = null
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "variantId" -> variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                                "rolloutId" -> rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        // For example, a rolloutVariant with only variantId fails with "Missing
                        // required properties: rolloutId".
                        var missing = if (rolloutId == null) " rolloutId" else ""
                        if (variantId == null) {
                            missing += " variantId"
                        }
                        if (missing.isNotEmpty()) {
                            throw IllegalStateException("Missing required properties:$missing")
                        }
                        builder.c = Z_2(rolloutId, variantId)
                    }
                    "parameterValue" -> builder.d = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            builder.g()
        }
        // The frames value is read by b_2.d with a new instance of kind 5. name, importance and
        // frames are all required.
        3 -> {
            reader.beginObject()
            var name: String? = null
            var importance: Int? = null
            var frames: List<*>? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "frames" -> frames = b_2.d(reader, MultiTypeAdapter(5)) ?: throw NullPointerException("Null frames")
                    "name" -> name = reader.nextString() ?: throw NullPointerException("Null name")
                    "importance" -> importance = reader.nextInt()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // missing starts as " name" and is cleared only when a name was read, which gives the
            // same message format as the other kinds.
            var missing = " name"
            if (name != null) {
                missing = ""
            }
            if (importance == null) {
                missing += " importance"
            }
            if (frames == null) {
                missing += " frames"
            }
            if (missing.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }
            T(name, importance, frames)
        }
        4 -> {
            reader.beginObject()
            var baseAddress: Long? = null
            var size: Long? = null
            var name: String? = null
            var uuid: String? = null
            // baseAddress, size and name are required. uuid is optional: when present it is
            // Base64-decoded and turned into a String with charset G0_2.a, and when absent a null
            // uuid is passed on.
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "name" -> name = reader.nextString() ?: throw NullPointerException("Null name")
                    "size" -> size = reader.nextLong()
                    "uuid" -> uuid = String(Base64.decode(reader.nextString(), Base64.NO_WRAP), G0_2.a)
                    "baseAddress" -> baseAddress = reader.nextLong()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            var missing = ""
            if (baseAddress == null) {
                missing = " baseAddress"
            }
            if (size == null) {
                missing += " size"
            }
            if (name == null) {
                missing += " name"
            }
            if (missing.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }
            P_2(baseAddress, size, name, uuid)
        }
        else -> b_2.a(reader)
    }

    /**
     * Kinds 9 and 10 use TransportRegistrar.c and TransportRegistrar.b, and every other kind uses
     * TransportRegistrar.a.
     */
    override fun f(container: B9.b_2): Any? = when (this.kind) {
        9 -> TransportRegistrar.c(container)
        10 -> TransportRegistrar.b(container)
        else -> TransportRegistrar.a(container)
    }

    /**
     * Passes the enabled flag to one of eleven fixed handlers for kinds 14 to 24. Any other kind,
     * including 0, goes to ActivityLifecycleTracker.d.
     */
    override fun onCompleted(enabled: Boolean) {
        when (this.kind) {
            14 -> FacebookSdk.b(enabled)
            15 -> FacebookSdk.f(enabled)
            16 -> FacebookSdk.g(enabled)
            17 -> FacebookSdk.c(enabled)
            18 -> FacebookSdk.h(enabled)
            19 -> `AppEventsManager$start$1`.e(enabled)
            20 -> `AppEventsManager$start$1`.d(enabled)
            21 -> `AppEventsManager$start$1`.a(enabled)
            22 -> `AppEventsManager$start$1`.f(enabled)
            23 -> `AppEventsManager$start$1`.c(enabled)
            24 -> `AppEventsManager$start$1`.b(enabled)
            else -> ActivityLifecycleTracker.d(enabled)
        }
    }

    /**
     * Whatever the kind, this copies the promo_code value from args to the clipboard as plain text
     * labelled promo_code. identifier and source are not read.
     */
    override fun performAction(
        context: Context?,
        identifier: String,
        args: com.batch.android.json.JSONObject,
        source: UserActionSource?
    ) {
        // Without a promo_code entry, optString returns its null default and the clipboard is left
        // unchanged.
        val promoCode = args.optString("promo_code", null)
        if (promoCode != null) {
            (context?.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText("promo_code", promoCode)
            )
        }
    }
}
