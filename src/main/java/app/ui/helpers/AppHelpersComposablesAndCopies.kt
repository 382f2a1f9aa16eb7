// Functions of AppHelpersKt.kt that wait for other parts or are copies of library internals
// (Glide registry, AnimatedContent, Ktor and AppOps internals, pickup/hero screens); see README.
package app.ui.helpers

import analyticsdsl.heroClick
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createDeferredAnimation
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintAttribute
import androidx.core.content.ContextCompat
import animated.CompositeComponent
import animation.Ordinals
import appops.AppOpsApi29
import appops.AppOpsCompat
import assets.AssetLoaderFactory
import bitmap.BitmapEncoder
import bitmap.BitmapResourceDecoder
import bitmap.DefaultImageHeaderParser
import bitmap.Downsampler
import bitmap.DownsamplerBitmapDecoder
import bitmap.ExifInterfaceImageHeaderParser
import bitmap.GifFrameResourceDecoder
import bitmap.ImageDecoderBitmapDecoder
import bitmap.UnitDecoder
import bitmap.VideoDecoder
import buttons.AppButton
import bytes.ByteTranscoder
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.lanbedor.model.Amount
import com.lanbedor.fentezo.router.Destination
import compat.ObjectsCompat
import components.ButtonDimensions
import components.ButtonType
import components.ComponentProvider
import components.InfoBannerStyle
import composenav.ComposeNavigator
import composenav.DialogNavigator
import composenav.GraphNavigator
import convert.DrawableBytesTranscoder
import debug.ViewNames
import decode.ResourceDecoder
import design.RemoteImage
import design.SwipeableBanner
import design.drawablePainter
import design.isDarkTheme
import design.themeColors
import design.themeTypography
import designsystem.R
import drawable.AnimatedImageDecoder
import drawable.ResourceDrawableDecoder
import engine.CallContextElement
import engine.CallCoroutine
import forms.FormTextField
import gif.ByteBufferGifDecoder
import gif.GifDrawable
import gif.GifStreamDecoder
import gifdecoder.GifDecoder
import hero.HeroImageDefaults
import home.HeroElement
import httplog.SanitizedHeader
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.ByteBuffer
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import labels.R as LabelsR
import loader.ContextLoaderFactory
import loader.MediaStoreLoaderFactory
import loading.LoadingOverlay
import logging.Logger
import model.FileLoaderFactory
import model.LoaderFactory
import model.RemoteUrl
import model.ResourceLoaderFactory
import model.UriLoaderFactory
import module.ImageModule
import navigation.CustoRepository
import navigation.NavType
import navigation.Navigator
import network.ConnectivityListener
import network.EmptyNetworkObserver
import network.NetworkObserver
import network.RealNetworkObserver
import org.mockito.exceptions.base.MockitoException
import org.xmlpull.v1.XmlPullParserException
import pickup.PickupContactUiState
import app.pickup.form.PickupContactViewModel
import promo.IncentiveBannerModel
import promo.SwipeableBannerModel
import provider.ContextComponent
import rewind.DataRewinderFactory
import screen.BaseActivity
import source.SourceFactory
import state.SharedState
import support.ComponentFactory
import swipe.SwipeState
import text.Formats
import theme.Dimens
import theme.backgroundColors
import theme.borderColors
import theme.heroTitle
import theme.iconColors
import theme.textColors
import tracking.Analytics
import tracking.EventBuilder
import tracking.TrackedEvent
import transcode.GifBytesTranscoder
import transcode.ResourcesComponent
import transitions.AnimatedContentDefaults
import transitions.AnimatedContentItem
import transitions.AnimatedContentMeasurePolicy
import transitions.AnimatedContentRootScope
import transitions.AnimatedContentScope
import transitions.ContentTransform
import transitions.EnterTransition
import transitions.ExitTransition
import transitions.SizeModifier
import transitions.SizeTransform
import transitions.SizeTransformDefaults
import url.UrlLoaderFactory

/**
 * Builds a new Registry for the given Glide instance: image header parsers first, then components
 * registered by source and result class, such as ByteBuffer to Bitmap or Uri to InputStream, and
 * last the app module's own components. Which entries are added depends on the SDK level and on
 * whether Build.FINGERPRINT is "robolectric".
 */
fun createGlideRegistry(
    builder: Glide,
    factories: List<*>,
    appModule: ImageModule?
): Registry {
    val bitmapPool = builder.a
    val glideContext = builder.c
    val applicationContext = glideContext.applicationContext
    val experiments = glideContext.h
    val registry = Registry()
    val defaultImageHeaderParser = DefaultImageHeaderParser()
    // The default parser is added to registry.g.parsers while holding the lock on registry.g, so
    // it cannot interleave with other code that locks the same object.
    synchronized(registry.g) {
        registry.g.parsers.add(defaultImageHeaderParser)
    }
    val sdkInt = Build.VERSION.SDK_INT
    // From API 27 the ExifInterfaceImageHeaderParser is also handed to the registry, after the
    // default parser.
    if (sdkInt >= 27) {
        registry.k(ExifInterfaceImageHeaderParser())
    }
    val resources = applicationContext.resources
    // imageHeaderParsers is taken once, after the parsers above, and reused by the GIF and
    // animated-image decoders; the Downsampler calls registry.f() on its own.
    val imageHeaderParsers = registry.f()
    val arrayPool = builder.d
    val byteBufferGifDecoder = ByteBufferGifDecoder(applicationContext, imageHeaderParsers, bitmapPool, arrayPool)
    val parcelFileDescriptorVideoDecoder = VideoDecoder(bitmapPool, ComponentFactory(7))
    val downsampler = Downsampler(registry.f(), resources.displayMetrics, bitmapPool, arrayPool)
    val byteBufferBitmapDecoder: ResourceDecoder
    val streamBitmapDecoder: ResourceDecoder
    // The ImageDecoderBitmapDecoder pair is chosen only on API 28 and up and only when the
    // experiments map holds the c_2 class key; otherwise both the ByteBuffer and the stream
    // decoder are built on the shared downsampler.
    if (sdkInt >= 28 && experiments.experimentMap.containsKey(com.bumptech.glide.c_2::class.java)) {
        streamBitmapDecoder = ImageDecoderBitmapDecoder(1)
        byteBufferBitmapDecoder = ImageDecoderBitmapDecoder(0)
    } else {
        byteBufferBitmapDecoder = DownsamplerBitmapDecoder(downsampler, 0)
        streamBitmapDecoder = BitmapResourceDecoder(2, downsampler, arrayPool)
    }
    // Animated decoding from InputStream and ByteBuffer to Drawable is registered only from API
    // 28.
    if (sdkInt >= 28) {
        registry.d("Animation", InputStream::class.java, Drawable::class.java,
            AnimatedImageDecoder(CompositeComponent(8, imageHeaderParsers, arrayPool), 1))
        registry.d("Animation", ByteBuffer::class.java, Drawable::class.java,
            AnimatedImageDecoder(CompositeComponent(8, imageHeaderParsers, arrayPool), 0))
    }
    val resourceDrawableDecoder = ResourceDrawableDecoder(applicationContext)
    val bitmapEncoder = BitmapEncoder(arrayPool)
    val bitmapBytesTranscoder = ByteTranscoder(1, 0.toByte())
    val gifDrawableBytesTranscoder = GifBytesTranscoder(1)
    val contentResolver = applicationContext.contentResolver
    registry.b(ByteBuffer::class.java, LoaderFactory(5))
    registry.b(InputStream::class.java, SourceFactory(arrayPool, 3))
    registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
    registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
    // The ParcelFileDescriptor downsampler decoder is skipped when Build.FINGERPRINT is
    // "robolectric", the value Robolectric reports in JVM tests; the video-based
    // ParcelFileDescriptor decoder below is added in both cases.
    val fingerprint = Build.FINGERPRINT
    if ("robolectric" != fingerprint) {
        registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, DownsamplerBitmapDecoder(downsampler, 1))
    }
    registry.d("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java, VideoDecoder(bitmapPool, ComponentProvider(5)))
    registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelFileDescriptorVideoDecoder)
    // The same identityFactory instance serves each same-class pair below: Bitmap, GifDecoder,
    // File, Uri and Drawable.
    val identityFactory = LoaderFactory.identity
    registry.a(Bitmap::class.java, Bitmap::class.java, identityFactory)
    registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, UnitDecoder(0))
    registry.c(Bitmap::class.java, bitmapEncoder)
    // The BitmapDrawable decoders wrap the three Bitmap decoders chosen above, one each for
    // ByteBuffer, InputStream and ParcelFileDescriptor, together with the app resources.
    registry.d("BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java, BitmapResourceDecoder(resources, byteBufferBitmapDecoder))
    registry.d("BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java, BitmapResourceDecoder(resources, streamBitmapDecoder))
    registry.d("BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java, BitmapResourceDecoder(resources, parcelFileDescriptorVideoDecoder))
    registry.c(BitmapDrawable::class.java, CompositeComponent(5, bitmapPool, bitmapEncoder))
    registry.d("Animation", InputStream::class.java, GifDrawable::class.java, GifStreamDecoder(imageHeaderParsers, byteBufferGifDecoder, arrayPool))
    registry.d("Animation", ByteBuffer::class.java, GifDrawable::class.java, byteBufferGifDecoder)
    registry.c(GifDrawable::class.java, ComponentProvider(17))
    registry.a(GifDecoder::class.java, GifDecoder::class.java, identityFactory)
    registry.d("Bitmap", GifDecoder::class.java, Bitmap::class.java, GifFrameResourceDecoder(bitmapPool))
    registry.d("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
    registry.d("legacy_append", Uri::class.java, Bitmap::class.java, BitmapResourceDecoder(1, resourceDrawableDecoder, bitmapPool))
    registry.i(DataRewinderFactory(0))
    registry.a(File::class.java, ByteBuffer::class.java, LoaderFactory(6))
    registry.a(File::class.java, InputStream::class.java, FileLoaderFactory(LoaderFactory(9), 13))
    registry.d("legacy_append", File::class.java, File::class.java, UnitDecoder(2))
    registry.a(File::class.java, ParcelFileDescriptor::class.java, FileLoaderFactory(LoaderFactory(8), 13))
    registry.a(File::class.java, File::class.java, identityFactory)
    registry.i(com.bumptech.glide.load.data.l_2(arrayPool))
    // A second robolectric check leaves out DataRewinderFactory(2); DataRewinderFactory(0) and the
    // l_2 entry are added either way.
    if ("robolectric" != fingerprint) {
        registry.i(DataRewinderFactory(2))
    }
    val streamFactory = ContextLoaderFactory(applicationContext, 7)
    val assetFileDescriptorFactory = ContextLoaderFactory(applicationContext, 6)
    val drawableFactory = ContextComponent(applicationContext, 7, false)
    // Integer.TYPE and the boxed Integer class are distinct Class objects, so each integer-keyed
    // entry is registered under both to match an int model whichever way it is typed.
    val intClass = Integer.TYPE
    val integerClass = Int::class.javaObjectType
    registry.a(intClass, InputStream::class.java, streamFactory)
    registry.a(integerClass, InputStream::class.java, streamFactory)
    registry.a(intClass, AssetFileDescriptor::class.java, assetFileDescriptorFactory)
    registry.a(integerClass, AssetFileDescriptor::class.java, assetFileDescriptorFactory)
    registry.a(intClass, Drawable::class.java, drawableFactory)
    registry.a(integerClass, Drawable::class.java, drawableFactory)
    registry.a(Uri::class.java, InputStream::class.java, ContextLoaderFactory(applicationContext, 8))
    registry.a(Uri::class.java, AssetFileDescriptor::class.java, ContextComponent(applicationContext, 9, false))
    val uriFactory = ResourceLoaderFactory(resources, 1)
    val resourceAssetFactory = ResourceLoaderFactory(resources, 0)
    val resourceStreamFactory = ResourcesComponent(resources, false)
    registry.a(integerClass, Uri::class.java, uriFactory)
    registry.a(intClass, Uri::class.java, uriFactory)
    registry.a(integerClass, AssetFileDescriptor::class.java, resourceAssetFactory)
    registry.a(intClass, AssetFileDescriptor::class.java, resourceAssetFactory)
    registry.a(integerClass, InputStream::class.java, resourceStreamFactory)
    registry.a(intClass, InputStream::class.java, resourceStreamFactory)
    registry.a(String::class.java, InputStream::class.java, SourceFactory(2))
    registry.a(Uri::class.java, InputStream::class.java, SourceFactory(2))
    registry.a(String::class.java, InputStream::class.java, LoaderFactory(13))
    registry.a(String::class.java, ParcelFileDescriptor::class.java, LoaderFactory(12))
    registry.a(String::class.java, AssetFileDescriptor::class.java, LoaderFactory(11))
    registry.a(Uri::class.java, InputStream::class.java, AssetLoaderFactory(applicationContext.assets))
    registry.a(Uri::class.java, AssetFileDescriptor::class.java, SourceFactory(applicationContext.assets, 1))
    registry.a(Uri::class.java, InputStream::class.java, ContextComponent(applicationContext, 1, false))
    registry.a(Uri::class.java, InputStream::class.java, ContextLoaderFactory(applicationContext, 0))
    // The MediaStore-backed Uri entries exist only from API 29.
    if (sdkInt >= 29) {
        registry.a(Uri::class.java, InputStream::class.java, MediaStoreLoaderFactory(applicationContext, InputStream::class.java, 0))
        registry.a(Uri::class.java, ParcelFileDescriptor::class.java, MediaStoreLoaderFactory(applicationContext, ParcelFileDescriptor::class.java, 0))
    }
    registry.a(Uri::class.java, InputStream::class.java, UriLoaderFactory(contentResolver, 1))
    registry.a(Uri::class.java, ParcelFileDescriptor::class.java, SourceFactory(contentResolver, 4))
    registry.a(Uri::class.java, AssetFileDescriptor::class.java, UriLoaderFactory(contentResolver, 0))
    registry.a(Uri::class.java, InputStream::class.java, LoaderFactory(14))
    registry.a(URL::class.java, InputStream::class.java, ComponentFactory(2))
    registry.a(Uri::class.java, File::class.java, ContextComponent(applicationContext, 8, false))
    registry.a(RemoteUrl::class.java, InputStream::class.java, UrlLoaderFactory(5))
    val byteArrayClass = ByteArray::class.java
    registry.a(byteArrayClass, ByteBuffer::class.java, LoaderFactory(2))
    registry.a(byteArrayClass, InputStream::class.java, LoaderFactory(4))
    registry.a(Uri::class.java, Uri::class.java, identityFactory)
    registry.a(Drawable::class.java, Drawable::class.java, identityFactory)
    registry.d("legacy_append", Drawable::class.java, Drawable::class.java, UnitDecoder(1))
    registry.j(Bitmap::class.java, BitmapDrawable::class.java, ResourcesComponent(resources, false))
    registry.j(Bitmap::class.java, byteArrayClass, bitmapBytesTranscoder)
    registry.j(Drawable::class.java, byteArrayClass, DrawableBytesTranscoder(bitmapPool, bitmapBytesTranscoder, gifDrawableBytesTranscoder, 11))
    registry.j(GifDrawable::class.java, byteArrayClass, gifDrawableBytesTranscoder)
    val byteBufferVideoDecoder = VideoDecoder(bitmapPool, ComponentFactory(6))
    registry.d("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferVideoDecoder)
    registry.d("legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java, BitmapResourceDecoder(resources, byteBufferVideoDecoder))
    val iterator = factories.iterator()
    if (iterator.hasNext()) {
        androidx.fragment.app.d0_2.L(iterator.next())
        throw NullPointerException()
    }
    // The app module, if given, registers last, after all the entries above; a null module leaves
    // the registry as built here.
    appModule?.registerComponents(applicationContext, builder, registry)
    return registry
}

/**
 * Closes the chunk and swallows only IOException; a null chunk is a no-op, and any other exception
 * still propagates.
 */
fun closeQuietly(readableChunk: ReadableChunk?) {
    if (readableChunk != null) {
        try {
            readableChunk.close()
        } catch (e: IOException) {
        }
    }
}

/**
 * Maps a label type string to its drawable id. "classic" and unknown types both give null, so
 * callers cannot tell them apart by the result; only unknown ones are logged. Matching is exact
 * and case-sensitive, so "Starred" counts as unknown.
 */
fun labelTypeToIcon(type: String): Int? {
    return when (type) {
        "classic" -> null
        "starred" -> LabelsR.drawable.ic_star_label
        "clock" -> LabelsR.drawable.ic_lod_label
        else -> {
            Logger.warn("LabelViewHelper", "Unknown label type $type", null)
            null
        }
    }
}

/**
 * Writes one line per header through logHeader, sorted by name in String's natural order, so
 * uppercase names come before lowercase ones. A header matched by a SanitizedHeader predicate is
 * written with that rule's placeholder instead of its values; others join their values with "; ".
 * Example: Accept with [a, b] is written as "a; b".
 */
fun Appendable.logHeaders(
    headers: Set<Map.Entry<String, List<String>>>,
    sanitizedHeaders: List<SanitizedHeader>
) {
    val sortedHeaders = headers.toList().sortedWith(compareBy { it.key })
    for ((key, values) in sortedHeaders) {
        // Only the first rule whose predicate accepts the name is used, even if later rules match
        // too.
        val placeholder = sanitizedHeaders.firstOrNull { it.predicate(key) }?.placeholder
        logHeader(key, placeholder ?: values.joinToString("; "))
    }
}

/**
 * Appends a response summary to log at the detail chosen by level: status, method and URL when
 * level.info is set, then a COMMON HEADERS heading and the masked headers when level.headers is
 * set. The two flags are checked separately, so headers can be logged without the summary.
 */
fun logResponseHeader(
    log: StringBuilder,
    response: HttpResponse,
    level: LogLevel,
    sanitizedHeaders: List<SanitizedHeader>
) {
    with(log) {
        if (level.info) {
            append("RESPONSE: ${response.status}")
            append('\n')
            append("METHOD: ${response.call.request.method}")
            append('\n')
            append("FROM: ${response.call.request.url}")
            append('\n')
        }
        if (level.headers) {
            append("COMMON HEADERS")
            append('\n')
            // response.headers.entries() supplies the set that logHeaders sorts and masks.
            logHeaders(response.headers.entries(), sanitizedHeaders)
        }
    }
}

/**
 * Returns a CustoRepository that survives recomposition and saved-state restore, with the given
 * navigators added to its provider.
 */
@Composable
fun rememberPluginHost(vararg plugins: Navigator): CustoRepository {
    val context = LocalContext.current
    // The plugins are the remember keys, so passing a different set creates a fresh host. Saving
    // stores the host's state in a Bundle; restoring builds a new host through createPluginHost
    // and then restores that Bundle into it.
    val host = rememberSaveable(
        *plugins,
        saver = Saver<CustoRepository, Bundle>(
            save = { it.saveState() },
            restore = { createPluginHost(context).apply { restoreState(it) } }
        ),
        init = { createPluginHost(context) }
    )
    // This loop runs on every composition of the function, not only when the host is first
    // created, so addNavigator sees each plugin again on recomposition.
    for (plugin in plugins) {
        host.navigatorProvider.addNavigator(plugin)
    }
    return host
}

/**
 * Draws the pickup contact form from PickupContactUiState: a title, either a pickup message or the
 * email block, name fields, a phone field, a collect-package notice and the validate button. Each
 * field shows the value and error held in state.fields and reports edits through its own callback;
 * the form keeps no text state of its own.
 */
@Composable
fun PickupContactForm(
    state: PickupContactUiState,
    onEmailChanged: (String) -> Unit,
    onConfirmEmailChanged: (String) -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    onValidateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.padding(horizontal = Dimens.current().medium)) {
        Text(
            text = stringResource(R.string.recap_contact_details),
            modifier = Modifier.padding(top = Dimens.current().extraLarge),
            color = themeColors().textColors().neutral.primary,
            style = themeTypography().h4
        )
        Spacer(modifier = Modifier.height(Dimens.current().large))
        val fields = state.fields
        // With showPickupMessage the two email fields and their info rows are replaced by a single
        // message; the name and phone fields are shown either way.
        if (state.showPickupMessage) {
            Text(
                text = stringResource(R.string.pickup_detail_message),
                modifier = Modifier.fillMaxWidth(),
                color = themeColors().textColors().neutral.primary,
                style = themeTypography().body1
            )
        } else {
            PickupInfoRow(R.string.pickup_detail_who_will_receive_orders_update, R.drawable.img_speach_bubble_24)
            Spacer(modifier = Modifier.height(Dimens.current().medium))
            val email = fields.email
            // A field counts as in error when its error string is not empty, and that same string
            // is shown as the error message.
            FormTextField(
                label = stringResource(R.string.pickup_detail_email),
                value = email.value,
                onValueChange = { onEmailChanged(it) },
                isError = email.error.isNotEmpty(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                errorMessage = fields.email.error,
                autofillTypes = listOf(AutofillType.EmailAddress)
            )
            Spacer(modifier = Modifier.height(Dimens.current().medium))
            val confirmEmail = fields.confirmEmail
            FormTextField(
                label = stringResource(R.string.pickup_detail_confirm_email),
                value = confirmEmail.value,
                onValueChange = { onConfirmEmailChanged(it) },
                isError = confirmEmail.error.isNotEmpty(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                errorMessage = confirmEmail.error,
                autofillTypes = listOf(AutofillType.EmailAddress)
            )
            Spacer(modifier = Modifier.height(Dimens.current().large))
            Divider(color = themeColors().borderColors().neutral.primary)
            Spacer(modifier = Modifier.height(Dimens.current().large))
            PickupInfoRow(R.string.pickup_detail_who_will_receive_order, R.drawable.img_package_delivery_24)
        }
        Spacer(modifier = Modifier.height(Dimens.current().medium))
        // First and last name share the row equally through weight(0.5f), with a small gap between
        // them.
        Row(modifier = Modifier.fillMaxWidth()) {
            val firstName = fields.firstName
            FormTextField(
                label = stringResource(R.string.shipping_address_first_name),
                value = firstName.value,
                onValueChange = { onFirstNameChanged(it) },
                modifier = Modifier.weight(0.5f),
                isError = firstName.error.isNotEmpty(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text
                ),
                errorMessage = fields.firstName.error,
                autofillTypes = listOf(AutofillType.PersonFirstName)
            )
            Spacer(modifier = Modifier.width(Dimens.current().small))
            val lastName = fields.lastName
            FormTextField(
                label = stringResource(R.string.shipping_address_last_name),
                value = lastName.value,
                onValueChange = { onLastNameChanged(it) },
                modifier = Modifier.weight(0.5f),
                isError = lastName.error.isNotEmpty(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text
                ),
                errorMessage = fields.lastName.error,
                autofillTypes = listOf(AutofillType.PersonLastName)
            )
        }
        Spacer(modifier = Modifier.height(Dimens.current().medium))
        val phoneNumber = fields.phoneNumber
        // The phone field, the last one, is the only field with ImeAction.Done.
        FormTextField(
            label = stringResource(R.string.shipping_address_phone),
            value = phoneNumber.value,
            onValueChange = { onPhoneNumberChanged(it) },
            isError = phoneNumber.error.isNotEmpty(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            errorMessage = fields.phoneNumber.error,
            autofillTypes = listOf(AutofillType.PhoneNumber)
        )
        Spacer(modifier = Modifier.height(Dimens.current().medium))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    themeColors().backgroundColors().brand.tertiary,
                    RoundedCornerShape(Dimens.current().cornerRadius)
                )
                .padding(Dimens.current().medium),
            horizontalArrangement = Arrangement.spacedBy(Dimens.current().medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = drawablePainter(R.drawable.ic_package),
                contentDescription = null,
                tint = themeColors().iconColors().accent
            )
            Text(
                text = stringResource(R.string.pickup_collect_package),
                color = themeColors().textColors().neutral.primary,
                style = themeTypography().body2
            )
        }
        Spacer(modifier = Modifier.height(Dimens.current().large))
        // The button shows loading while state.isSubmitting is true and calls onValidateClick; its
        // ButtonDimensions values match those used by HeroBanner.
        AppButton(
            text = stringResource(R.string.pickup_go_final_step),
            onClick = onValidateClick,
            modifier = Modifier.fillMaxWidth(),
            isLoading = state.isSubmitting,
            dimensions = ButtonDimensions(
                Dimens.current().buttonHeight,
                Dimens.current().buttonHorizontalPadding,
                Dimens.current().small,
                24.sp,
                14.sp,
                Dimens.current().buttonIconSize,
                Dimens.current().buttonIconSpacing
            ),
            type = ButtonType.Primary
        )
        Spacer(modifier = Modifier.height(Dimens.current().medium))
    }
}

/**
 * Shows content for each state of a Transition and animates between them. Three remembered pieces,
 * all reset when the transition changes, work together: currentlyVisible lists the states still
 * composed, contentMap holds one composable per listed state, and rootScope carries the transition
 * and alignment to each item and to the measure policy. The Layout at the end composes one item
 * per listed state, keyed by contentKey.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <S> Transition<S>.AnimatedContent(
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentRootScope<S>.() -> ContentTransform =
        AnimatedContentDefaults.transitionSpecOnTransition as AnimatedContentRootScope<S>.() -> ContentTransform,
    contentAlignment: Alignment = Alignment.TopStart,
    contentKey: (targetState: S) -> Any? = AnimatedContentDefaults.contentKeyOnTransition as (S) -> Any?,
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit
) {
    val layoutDirection = LocalLayoutDirection.current
    val rootScope = remember(this) { AnimatedContentRootScope(this, contentAlignment) }
    val currentlyVisible = remember(this) { mutableStateListOf(currentState) }
    val contentMap = remember(this) { mutableMapOf<S, @Composable () -> Unit>() }
    // If the current state is missing from the list, the list restarts from it alone.
    if (!currentlyVisible.contains(currentState)) {
        currentlyVisible.clear()
        currentlyVisible.add(currentState)
    }
    // Once the transition has settled, every state but the current one is dropped, and only then
    // is a new contentAlignment applied to the root scope.
    if (currentState == targetState) {
        if (currentlyVisible.size != 1 || currentlyVisible[0] != currentState) {
            currentlyVisible.clear()
            currentlyVisible.add(currentState)
        }
        if (contentMap.size != 1 || contentMap.containsKey(currentState)) {
            contentMap.clear()
        }
        rootScope.contentAlignment = contentAlignment
    }
    // A new target replaces any listed state with the same contentKey, otherwise it is appended.
    // Example: going from A to B with contentKey = { it } lists [A, B] and both animate; with a
    // contentKey that maps A and B to the same key the list becomes [B], so A gets no exit
    // animation.
    if (currentState != targetState && !currentlyVisible.contains(targetState)) {
        val index = currentlyVisible.indexOfFirst { contentKey(it) == contentKey(targetState) }
        if (index == -1) {
            currentlyVisible.add(targetState)
        } else {
            currentlyVisible[index] = targetState
        }
    }
    // The map is rebuilt for all listed states whenever the current or target state lacks an
    // entry; each entry wraps AnimatedContentItem with this transition, its state, the spec, the
    // root scope and the shared list.
    if (!contentMap.containsKey(targetState) || !contentMap.containsKey(currentState)) {
        contentMap.clear()
        for (index in 0 until currentlyVisible.size) {
            val stateForContent = currentlyVisible[index]
            contentMap[stateForContent] = {
                AnimatedContentItem(this, stateForContent, transitionSpec, rootScope, currentlyVisible, content)
            }
        }
    }
    // transitionSpec runs once per segment, that is per initial-to-target pair, and the result is
    // kept until the segment or root scope changes.
    val contentTransform = remember(rootScope, segment) { rootScope.transitionSpec() }

    // Size animation is only set up while the transition is running with a size transform.
    val shouldAnimateSize = remember(rootScope) { mutableStateOf(false) }
    // rememberUpdatedState lets the SizeModifier built below read the newest sizeTransform without
    // being rebuilt.
    val sizeTransform = rememberUpdatedState(contentTransform.sizeTransform)
    val transition = rootScope.transition
    // The flag turns on only while the transition is running with a size transform and turns off
    // once it settles; a running transition without one leaves it as it was.
    if (transition.currentState == transition.targetState) {
        shouldAnimateSize.value = false
    } else if (sizeTransform.value != null) {
        shouldAnimateSize.value = true
    }
    var sizeModifier: Modifier = Modifier
    if (shouldAnimateSize.value) {
        // createDeferredAnimation is called on each composition while the flag is on, and the
        // modifier is rebuilt only when that animation object changes. It clips to bounds when
        // there is no transform or the transform asks for clipping.
        val sizeAnimation = transition.createDeferredAnimation(IntSize.VectorConverter)
        sizeModifier = remember(sizeAnimation) {
            val transform = sizeTransform.value
            val base = if (transform == null || transform.clip) Modifier.clipToBounds() else Modifier
            base.then(SizeModifier(rootScope, sizeAnimation, sizeTransform))
        }
    }
    // The measure policy is remembered without keys, so it keeps the root scope it was first
    // created with.
    val measurePolicy = remember { AnimatedContentMeasurePolicy(rootScope) }
    Layout(
        modifier = modifier.then(sizeModifier),
        content = {
            for (index in 0 until currentlyVisible.size) {
                val stateForContent = currentlyVisible[index]
                // key(contentKey(state)) keeps each item's composition attached to its key when
                // the list order changes.
                key(contentKey(stateForContent)) {
                    contentMap[stateForContent]?.invoke()
                }
            }
        },
        measurePolicy = measurePolicy
    )
}

/**
 * Pushes an interpolated value array onto a View by calling the setter named "set" plus
 * attribute.b through reflection; the branch chosen by Ordinals.ordinal(attribute.c) decides the
 * setter's parameter type and how the floats become that value. Missing or inaccessible setters
 * are logged with the view's name and skipped; errors thrown inside the setter are only printed.
 */
fun setInterpolatedValue(attribute: ConstraintAttribute, view: View, value: FloatArray) {
    val viewClass = view.javaClass
    val methodName = "set" + attribute.b
    try {
        when (Ordinals.ordinal(attribute.c)) {
            0 -> {
                // The first float is truncated toward zero to an int, so 2.9 becomes 2.
                viewClass.getMethod(methodName, Integer.TYPE).invoke(view, value[0].toInt())
            }
            1 -> {
                viewClass.getMethod(methodName, java.lang.Float.TYPE).invoke(view, value[0])
            }
            2 -> {
                val method = viewClass.getMethod(methodName, Integer.TYPE)
                // Each colour channel is raised to the power 0.4545… and scaled to 0–255, while
                // alpha in value[3] is scaled linearly. Example: 0.5 gives 0.5^0.4545 ≈ 0.73,
                // times 255 ≈ 186. The four bytes are packed as alpha << 24 | red << 16 | green <<
                // 8 | blue.
                val red = coerceColor((Math.pow(value[0].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val green = coerceColor((Math.pow(value[1].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val blue = coerceColor((Math.pow(value[2].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                method.invoke(view, red shl 16 or (coerceColor((value[3] * 255.0f).toInt()) shl 24) or (green shl 8) or blue)
            }
            3 -> {
                // Same colour packing as the int branch, but the result is wrapped in a new
                // ColorDrawable for a setter that takes a Drawable.
                val method = viewClass.getMethod(methodName, Drawable::class.java)
                val red = coerceColor((Math.pow(value[0].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val green = coerceColor((Math.pow(value[1].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val blue = coerceColor((Math.pow(value[2].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val color = (green shl 8) or ((red shl 16) or (coerceColor((value[3] * 255.0f).toInt()) shl 24)) or blue
                val drawable = ColorDrawable()
                drawable.color = color
                method.invoke(view, drawable)
            }
            // This branch throws a RuntimeException that the catch blocks below do not handle, so
            // it reaches the caller.
            4 -> throw RuntimeException("unable to interpolate strings " + attribute.b)
            5 -> {
                // A boolean setter gets true only when the first float is above 0.5, so 0.5 itself
                // gives false.
                viewClass.getMethod(methodName, java.lang.Boolean.TYPE).invoke(view, value[0] > 0.5f)
            }
            6 -> {
                viewClass.getMethod(methodName, java.lang.Float.TYPE).invoke(view, value[0])
            }
            else -> {
            }
        }
    } catch (e: NoSuchMethodException) {
        Log.e("CustomSupport", "no method " + methodName + " on View \"" + ViewNames.getName(view) + "\"")
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        Log.e("CustomSupport", "cannot access method " + methodName + " on View \"" + ViewNames.getName(view) + "\"")
        e.printStackTrace()
    } catch (e: InvocationTargetException) {
        // Exceptions thrown by the setter itself are printed without a log line.
        e.printStackTrace()
    }
}

/**
 * Builds a Transition for targetState with updateTransition under the given label and hands all
 * other arguments to Transition.AnimatedContent above, so changing targetState starts the
 * animation.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <S> AnimatedContent(
    targetState: S,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentRootScope<S>.() -> ContentTransform =
        AnimatedContentDefaults.transitionSpec as AnimatedContentRootScope<S>.() -> ContentTransform,
    contentAlignment: Alignment = Alignment.TopStart,
    label: String = "AnimatedContent",
    contentKey: (targetState: S) -> Any? = AnimatedContentDefaults.contentKey as (S) -> Any?,
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit
) {
    val transition = updateTransition(targetState = targetState, label = label)
    transition.AnimatedContent(modifier, transitionSpec, contentAlignment, contentKey, content)
}

/**
 * Passes message with the classic alert title and the "understood" label to c_2.DialogLayout;
 * onDismiss is given twice, as the first and the last argument.
 */
@Composable
fun ErrorAlert(message: String, onDismiss: () -> Unit) {
    com.bumptech.glide.c_2.DialogLayout(
        onDismiss,
        null,
        stringResource(R.string.alert_view_classic_title),
        message,
        null,
        stringResource(R.string.understood),
        onDismiss
    )
}

/**
 * Lets an enter and an exit transition be paired as enter combinedWith exit, giving a
 * ContentTransform for transitionSpec.
 */
infix fun EnterTransition.combinedWith(exit: ExitTransition): ContentTransform = ContentTransform(this, exit)

/**
 * Draws a hero card: a cropped image, a one-line title, a two-line subtitle and a full-width
 * call-to-action button. Both the image and the button go through handleHeroClick, which tracks
 * the click and forwards the cta destination.
 */
@Composable
fun HeroBanner(element: HeroElement, handleDestination: (Destination) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.backgroundColors().neutral.primary)
    ) {
        // The dark-theme URL is used when isDarkTheme() is true, and only the bottom-end corner is
        // rounded, by 150 dp on a 244 dp tall image. With a null URL HeroImage draws nothing, so
        // the image area and its click target disappear.
        HeroImage(
            url = if (isDarkTheme()) element.darkImageUrl else element.imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .height(244.dp)
                .clip(RoundedCornerShape(bottomEnd = 150.dp))
                .clickable { handleHeroClick(element, handleDestination) }
        )
        Text(
            text = element.title,
            modifier = Modifier
                .padding(start = Dimens.current().medium, top = Dimens.current().medium, end = Dimens.current().medium)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.textColors().neutral.secondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.heroTitle()
        )
        Text(
            text = element.subtitle,
            modifier = Modifier
                .padding(start = Dimens.current().medium, top = Dimens.current().small, end = Dimens.current().medium)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.textColors().neutral.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.body1
        )
        // With no cta the button label is empty, and a click only logs a warning in
        // handleHeroClick.
        AppButton(
            text = element.cta?.label ?: "",
            onClick = { handleHeroClick(element, handleDestination) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.current().medium, top = Dimens.current().medium, end = Dimens.current().medium),
            dimensions = ButtonDimensions(
                Dimens.current().buttonHeight,
                Dimens.current().buttonHorizontalPadding,
                Dimens.current().small,
                24.sp,
                14.sp,
                Dimens.current().buttonIconSize,
                Dimens.current().buttonIconSpacing
            ),
            type = ButtonType.Primary,
            icon = painterResource(LabelsR.drawable.ic_arrow_right_16)
        )
    }
}

/**
 * Passes the model's text, InfoBannerStyle, the truck drawable and start, top and end padding to
 * c_2.Banner.
 */
@Composable
fun PromoIncentiveBanner(promoIncentiveBanner: IncentiveBannerModel) {
    com.bumptech.glide.c_2.Banner(
        InfoBannerStyle,
        promoIncentiveBanner.text,
        Modifier.padding(start = Dimens.current().medium, top = Dimens.current().small, end = Dimens.current().medium),
        R.drawable.img_truck_delivery_bicolors_72,
        false,
        32
    )
}

/**
 * Shows a remote image cropped to fill its bounds, with the hero placeholder; a null URL returns
 * before anything is emitted, so the caller's modifier is never applied.
 */
@Composable
fun HeroImage(url: String?, modifier: Modifier = Modifier) {
    if (url == null) {
        return
    }
    RemoteImage(
        url = url,
        modifier = modifier,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        placeholder = HeroImageDefaults.placeholder
    )
}

/**
 * Stacks the scrollable form and a loading overlay in one Box, and shows ErrorAlert whenever the
 * state carries a non-empty error message.
 */
@Composable
fun PickupContactContent(
    state: PickupContactUiState,
    onEmailChanged: (String) -> Unit,
    onConfirmEmailChanged: (String) -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    onValidateClick: () -> Unit,
    onDismissError: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scroll state is remembered here and applied through the form's modifier, so the scroll
    // position survives recomposition.
    val scrollState = rememberScrollState()
    Box(modifier = modifier) {
        PickupContactForm(
            state,
            onEmailChanged,
            onConfirmEmailChanged,
            onFirstNameChanged,
            onLastNameChanged,
            onPhoneNumberChanged,
            onValidateClick,
            Modifier.fillMaxWidth().verticalScroll(scrollState)
        )
        // matchParentSize sizes the overlay to the Box without changing the Box's own size, which
        // the form sets.
        LoadingOverlay(isVisible = state.isLoading, modifier = Modifier.matchParentSize())
    }
    val errorMessage = state.errorMessage
    if (errorMessage.isNotEmpty()) {
        // The alert stays on screen for as long as errorMessage is non-empty.
        ErrorAlert(errorMessage, onDismissError)
    }
}

/**
 * Binds PickupContactContent to PickupContactViewModel: the collected uiState drives the screen,
 * validation calls updatePickupAddress, and dismissing an error calls resetErrorMessage.
 */
@Composable
fun PickupContactScreen(viewModel: PickupContactViewModel, modifier: Modifier = Modifier) {
    PickupContactContent(
        state = viewModel.uiState.collectAsState().value,
        onEmailChanged = viewModel::onEmailChanged,
        onConfirmEmailChanged = viewModel::onConfirmEmailChanged,
        onFirstNameChanged = viewModel::onFirstNameChanged,
        onLastNameChanged = viewModel::onLastNameChanged,
        onPhoneNumberChanged = viewModel::onPhoneNumberChanged,
        onValidateClick = viewModel::updatePickupAddress,
        onDismissError = viewModel::resetErrorMessage,
        modifier = modifier
    )
}

/** Bit 0 of [defaults] enables clipping, bit 1 selects the default size animation spec. */
fun sizeTransformOf(
    sizeAnimationSpec: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize>,
    defaults: Int
): SizeTransform {
    // Example: defaults = 3 gives clipping and the default spec, ignoring sizeAnimationSpec;
    // defaults = 0 gives no clipping and the passed spec.
    val clip = (defaults and 1) != 0
    val spec = if ((defaults and 2) != 0) SizeTransformDefaults.sizeAnimationSpec else sizeAnimationSpec
    return SizeTransform(clip, spec)
}

/**
 * Draws a full-width row of a resource image and a title string, vertically centred with a small
 * gap.
 */
@Composable
fun PickupInfoRow(titleRes: Int, iconRes: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(iconRes), contentDescription = null)
        Spacer(modifier = Modifier.width(Dimens.current().small))
        Text(
            text = stringResource(titleRes),
            color = MaterialTheme.colors.textColors().neutral.primary,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * Shows a fixed-height swipeable promo banner whose state lives here and is reported through
 * promoSwipeListener.
 */
@Composable
fun PromoSwipeableBanner(promoSwipeableBanner: SwipeableBannerModel, promoSwipeListener: () -> Unit) {
    val swipeState = remember { mutableStateOf(SwipeState.INITIAL) }
    val coroutineScope = rememberCoroutineScope()
    // Each state change is applied in a coroutine of the composition's scope, so it lands after
    // the callback returns and is dropped if the banner leaves composition first. The listener is
    // called after the state update and is not told the new state.
    SwipeableBanner(
        onStateChange = { newState ->
            coroutineScope.launch {
                swipeState.value = newState
                promoSwipeListener()
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.current().medium)
            .height(60.dp),
        state = swipeState.value,
        content = { promo.PromoBannerContent(promoSwipeableBanner) }
    )
}

/**
 * Creates a CustoRepository and adds a GraphNavigator built on the host's own provider, then a
 * ComposeNavigator and a DialogNavigator; rememberPluginHost calls it both for first creation and
 * for restoring saved state.
 */
fun createPluginHost(context: Context): CustoRepository {
    val host = CustoRepository(context)
    val provider = host.navigatorProvider
    provider.addNavigator(GraphNavigator(provider))
    host.navigatorProvider.addNavigator(ComposeNavigator())
    host.navigatorProvider.addNavigator(DialogNavigator())
    return host
}

/**
 * Runs engine.execute for one request in a coroutine of its own call context and waits for the
 * result. The call job is a child of the request's executionContext, and the context also carries
 * the engine's context, CallCoroutine.NAME and a CallContextElement holding it.
 */
suspend fun executeInCallContext(engine: HttpClientEngine, requestData: HttpRequestData): HttpResponseData {
    val callJob = Job(requestData.executionContext)
    val callContext = engine.coroutineContext + callJob + CallCoroutine.NAME
    // Ties the call job to the caller's job so that cancelling the caller cancels the call.
    val userJob = currentCoroutineContext()[Job]
    if (userJob != null) {
        // The handler fires while the caller's job is cancelling, and it cancels the call only
        // when there is a cause.
        val cleanupHandler = userJob.invokeOnCompletion(onCancelling = true) { cause ->
            if (cause != null) callJob.cancel()
        }
        // Once the call job completes, the caller's handler is removed, so a long-lived caller job
        // does not keep it.
        callJob.invokeOnCompletion { cleanupHandler.dispose() }
    }
    // async runs in the engine's scope with the call context, and await rethrows any failure of
    // engine.execute to the caller.
    return engine.async(callContext + CallContextElement(callContext)) {
        engine.execute(requestData)
    }.await()
}

/**
 * Tracks a hero click and then navigates to the element's cta destination. Without a destination
 * it only logs a warning: nothing is tracked and handleDestination is not called.
 */
fun handleHeroClick(element: HeroElement, handleDestination: (Destination) -> Unit) {
    val destination = element.cta?.destination
    if (destination == null) {
        Logger.warn("HeroImage", "Missing link to handle click", null)
    } else {
        val title = element.title
        val configure: EventBuilder.() -> Unit = { heroClick(title) }
        val builder = EventBuilder()
        builder.configure()
        val category = builder.category
        // A blank or missing category or event name throws IllegalArgumentException before
        // tracking, so navigation is skipped too.
        if (category == null || category.isBlank()) {
            throw IllegalArgumentException("Category is mandatory.")
        }
        val name = builder.name
        if (name == null || name.isBlank()) {
            throw IllegalArgumentException("Event name is mandatory.")
        }
        // Tracking happens before navigation, with the name, category and properties gathered by
        // heroClick(title).
        Analytics.track(TrackedEvent(name, category, builder.properties))
        handleDestination(destination)
    }
}

/**
 * Throws IllegalArgumentException when condition is false; the message is formatted with value
 * only on that path, so passing checks pay no formatting cost.
 */
fun checkArgument(condition: Boolean, message: String, value: Long) {
    if (!condition) {
        throw IllegalArgumentException(Formats.lenientFormat(message, value))
    }
}

/**
 * Returns the parsed type, or defaultType when none was given. A type that is a different instance
 * from defaultType raises XmlPullParserException naming both names and value.data. Example: null
 * returns defaultType, defaultType itself returns defaultType, and any other type throws.
 */
@Throws(XmlPullParserException::class)
fun checkType(value: android.util.TypedValue, type: NavType?, defaultType: NavType, expectedName: String, actualName: String): NavType {
    if (type != null && type !== defaultType) {
        throw XmlPullParserException("Type is $expectedName but found $actualName: ${value.data}")
    }
    return type ?: defaultType
}

/** Returns -1 if the permission is denied, -2 if its app op is denied, 0 if granted. */
fun checkSelfPermission(context: Context, permission: String): Int {
    val myPid = android.os.Process.myPid()
    val myUid = android.os.Process.myUid()
    var packageName: String? = context.packageName
    // Only a result other than -1 (PERMISSION_DENIED) goes on to the app-op check; otherwise -1 is
    // returned.
    val checkPermission = context.checkPermission(permission, myPid, myUid)
    var result = -1
    if (checkPermission != -1) {
        val op = AppOpsCompat.permissionToOp(permission)
        // A permission with no app op counts as granted once the plain check has passed.
        if (op != null) {
            // A null packageName falls back to the first package registered for the uid; with
            // none, -1 is returned.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return result
                }
                packageName = packagesForUid[0]
            }
            val currentUid = android.os.Process.myUid()
            val currentPackageName = context.packageName
            val mode: Int
            if (currentUid == myUid && ObjectsCompat.equals(currentPackageName, packageName)) {
                // On API 29 and up the op is checked for the calling uid and package; only when
                // that gives mode 0 is it checked again for this uid and the context's op package
                // name, and the second mode decides.
                if (Build.VERSION.SDK_INT >= 29) {
                    val manager = AppOpsApi29.getSystemService(context)
                    var opMode = AppOpsApi29.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName)
                    if (opMode == 0) {
                        opMode = AppOpsApi29.checkOpNoThrow(manager, op, myUid, AppOpsApi29.getOpPackageName(context))
                    }
                    mode = opMode
                } else {
                    mode = AppOpsCompat.noteProxyOpNoThrow(
                        AppOpsCompat.getSystemService(context, android.app.AppOpsManager::class.java), op, packageName
                    )
                }
            } else {
                mode = AppOpsCompat.noteProxyOpNoThrow(
                    AppOpsCompat.getSystemService(context, android.app.AppOpsManager::class.java), op, packageName
                )
            }
            // Any mode other than 0 (MODE_ALLOWED) returns -2.
            if (mode != 0) {
                return -2
            }
        }
        result = 0
    }
    return result
}


abstract class AppHelpersKt {

    companion object {

        @JvmField
        var counter: Int = 0

        @JvmField
        var scale: Float = 0f

        @JvmField
        var enabled: Boolean = false

        @JvmField
        val sharedState: SharedState = SharedState()
    }
}
