/*
 * Packs many unrelated no-argument actions into one function object: the constructor stores a
 * target and an integer kind, and invoke() casts the target to the type that kind expects and runs
 * the matching branch. The branches build view-model factories from intent or argument extras,
 * react to page choices or back presses, decode still images and GIFs into drawables, compute
 * screen positions, gather names, and settle focus state in three passes over sets held by the
 * target. The object keeps no state of its own beyond its two fields, so each call depends only on
 * the target's current state.
 */
package app.dispatch4

import Ch.P_2
import N6.G_2
import Th.y_2
import Wg.x_2
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.renderscript.Element
import android.renderscript.ScriptIntrinsicBlur
import androidx.appcompat.widget.B_2
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.d0_2
import article.ArticleRequest
import com.lanbedor.feature.payment.pickup.PickupLocation.Location
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity
import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity
import com.lanbedor.fentezo.page.action.EntriesData
import com.valnoro.polabox.App
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.memory_box.TorraVelActivity
import com.valnoro.polabox.home.account.menu.MyAccountMenuView
import com.valnoro.polabox.ui.activity.MainActivity
import drawer.DrawerSelection
import experiment.Experiment
import experiment.Variant
import factory.ViewModelFactory
import java.util.TreeMap
import lifecycle.JsonUtils
import app.custo.launch.H_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import logging.Logger
import model.AttributedItem
import model.PercentFrame
import page.ChoicePageFragment
import page.InfoPageFragment
import page.ListPageFragment
import page.MediaPageFragment
import page.PageNavigation
import page.WebPageFragment
import pagestate.ChoicePageViewModel
import pagestate.LoadedPageState
import pagestate.PageState
import place.PlaceAutoCompleteViewModelFactory
import profile.ProfileFragment
import profilemodel.ProfileViewModelFactory
import router.AppRouter
import app.display.ScreenUtils
import viewmodel.AppViewModelFactory
import zh.K_2

/**
 * Function object whose body is selected by [kind] and applied to [target].
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kinds are tested in order from 0 to 28, and any other value, negative ones included, reaches
     * the final R3.d_2 call. A target whose class does not match its kind fails the cast with
     * ClassCastException. Branches that exist only for their side effect return x_2.a.
     */
    override fun invoke(): Any? {
        // The result of g() on the target is passed straight into the static pi.X_2.e, with no
        // other work.
        if (kind == 0) return pi.X_2.e((target as pi.X_2).g())

        if (kind == 1) {
            val request = target as ArticleRequest
            val json = JsonUtils.gson.toJson(request)
            // The request is serialised with the shared Gson instance so the message shows every
            // field the request carried when it produced nothing; the text is returned, not thrown
            // or logged.
            return "createArticle() returned null with request: $json"
        }

        if (kind == 2) {
            val activity = target as PickupOpeningHoursActivity
            // The extra may be absent, so stringExtra can be null; it is handed to b_2.U together
            // with its key before it is parsed.
            val stringExtra = activity.intent.getStringExtra("pickup_location")
            android.support.v4.media.session.b_2.U("pickup_location", stringExtra)
            // The parsed location is stored on the activity first and then read back from that
            // field, so the activity and the factory refer to the same object.
            activity.pickupLocation = JsonUtils.fromJson(Location::class.java, stringExtra)
            return ViewModelFactory(6, activity.application, activity.pickupLocation)
        }

        // Only a LoadedPageState is acted on; any other state returns without doing anything. In a
        // loaded state, first { it.isSelected } throws NoSuchElementException if no choice is
        // selected.
        if (kind == 3) {
            val fragment = target as ChoicePageFragment
            val viewModel = fragment.viewModel as ChoicePageViewModel
            val showEntries: (EntriesData) -> Unit = fragment::showEntries
            val state = viewModel.state.value as PageState
            if (state is LoadedPageState) {
                val selected = state.choices.first { it.isSelected }
                val entries = selected.entries
                // Entries take precedence: the link is looked at only when the selected choice has
                // no entries, and a warning is logged only when it has neither.
                if (entries != null) {
                    showEntries(entries)
                } else {
                    val link = selected.link
                    if (link != null) {
                        PageNavigation.navigate(fragment, link)
                    } else {
                        Logger.warn("ChoicePageViewModel", "Selected choice " + selected.id + " has neither entries nor link", null)
                    }
                }
            }
            return x_2.a
        }

        // Kinds 4 to 7 do the same thing for four page fragment types, forwarding a back press to
        // the host activity; requireActivity() throws IllegalStateException if the fragment is not
        // attached.
        if (kind == 4) {
            (target as InfoPageFragment).requireActivity().onBackPressed()
            return x_2.a
        }

        if (kind == 5) {
            (target as ListPageFragment).requireActivity().onBackPressed()
            return x_2.a
        }

        if (kind == 6) {
            (target as MediaPageFragment).requireActivity().onBackPressed()
            return x_2.a
        }

        if (kind == 7) {
            (target as WebPageFragment).requireActivity().onBackPressed()
            return x_2.a
        }

        // Returns the value held by s_3 on the target, cast to u4.i_2.
        if (kind == 8) return (target as k4.m_2).s_3.getValue() as u4.i_2
        if (kind == 9) return (target as H_2).d

        if (kind == 10) {
            val activity = target as PlaceAutoCompleteActivity
            // Both throws apply when getExtras() returns null. For "address" a missing key also
            // yields null and throws, while a missing "is_pickup" key gives false from
            // Bundle.getBoolean and passes.
            val isPickup = activity.intent.getExtras()?.getBoolean("is_pickup") ?: throw IllegalArgumentException("Required value was null.")
            val address = activity.intent.getExtras()?.getString("address") ?: throw IllegalArgumentException("Required value was null.")
            // Unlike the two values above, the country tag is optional, and null is passed on to
            // the factory as is.
            val forcedCountryTag = activity.intent.getExtras()?.getString("forced_country_tag")
            return PlaceAutoCompleteViewModelFactory(activity.application, isPickup, address, forcedCountryTag)
        }

        if (kind == 11) {
            val application = target as Application
            // The same object is used as the plain Application and, after a cast to App, as the
            // source of component(); any other Application subclass fails the cast.
            return AppViewModelFactory(application, (application as App).component())
        }

        // Decodes a still image in three reads of one source: first the bounds, then the
        // orientation data, then the full decode. Flags set on options by the earlier steps decide
        // how the last read samples, scales and configures the bitmap.
        if (kind == 12) {
            val options = BitmapFactory.Options()
            val request = target as l4.e_2
            val p = request.a
            val source = p.g()
            val source2 = l4.b_2(source)
            val bufferedSource = cj.b_2.c(source2)

            // Read the image bounds without decoding the pixels.
            options.inJustDecodeBounds = true
            // The bounds pass reads through bufferedSource.t0() instead of consuming
            // bufferedSource, so the same bytes are still there for the orientation read and the
            // final decode.
            BitmapFactory.decodeStream(cj.i_2(bufferedSource.t0(), 1), null, options)
            // If source2.a holds a Throwable after a read, it is thrown here, so that failure is
            // reported rather than a decode built on incomplete data. The same check follows the
            // orientation step and the final decode.
            source2.a?.let { throw it }
            options.inJustDecodeBounds = false
            val mimeType = options.outMimeType

            // Flip and rotation from the EXIF orientation, depending on the request's policy.
            val ordinal = request.d.ordinal
            val rotation = when (ordinal) {
                0 -> l4.k.c
                1, 2 -> {
                    if (ordinal == 1 && (mimeType == null || !l4.n_2.a.contains(mimeType))) {
                        l4.k.c
                    } else {
                        val exif = a2.g_2(P7.a_2(cj.i_2(bufferedSource.t0(), 1)))
                        val orientation = exif.c()
                        // Values 2, 4, 5 and 7 add a horizontal flip, and the rotation is 180 for
                        // 3 or 4, 270 for 5 or 8, and 90 for 6 or 7. For example, 7 becomes a flip
                        // plus 90 degrees; 1 and unknown values give no flip and 0 degrees.
                        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                        val degrees = when (exif.c()) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        l4.k(isFlipped, degrees)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }

            source2.a?.let { throw it }
            options.inMutable = false
            val sdk = Build.VERSION.SDK_INT
            val option = request.b
            // The branch on option.c is taken only from API 26, so a.n is never called on older
            // platforms.
            if (sdk >= 26) option.c?.let { com.processout.sdk.ui.shared.view.input.code.a_2.n(options, it) }
            options.inPremultiplied = option.h

            val rotationDegrees = rotation.b
            var config: Bitmap.Config? = option.b
            val flip = rotation.a
            // A flip or rotation is later drawn onto a new canvas, so a null config, or one for
            // which ah.h_2.b0 is true, is replaced with ARGB_8888 before decoding.
            if ((flip || rotationDegrees > 0) && (config == null || ah.h_2.b0(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 has no alpha channel and uses half the memory of ARGB_8888; the code allows
            // it only for JPEG, and only when option.g is set and the config is ARGB_8888 at this
            // point.
            if (option.g && config == Bitmap.Config.ARGB_8888 && mimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // On API 26 and later, a source whose outConfig is RGBA_F16 keeps that wide config
            // unless HARDWARE was chosen; otherwise the config chosen above is used.
            options.inPreferredConfig = if (sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config

            // Choose sampling and density scaling for the requested size.
            val metadata = p.f()
            val isAssetsOption = metadata is l4.A_2
            val context = option.a
            val size = option.d
            // The else branch covers only an l4.A_2 source with size equal to v4.h_2.c; every
            // other source goes through the sampling below.
            if (!isAssetsOption || size != v4.h_2.c) {
                val oldWidth = options.outWidth
                val oldHeight = options.outHeight
                // When the bounds pass reported no usable size, the else branch decodes at full
                // size with no scaling.
                if (oldWidth > 0 && oldHeight > 0) {
                    // For 90 and 270 degrees the source width and height are swapped, so the
                    // target size is matched against the image as it will look after rotation.
                    val width = if (rotationDegrees != 90 && rotationDegrees != 270) oldWidth else oldHeight
                    val height = if (rotationDegrees != 90 && rotationDegrees != 270) oldHeight else oldWidth
                    val scaling = option.e
                    val targetWidth = if (size == v4.h_2.c) width else z4.f_2.f(size.a, scaling)
                    val targetHeight = if (size == v4.h_2.c) height else z4.f_2.f(size.b, scaling)
                    // Example: a 4000 by 3000 source with a 1000 by 1000 target gives
                    // highestOneBit(4) = 4 and highestOneBit(3) = 2. Scaling ordinal 0 takes the
                    // smaller, 2, and ordinal 1 the larger, 4. A source smaller than the target
                    // gives 0, which is raised to 1 below.
                    val widthInSampleSize = Integer.highestOneBit(width / targetWidth)
                    val heightInSampleSize = Integer.highestOneBit(height / targetHeight)
                    var sampleSize = when (scaling.ordinal) {
                        0 -> minOf(widthInSampleSize, heightInSampleSize)
                        1 -> maxOf(widthInSampleSize, heightInSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) sampleSize = 1
                    options.inSampleSize = sampleSize

                    // Continuing the example with a sample size of 2 and a 2000 by 1500 decode,
                    // the scales are 0.5 and about 0.667. Ordinal 0 takes the larger, 0.667, so
                    // the result is about 1333 by 1000. With a sample size of 4 and a 1000 by 750
                    // decode, ordinal 1 takes the smaller of 1.0 and 1.333, so no scaling is
                    // needed.
                    val widthScale = targetWidth / (width / sampleSize.toDouble())
                    val heightScale = targetHeight / (height / sampleSize.toDouble())
                    var scale = when (scaling.ordinal) {
                        0 -> maxOf(widthScale, heightScale)
                        1 -> minOf(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With option.f set, the image is never scaled up past its sampled size.
                    if (option.f && scale > 1.0) scale = 1.0
                    options.inScaled = scale != 1.0
                    // BitmapFactory scales by inTargetDensity divided by inDensity.
                    // Integer.MAX_VALUE is placed on the larger side, which keeps both values
                    // within Int while giving the ratio as much precision as possible.
                    if (options.inScaled) {
                        if (scale > 1.0) {
                            options.inDensity = lh.a_2.R(Integer.MAX_VALUE / scale)
                            options.inTargetDensity = Integer.MAX_VALUE
                        } else {
                            options.inDensity = Integer.MAX_VALUE
                            options.inTargetDensity = lh.a_2.R(Integer.MAX_VALUE * scale)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            } else {
                options.inSampleSize = 1
                options.inScaled = true
                // Here no sampling happens, and the image is scaled from the density stored in the
                // l4.A_2 metadata (its field k) to the display density.
                options.inDensity = (metadata as l4.A_2).k
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            }

            // use closes the buffered source after this last read, so no earlier step may consume
            // it.
            val decodeStream = bufferedSource.use { BitmapFactory.decodeStream(cj.i_2(it, 1), null, options) }
            source2.a?.let { throw it }
            // A null bitmap is reported as an exception, so the code below always has a bitmap.
            var bitmap = decodeStream ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            bitmap.setDensity(context.resources.displayMetrics.densityDpi)

            // The matrix flips and then rotates about the centre. mapRect gives the resulting
            // bounds; for example, a 400 by 300 bitmap turned 90 degrees maps to left 50, top -50,
            // and translating by (-50, 50) moves it to 0,0 with a size of 300 by 400.
            if (flip || rotationDegrees > 0) {
                val matrix = Matrix()
                val pivotX = bitmap.width / 2.0f
                val pivotY = bitmap.height / 2.0f
                if (flip) matrix.postScale(-1.0f, 1.0f, pivotX, pivotY)
                if (rotationDegrees > 0) matrix.postRotate(rotationDegrees.toFloat(), pivotX, pivotY)
                val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rect)
                if (rect.left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }

                val rotatedBitmap = when {
                    // Width and height are swapped for quarter turns so that the target bitmap
                    // fits the rotated content; a null config falls back to ARGB_8888.
                    rotationDegrees == 90 || rotationDegrees == 270 -> Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    else -> Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, l4.m_2.a)
                // The decoded bitmap is recycled once it has been drawn, and from here on only
                // rotatedBitmap is used.
                bitmap.recycle()
                bitmap = rotatedBitmap
            }
            val result = BitmapDrawable(context.resources, bitmap)
            // The second argument is true whenever the image was decoded smaller than its source
            // (sample size above 1) or density-scaled.
            return l4.h_2(result, options.inSampleSize > 1 || options.inScaled)
        }

        if (kind == 13) {
            val request = target as l4.s
            val p = request.a
            // When request.c is set, the source from p.g() is wrapped in l4.p_2 and buffered
            // before decoding; otherwise it is read directly.
            val source: cj.m_2 = if (request.c) {
                cj.b_2.c(l4.p_2(p.g()))
            } else {
                p.g()
            }
            val movie = source.use { Movie.decodeStream(it.B0()) }
            // A null movie, or one with a zero or negative dimension, is treated as a failed
            // decode.
            if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                throw IllegalStateException("Failed to decode GIF.")
            }
            val opaque = movie.isOpaque
            val option = request.b
            // An opaque GIF can use RGB_565 when option.g allows it. Otherwise the config becomes
            // ARGB_8888 when B_2.V accepts option.b, and in every other case it is option.b
            // itself.
            val config = when {
                opaque && option.g -> Bitmap.Config.RGB_565
                B_2.V(option.b) -> Bitmap.Config.ARGB_8888
                else -> option.b
            }
            val drawable = n4.a_2(movie, config, option.e)
            val key = option.l
            // Whatever the lookups in option.l return, the drawable's q, r, s and t fields are
            // then given the fixed values -1, null, UNCHANGED and false, and invalidateSelf
            // requests a redraw with them.
            d0_2.L(key.a["coil#repeat_count"])
            drawable.q = -1
            d0_2.L(key.a["coil#animation_start_callback"])
            d0_2.L(key.a["coil#animation_end_callback"])
            d0_2.L(key.a["coil#animated_transformation"])
            drawable.r = null
            drawable.s = x4.a_2.UNCHANGED
            drawable.t = false
            drawable.invalidateSelf()
            // Unlike the still-image branch, the second argument is always false here.
            return l4.h_2(drawable, false)
        }

        if (kind == 14) {
            val track = target as DrawerSelection?
            return Xg.l_2.m0(arrayOf("drawer", track?.section?.name, track?.item?.name))
        }

        if (kind == 15) {
            val state = target as G.B_2
            // True when g() is non-zero or h() is above 10; for example, g() = 0 with h() = 10
            // gives false.
            return state.g() != 0 || state.h() > 10
        }

        if (kind == 16) {
            // The keys come from a LinkedHashMap, so they are examined in insertion order and the
            // result keeps that order.
            val keys = ((target as mi.c_2).k.e as LinkedHashMap<*, *>).keys
            val modifiers = ArrayList<Any?>()
            for (key in keys) {
                val descriptor = key as Yh.b_2
                // A key is kept only if descriptor.b.e().d() is true and the key is not in
                // li.h_2.c.
                if (descriptor.b.e().d() && !li.h_2.c.contains(descriptor)) {
                    modifiers.add(key)
                }
            }
            // Xg.p_2.c0(modifiers, 10) sets only the starting capacity; each kept key is then
            // mapped through i() in the same order.
            val result = ArrayList<Any?>(Xg.p_2.c0(modifiers, 10))
            for (modifier in modifiers) result.add((modifier as Yh.b_2).i())
            return result
        }

        if (kind == 17) {
            val context = (target as m7.b_2).a.getContext()
            return m7.e_2(context)
        }

        if (kind == 18) {
            val blur = target as m7.e_2
            // The blur script and its four-byte-per-pixel element are both created from the same
            // blur.b() value.
            return ScriptIntrinsicBlur.create(blur.b(), Element.U8_4(blur.b()))
        }

        if (kind == 19) {
            val fragment = target as ProfileFragment
            // Any of the three values is null when the fragment has no arguments or the key is
            // missing, and the factory receives it as null.
            val firstName = fragment.getArguments()?.getString("firstname")
            val lastName = fragment.getArguments()?.getString("lastname")
            val email = fragment.getArguments()?.getString("email")
            return ProfileViewModelFactory(fragment.requireActivity().application, firstName, lastName, email)
        }

        if (kind == 20) {
            val composeView = target as ComposeView
            // The host found for the view is cast first to AppRouter and then to MainActivity, so
            // any other host fails with ClassCastException. prepareNavigation() runs before the
            // route is opened.
            val host = a6.h_2.Q(composeView) as AppRouter
            (host as MainActivity).prepareNavigation()
            // The second argument is false only for Variant.VERSION_B and true for every other
            // variant.
            host.openRoute("services/memory-box-standard", Experiment.variant() != Variant.VERSION_B)
            return x_2.a
        }

        if (kind == 21) {
            val fragment = (target as MyAccountMenuView).host.fragment
            // When the menu's host has no fragment, no activity is started, and x_2.a is still
            // returned.
            if (fragment != null) {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, TorraVelActivity::class.java)
                intent.putExtra("product_tag", "memory-prints11x15-kustom-202303")
                intent.putExtra("product_name", activity.getString(R.string.memory_box_account_title))
                activity.startActivity(intent)
            }
            return x_2.a
        }

        if (kind == 22) {
            val frame = target as PercentFrame
            val centerX = frame.centerX
            // The centre form is used only when both centre coordinates are set, and all values
            // are percentages of the screen. Example: a 1000 by 2000 screen with centre 50,50 and
            // size 20 by 10 gives left = 1000 × 40 / 100 = 400 and top = 2000 × 45 / 100 = 900, so
            // Point(400, 900).
            if (centerX != null && frame.centerY != null) {
                val top = frame.centerY!! - frame.height / 2f
                val left = ScreenUtils.screenBounds().width() * (centerX - frame.width / 2f)
                val y = (ScreenUtils.screenBounds().height() * top / 100f).toInt()
                return Point((left / 100f).toInt(), y)
            }
            // frameHeight is not divided by 100 here; the division is applied in halfHeight
            // instead, so both halves end up in pixels.
            val frameHeight = ScreenUtils.screenBounds().height() * frame.height
            val frameWidth = ScreenUtils.screenBounds().width() * frame.width / 100f
            val left = ScreenUtils.screenBounds().width() * frame.x / 100f
            val top = ScreenUtils.screenBounds().height() * frame.y / 100f
            val halfWidth = frameWidth / 2f
            val halfHeight = frameHeight / 100f / 2f
            // Rotate the frame's centre around its top-left corner.
            val hRad = frame.rotation * 3.141592653589793 / 180
            val cos = Math.cos(hRad)
            val cX = (left + halfWidth - left).toDouble()
            val sin = Math.sin(hRad)
            val cY = (top + halfHeight - top).toDouble()
            val sCX = Math.sin(hRad) * cX
            val sCY = Math.cos(hRad) * cY + sCX + top
            val nX = cos * cX - sin * cY + left
            return Point((nX - halfWidth).toInt(), (sCY - halfHeight).toInt())
        }

        if (kind == 23) {
            val attributes = (target as AttributedItem).attributes
            // A null attribute map returns null and does not produce an empty result.
            return if (attributes == null) {
                null
            } else {
                // Copying into a TreeMap sorts the entries by key, so the result does not depend
                // on the order of the original map. Keys that cannot be compared with each other
                // make the TreeMap throw ClassCastException.
                val sorted = TreeMap(attributes)
                val pairs = ArrayList<Any?>(sorted.size)
                for (entry in sorted.entries) pairs.add(Wg.i_2(entry.key, entry.value))
                Xg.l_2.v0(B_2.r(pairs.toString()), "", null, null, G_2.k, 30)
            }
        }

        if (kind == 24) {
            val t = target as X1.t_2
            // A HashSet collects the names, so a name found several times, among the supertypes'
            // members or among the functions and properties, is stored once.
            val keys = HashSet<Any?>()
            val descriptor = t.e as ni.g_2
            for (supertype in descriptor.n.j() as Collection<*>) {
                val members = a0.g_2.B((supertype as pi.w_2).R(), null, 3) as Collection<zh.k>
                for (member in members) {
                    // Of each supertype's members, only those of type P_2 or K_2 give a name; all
                    // others are skipped.
                    if (member !is P_2 && member !is K_2) continue
                    keys.add(member.getName())
                }
            }
            val classProto = descriptor.e
            val functions = classProto.q
            for (function in functions) {
                // The names of functions and properties are both resolved through Zg.a_2.M against
                // the same descriptor.l.b.
                keys.add(Zg.a_2.M(descriptor.l.b as Vh.f_2, (function as y_2).f))
            }
            val properties = classProto.r
            for (property in properties) {
                keys.add(Zg.a_2.M(descriptor.l.b as Vh.f_2, (property as Th.G_2).f))
            }
            return Xg.F_2.Q0(keys, keys)
        }

        if (kind == 25) {
            val n = target as ni.n_2
            val result = n.n()
            // When n() returns null, the whole result is null and m() and the keys of c.c are
            // never read.
            if (result == null) return null
            val scope = Xg.F_2.Q0(n.m(), n.c.c.keys as Iterable<*>)
            return Xg.F_2.Q0(scope, result as Iterable<*>)
        }

        if (kind == 26) {
            val s = target as ni.s
            val l = s.l
            val memberScope = (l.a as li.j_2).e.e(s.m, l.b as Vh.f_2)
            return Xg.n_2.h1(memberScope)
        }

        // Runs three passes over sets held by the manager: f holds invalidated property nodes, e
        // collects target nodes, and b holds invalidated event nodes. The first pass fills the
        // targets, the second updates each event from the targets on or below it, and the third
        // refreshes each target. Each set is cleared after its pass.
        if (kind == 27) {
            val manager = target as B9.b_2
            val properties = manager.f as LinkedHashSet<o0.i_2>
            val targets = manager.e as LinkedHashSet<o0.n_2>

            // Collect the focus targets on each invalidated properties node and below it.
            for (property in properties) {
                val propertyNode = property as k0.k
                val self = propertyNode.a
                // Unattached property nodes are skipped, so they add no targets.
                if (self.m) {
                    var node: k0.k? = self
                    var stack: a0.f_2<k0.k>? = null
                    while (node != null) {
                        // The walk over a node and its delegates: every o0.n_2 reached is
                        // recorded. A node whose c has 0x400 set and that is an F0.n_2 has its
                        // delegate chain, linked through f, searched for delegates that also have
                        // that bit.
                        if (node is o0.n_2) {
                            targets.add(node)
                        } else if ((node.c and 0x400) != 0 && node is F0.n_2) {
                            var delegate = node.o
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.c and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) stack = a0.f_2(arrayOfNulls<k0.k>(16))
                                        if (node != null) {
                                            stack.b(node)
                                            node = null
                                        }
                                        stack.b(delegate)
                                    }
                                }
                                delegate = delegate.f
                            }
                            // continue skips the pop below, so the single matching delegate is
                            // visited next.
                            if (count == 1) continue
                        }
                        // When the current node has nothing more to visit, the next node comes
                        // from F0.f_2.f(stack); the walk ends once that gives null, which also
                        // happens at once when no stack was created.
                        node = F0.f_2.f(stack)
                    }

                    val parent = propertyNode.a
                    // Visiting the children of a node that is not attached throws
                    // IllegalStateException.
                    if (!parent.m) throw IllegalStateException("visitChildren called on an unattached node")
                    val branches = a0.f_2(arrayOfNulls<k0.k>(16))
                    val child = parent.f
                    if (child == null) {
                        // With no child in f, F0.f_2.b is given the parent and the branches stack;
                        // otherwise the child is pushed to begin the descent.
                        F0.f_2.b(branches, parent)
                    } else {
                        branches.b(child)
                    }
                    while (branches.l()) {
                        val first = branches.n(branches.c - 1)
                        // Branches are taken from the end of the stack. One whose d lacks 0x400 is
                        // not walked itself; it is passed to F0.f_2.b together with the stack, and
                        // the loop continues.
                        if ((first.d and 0x400) == 0) {
                            F0.f_2.b(branches, first)
                            continue
                        }
                        var branch: k0.k? = first
                        while (branch != null) {
                            // Along a branch's chain, linked through f, the first node whose c has
                            // 0x400 set gets the same delegate walk as above. The break then ends
                            // that chain, and nothing below that node is pushed.
                            if ((branch.c and 0x400) != 0) {
                                var branchStack: a0.f_2<k0.k>? = null
                                while (branch != null) {
                                    if (branch is o0.n_2) {
                                        targets.add(branch)
                                    } else if ((branch.c and 0x400) != 0 && branch is F0.n_2) {
                                        var delegate = branch.o
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    branch = delegate
                                                } else {
                                                    if (branchStack == null) branchStack = a0.f_2(arrayOfNulls<k0.k>(16))
                                                    if (branch != null) {
                                                        branchStack.b(branch)
                                                        branch = null
                                                    }
                                                    branchStack.b(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        if (count == 1) continue
                                    }
                                    branch = F0.f_2.f(branchStack)
                                }
                                break
                            }
                            branch = branch.f
                        }
                    }
                }
            }
            // Properties are cleared before events are processed, so any property node added
            // during the event pass is left in the set for the check at the end.
            properties.clear()

            // Update each invalidated event node from the focus targets found on and below it.
            val detached = LinkedHashSet<o0.n_2>()
            val events = manager.b as LinkedHashSet<o0.c_2>
            for (event in events) {
                val eventNode = event as k0.k
                val self = eventNode.a
                val inactive = o0.m_2.Inactive
                // An unattached event node gets Inactive and is not searched.
                if (!self.m) {
                    event.k(inactive)
                    continue
                }
                // While walking, noTargetFound stays true until a node already in targets is
                // reached; such nodes are also added to detached. hasMultipleTargets becomes true
                // on the second o0.n_2 found, and focusTarget holds the last one found.
                var noTargetFound = true
                var hasMultipleTargets = false
                var focusTarget: o0.n_2? = null
                var node: k0.k? = self
                var stack: a0.f_2<k0.k>? = null
                while (node != null) {
                    if (node is o0.n_2) {
                        if (focusTarget != null) hasMultipleTargets = true
                        if (targets.contains(node)) {
                            detached.add(node)
                            noTargetFound = false
                        }
                        focusTarget = node
                    } else if ((node.c and 0x400) != 0 && node is F0.n_2) {
                        var delegate = node.o
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.c and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    node = delegate
                                } else {
                                    if (stack == null) stack = a0.f_2(arrayOfNulls<k0.k>(16))
                                    if (node != null) {
                                        stack.b(node)
                                        node = null
                                    }
                                    stack.b(delegate)
                                }
                            }
                            delegate = delegate.f
                        }
                        if (count == 1) continue
                    }
                    node = F0.f_2.f(stack)
                }

                val parent = eventNode.a
                if (!parent.m) throw IllegalStateException("visitChildren called on an unattached node")
                val branches = a0.f_2(arrayOfNulls<k0.k>(16))
                val child = parent.f
                if (child == null) {
                    F0.f_2.b(branches, parent)
                } else {
                    branches.b(child)
                }
                while (branches.l()) {
                    val first = branches.n(branches.c - 1)
                    if ((first.d and 0x400) == 0) {
                        F0.f_2.b(branches, first)
                        continue
                    }
                    var branch: k0.k? = first
                    while (branch != null) {
                        if ((branch.c and 0x400) != 0) {
                            var branchStack: a0.f_2<k0.k>? = null
                            while (branch != null) {
                                if (branch is o0.n_2) {
                                    if (focusTarget != null) hasMultipleTargets = true
                                    if (targets.contains(branch)) {
                                        detached.add(branch)
                                        noTargetFound = false
                                    }
                                    focusTarget = branch
                                } else if ((branch.c and 0x400) != 0 && branch is F0.n_2) {
                                    var delegate = branch.o
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                branch = delegate
                                            } else {
                                                if (branchStack == null) branchStack = a0.f_2(arrayOfNulls<k0.k>(16))
                                                if (branch != null) {
                                                    branchStack.b(branch)
                                                    branch = null
                                                }
                                                branchStack.b(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    if (count == 1) continue
                                }
                                branch = F0.f_2.f(branchStack)
                            }
                            break
                        }
                        branch = branch.f
                    }
                }

                // An event node is updated here only when none of the o0.n_2 nodes under it is in
                // targets. With several of them, the value comes from
                // androidx.activity.z_2.E(event); with one, from its z0(); with none, it is
                // Inactive.
                if (noTargetFound) {
                    val value = if (hasMultipleTargets) {
                        androidx.activity.z_2.E(event)
                    } else {
                        focusTarget?.z0() ?: inactive
                    }
                    event.k(value)
                }
            }
            events.clear()

            // Each attached target's z0() is read before and after A0(). z_2.N is called when that
            // value changed or when an event pass found the node, and unattached targets are
            // skipped.
            for (node in targets) {
                if (node.m) {
                    val isFocused = node.z0()
                    node.A0()
                    if (isFocused != node.z0() || detached.contains(node)) {
                        androidx.activity.z_2.N(node)
                    }
                }
            }
            targets.clear()
            detached.clear()
            // All three sets were cleared earlier, so these throw only if something added to a set
            // after its own clear during this call.
            if (!properties.isEmpty()) throw IllegalStateException("Unprocessed FocusProperties nodes")
            if (!events.isEmpty()) throw IllegalStateException("Unprocessed FocusEvent nodes")
            if (!targets.isEmpty()) throw IllegalStateException("Unprocessed FocusTarget nodes")
            return x_2.a
        }

        if (kind == 28) {
            (target as o0.n_2).y0()
            return x_2.a
        }

        // Any kind not matched above reaches this call, so the target must be an oc.a_2; it is
        // passed together with 2.
        return R3.d_2(target as oc.a_2, 2)
    }
}
