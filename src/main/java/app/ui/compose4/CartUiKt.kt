/*
 * Builds the cart screen's Compose pieces and a set of unrelated helpers for reflection, byte
 * buffers, locale settings, time formatting and views. Empty and failed cart states both go
 * through showEmptyCartMessage, which ends in showTextButton, then showStyledButton, then
 * showMaterialButton, the clickable Surface that every button here is built on.
 * showQuantityControl feeds a single enabled flag into showQuantityStepper, and both Lottie entry
 * points reduce to showLottieAnimation with a progress lambda. The only shared state is the three
 * top-level reflection handles, which stay null until initScaleRotateReflection has filled them,
 * so that call must come before any use of them.
 */
@file:Suppress("DEPRECATION_ERROR", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.compose4

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.Insets
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import buttons.ButtonSize
import buttons.ButtonStyle
import buttons.ButtonStyles
import buttons.QuantityIconButton
import buttons.iconButtonSize
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.compose.LottieAnimationSizeElement
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.lanbedor.api.v2.stateful.SettingsState
import com.lanbedor.model.geometry.RectF
import com.valnoro.polabox.R
import app.api3.ApiGateway
import app.validation2.CountryGeometry
import io.ktor.http.ContentType
import io.ktor.http.HeaderValueWithParameters
import io.ktor.util.StringValues
import io.ktor.http.withCharset
import icons.backArrowIcon
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.launch
import layout.InsetsValues
import modifiers.thenIf
import kotlin.reflect.jvm.internal.impl.name.FqName
import navigation.NavigationRowMeasurePolicy
import photos.AddPhotosData
import texteditor.PageIndicatorButton
import texteditor.TextItem
import texteditor.TextPage
import theme.AppRippleTheme
import theme.appDimens
import theme.borders
import theme.cardTitle
import theme.contents
import theme.counter
import theme.surfaces
import theme.texts
import toolbar.TopBar
import toolbar.ToolbarTextButton
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.time.format.DateTimeFormatter
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import app.ui.lambdas.StringUtils.capitalizeFirst
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import com.valnoro.polabox.R as CartR
import com.valnoro.polabox.R as DesignR
import com.valnoro.polabox.R as UiKitR

/**
 * No-arg constructor of the media3 ScaleAndRotateTransformation builder; null until
 * initScaleRotateReflection succeeds, and as a top-level var it can be read or reassigned from
 * anywhere.
 */
var scaleRotateBuilderConstructor: Constructor<*>? = null

/**
 * Builder method that takes a primitive float rotation; set in the same initScaleRotateReflection
 * call as the constructor.
 */
var setRotationDegreesMethod: Method? = null

/**
 * Builder's no-arg build method; filled in alongside the other two handles.
 */
var buildMethod: Method? = null

/**
 * Reuses the empty-cart layout with the load-failure strings, so the retry button is the same
 * large primary button and onRetry is its only action.
 */
@Composable
fun showCartLoadError(onRetry: () -> Unit, modifier: Modifier = Modifier)
{
    showEmptyCartMessage(title = stringResource(CartR.string.cart_failed_load_title), subtitle = stringResource(CartR.string.cart_failed_load_subtitle), actionText = stringResource(CartR.string.cart_failed_load_btn), onAction = onRetry, modifier = modifier)
}

/**
 * Pages through text items, with chevrons that appear only where a neighbouring page exists and an
 * indicator button over the bottom centre. The current page drives the chevron flags and the
 * onPage callback through one snapshot collector.
 */
@Composable
fun showPhotoPagerWithChevrons(isBack: Boolean, items: List<TextItem>, index: Int, extra: List<Any?>, state: MutableState<Int>, onTextModified: (String, String) -> Unit, onPage: (Int) -> Unit, onIndicatorClicked: () -> Unit, modifier: Modifier = Modifier)
{
    // Chevron clicks run outside composition, so the suspend animateScrollToPage must be launched
    // in this scope.
    val scope = rememberCoroutineScope()
    // The page count is read from items.size each time it is needed, but initialPage applies only
    // when the state is first created, so a later change of index is handled by the effect below.
    val pagerState = rememberPagerState(initialPage = index) { items.size }
    // Both flags start hidden and get their real values when the collector sees the first page.
    val showLeft = remember {
        mutableStateOf(false) 
    }
    val showRight = remember {
        mutableStateOf(false) 
    }
    // Restarts when the pager or the list changes, so showRight always compares against the
    // current item count. With 3 items: page 0 gives left hidden and right shown, page 1 shows
    // both, and page 2 shows left only. With a single item, both stay hidden.
    LaunchedEffect(pagerState, items) {
        // Keeps the chevrons in sync with the current page
        snapshotFlow { pagerState.currentPage }.collect { page ->
            showLeft.value = page > 0
            showRight.value = page < items.size - 1
            // snapshotFlow emits only when the page changes, so onPage is called once for the
            // initial page and then once for each new page, not on every recomposition.
            onPage(page)
        }
    }
    // Jumps to index without animation whenever the list or the requested index changes.
    LaunchedEffect(items, index) {
        pagerState.scrollToPage(index)
    }
    // Remembered per state object, so every TextPage gets the same lambda instance; the lambda
    // writes the selected value into the caller's state.
    val onSelected: (Int) -> Unit = remember(state) {
        { value -> state.value = value }
    }
    // Stroke takes pixels, so 2 dp is converted by hand: at density 3.0 the width is 6 px.
    val strokeWidth = 2.0F * LocalContext.current.resources.displayMetrics.density
    // Dashes and gaps are equal: if spacingXxs were 4 dp, density 2.0 would give 8 px dashes with
    // 8 px gaps, starting at phase 0.
    val dashLength = appDimens().spacingXxs.value * LocalContext.current.resources.displayMetrics.density
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, dashLength), 0.0F)
    val stroke = Stroke(width = strokeWidth, pathEffect = pathEffect)
    val borderColor = MaterialTheme.colors.borders.primary.light
    // These two holders, with offsetState below, are created once and handed to every page; pages
    // do not get their own copies.
    val sizeState = remember {
        mutableStateOf(IntSize.Zero) 
    }
    val offsetState = remember {
        mutableStateOf(Offset.Zero) 
    }
    // Bottom-centre alignment places the indicator button; the chevron Row fills the box and is
    // declared after the pager, so it is drawn on top of it.
    Box(modifier = modifier.fillMaxSize().background(MaterialTheme.colors.surfaces.primary.light, RectangleShape), contentAlignment = Alignment.BottomCenter) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) { page ->
            TextPage(items[page], onTextModified, onSelected, offsetState, sizeState, borderColor, stroke)
        }
        // Only the size of extra is read: the indicator shows when extra holds two or more entries
        // and isBack is false.
        AnimatedVisibility(visible = extra.size > 1 && !isBack, enter = fadeIn(initialAlpha = 0.0F), exit = fadeOut(targetAlpha = 0.0F)) {
            PageIndicatorButton(onClick = onIndicatorClicked)
        }
        Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            if (showLeft.value) {
                // This icon exists only while showLeft is true, which means currentPage was above
                // 0. clickable sits before padding, so the touch target includes the spacingM
                // padding around the icon.
                Icon(painter = painterResource(DesignR.drawable.ic_chevron_left_24), contentDescription = stringResource(DesignR.string.previous_button), modifier = Modifier.clickable {
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                }.padding(appDimens().spacingM))
            }
            // The filled weight pushes the right chevron to the far edge whether or not the left
            // one is shown.
            Spacer(Modifier.weight(1.0F, true))
            if (showRight.value) {
                Icon(painter = painterResource(DesignR.drawable.ic_chevron_right_24), contentDescription = stringResource(DesignR.string.next_button), modifier = Modifier.clickable {
                    // Shown only while currentPage is below the last index, so the target page is
                    // always in range.
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                }.padding(appDimens().spacingM))
            }
        }
    }
}

/**
 * Scans entries in the map's iteration order and returns the key of the first one whose value is
 * equal; if several keys share the value, only that first key is returned. No match gives null.
 */
fun <V> findKeyByValue(map: Map<Float, V>, value: V): Float?
{
    val entry = map.entries.firstOrNull { it.value == value }
    return entry?.key
}

/**
 * With boxIfPrimitive true, a primitive JVM type becomes an object type named by its wrapper's
 * internal name (int becomes java/lang/Integer). Any other input, or any call with the flag false,
 * comes back unchanged. When boxing is requested, the input must be a JvmType or the cast throws
 * ClassCastException.
 */
fun mapPrimitiveTypeName(possiblyPrimitiveType: Any, boxIfPrimitive: Boolean): Any
{
    var result = possiblyPrimitiveType
    if (boxIfPrimitive) {
        result as JvmType
        if (result is JvmType.Primitive) {
            val primitiveType = result.jvmPrimitiveType
            // A primitive with no mapped kind falls through and is returned as given.
            if (primitiveType != null) {
                val internalName = JvmClassName.byFqNameWithoutInnerClasses(primitiveType.wrapperFqName).internalName
                result = JvmType.Object(internalName)
            }
        }
    }
    return result
}

/**
 * A missing charset parameter gives null. A name that is illegal or unsupported also gives null,
 * because both of those exceptions extend IllegalArgumentException.
 */
fun charsetOrNull(source: HeaderValueWithParameters): Charset?
{
    val name = source.parameter("charset")
    var charset: Charset? = null
    if (name != null) {
        try {
            charset = Charset.forName(name)
        }
        catch (e: IllegalArgumentException) {}
    }
    return charset
}

/**
 * Checks a half-open range against size. (2, 5, 4) throws IndexOutOfBoundsException, and (3, 2, 4)
 * throws IllegalArgumentException. (2, 2, 4) passes as an empty range. Bounds are tested first, so
 * (-1, -3, 4) reports out of bounds rather than reversed.
 */
fun checkRange(fromIndex: Int, toIndex: Int, size: Int)
{
    if ((fromIndex < 0 || toIndex > size)) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if ((fromIndex > toIndex)) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * Copies exactly destination.remaining() bytes, read from this buffer starting at absolute index
 * offset with its position ignored, into destination at its position, then advances destination's
 * position. Example: with 10 bytes remaining and offset 4, source bytes 4 to 13 are copied. This
 * buffer's own position and limit are never touched.
 */
fun ByteBuffer.copyTo(destination: ByteBuffer, offset: Int)
{
    val size = destination.remaining()
    // The fast path needs both buffers to be array-backed and writable; otherwise the copy goes
    // through a duplicate window.
    if (hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly) {
        val position = destination.position()
        // arrayOffset is added on both sides so slices that start inside a larger array are
        // addressed correctly.
        System.arraycopy(array(), arrayOffset() + offset, destination.array(), destination.arrayOffset() + position, size)
        (destination as Buffer).position(position + size)
        return
    }
    // The duplicate shares the bytes but has its own limit and position, so narrowing it to
    // [offset, offset + size) leaves this buffer unchanged. Limit is set before position so the
    // position can never exceed the limit.
    val duplicate = duplicate()
    (duplicate as Buffer).limit(size + offset)
    (duplicate as Buffer).position(offset)
    destination.put(duplicate)
}

/**
 * Counts are truncated, not rounded: 90 s gives minutes 1 and the singular minute text, 45 min
 * gives the plural with 45, 90 min gives hours 1 and the singular hour. Five hours gives the
 * plural with 5, 30 h gives one day, 10 days gives the plural with 10, and 45 days gives one
 * month. 95 days gives the plural month with 95 / 30 = 3, since a month is taken as 30 days. A
 * date in the future makes millis negative, so the first branch applies.
 */
fun formatElapsedTime(application: Application, date: Date): String
{
    val millis = (Date().getTime() - date.getTime())
    val minutes = TimeUnit.MINUTES.convert(millis, TimeUnit.MILLISECONDS).toInt()
    val hours = TimeUnit.HOURS.convert(millis, TimeUnit.MILLISECONDS).toInt()
    val days = TimeUnit.DAYS.convert(millis, TimeUnit.MILLISECONDS).toInt()
    return when {
        (minutes < 2) -> application.getString(R.string.draft_elapsed_time_minute_singular)
        (hours < 1) -> application.getString(R.string.draft_elapsed_time_minute_plural, minutes.toString())
        (hours < 2) -> application.getString(R.string.draft_elapsed_time_hour_singular)
        (days < 1) -> application.getString(R.string.draft_elapsed_time_hour_plural, hours.toString())
        (days < 2) -> application.getString(R.string.draft_elapsed_time_day_singular)
        (days < 30) -> application.getString(R.string.draft_elapsed_time_day_plural, days.toString())
        (days < 60) -> application.getString(R.string.draft_elapsed_time_month_singular)
        else -> application.getString(R.string.draft_elapsed_time_month_plural, (days / 30).toString())
    }
}

/**
 * Showing asks the input method to open for this view with SHOW_IMPLICIT, a request the system may
 * decline. Hiding works through the view's window token.
 */
fun setKeyboardVisible(view: View, visible: Boolean)
{
    val inputMethodManager = view.getContext().getSystemService("input_method") as InputMethodManager
    if (visible) {
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
    else {
        // Focus is cleared before hiding so the view does not stay focused once the keyboard is
        // gone.
        view.clearFocus()
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }
}

// Draws a rounded cap at the vertical middle of the item, a square corner below it and a line at the bottom edge
fun DrawScope.drawWithShadow(itemOffset: IntOffset, itemSize: IntSize, extraSize: IntSize, thickness: Dp, color: Color)
{
    // The top is the item's vertical middle, kept as a float so odd heights are not truncated. The
    // bottom line ends exactly at the item's bottom plus the extra height. Example: y 100, height
    // 40, extra 10 and thickness 2 px give top 120 and a line from 148 to 150.
    val top = itemSize.height / 2.0F + itemOffset.y
    val bottom = itemOffset.y + itemSize.height + extraSize.height - thickness.toPx()
    val radius = thickness.toPx()
    val cornerRadius = CornerRadius(radius, radius)
    drawRoundRect(color = color, topLeft = Offset(0.0F, top), size = Size(thickness.toPx(), thickness.toPx()), cornerRadius = cornerRadius)
    drawRect(color = color, topLeft = Offset(0.0F, top), size = Size(thickness.toPx(), thickness.toPx()))
    // The bottom line spans the full width of this draw scope, not just the item.
    drawRect(color = color, topLeft = Offset(0.0F, bottom), size = Size(size.width, thickness.toPx()))
}

/**
 * Keeps only entries whose value is non-null, in the input's iteration order, and returns them in
 * a new map typed with non-null values. An empty or all-null input gives an empty map.
 */
fun <K, V : Any> withoutNullValues(map: Map<K, V?>): LinkedHashMap<K, V>
{
    val result = LinkedHashMap<K, V>()
    for ((key, value) in map) {
        if (value != null) {
            result.put(key, value)
        }
    }
    return LinkedHashMap(result)
}

/**
 * Linear scan that returns the first annotation whose fqName is equal, or null when none matches
 * or the list is empty.
 */
fun findByFqName(list: Annotations, fqName: FqName): AnnotationDescriptor?
{
    for (element in list) {
        if (element.fqName == fqName) {
            return element
        }
    }
    return null
}

/**
 * Calls action once per name with all of that name's values, in the order entries() yields them.
 */
fun forEachEntry(values: StringValues, action: (String, List<String>) -> Unit)
{
    for (entry in values.entries()) {
        action(entry.key, entry.value)
    }
}

/**
 * Kotlin's Annotation type does not expose annotationType, so the value is cast to the Java
 * interface to get the annotation class and then wrapped as a KClass.
 */
fun annotationKClass(annotation: Annotation): KClass<out Annotation>
{
    return (annotation as java.lang.annotation.Annotation).annotationType().toKClass()
}

/**
 * A null icon returns null rather than an empty lambda, so ButtonContent leaves out both the icon
 * and its spacer.
 */
@Composable
fun iconWithDescription(icon: ImageVector?, iconSize: Dp, contentDescription: String): (@Composable () -> Unit)?
{
    return if ((icon) != null) {
        {
            Icon(imageVector = icon, contentDescription = contentDescription, modifier = Modifier.size(iconSize))
        }
    }
    else {
        null
    }
}

/**
 * Takes a snapshot of the children in index order at call time; children added or removed later do
 * not change the list.
 */
fun getChildViews(group: ViewGroup): List<View>
{
    if (group.getChildCount() == 0) {
        return emptyList()
    }
    return (0..(group.getChildCount() - 1)).map { group.getChildAt(it) }
}

/**
 * The three-letter country lookup can throw when no such code exists and returns blank when the
 * locale has no country. Both cases fall back to FRA.
 */
fun currentCountryIso3(): String
{
    val country = try {
        Locale.getDefault().isO3Country
    }
    catch (_: Exception) {
        null
    }
    return if (country == null || country.isBlank()) "FRA" else country
}

fun currentLanguage(): String
{
    var language = Locale.getDefault().language
    // Catalan is remapped before the support check, so a ca locale yields es when es is supported.
    // Any language not in SUPPORTED_LANGUAGES falls back to en.
    if (language == "ca") {
        language = "es"
    }
    return if ((ApiGateway.SUPPORTED_LANGUAGES.contains(language))) {
        language
    }
    else {
        "en"
    }
}

fun buildSettingsState(): SettingsState
{
    val countryCode = currentCountryIso3()
    val languageCode = currentLanguage()
    // Locale.ROOT lowercasing avoids locale-specific case rules such as the Turkish dotless i, so
    // ITA becomes the key ita. A country missing from the map gets France's bounds, and the
    // currency is always EUR.
    val bounds: RectF = CountryGeometry.map[countryCode.lowercase(Locale.ROOT)] ?: ApiGateway.FRANCE_BOUNDS
    return SettingsState(languageCode, countryCode, bounds, "EUR")
}

/**
 * Goes straight to the underlying class, so Int::class gives the primitive int class. Throws
 * ClassCastException if the KClass is not class-based.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.toJavaClass(): Class<T>
{
    return (this as ClassBasedDeclarationContainer).jClass as Class<T>
}

/**
 * Non-primitive classes come back as they are. All nine primitive names, including void, map to
 * their wrapper, so Int::class gives java.lang.Integer.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.toBoxedClass(): Class<T>
{
    var javaClass: Class<*> = (this as ClassBasedDeclarationContainer).jClass
    if (!javaClass.isPrimitive) {
        return javaClass as Class<T>
    }
    when (javaClass.name) {
        "double" -> javaClass = Double::class.javaObjectType
        "int" -> javaClass = Int::class.javaObjectType
        "byte" -> javaClass = Byte::class.javaObjectType
        "char" -> javaClass = Char::class.javaObjectType
        "long" -> javaClass = Long::class.javaObjectType
        "void" -> javaClass = Void::class.javaObjectType
        "boolean" -> javaClass = Boolean::class.javaObjectType
        "float" -> javaClass = Float::class.javaObjectType
        "short" -> javaClass = Short::class.javaObjectType
    }
    return javaClass as Class<T>
}

/**
 * Inverse of toBoxedClass: primitives pass through, the nine wrapper names map to their primitive
 * (java.lang.Integer gives int), and any other class, such as String, gives null.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.toPrimitiveClass(): Class<T>?
{
    val javaClass: Class<*> = (this as ClassBasedDeclarationContainer).jClass
    if (javaClass.isPrimitive) {
        return javaClass as Class<T>
    }
    return when (javaClass.name) {
        "java.lang.Integer" -> Int::class.javaPrimitiveType as Class<T>
        "java.lang.Float" -> Float::class.javaPrimitiveType as Class<T>
        "java.lang.Short" -> Short::class.javaPrimitiveType as Class<T>
        "java.lang.Character" -> Char::class.javaPrimitiveType as Class<T>
        "java.lang.Boolean" -> Boolean::class.javaPrimitiveType as Class<T>
        "java.lang.Byte" -> Byte::class.javaPrimitiveType as Class<T>
        "java.lang.Long" -> Long::class.javaPrimitiveType as Class<T>
        "java.lang.Void" -> Void::class.javaPrimitiveType as Class<T>
        "java.lang.Double" -> Double::class.javaPrimitiveType as Class<T>
        else -> null
    }
}

/**
 * The unchecked cast only restores the type parameter that getOrCreateKotlinClass drops.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Class<T>.toKClass(): KClass<T>
{
    return Reflection.getOrCreateKotlinClass(this) as KClass<T>
}

/**
 * Scales the view so its longer side equals 70 dp. Example: density 2.0 and a 700 by 350 px view
 * give 140 / 700 = 0.2. A view with zero width and height gives positive infinity from float
 * division.
 */
fun computeScaleFactor(view: View): Float
{
    val context = view.getContext()
    return 70.0F * context.getResources().getDisplayMetrics().density / (if (view.getWidth() > view.getHeight()) view.getWidth() else view.getHeight())
}

@Composable
fun showAddPhotosSection(data: AddPhotosData, onButtonClicked: () -> Unit, modifier: Modifier = Modifier)
{
    // Order matters: the outer padding is a margin, the clip rounds only the card inside it, and
    // the background after the clip follows the rounded shape.
    val cardModifier = modifier.padding(horizontal = appDimens().spacingL, vertical = appDimens().spacingM).clip(RoundedCornerShape(appDimens().cornerRadius))
    // The second padding sits inside the background, giving the card its own inner spacing.
    Column(modifier = cardModifier.background(MaterialTheme.colors.surfaces.primary.main, RectangleShape).padding(horizontal = appDimens().spacingL, vertical = appDimens().spacingXl)) {
        Text(text = data.title, modifier = Modifier.fillMaxWidth(1.0F), color = MaterialTheme.colors.texts.primary.main, textAlign = TextAlign.Center, style = MaterialTheme.typography.cardTitle)
        Text(text = data.subtitle, modifier = Modifier.padding(top = appDimens().spacingXs).fillMaxWidth(1.0F), color = MaterialTheme.colors.texts.primary.main, textAlign = TextAlign.Center, style = MaterialTheme.typography.body1)
        val text = stringResource(DesignR.string.add_more_photos_button)
        // Uses the large button height, not the default height in showTextButton.
        val size = ButtonSize(appDimens().buttonHeightLarge, appDimens().buttonHorizontalPadding, appDimens().spacingXs, 24.sp, 14.sp, appDimens().buttonIconSize, appDimens().buttonIconPadding)
        showTextButton(text = text, onClick = onButtonClicked, modifier = Modifier.padding(top = appDimens().spacingM).fillMaxWidth(1.0F), size = size, style = ButtonStyles.primary, leadingIcon = ImageVector.vectorResource(DesignR.drawable.ic_plus_16))
    }
}

/**
 * Rebuilds a Material button on a clickable Surface. The same interaction source feeds both the
 * Surface and the elevation, so presses change elevation. A null elevation, as passed by
 * showContentBox, gives 0 dp.
 */
@Composable
fun showMaterialButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }, elevation: ButtonElevation? = ButtonDefaults.elevation(), shape: Shape = MaterialTheme.shapes.small, border: BorderStroke? = null, colors: ButtonColors = ButtonDefaults.buttonColors(), contentPadding: PaddingValues = ButtonDefaults.ContentPadding, content: @Composable RowScope.() -> Unit)
{
    val contentColor by colors.contentColor(enabled)
    // Button role semantics are added on top of whatever modifier the caller passed.
    val semanticsModifier = modifier.semantics { role = Role.Button }
    val backgroundColor by colors.backgroundColor(enabled)
    val elevationState = elevation?.elevation(enabled, interactionSource)
    // The content colour is forced fully opaque, whatever alpha the colours supply.
    Surface(onClick = onClick, modifier = semanticsModifier, enabled = enabled, shape = shape, color = backgroundColor, contentColor = contentColor.copy(alpha = 1.0F), border = border, elevation = elevationState?.value ?: 0.dp, interactionSource = interactionSource) {
        Row(modifier = Modifier.padding(contentPadding), verticalAlignment = Alignment.CenterVertically, content = content)
    }
}

/**
 * Plays every animator at once, after inserting at index 0 an empty animator as long as the
 * longest start delay plus duration. Example: 300 ms with a 100 ms delay and 500 ms with no delay
 * give 500 ms. The caller's list is modified in place, and an empty list leaves only a 0 ms
 * placeholder.
 */
fun playAnimatorsSequentially(set: AnimatorSet, animators: ArrayList<Animator>)
{
    var duration = 0L
    for (i in 0 until animators.size) {
        val animator = animators[i]
        val startDelay = animator.startDelay
        duration = Math.max(duration, animator.duration + startDelay)
    }
    // Placeholder that stretches the set to the longest child
    val placeholder: Animator = ValueAnimator.ofInt(0, 0)
    placeholder.duration = duration
    animators.add(0, placeholder)
    set.playTogether(animators)
}

/**
 * Spacers appear only between a present icon and the text, so with no icons the row holds just the
 * text.
 */
@Composable
fun RowScope.ButtonContent(text: @Composable () -> Unit, leadingIcon: (@Composable () -> Unit)?, trailingIcon: (@Composable () -> Unit)?, iconSpacing: Dp)
{
    if (leadingIcon != null) {
        leadingIcon()
        Spacer(Modifier.size(iconSpacing))
    }
    text()
    if (trailingIcon != null) {
        Spacer(Modifier.size(iconSpacing))
        trailingIcon()
    }
}

/**
 * Resolves the handles only while any of them is null, and then re-resolves all three. Later calls
 * return at once. Throws ClassNotFoundException if the media3 effect builder is not on the
 * classpath and NoSuchMethodException if a method is missing. The rotation setter is looked up
 * with a primitive float parameter.
 */
@Throws(ClassNotFoundException::class, NoSuchMethodException::class)
fun initScaleRotateReflection()
{
    if ((scaleRotateBuilderConstructor == null || setRotationDegreesMethod == null || buildMethod == null)) {
        val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
        scaleRotateBuilderConstructor = builderClass.getConstructor()
        setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", java.lang.Float.TYPE)
        buildMethod = builderClass.getMethod("build")
    }
}

/**
 * ChatBotAction is added when hasDraft is true and LoginAction when canGoBack is true; with both
 * true, ChatBotAction comes first. Back navigation is always wired to onBackPressed with the back
 * arrow icon.
 */
@Composable
fun showCartTopBar(canGoBack: Boolean, hasDraft: Boolean, onLoginClicked: () -> Unit, onChatBotClicked: () -> Unit, onBackPressed: () -> Unit, modifier: Modifier = Modifier)
{
    TopBar(title = stringResource(CartR.string.cart_toolbar_title), modifier = modifier, onBack = onBackPressed, navigationIcon = backArrowIcon(), actions = {
                if ((hasDraft)) {
                    ChatBotAction(onClick = onChatBotClicked)
                }
                if ((canGoBack)) {
                    LoginAction(onClick = onLoginClicked)
                }
            })
}

/**
 * Works on a duplicate, so the buffer's own position and limit stay unchanged while the returned
 * slice shares its bytes. Example: start 4 and length 6 give a 6-byte view of bytes 4 to 9.
 * Position is set before limit, so start must not exceed the buffer's current limit.
 */
fun sliceBuffer(start: Int, length: Int, buffer: ByteBuffer): ByteBuffer
{
    val duplicate = buffer.duplicate()
    (duplicate as Buffer).position(start)
    (duplicate as Buffer).limit(start + length)
    return duplicate.slice()
}

fun toInsets(insets: Insets): InsetsValues
{
    // Passes the four edges positionally in left, top, right, bottom order.
    return InsetsValues(insets.left, insets.top, insets.right, insets.bottom)
}

fun withTextCharset(contentType: ContentType, charset: Charset): ContentType
{
    val type = contentType.contentType.lowercase(Locale.ROOT)
    // The primary type is compared case-insensitively, so text/plain and TEXT/html get the charset
    // while application/json comes back unchanged.
    return if (type == "text") contentType.withCharset(charset) else contentType
}

@Composable
fun showDraftToolbar(canGoBack: Boolean, onChatBotClicked: () -> Unit, modifier: Modifier = Modifier)
{
    // No onBack is passed, and ChatBotAction appears only when canGoBack is true.
    TopBar(title = stringResource(R.string.draft_toolbar_title), modifier = modifier, actions = {
                if ((canGoBack)) {
                    ChatBotAction(onClick = onChatBotClicked)
                }
            })
}

@Composable
fun showProgressAnimation(composition: LottieComposition?, progress: Float, modifier: Modifier = Modifier, outlineMasksAndMattes: Boolean = false, applyOpacityToLayers: Boolean = false, enableMergePaths: Boolean = false, renderMode: Int = 1, maintainOriginalImageBounds: Boolean = false, alignment: Alignment = Alignment.Center, contentScale: ContentScale = ContentScale.Fit, clipToCompositionBounds: Boolean = true, asyncUpdates: Int = 1)
{
    // Remembered per progress value, so a new lambda is created only when progress changes.
    val progressProvider: () -> Float = remember(progress) {
        { progress }
    }
    showLottieAnimation(composition, progressProvider, modifier, outlineMasksAndMattes, applyOpacityToLayers, enableMergePaths, renderMode, maintainOriginalImageBounds, alignment, contentScale, clipToCompositionBounds, asyncUpdates = asyncUpdates)
}

/**
 * Draws through one LottieDrawable and Matrix kept across recompositions. The matrix is never
 * changed here, so it stays the identity.
 */
@Composable
fun showLottieAnimation(composition: LottieComposition?, progress: () -> Float, modifier: Modifier = Modifier, outlineMasksAndMattes: Boolean = false, applyOpacityToLayers: Boolean = false, enableMergePaths: Boolean = false, renderMode: Int = 1, maintainOriginalImageBounds: Boolean = false, alignment: Alignment = Alignment.Center, contentScale: ContentScale = ContentScale.Fit, clipToCompositionBounds: Boolean = true, clipTextToBoundingBox: Boolean = false, fontMap: Map<String, android.graphics.Typeface>? = null, asyncUpdates: Int = 1)
{
    val drawable = remember {
        LottieDrawable() 
    }
    val matrix = remember {
        android.graphics.Matrix() 
    }
    val fontMapState = remember(composition) {
        mutableStateOf<Any?>(null) 
    }
    // A null or zero-duration composition draws nothing, but the empty Box still applies the
    // modifier so the layout keeps its space.
    if (composition != null && composition.duration != 0.0F) {
        val bounds = composition.bounds
        // The canvas is sized from the composition's bounds width and height.
        Canvas(modifier = modifier.then(LottieAnimationSizeElement(bounds.width(), bounds.height()))) {
            drawIntoCanvas { canvas ->
                drawable.composition = composition
                // progress is read inside the draw block, so a state read there triggers a redraw
                // rather than a recomposition.
                drawable.progress = progress()
                drawable.draw(canvas.nativeCanvas, matrix)
            }
        }
        return
    }
    Box(modifier = modifier)
}

@Composable
fun showLottieProgress(composition: LottieComposition?, modifier: Modifier = Modifier, isPlaying: Boolean = true, restartOnPlay: Boolean = true, clipSpec: LottieClipSpec? = null, speed: Float = 1.0F, iterations: Int = 1, outlineMasksAndMattes: Boolean = false, applyOpacityToLayers: Boolean = false, enableMergePaths: Boolean = false, renderMode: Int = 1, reverseOnRepeat: Boolean = false, maintainOriginalImageBounds: Boolean = false, alignment: Alignment = Alignment.Center, contentScale: ContentScale = ContentScale.Fit, clipToCompositionBounds: Boolean = true, clipTextToBoundingBox: Boolean = false, fontMap: Map<String, android.graphics.Typeface>? = null, asyncUpdates: Int = 1)
{
    // With the default iterations of 1, the animation plays once per start.
    val animationState = animateLottieCompositionAsState(composition = composition, isPlaying = isPlaying, restartOnPlay = restartOnPlay, reverseOnRepeat = reverseOnRepeat, clipSpec = clipSpec, speed = speed, iterations = iterations)
    // Remembered per animation state so the lambda stays the same while only progress changes; the
    // drawing reads animationState.progress lazily.
    val progressProvider: () -> Float = remember(animationState) {
        { animationState.progress }
    }
    showLottieAnimation(composition, progressProvider, modifier, outlineMasksAndMattes, applyOpacityToLayers, enableMergePaths, renderMode, maintainOriginalImageBounds, alignment, contentScale, clipToCompositionBounds, clipTextToBoundingBox, fontMap, asyncUpdates)
}

@Composable
fun showPageNameHeader(pageName: String, hasWarning: Boolean, showQualityWarning: Boolean, failedPhotoIds: ImmutableSet<String>, showQualityWarningDialog: () -> Unit, alignment: Alignment.Horizontal, modifier: Modifier = Modifier)
{
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon goes before the name for End and after it for Start; any other horizontal
        // alignment shows no icon.
        if (alignment == Alignment.End) {
            showUploadStatusIcon(showQualityWarning, failedPhotoIds, Modifier.padding(end = appDimens().spacingXs))
        }
        val color = if (hasWarning) {
            MaterialTheme.colors.surfaces.secondary.accent
        }
        else {
            MaterialTheme.colors.contents.primary.muted
        }
        // The name is clickable, opening the quality warning dialog, only when showQualityWarning
        // is true; hasWarning affects only its colour.
        Text(text = pageName, modifier = Modifier.thenIf(showQualityWarning) { clickable(onClick = showQualityWarningDialog) }, color = color, style = MaterialTheme.typography.overline)
        if (alignment == Alignment.Start) {
            showUploadStatusIcon(showQualityWarning, failedPhotoIds, Modifier.padding(start = appDimens().spacingXs))
        }
    }
}

@Composable
fun showUploadStatusIcon(failed: Boolean, failedPhotoIds: ImmutableSet<String>, modifier: Modifier = Modifier)
{
    // Failed uploads win: a non-empty failedPhotoIds shows the failure icon even when failed is
    // true. The warning icon shows only when the set is empty and failed is true; otherwise
    // nothing is drawn.
    if (!failedPhotoIds.isEmpty()) {
        Image(imageVector = ImageVector.vectorResource(DesignR.drawable.ic_upload_failed), contentDescription = null, modifier = modifier)
    }
    else if (failed) {
        Image(imageVector = ImageVector.vectorResource(DesignR.drawable.ic_warning_colored), contentDescription = null, modifier = modifier)
    }
}

@Composable
fun showIconRow(iconRes: Int, contentDescription: String, modifier: Modifier = Modifier)
{
    val cornerSize = 14.dp
    // Clip and border use the same 14 dp shape, so the 1 dp border follows the rounded corners of
    // the 40 dp box.
    Box(modifier = modifier.size(40.dp).clip(RoundedCornerShape(cornerSize)).border(1.dp, MaterialTheme.colors.borders.primary.main, RoundedCornerShape(cornerSize))) {
        Image(imageVector = ImageVector.vectorResource(iconRes), contentDescription = contentDescription, modifier = Modifier.align(Alignment.Center))
    }
}

@Composable
fun showEmptyCartMessage(title: String, subtitle: String, actionText: String, onAction: () -> Unit, modifier: Modifier = Modifier)
{
    Column(modifier = modifier.fillMaxSize()) {
        // The image is pushed 80 dp from the top of the full-size column, and every child below is
        // centred horizontally.
        Image(painter = painterResource(CartR.drawable.img_empty_cart_72), contentDescription = null, modifier = Modifier.padding(top = 80.dp).size(72.dp).align(Alignment.CenterHorizontally))
        Text(text = title, modifier = Modifier.padding(top = appDimens().spacingM).align(Alignment.CenterHorizontally), color = MaterialTheme.colors.texts.primary.main, textAlign = TextAlign.Center, style = MaterialTheme.typography.h3)
        Text(text = subtitle, modifier = Modifier.padding(start = appDimens().spacingM, top = appDimens().spacingM, end = appDimens().spacingM).align(Alignment.CenterHorizontally), color = MaterialTheme.colors.texts.primary.muted, textAlign = TextAlign.Center, style = MaterialTheme.typography.body1)
        val size = ButtonSize(appDimens().buttonHeightLarge, appDimens().buttonHorizontalPadding, appDimens().spacingXs, 24.sp, 14.sp, appDimens().buttonIconSize, appDimens().buttonIconPadding)
        // Uses the large button height, as in showAddPhotosSection.
        showTextButton(text = actionText, onClick = onAction, modifier = Modifier.padding(top = appDimens().spacingM).align(Alignment.CenterHorizontally), size = size, style = ButtonStyles.primary)
    }
}

@Composable
fun showNavigationRow(modifier: Modifier = Modifier, content: @Composable () -> Unit)
{
    // Measuring and placing the children is left entirely to NavigationRowMeasurePolicy.
    Layout(content = content, modifier = modifier, measurePolicy = NavigationRowMeasurePolicy)
}

/**
 * Height is fixed to size.height and width is at least 1 dp. In the default colours, the third and
 * fourth arguments are the disabled background and content colours. In the default elevation, the
 * third slot is the disabled elevation, so a disabled button is flat. The text doubles as the
 * content description of both icons.
 */
@Composable
fun showTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, size: ButtonSize = ButtonSize(appDimens().buttonHeight, appDimens().buttonHorizontalPadding, appDimens().spacingXxs, 24.sp, 14.sp, appDimens().buttonIconSize, appDimens().buttonIconPadding), style: ButtonStyle = ButtonStyles.primary, leadingIcon: ImageVector? = null, trailingIcon: ImageVector? = null, colors: ButtonColors = ButtonDefaults.buttonColors(style.backgroundColor(), style.contentColor(), MaterialTheme.colors.borders.primary.main, MaterialTheme.colors.texts.primary.muted), elevation: ButtonElevation = ButtonDefaults.elevation(style.elevation(), style.elevation(), appDimens().elevationNone, style.elevation(), style.elevation()))
{
    val sizedModifier = modifier.height(size.height).widthIn(min = 1.dp)
    showStyledButton(onClick = onClick, modifier = sizedModifier, enabled = enabled, size = size, style = style, elevation = elevation, colors = colors) {
        ButtonContent(text = {
            Text(text = text, fontSize = size.fontSize, lineHeight = size.lineHeight)
        }, leadingIcon = iconWithDescription(leadingIcon, size.iconSize, text), trailingIcon = iconWithDescription(trailingIcon, size.iconSize, text), iconSpacing = size.iconSpacing)
    }
}

/**
 * Provides a ripple in the style's colour with alpha 1 in every state, and turns on the fallback
 * ripple so Material reads LocalRippleTheme. Content padding is horizontal only, with zero
 * vertical padding.
 */
@Composable
fun showStyledButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, size: ButtonSize = ButtonSize(appDimens().buttonHeight, appDimens().buttonHorizontalPadding, appDimens().spacingXxs, 24.sp, 14.sp, appDimens().buttonIconSize, appDimens().buttonIconPadding), style: ButtonStyle = ButtonStyles.primary, elevation: ButtonElevation = ButtonDefaults.elevation(style.elevation(), style.elevation(), appDimens().elevationNone, style.elevation(), style.elevation()), shape: Shape = RoundedCornerShape(style.cornerRadius()), colors: ButtonColors = ButtonDefaults.buttonColors(style.backgroundColor(), style.contentColor(), MaterialTheme.colors.borders.primary.main, MaterialTheme.colors.texts.primary.muted), contentPadding: PaddingValues = PaddingValues(size.horizontalPadding, 0.dp, size.horizontalPadding, 0.dp), content: @Composable RowScope.() -> Unit)
{
    val rippleColor = style.rippleColor()
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(rippleColor, RippleAlpha(1.0F, 1.0F, 1.0F, 1.0F)), androidx.compose.material.LocalUseFallbackRippleImplementation provides true) {
        showMaterialButton(onClick = onClick, modifier = modifier, enabled = enabled, elevation = elevation, shape = shape, colors = colors, contentPadding = contentPadding, content = content)
    }
}

@Composable
fun showQuantityStepper(quantity: Int, onMinusQuantityClicked: () -> Unit, onPlusQuantityClicked: () -> Unit, modifier: Modifier = Modifier, style: ButtonStyle = ButtonStyles.secondary, minusEnabled: Boolean = true, plusEnabled: Boolean = true, isLoading: Boolean = false)
{
    // The stepper counts as active when either button is enabled. Inactive styling means the
    // border colour as background, the main text colour and no elevation.
    val isActive = minusEnabled || plusEnabled
    val backgroundColor = if (isActive) {
        style.backgroundColor()
    }
    else {
        MaterialTheme.colors.borders.primary.main
    }
    val textColor = if (isActive) {
        MaterialTheme.colors.texts.primary.inverse
    }
    else {
        MaterialTheme.colors.texts.primary.main
    }
    val shape = RoundedCornerShape(appDimens().cornerRadius)
    val spotColor = MaterialTheme.colors.surfaces.secondary.shadow
    val ambientColor = MaterialTheme.colors.surfaces.secondary.shadow
    val elevation = if (isActive) {
        style.elevation()
    }
    else {
        appDimens().elevationNone
    }
    // shadow comes before background with the same shape, so the shadow follows the rounded
    // corners. The height is the regular button height.
    Row(modifier = modifier.shadow(elevation, shape, ambientColor = ambientColor, spotColor = spotColor).height(appDimens().buttonHeight).background(backgroundColor, shape), verticalAlignment = Alignment.CenterVertically) {
        // At quantity 1 or below, minus becomes a trash icon with the error tint; at 3, for
        // instance, it is the minus icon with a null tint.
        val (iconRes, tint) = if (quantity <= 1) {
            Pair(UiKitR.drawable.ic_trash_24, MaterialTheme.colors.contents.primary.error)
        }
        else {
            Pair<Int, Color?>(UiKitR.drawable.ic_minus_24, null)
        }
        // Both inner buttons have zero elevation in every state, so only the row casts a shadow. A
        // transparent disabled background lets the row colour show through.
        val minusElevation = ButtonDefaults.elevation(appDimens().elevationNone, appDimens().elevationNone, appDimens().elevationNone, appDimens().elevationNone, appDimens().elevationNone)
        val minusColors = ButtonDefaults.buttonColors(style.backgroundColor(), style.contentColor(), Color.Transparent, MaterialTheme.colors.texts.primary.muted)
        QuantityIconButton(icon = ImageVector.vectorResource(iconRes), contentDescription = stringResource(UiKitR.string.accessibility_decrease), onClick = onMinusQuantityClicked, enabled = minusEnabled, size = iconButtonSize(), style = style, tint = tint, elevation = minusElevation, colors = minusColors)
        if (isLoading) {
            // The spinner is 24 dp, matching the count's minimum width, so the middle is at least
            // 24 dp wide in both cases.
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
        else {
            Text(text = quantity.toString(), modifier = Modifier.defaultMinSize(minWidth = 24.dp), color = textColor, textAlign = TextAlign.Center, style = MaterialTheme.typography.counter)
        }
        val plusElevation = ButtonDefaults.elevation(appDimens().elevationNone, appDimens().elevationNone, appDimens().elevationNone, appDimens().elevationNone, appDimens().elevationNone)
        // The plus button's disabled content colour is the tertiary content colour, while minus
        // uses the muted text colour.
        val plusColors = ButtonDefaults.buttonColors(style.backgroundColor(), style.contentColor(), Color.Transparent, MaterialTheme.colors.contents.tertiary.main)
        QuantityIconButton(icon = ImageVector.vectorResource(UiKitR.drawable.ic_plus_24), contentDescription = stringResource(UiKitR.string.accessibility_increase), onClick = onPlusQuantityClicked, enabled = plusEnabled, size = iconButtonSize(), style = style, elevation = plusElevation, colors = plusColors)
    }
}

@Composable
fun showQuantityControl(quantity: Int, onMinusQuantityClicked: () -> Unit, onPlusQuantityClicked: () -> Unit, enabled: Boolean, modifier: Modifier = Modifier, style: ButtonStyle = ButtonStyles.secondary, isLoading: Boolean = false)
{
    // The same enabled flag enables or disables both buttons together.
    showQuantityStepper(quantity, onMinusQuantityClicked, onPlusQuantityClicked, modifier, style, enabled, enabled, isLoading)
}

@Composable
fun showContentBox(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, colors: ButtonColors = ButtonDefaults.textButtonColors(), contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding, content: @Composable RowScope.() -> Unit)
{
    val interactionSource = remember {
        MutableInteractionSource() 
    }
    // Passes a null elevation, so the surface has 0 dp elevation, together with no border, the
    // small theme shape and the text button padding.
    showMaterialButton(onClick, modifier, enabled, interactionSource, null, MaterialTheme.shapes.small, null, colors, contentPadding, content)
}

@Composable
fun showValidateButton(enabled: Boolean, onClick: () -> Unit)
{
    // enabled is passed straight through, and the end padding keeps the button off the toolbar
    // edge.
    ToolbarTextButton(text = stringResource(DesignR.string.validate_button), onClick = onClick, modifier = Modifier.padding(end = appDimens().spacingM), enabled = enabled)
}

@Composable
fun showEmptyCartState(hasDraft: Boolean, onAction: () -> Unit, modifier: Modifier = Modifier)
{
    // hasDraft selects all three strings together, so the title, subtitle and button always come
    // from the same variant.
    val titleRes = if (hasDraft) CartR.string.empty_cart_with_draft_title else CartR.string.empty_cart_no_draft_title
    val subtitleRes = if (hasDraft) CartR.string.empty_cart_with_draft_subtitle else CartR.string.empty_cart_no_draft_subtitle
    val buttonRes = if (hasDraft) CartR.string.empty_cart_with_draft_btn else CartR.string.empty_cart_no_draft_btn
    showEmptyCartMessage(title = stringResource(titleRes), subtitle = stringResource(subtitleRes), actionText = stringResource(buttonRes), onAction = onAction, modifier = modifier)
}

fun formatPageTitle(page: ContentPage): String?
{
    // A layout without a month-year value returns null. Otherwise the pattern gives the full month
    // name and a four-digit year in the default locale, and the result is then passed through
    // capitalizeFirst.
    val monthYear = page.layout.yearMonth ?: return null
    val formatted = monthYear.format(DateTimeFormatter.ofPattern("MMMM yyyy"))
    return capitalizeFirst(formatted)
}
