/*
 * Gathers unrelated helpers: an update-blocking dialog, stream copying, Volley queue setup,
 * text-cue and drag-position helpers, navigation graph helpers, Kotlin-reflection type utilities,
 * date parsing, JSON parsing into analytics events, and Compose screens for notification settings,
 * privacy and pickup points. buildLaunchParams turns an ApiCustoArticle into LaunchParams through
 * createProductInfo, toAdditionalPageConfig and toAddon, and each of those throws
 * IllegalArgumentException when a required slug or price is null. The screen composables collect
 * view-model state and pass plain values and lambdas down to stateless content functions.
 * parseAnalyticsEvents feeds each array entry to parseAnalyticsEvent, which reads keys through the
 * getXxxOrNull helpers and converts nested objects with toMapObj and toMapValue. readToByteArray
 * relies on copyStream, and the AppUtils object holds two mutable fields shared by every caller in
 * the process.
 */
package app.util2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import buttons.SecondaryButton
import buttons.style.ButtonStyle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.get
import androidx.navigation.compose.ComposeNavigator
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.ui.draganddrop.DragAndDropModifierNode
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.media3.common.text.Cue
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType as createFullType
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.SmartSet
import buttons.style.defaultButtonSize
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanbedor.kustom.base.LaunchParams
import com.lanbedor.kustom.base.ProductConfig
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.base.Subscription
import com.lanbedor.kustom.base.model.AdditionalPageConfig
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.model.Amount
import com.lanbedor.shared.api.customization.models.article.ApiAdditionalPageConfig
import com.lanbedor.shared.api.customization.models.article.ApiAddon
import com.lanbedor.shared.api.customization.models.article.ApiCustoArticle
import com.lanbedor.shared.api.customization.models.article.ApiPrice
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision
import com.valnoro.polabox.R
import android.app.Activity
import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import components.DestinationItem
import components.PageTopBar
import controls.ToggleSwitch
import dates.DateFormatPattern
import logging.AppLogger
import mapping.toAmount
import notifications.NotificationSettingsState
import notifications.NotificationSettingsViewModel
import app.pickup.schedule.OpeningHoursPickup as PickupPointState
import pickup.PickupPointViewModel
import com.valnoro.polabox.R as PickupR
import app.model.Addon
import app.model.Price2 as AddonPrice
import app.model.OpeningType as ArticleOpeningType
import theme.dividerPalettes
import theme.itemTitle
import theme.lightDividerPalettes
import theme.mainPalettes
import theme.spacing
import theme.subtlePalettes
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AppUtils {
    /**
     * This version may no longer be used: a dialog that can't be dismissed offers only the store
     * page of the app, so the app goes no further.
     */
    fun showBlockedAlert(activity: Activity) {
        // Tapping the button opens the store listing for this app's own package name, read from
        // the activity at call time.
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.blocked_alert_title)
            .setMessage(R.string.blocked_alert_description)
            .setCancelable(false)
            .setPositiveButton(R.string.update_alert_action) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
            }
            .show()
    }

    /**
     * Android's default loggable level for a tag is INFO, so a warning passes this check unless
     * the level for the tag has been raised above WARN.
     */
    fun logWarning(message: String) {
        if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
            Log.w("InstallReferrerClient", message)
        }
    }

    /**
     * Reads and writes in chunks of up to bufferSize bytes until read returns -1, and returns the
     * total number of bytes written. Neither stream is closed, so the caller keeps ownership of
     * both.
     */
    fun copyStream(
        input: java.io.InputStream,
        out: java.io.OutputStream,
        bufferSize: Int,
    ): Long {
        val buf = ByteArray(bufferSize)
        var n = input.read(buf)
        var size: Long = 0
        // Only a negative count ends the loop; every non-negative chunk, including a short last
        // one, is written at its exact length n.
        while (n >= 0) {
            out.write(buf, 0, n)
            size += n.toLong()
            n = input.read(buf)
        }
        return size
    }

    /**
     * The identity check covers two nulls (true) and the same instance. After that, a null a with
     * a non-null b gives false, and otherwise a.equals(b) decides.
     */
    fun equalsNullable(a: Any?, b: Any?): Boolean = a === b || (a != null && a == b)

    /**
     * Lives on the singleton object, so one value is shared by all callers in the process.
     */
    var hasLoggedWarning: Boolean = false

    /**
     * Also a process-wide value on the singleton object, starting at 0f.
     */
    var cachedScale: Float = 0f

    /**
     * Same tag as logWarning. Verbose is below the default INFO level, so this logs only after the
     * tag's level is lowered.
     */
    fun logVerbose(message: String) {
        if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
            Log.v("InstallReferrerClient", message)
        }
    }

    /**
     * Produces one LinePath from an optional slope path plus line keys looked up in linesMap.
     * Example: slope null and lines ["a","b"] gives a new LinePath with a's path and then b's
     * appended in array order; a single key returns the mapped object itself, not a copy.
     */
    fun mergeSelectedPaths(
        selectedSlopePath: n3.LinePath?,
        selectedLines: Array<String>?,
        linesMap: Map<String, n3.LinePath>
    ): n3.LinePath? {
        return if (selectedSlopePath == null) {
            // A null or empty key array with no slope path gives null.
            if (selectedLines == null) {
                null
            } else if (selectedLines.size == 1) {
                // A missing key makes this lookup return null rather than throw.
                linesMap[selectedLines[0]]
            } else if (selectedLines.size > 1) {
                // A fresh path is built here, so the LinePath objects held in linesMap are never
                // changed in this branch.
                val mergedPath = n3.LinePath()
                selectedLines.forEach { key ->
                    mergedPath.append(linesMap[key])
                }
                mergedPath
            } else {
                null
            }
        } else {
            // With a slope path, the selected lines are appended onto that same object in place,
            // and it is returned. Keys missing from `linesMap` pass null to `append`.
            if (selectedLines != null && selectedLines.size == 1) {
                // Because the slope path is changed in place, calling this twice with the same
                // arguments appends the same lines twice.
                selectedSlopePath.append(linesMap[selectedLines[0]])
                selectedSlopePath
            } else if (selectedLines != null && selectedLines.size > 1) {
                selectedLines.forEach { key ->
                    selectedSlopePath.append(linesMap[key])
                }
                selectedSlopePath
            } else {
                // A null or empty key array returns the slope path untouched.
                selectedSlopePath
            }
        }
    }

    fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * Collections of zero or one element are returned as the same instance. Larger ones are
     * rebuilt into a new SmartSet, so duplicates collapse. The resolver lambda maps each element
     * to the CallableDescriptor that the OverridingUtil calls compare.
     */
    fun <T : Any> Collection<T>.sortByDependencies(dependencyResolverLambda: (T) -> CallableDescriptor): Collection<T> {
        return if (this.size > 1) {
            // Holds the result. It is filled in rounds, one round per pass of the loop below.
            val stack = SmartSet.create<T>()
            val dependencies = LinkedList(this)

            // The loop ends only when the `OverridingUtil` calls drain `dependencies`; nothing in this loop
            // removes from it directly.
            while (dependencies.isNotEmpty()) {
                val element = dependencies.first()
                // Created fresh each round, so elements reported by the callback in one round
                // never leak into the next.
                val childDependencies = SmartSet.create<T>()
                val subDependencies =
                    OverridingUtil.extractMembersOverridableInBothWays(element, dependencies, dependencyResolverLambda) { childDependencies.add(it) }
                // A round that pulls out a single element and reports nothing through the callback
                // adds that element on its own.
                if (subDependencies.size == 1 && childDependencies.isEmpty()) {
                    stack.add(subDependencies.single())
                } else {
                    // The resolver is called once for the chosen element here and once more for
                    // each candidate in the loop below, so its cost is paid per comparison.
                    val element2 = OverridingUtil.selectMostSpecificMember(subDependencies, dependencyResolverLambda)
                    val element2Descriptor = dependencyResolverLambda.invoke(element2)

                    // Every sub-dependency whose descriptor fails the `OverridingUtil.isMoreSpecific` check against
                    // `element2` is queued as a child. Children are added before `element2`, so
                    // they come ahead of it in the result.
                    for (element3 in subDependencies) {
                        if (!OverridingUtil.isMoreSpecific(
                                element2Descriptor,
                                dependencyResolverLambda.invoke(element3)
                            )
                        ) {
                            childDependencies.add(element3)
                        }
                    }

                    // Elements gathered by the callback and the loop go in as one batch, ahead of
                    // element2.
                    if (!childDependencies.isEmpty()) {
                        stack.addAll(childDependencies)
                    }

                    stack.add(element2)
                }
            }

            return stack
        } else {
            this
        }
    }

    /**
     * Builds a Volley RequestQueue that sends requests through BasicNetwork over HurlStack and
     * caches responses on disk under the app's cache directory in a "volley" folder. The queue is
     * returned already started, and only the caller holds a reference to it, so only the caller
     * can stop it.
     */
    fun startThreadPool(context: Context): com.android.volley.RequestQueue {
        val config = com.android.volley.toolbox.BasicNetwork(com.android.volley.toolbox.HurlStack())
        // The supplier captures only the application context, so the returned queue keeps no
        // reference to the context that was passed in, such as an activity.
        val applicationContext = context.applicationContext
        // The cache folder is named inside a supplier, so the File is made only when the cache
        // asks for it.
        val cache = com.android.volley.toolbox.DiskBasedCache.FileSupplier { File(applicationContext.cacheDir, "volley") }
        val r = com.android.volley.toolbox.DiskBasedCache(cache)
        val pool = com.android.volley.RequestQueue(r, config)
        // Any dispatchers already attached to the pool are stopped first: the cache dispatcher via
        // `c()` and each network thread by setting `e` and interrupting it. Without this step,
        // restarting would leave two sets of workers on the same queues.
        // RequestQueue.start() does this: any dispatchers already attached are stopped first, then
        // the cache dispatcher is started before one network dispatcher per worker slot.
        pool.start()
        return pool
    }

    /**
     * Scales a relative value to page units by type: 0 multiplies by pageWidth, 1 by pageHeight, 2
     * leaves it as is, and any other type gives -3.4028235E38f. Example: value 0.25, type 0,
     * pageWidth 800 gives 200f.
     */
    fun multiplyByUnit(value: Float, type: Int, pageHeight: Int, pageWidth: Int): Float {
        // This value is returned before any multiplication, so it passes through unscaled whatever
        // the type.
        if (value == -3.4028235E38f) {
            return -3.4028235E38f
        }
        return when (type) {
            0 -> value * pageWidth
            1 -> value * pageHeight
            2 -> value
            else -> -3.4028235E38f
        }
    }

    fun combineTypeErrors(types: Collection<KotlinType>, message: String): MemberScope {
        // Zero and one error are returned without wrapping. Two or more are combined under
        // `message` and then wrapped in a type-intersection scope.
        return TypeIntersectionScope.create(message, types)
    }

    /**
     * Throws IOException only when the path does not exist, mkdirs fails and the path is still not
     * a directory. The last check lets the call pass if the directory appeared between the first
     * two checks.
     */
    fun ensureDirectoryExists(directory: File) {
        if (!directory.exists() && !directory.mkdirs() && !directory.isDirectory) {
            throw IOException("Could not create directory at $directory")
        }
    }

    /**
     * Maps an ApiCustoArticle to LaunchParams. Any missing slug or price on a product used here
     * throws IllegalArgumentException. Optional settings fall back to these defaults: min page
     * count 1, min column count 1, zoom-out on, start with gallery on, bypass off, and "unknown"
     * tracking slugs.
     */
    fun buildLaunchParams(
        articleId: String,
        articleOpeningType: ArticleOpeningType,
        apiTemplate: ApiKustomTemplatesRevision,
        apiContent: ApiKustomContent,
        profileName: Boolean,
        apiCustoArticle: ApiCustoArticle
    ): LaunchParams {
        val config = apiCustoArticle.config
        val article = apiCustoArticle.article
        val product = article?.product

        // A null article or product counts as in stock, so the else branch runs and then fails on
        // the missing slug.
        val isOutOfStock = apiCustoArticle.article?.product?.isOutOfStock == true

        val productInfo = if (isOutOfStock) {
            // When out of stock, only the first switch product becomes the main product. An empty
            // or null switch list makes slug null, and the next line throws.
            val switchProduct = apiCustoArticle.config?.switchProducts?.firstOrNull()
            val slug = switchProduct?.slug
            requireNotNull(slug) { "Missing switch product slug" }
            // Title and format always come from the article config, even when the product comes
            // from the switch list.
            val title = apiCustoArticle.config?.displayTitle ?: ""
            val format = apiCustoArticle.config?.displayFormat ?: ""
            val totalPrice = switchProduct?.price?.toAmount()
            requireNotNull(totalPrice) { "Missing switch product price" }
            val additionalPageConfig = switchProduct?.additionalPageConfig?.toAdditionalPageConfig()
            ProductInfo(slug, title, format, totalPrice, additionalPageConfig)
        } else {
            val slug = apiCustoArticle.article?.product?.slug
            requireNotNull(slug) { "Missing product slug" }
            val title = apiCustoArticle.config?.displayTitle ?: ""
            val format = apiCustoArticle.config?.displayFormat ?: ""
            val totalPrice = apiCustoArticle.config?.price?.toAmount()
            requireNotNull(totalPrice) { "Missing product price" }
            val additionalPageConfig = apiCustoArticle.config?.additionalPageConfig?.toAdditionalPageConfig()
            ProductInfo(slug, title, format, totalPrice, additionalPageConfig)
        }

        val productSlug = productInfo.productSlug
        val minPageCount = config?.minPageCount ?: 1
        val maxPageCount = config?.maxPageCount
        val minColumnCount = config?.minColumnCount ?: 1
        val zoomOutEnabled = config?.isZoomOutEnabled ?: true
        // Only the language code of the device default locale decides this. Example: "fr" from
        // fr-CA gives FR, and "de" gives EN.
        val contentLocale = when (Locale.getDefault().language) {
            "es" -> ContentLocale.ES
            "fr" -> ContentLocale.FR
            "it" -> ContentLocale.IT
            else -> ContentLocale.EN
        }
        val minPrintsPerOrder = article?.torraVel?.minPrintsPerOrder
        val remainingPrintsToOrder = article?.torraVel?.remainingPrintsToOrder
        val validUntil = article?.torraVel?.validUntil
        val pageAdditionOrder = config?.pageAdditionOrder
        val shouldBypassCustomization = product?.shouldBypassCustomization ?: false
        val startWithGallery = config?.shouldStartWithGallery ?: true
        // All three values may be null when the article has no torraVel data, and they are passed
        // on as is.
        val subscription = Subscription(minPrintsPerOrder, remainingPrintsToOrder, validUntil)
        val displayPageNameSingular = config?.displayPageNameSingular
        val displayPageNamePlural = config?.displayPageNamePlural

        // Lists the main product first when it is in stock, then every switch product in config
        // order. Example: in stock with two switch products gives 3 entries; out of stock with two
        // gives 2, and the first matches productInfo.
        val productsInfo = ArrayList<ProductInfo>()
        val currentProduct = apiCustoArticle.article?.product
        // The in-stock check is repeated here, so this list agrees with the branch taken for
        // productInfo above.
        if (currentProduct?.isOutOfStock != true) {
            productsInfo.add(
                createProductInfo(
                    apiCustoArticle,
                    currentProduct?.slug,
                    apiCustoArticle.config?.price,
                    apiCustoArticle.config?.additionalPageConfig
                )
            )
        }
        // Each switch product goes through createProductInfo, so one entry without a slug or price
        // makes the whole call throw.
        apiCustoArticle.config?.switchProducts?.map { switchProduct ->
            createProductInfo(
                apiCustoArticle,
                switchProduct.slug,
                switchProduct.price,
                switchProduct.additionalPageConfig
            )
        }?.let { productsInfo.addAll(it) }

        // Addons come from the config and are the upgrades offered. The selected ones below come
        // from the article. Both go through toAddon, which throws on a missing slug.
        val availableUpgrades = config?.addons?.map { addon ->
            addon.toAddon()
        } ?: emptyList()

        val productConfig = ProductConfig(
            startWithGallery,
            subscription,
            displayPageNameSingular,
            displayPageNamePlural,
            minPageCount,
            maxPageCount,
            minColumnCount,
            minColumnCount,
            pageAdditionOrder,
            zoomOutEnabled,
            productInfo,
            productSlug,
            productsInfo,
            availableUpgrades,
        )

        val tracking = product?.tracking
        val category = tracking?.categorySlug ?: "unknown"
        val subcategory = tracking?.subcategorySlug ?: "unknown"
        val selectedUpgrades = article?.selectedAddons?.map { addon ->
            addon.toAddon()
        } ?: emptyList()

        return LaunchParams(
            articleId,
            category,
            subcategory,
            contentLocale,
            apiTemplate,
            apiContent,
            productConfig,
            profileName,
            articleOpeningType,
            selectedUpgrades,
            shouldBypassCustomization,
        )
    }

    /**
     * The import alias gives the library createType another name, so this member extension, which
     * has the same name, calls the library function and not itself.
     */
    fun KClassifier.createType(
        arguments: List<KTypeProjection>,
        nullable: Boolean,
        annotations: List<Annotation>
    ): KType {
        // The argument count must match the classifier's type parameter count exactly; otherwise
        // this throws IllegalArgumentException. A null variance becomes a star projection.
        return createFullType(arguments, nullable, annotations)
    }

    /**
     * Follows start destinations down through nested graphs until it reaches one that is not a
     * NavGraph. Example: root start is graph "auth", whose start is "login", so the result is
     * "login".
     */
    fun NavGraph.findStartDestination(): NavDestination {
        // If the root's start id finds no node, the sequence is empty and last() throws
        // NoSuchElementException.
        val startDestination = findNode(startDestinationId, true)
        return (
            generateSequence(startDestination) { destination ->
                (destination as? NavGraph)?.let { graph -> graph.findNode(graph.startDestinationId, true) }
            }
        ).last()
    }

    /**
     * Reads the stream to its end into memory and does not close it.
     */
    fun InputStream.readToByteArray(): ByteArray {
        // available() is only an estimate and may be 0, so the starting capacity is at least 8192.
        // The buffer grows if the stream is longer.
        val buffer = ByteArrayOutputStream(maxOf(8192, available()))
        copyStream(this, buffer, 8192)
        return buffer.toByteArray()
    }

    // Drops size information so the cue is rendered with the default text size.
    fun removeFontSizes(builder: Cue.Builder) {
        // Both size fields are reset to these fixed values before any size spans are removed from
        // the text.
        builder.setTextSize(-3.4028235E38f, Int.MIN_VALUE)
        val text = builder.text
        if (text is Spanned) {
            // A Spanned that cannot be edited is copied into a SpannableString so that spans can
            // be removed. That copy then replaces the builder's text.
            if (text !is Spannable) {
                builder.setText(SpannableString.valueOf(text))
            }
            val spannable = builder.text as Spannable
            // getSpans returns an array snapshot, so removing spans while looping over it is
            // allowed. Spans other than the two size types stay.
            for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
                if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                    spannable.removeSpan(span)
                }
            }
        }
    }

    // Whether the given root position lies within the node's laid out bounds.
    fun containsPosition(node: DragAndDropModifierNode, position: Long): Boolean {
        // Returns false when the node or its layout coordinates are detached, so a node that has
        // left the tree never matches.
        var contains = false
        if ((node as Modifier.Node).node.isAttached) {
            val coordinator = node.requireLayoutCoordinates()
            if (coordinator.isAttached) {
                // Width is packed into the high 32 bits and height into the low 32, then unpacked
                // again below.
                val size = coordinator.size.let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL) }
                val topLeft = coordinator.positionInRoot()
                val left = topLeft.x
                val top = topLeft.y
                // Position packs x as float bits in the high 32 bits and y in the low 32. All four
                // edges are inclusive. Example: node at (10,20) sized 100x50 contains x=110, y=70,
                // but not x=111.
                val bottom = (size and 0xffffffffL).toInt() + top
                val x = Float.fromBits((position shr 32).toInt())
                if (left <= x && x <= (size shr 32).toInt() + left) {
                    val y = Float.fromBits(position.toInt())
                    if (top <= y && y <= bottom) {
                        contains = true
                    }
                }
            }
        }
        return contains
    }

    /**
     * Adds a Compose destination with the given route and arguments to the graph being built. It
     * uses the ComposeNavigator that the builder's provider holds.
     */
    fun NavGraphBuilder.composable(
        route: String,
        arguments: List<NamedNavArgument> = emptyList(),
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    ) {
        val navigator = provider[ComposeNavigator::class]
        val destination = ComposeNavigator.Destination(navigator, content)
        destination.route = route
        for (argument in arguments) {
            destination.addArgument(argument.name, argument.argument)
        }
        for (deepLink in emptyList<NavDeepLink>()) {
            destination.addDeepLink(deepLink)
        }
        // The enter/exit transitions stay unset (null).
        addDestination(destination)
    }

    /**
     * An IntArray is widened into a new LongArray, for example [1, 2] becomes [1L, 2L]. A
     * LongArray is returned as the same instance. Null or any other type gives null.
     */
    fun toLongArrayOrNull(value: Serializable?): LongArray? {
        if (value is IntArray) {
            val result = LongArray(value.size)
            for (index in value.indices) {
                result[index] = value[index].toLong()
            }
            return result
        }
        if (value is LongArray) {
            return value
        }
        return null
    }

    /**
     * Builds one ProductInfo, throwing IllegalArgumentException with the given message when the
     * slug or price is null. Title and format are read from the article config, so every product
     * built for one article shares them.
     */
    fun createProductInfo(
        article: ApiCustoArticle,
        productSlug: String?,
        price: ApiPrice?,
        additionalPageConfig: ApiAdditionalPageConfig?
    ): ProductInfo {
        val config = article.config
        requireNotNull(productSlug) { "Missing product slug" }
        val title = config?.displayTitle ?: ""
        val format = config?.displayFormat ?: ""
        requireNotNull(price) { "Missing product price" }
        val totalPrice = price.toAmount()
        // Page config is optional; a null input gives a null field, not an error.
        val pageConfig = additionalPageConfig?.toAdditionalPageConfig()
        return ProductInfo(productSlug, title, format, totalPrice, pageConfig)
    }
}

/**
 * Both prices are optional and map to null when absent. packSize is passed through unchanged.
 */
fun ApiAdditionalPageConfig.toAdditionalPageConfig(): AdditionalPageConfig =
    AdditionalPageConfig(
        this.unitPrice?.toAmount(),
        this.packSize,
        this.packPrice?.toAmount(),
    )

/**
 * An addon price is optional. When it is present, both cents and currency go through the
 * `requireNotNull` check.
 */
fun ApiAddon.toAddon(): Addon {
    // Slug is the only field that must be present. value, title, description and imageUrl are
    // passed as they are.
    val addonSlug = slug
    requireNotNull(addonSlug) { "Missing addon slug" }
    return Addon(
        addonSlug,
        value,
        title,
        description,
        imageUrl,
        price?.let {
            val cents = it.cents
            requireNotNull(cents) { "Missing addon price cents" }
            val currencyCode = it.currencyCode3
            requireNotNull(currencyCode) { "Missing addon price currency" }
            AddonPrice(cents.toInt(), currencyCode)
        }
    )
}

/**
 * Returns null for blank input, where whitespace-only counts as blank, and for unparseable input,
 * logging both cases. A new SimpleDateFormat is made per call, so no formatter instance is shared
 * between threads.
 */
fun String.toDate(format: DateFormatPattern): Date? {
    if (this.isBlank()) {
        AppLogger.logError(
            "Dates.kt",
            "String.toDate() - Date is blank: $this",
            null
        )
        return null
    }
    // runCatching and onFailure are inline, so the return inside onFailure returns from toDate
    // itself and skips both the logging and getOrNull.
    return runCatching {
        val simpleDateFormat = SimpleDateFormat(format.value, Locale.getDefault())
        this.let(simpleDateFormat::parse)
    }.onFailure { throwable ->
        if (Build.VERSION.SDK_INT < 24 && format == DateFormatPattern.ISO_8601_TIMEZONE) {
            return this.toDate(DateFormatPattern.YYYY_MM_DD)
        }
        AppLogger.logError(
            "Dates.kt",
            "String.toDate() - An error occurred while parsing date: $this",
            throwable
        )
    }.getOrNull()
}

/**
 * Uses the device default locale and time zone, and makes a new formatter per call.
 */
fun Date.formatDate(format: DateFormatPattern): String {
    val simpleDateFormat = SimpleDateFormat(format.value)
    return simpleDateFormat.format(this)
}

/**
 * composed lets the block call composable functions. When condition is false, the factory returns
 * its own receiver, so nothing is added to the chain.
 */
fun Modifier.withClickableModifier(
    condition: Boolean,
    block: @Composable Modifier.() -> Modifier
): Modifier =
    this.composed { if (condition) block() else this }

/**
 * Stacks two full-width buttons: a filled select button, then an outlined see-in-maps button set
 * apart by a medium top gap.
 */
@Composable
fun PickupPointActions(
    onSelectPickup: () -> Unit,
    onSeeInMaps: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        SecondaryButton(
            title = stringResource(PickupR.string.pickup_select_this_pickup_point),
            onClick = onSelectPickup,
            modifier = Modifier.fillMaxWidth(),
            size = defaultButtonSize(),
            style = ButtonStyle.FILLED
        )
        SecondaryButton(
            title = stringResource(PickupR.string.pickup_see_in_maps),
            onClick = onSeeInMaps,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacing().medium),
            size = defaultButtonSize(),
            style = ButtonStyle.OUTLINED
        )
    }
}

/**
 * Shows a one-line title above a lazy list of DestinationItem rows. Each row's click passes that
 * row's own item to handleDestination.
 */
@Composable
fun StoreSelectionSection(
    title: String,
    collection: List<Any?>,
    handleDestination: (Any?) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing().medium)
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = spacing().medium),
            color = MaterialTheme.colors.mainPalettes().second.textColor(),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h3
        )

        LazyColumn(
            contentPadding = PaddingValues(horizontal = spacing().medium),
            verticalArrangement = Arrangement.spacedBy(spacing().medium)
        ) {
            // No item keys are given, so rows are identified by position in the list.
            items(collection) { destination ->
                DestinationItem(
                    destination = destination,
                    onClick = { handleDestination(destination) }
                )
            }
        }
    }
}

/**
 * Shows a label and a value, each on one line with an ellipsis. Kotlin's uppercase() ignores the
 * device locale, so the label is upper-cased the same way on every device.
 */
@Composable
fun LabeledText(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = label.uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.mainPalettes().second.textColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h3
        )
        Text(
            text = value,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.mainPalettes().second.textColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * The whole row is one click target with rounded corners. The text column takes the spare width,
 * so the arrow icon stays at the end.
 */
@Composable
fun EmailNotificationsSection(
    onEmailNotificationClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(spacing().cornerRadius))
            .clickable { onEmailNotificationClicked() }
            .padding(horizontal = spacing().medium, vertical = spacing().large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.email_notifications_title),
                color = MaterialTheme.colors.mainPalettes().second.textColor(),
                style = MaterialTheme.typography.subtitle2
            )
            Text(
                text = stringResource(R.string.email_notifications_description),
                modifier = Modifier.padding(top = spacing().tiny, end = spacing().extraLarge),
                color = MaterialTheme.colors.subtlePalettes().second.subtleTextColor(),
                style = MaterialTheme.typography.body2
            )
        }
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
            modifier = Modifier.padding(end = spacing().extraSmall)
        )
    }
}

/**
 * Plays the notification animation in an endless loop, full width, at a fixed width-to-height
 * ratio of 1.715.
 */
@Composable
fun NotificationAnimation(modifier: Modifier = Modifier) {
    val notificationAnimation by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.animation_notification)
    )
    LottieAnimation(
        composition = notificationAnimation,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.715f),
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.FillWidth
    )
}


/**
 * Collects the view model's state and hands plain values and callbacks to
 * NotificationSettingsContent. The content layer therefore never touches the view model.
 */
@Composable
fun NotificationSettingsScreen(
    viewModel: NotificationSettingsViewModel,
    onBackPressed: () -> Unit,
    onEmailNotificationClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val state by viewModel.state.collectAsState()

    val handleBackButton: () -> Unit = onBackPressed
    // Toggling is left to the view model; this screen only forwards the tap.
    val handleToggleClick: () -> Unit = viewModel::onToggleClicked


    NotificationSettingsContent(
        state = state,
        onToggle = handleToggleClick,
        onBackPressed = handleBackButton,
        onEmailClicked = onEmailNotificationClicked,
        modifier = modifier
    )
}

@Composable
fun NotificationSettingsContent(
    state: NotificationSettingsState,
    onToggle: () -> Unit,
    onBackPressed: () -> Unit,
    onEmailClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same scroll state drives both the top bar and the scrolling page, so the bar is given
    // the page's actual scroll position.
    val scrollState = rememberScrollState()
    Scaffold(
        modifier = modifier,
        topBar = {
            PageTopBar(onBackPressed = onBackPressed, scrollState = scrollState)
        },
    ) { padding ->
        NotificationSettingsPage(
            onToggle = onToggle,
            onEmailClicked = onEmailClicked,
            state = state,
            modifier = Modifier
                .padding(padding)
                .verticalScroll(scrollState)
        )
    }
}

/**
 * Stacks the animation, the push toggle row, a divider and the email row in a single column.
 */
@Composable
fun NotificationSettingsPage(
    onToggle: () -> Unit,
    onEmailClicked: () -> Unit,
    state: NotificationSettingsState,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        NotificationAnimation()
        NotificationsSection(
            state = state,
            onToggle = onToggle
        )
        Divider(color = MaterialTheme.colors.dividerPalettes().second.dividerColor())
        EmailNotificationsSection(
            onEmailNotificationClicked = onEmailClicked
        )
    }
}

/**
 * Tapping anywhere on the row or on the switch calls the same onToggle. The switch only shows
 * state.notificationsEnabled, and the new value is decided by whoever handles onToggle.
 */
@Composable
fun NotificationsSection(
    state: NotificationSettingsState,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(spacing().cornerRadius))
            .clickable { onToggle() }
            .padding(horizontal = spacing().medium, vertical = spacing().large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .padding(top = spacing().small)
                .weight(1f)
        ) {
            Text(
                text = stringResource(R.string.preferences_notifications_settings),
                color = MaterialTheme.colors.mainPalettes().second.textColor(),
                style = MaterialTheme.typography.itemTitle
            )
            Text(
                text = stringResource(R.string.receive_notifications_description),
                modifier = Modifier.padding(top = spacing().tiny),
                color = MaterialTheme.colors.subtlePalettes().second.subtleTextColor(),
                style = MaterialTheme.typography.body2
            )
        }
        ToggleSwitch(
            state.notificationsEnabled,
            { onToggle() },
            Modifier
                .padding(start = spacing().extraLarge)
                .align(Alignment.Top)
        )
    }
}


/**
 * Shows a heading, then two texts side by side: the days Monday to Sunday one per line, and the
 * title text next to them.
 */
@Composable
fun OpeningHoursSection(title: String,
    modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(PickupR.string.pickup_opening_hours),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.mainPalettes().second.textColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2
        )
        Row {
            // The days are joined with newlines, and there is no newline after Sunday.
            val openingHoursText = buildString {
                append(stringResource(PickupR.string.pickup_monday))
                append("\n")
                append(stringResource(PickupR.string.pickup_tuesday))
                append("\n")
                append(stringResource(PickupR.string.pickup_wednesday))
                append("\n")
                append(stringResource(PickupR.string.pickup_thursday))
                append("\n")
                append(stringResource(PickupR.string.pickup_friday))
                append("\n")
                append(stringResource(PickupR.string.pickup_saturday))
                append("\n")
                append(stringResource(PickupR.string.pickup_sunday))
            }
            Text(
                text = openingHoursText,
                modifier = Modifier.padding(top = spacing().extraSmall),
                color = MaterialTheme.colors.mainPalettes().second.textColor(),
                style = MaterialTheme.typography.body1
            )

            Text(
                text = title,
                modifier = Modifier.padding(start = spacing().medium, top = spacing().extraSmall),
                color = MaterialTheme.colors.mainPalettes().second.textColor(),
                style = MaterialTheme.typography.body1
            )
        }
    }
}

@Composable
fun PrivacyContent(
    onSettingsClicked: () -> Unit,
    onTermsClicked: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    Scaffold(
        modifier = modifier,
        topBar = {
            PageTopBar(onBackPressed = onBackPressed, scrollState = scrollState)
        },
    ) { padding ->
        PrivacySection(
            onSettingsClicked = onSettingsClicked,
            onTermsClicked = onTermsClicked,
            modifier = Modifier
                .padding(padding)
                .verticalScroll(scrollState)
        )
    }
}

@Composable
fun PrivacySection(
    onSettingsClicked: () -> Unit,
    onTermsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.privacy_image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing().medium, vertical = spacing().extraSmall),
            contentScale = ContentScale.FillWidth
        )
        InfoRow(
            label = stringResource(R.string.privacy_terms_title),
            onClick = onTermsClicked
        )
        Divider(color = MaterialTheme.colors.lightDividerPalettes().second.dividerColor())
        InfoRow(
            label = stringResource(R.string.privacy_settings_title),
            onClick = onSettingsClicked
        )
    }
}

@Composable
fun InfoRow(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(
                start = spacing().medium,
                top = spacing().large,
                end = spacing().extraSmall,
                bottom = spacing().large
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = MaterialTheme.colors.mainPalettes().second.textColor(),
            style = MaterialTheme.typography.itemTitle
        )
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
    }
}
/**
 * Collects the pickup view model's state and passes it with the callbacks to PickupPointDetails.
 */
@Composable
fun PickupPointScreen(
    viewModel: PickupPointViewModel,
    onSelectPickupClicked: () -> Unit,
    onSeeInMapsClicked: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    val state by viewModel.state.collectAsState()

    PickupPointDetails(
        info = state,
        onSelectPickupClicked = onSelectPickupClicked,
        onSeeInMapsClicked = onSeeInMapsClicked,
        onBackPressed = onBackPressed,
        modifier = modifier
    )
}
/**
 * Lays out the name and address, the opening hours, then the action buttons.
 */
@Composable
fun PickupMapContent(
    info: PickupPointState,
    onSelectPickupClicked: () -> Unit,
    onSeeInMapsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = spacing().medium)
    ) {
        LabeledText(
            label = info.companyName,
            value = info.fullAddress,
            modifier = Modifier.padding(top = spacing().extraLarge)
        )
        OpeningHoursSection(
            title = info.openingHoursRangeDays,
            modifier = Modifier.padding(top = spacing().large)
        )
        // The weighted spacer takes all leftover height in the column, which pushes the buttons to
        // the bottom.
        Spacer(Modifier.weight(1f))
        PickupPointActions(
            onSelectPickup = onSelectPickupClicked,
            onSeeInMaps = onSeeInMapsClicked,
            modifier = Modifier
                .padding(bottom = spacing().large)
        )
    }
}
/**
 * Wraps the pickup content in a Scaffold whose top bar gets no scroll state, and applies the
 * Scaffold's padding to the content.
 */
@Composable
fun PickupPointDetails(
    info: PickupPointState,
    onSelectPickupClicked: () -> Unit,
    onSeeInMapsClicked: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            PageTopBar(onBackPressed = onBackPressed)
        },
    ) { padding ->
        PickupMapContent(
            info = info,
            onSelectPickupClicked = onSelectPickupClicked,
            onSeeInMapsClicked = onSeeInMapsClicked,
            modifier = Modifier.padding(padding)
        )
    }
}

/**
 * getJSONObject throws JSONException when the key exists but holds something other than an object.
 */
fun getJsonObjectOrNull(obj: JSONObject, key: String): JSONObject? =
    if (obj.has(key)) obj.getJSONObject(key) else null
fun getStringOrNull(obj: JSONObject, key: String): String? =
    if (obj.has(key)) obj.getString(key) else null
/**
 * Unlike getStringOrNull, a missing key gives a non-null value.
 */
fun getStringOrEmpty(obj: JSONObject, key: String): String =
    if (obj.has(key)) obj.getString(key) else ""

/**
 * True only for a non-null URI with the content scheme and authority exactly "media".
 */
fun Uri?.isMediaContentUri(): Boolean =
    this != null && this.scheme == ContentResolver.SCHEME_CONTENT && "media" == this.authority

/**
 * Maps each type parameter of from to the default type of the parameter at the same position in
 * to. zip stops at the shorter list. Example: from<A, B> and to<X> map only A to X.
 */
fun buildTypeSubstitutor(
    from: ClassDescriptor,
    to: ClassDescriptor
): TypeConstructorSubstitution {
    from.declaredTypeParameters.size
    to.declaredTypeParameters.size

    val originProjections = from.declaredTypeParameters.map { it.typeConstructor }
    val targetProjections = to.declaredTypeParameters.map { param ->
        val type = param.defaultType
        TypeUtilsKt.asTypeProjection(type)
    }

    val zippedProjectionsMap = originProjections
        .zip(targetProjections)
        .toMap()

    return TypeConstructorSubstitution.createByConstructorsMap(zippedProjectionsMap)
}

/**
 * Merges every array value in the object into one set of ints, dropping duplicates. Example:
 * {"a":[1,2],"b":[2,3]} gives {1,2,3}. A value that is not an array makes getJSONArray throw
 * JSONException.
 */
fun JSONObject.parseIntSetMap(): Set<Int> {
    val result = mutableListOf<Int>()
    val keys = keys()
    while (keys.hasNext()) {
        val key = keys.next()
        for (value in this.getJSONArray(key).toIntArray()) {
            result.add(value)
        }
    }
    return result.toSet()
}

fun JSONArray.toIntArray(): IntArray {
    // optInt gives 0 for entries that are null or not numeric, so the result always has the
    // array's length.
    return IntArray(length()) { optInt(it) }
}

@Throws(JSONException::class)
fun parseAnalyticsEvent(obj: JSONObject): X4.a_2 {
    val event = X4.a_2()
    event.L = obj.getString("event_type")
    event.a = getStringOrNull(obj, "user_id")
    event.b = getStringOrNull(obj, "device_id")

    event.c = if (obj.has("time")) obj.getLong("time") else null
    // Nested objects become mutable maps through toMapObj, which also converts inner objects and
    // arrays.
    event.M =
        getJsonObjectOrNull(obj, "event_properties")?.let { it.toMapObj().toMutableMap() }
    event.N = getJsonObjectOrNull(obj, "user_properties")?.let { it.toMapObj().toMutableMap() }
    event.O =
        getJsonObjectOrNull(obj, "groups")?.let { it.toMapObj().toMutableMap() }
    event.P =
        getJsonObjectOrNull(obj, "group_properties")?.let { it.toMapObj().toMutableMap() }

    event.i = getStringOrNull(obj, "app_version")
    event.k = getStringOrNull(obj, "platform")
    event.l = getStringOrNull(obj, "os_name")
    event.m = getStringOrNull(obj, "os_version")
    event.n = getStringOrNull(obj, "device_brand")
    event.o = getStringOrNull(obj, "device_manufacturer")
    event.p = getStringOrNull(obj, "device_model")
    event.q = getStringOrNull(obj, "carrier")
    event.r = getStringOrNull(obj, "country")
    event.s = getStringOrNull(obj, "region")
    event.t = getStringOrNull(obj, "city")
    event.u = getStringOrNull(obj, "dma")
    event.A = getStringOrNull(obj, "language")
    event.G = if (obj.has("price")) obj.getDouble("price") else null
    event.H = if (obj.has("quantity")) obj.getInt("quantity") else null
    event.F = if (obj.has("revenue")) obj.getDouble("revenue") else null
    event.I = getStringOrNull(obj, "productId")
    event.J = getStringOrNull(obj, "revenueType")
    event.g = if (obj.has("location_lat")) obj.getDouble("location_lat") else null
    event.h = if (obj.has("location_lng")) obj.getDouble("location_lng") else null
    event.C = getStringOrNull(obj, "ip")
    event.v = getStringOrNull(obj, "idfa")
    event.w = getStringOrNull(obj, "idfv")
    event.x = getStringOrNull(obj, "adid")
    event.z = getStringOrNull(obj, "android_id")
    // optString with a null fallback gives null when the key is missing.
    event.y = obj.optString("android_app_set_id", null)
    event.d = if (obj.has("event_id")) obj.getLong("event_id") else null
    event.e = if (obj.has("session_id")) obj.getLong("session_id") else null
    event.f = getStringOrNull(obj, "insert_id")
    event.B = if (obj.has("library")) obj.getString("library") else null
    event.K = getStringOrNull(obj, "partner_id")

    // The plan object's four fields are each optional and become null when missing. The trailing 2
    // is passed as is.
    if (obj.has("plan")) {
        val planObject = obj.getJSONObject("plan")
        event.D = X1.t_2(
            planObject.optString("branch", null),
            planObject.optString("source", null),  // source
            planObject.optString("version", null),  // version
            planObject.optString("versionId", null), // versionId
            2
        )
    } else {
        event.D = null
    }

    // Both ingestion fields are optional inside the nested object. The object itself is required
    // only once the key is present.
    event.E = if (obj.has("ingestion_metadata")) Nd.c_2(
        obj.getJSONObject("ingestion_metadata").optString("source_name", null),
        obj.getJSONObject("ingestion_metadata").optString("source_version", null)
    ) else null

    return event
}

/**
 * Converts recursively: objects become maps, arrays become lists, and JSONObject.NULL becomes
 * null. Other values pass through. Example: {"a":[1,{"b":null}]} becomes a map of "a" to [1,
 * {"b"=null}].
 */
private fun Any?.toMapValue(): Any? = when (this) {
    is JSONObject -> toMapObj()
    is JSONArray -> (0 until length()).map { get(it).toMapValue() }
    JSONObject.NULL -> null
    else -> this
}

/**
 * associateWith keeps the order in which keys() yields the keys.
 */
private fun JSONObject.toMapObj(): Map<String, Any?> =
    keys().asSequence().associateWith { get(it).toMapValue() }

/**
 * Keeps the array's order. A non-object entry or an entry missing "event_type" throws
 * JSONException, and that ends the whole parse.
 */
fun parseAnalyticsEvents(array: JSONArray): ArrayList<X4.a_2> {
    val events = ArrayList<X4.a_2>()
    for (index in 0 until array.length()) {
        val obj = array.getJSONObject(index)
        val event = parseAnalyticsEvent(obj)
        events.add(event)
    }
    return events
}
