// Functions of CartUiKt.kt that wait for other parts (cart screen model, kustom ContentPage/TextFont,
// the page renderer, the payment icon); merge them back into CartUiKt.kt when those are in.
// visibleItemIndices is a copy of Compose foundation internals (private fields in 1.7.6): stays out.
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
import annotations.AnnotationDescriptor
import annotations.Annotations
import buttons.ButtonSize
import buttons.ButtonStyle
import buttons.ButtonStyles
import buttons.QuantityIconButton
import buttons.iconButtonSize
import cart.ArticleItem
import cart.CartBody
import cart.CartSnackbar
import cart.CartTopBar
import cart.CartUiState
import cart.CartViewModel
import cart.Photo
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.compose.LottieAnimationSizeElement
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.lanbedor.api.v2.stateful.SettingsState
import com.lanbedor.feature.cart.CartSnackbarActionType
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.model.geometry.RectF
import com.lanbedor.shared.custo.model.CustoType
import com.valnoro.polabox.R
import app.api3.ApiGateway
import app.validation2.CountryGeometry
import http.ContentType
import http.HeaderValueWithParameters
import http.StringValues
import http.charsetName
import icons.backArrowIcon
import jvmtypes.ClassName
import jvmtypes.JvmType
import jvmtypes.JvmTypes
import jvmtypes.PrimitiveJvmType
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.launch
import kustom.highlightedPage
import layout.InsetsValues
import modifiers.thenIf
import names.FqName
import navigation.NavigationRowMeasurePolicy
import panel.PanelVisibility
import photos.AddPhotosData
import photos.PageEditState
import photos.PhotoPageData
import shapes.PageShape
import text.capitalizeFirst
import texteditor.FontPicker
import texteditor.PageIndicatorButton
import texteditor.TextEditorContent
import texteditor.TextEditorTopBar
import texteditor.TextEditorViewModel
import texteditor.TextItem
import texteditor.TextPage
import texteditor.TextNotification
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
 * Lists the item indices a lazy layout must keep composed besides the visible ones: every index
 * inside the span covered by the beyond-bounds intervals, plus pinned items outside that span.
 * Example: intervals 3..5 and 8..12 with 10 items give the span 3..9; a pinned item at index 1
 * adds 1, so the result is [1, 3, 4, 5, 6, 7, 8, 9].
 */
fun visibleItemIndices(itemProvider: lazy.LazyLayoutItemProvider, pinnedItems: lazy.PinnedItemList, beyondBoundsInfo: lazy.BeyondBoundsInfo): List<Int>
{
    // With no intervals and no pinned items there is nothing extra to keep, so the empty list is
    // returned without allocating.
    if (!beyondBoundsInfo.intervals.isNotEmpty() && pinnedItems.items.isEmpty()) {
        return emptyList()
    }
    val result = ArrayList<Int>()
    val intervals = beyondBoundsInfo.intervals
    // The span runs from the smallest interval start to the largest interval end, so gaps between
    // intervals are filled in; the end is capped at itemCount - 1 so it never names an item past
    // the end.
    val range: IntRange = if (intervals.isNotEmpty()) {
        if (intervals.isEmpty()) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        var minIndex = intervals.content[0]!!.start
        for (i in 0 until intervals.size) {
            val start = intervals.content[i]!!.start
            if (start < minIndex) {
                minIndex = start
            }
        }
        // A negative start is rejected with IllegalArgumentException before any index is produced.
        require(minIndex >= 0) { "negative minIndex" }
        if (intervals.isEmpty()) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        var maxIndex = intervals.content[0]!!.end
        for (i in 0 until intervals.size) {
            val end = intervals.content[i]!!.end
            if (end > maxIndex) {
                maxIndex = end
            }
        }
        minIndex..minOf(maxIndex, itemProvider.itemCount - 1)
    }
    else {
        // With only pinned items, the empty range makes every pinned index count as outside it.
        IntRange.EMPTY
    }
    for (i in 0 until pinnedItems.items.size) {
        val item = pinnedItems.get(i)
        // Each pinned item is resolved through its key together with the index it last held.
        val itemIndex = lazy.findIndexByKey(itemProvider, item.key, item.indexState.intValue)
        // A pinned index is added only when it lies outside the span, which keeps it from
        // appearing twice, and only when it is between 0 and itemCount - 1.
        if ((itemIndex > range.last || range.first > itemIndex) && itemIndex >= 0 && itemIndex < itemProvider.itemCount) {
            result.add(itemIndex)
        }
    }
    // The span is appended after the pinned indices, so the list is not sorted overall when a
    // pinned item lies after the span.
    for (i in range) {
        result.add(i)
    }
    return result
}

/**
 * Lays out the cart screen from a CartUiState: a Scaffold with CartTopBar and CartBody, plus a
 * snackbar driven by uiState.snackbar. All callbacks pass straight through, and the snackbar
 * outcome is reported through either onSnackbarAction or dismissSnackbar.
 */
@Composable
fun showCartContent(uiState: CartUiState, onLoginClicked: () -> Unit, onChatBotClicked: () -> Unit, onRetryClicked: () -> Unit, onAddAnotherProductClicked: () -> Unit, onArticleItemClicked: (ArticleItem) -> Unit, onFixItClicked: (photo: Photo) -> Unit, onPromoCodeClicked: () -> Unit, onBackClicked: () -> Unit, onDismissClicked: () -> Unit, onCheckoutClicked: () -> Unit, onPromoBarSwiped: () -> Unit, onEmptyCartActionClicked: () -> Unit, dismissSnackbar: () -> Unit, onSnackbarAction: (CartSnackbarActionType) -> Unit, modifier: Modifier = Modifier)
{
    // The scaffold state is remembered so its snackbar host survives recomposition; the
    // LaunchedEffect below keys on that host.
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            CartTopBar(uiState = uiState, onChatBotClicked = onChatBotClicked, onBackClicked = onBackClicked, onLoginClicked = onLoginClicked)
        },
    ) { innerPadding ->
        CartBody(
            padding = innerPadding,
            uiState = uiState,
            onAddAnotherProductClicked = onAddAnotherProductClicked,
            onArticleItemClicked = onArticleItemClicked,
            onLoginClicked = onLoginClicked,
            onDismissClicked = onDismissClicked,
            onFixItClicked = onFixItClicked,
            onRetryClicked = onRetryClicked,
            onPromoCodeClicked = onPromoCodeClicked,
            onCheckoutClicked = onCheckoutClicked,
            onPromoBarSwiped = onPromoBarSwiped,
            modifier = Modifier,
            onEmptyCartActionClicked = onEmptyCartActionClicked,
        )
    }
    // Text snackbars carry ready strings; Resource ones hold resource ids resolved here with
    // stringResource, and any other value, null included, yields no message.
    val snackbar = uiState.snackbar
    val (message, actionLabel) = when (snackbar) {
        is CartSnackbar.Text -> Pair(snackbar.message, snackbar.actionLabel)
        is CartSnackbar.Resource -> Pair<String?, String?>(stringResource(snackbar.message), snackbar.actionLabel?.let { stringResource(it.toInt()) })
        else -> Pair<String?, String?>(null, null)
    }
    // The effect is keyed on the host state, which stays the same, so it starts when a message
    // first appears and is not restarted by a different message while one is showing; it starts
    // again only after message has been null for a composition.
    if (message != null) {
        LaunchedEffect(scaffoldState.snackbarHostState) {
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped;
            // uiState.snackbarActionType is read from the state captured when the effect started.
            val result = scaffoldState.snackbarHostState.showSnackbar(message, actionLabel)
            if (result == SnackbarResult.ActionPerformed) {
                onSnackbarAction(uiState.snackbarActionType)
            }
            else {
                // Any result other than ActionPerformed counts as a dismissal; the action path
                // does not call dismissSnackbar here.
                dismissSnackbar()
            }
        }
    }
}

/**
 * Connects showCartContent to a CartViewModel: navigation-style callbacks come from the caller,
 * while dismiss, checkout, promo-bar, empty-cart and snackbar callbacks go to the model.
 */
@Composable
fun showCartScreen(viewModel: CartViewModel, onLoginClicked: () -> Unit, onChatBotClicked: () -> Unit, onRetryClicked: () -> Unit, onAddAnotherProductClicked: () -> Unit, onArticleItemClicked: (ArticleItem) -> Unit, onFixItClicked: (photo: Photo) -> Unit, onPromoCodeClicked: () -> Unit, onBackClicked: () -> Unit, modifier: Modifier = Modifier)
{
    // collectAsState recomposes this function whenever the model's uiState flow emits.
    val uiState by viewModel.uiState.collectAsState()
    showCartContent(uiState, onLoginClicked, onChatBotClicked, onRetryClicked, onAddAnotherProductClicked, onArticleItemClicked, onFixItClicked, onPromoCodeClicked, onBackClicked, viewModel::onDismissClicked, viewModel::onCheckoutClicked, viewModel::onPromoBarSwiped, viewModel::onEmptyCartActionClicked, viewModel::dismissSnackbar, viewModel::onSnackbarAction, modifier)
    // Keyed on Unit, the effect is set up once per entry into composition; onDispose tells the
    // model to dismiss its snackbar when the screen leaves, even if one was still showing.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.dismissSnackbar()
        }
    }
}

/**
 * Draws one photo page clipped to its own shape, with an optional highlight and an overlay slot;
 * the page and every photo, text and frame callback are handed on unchanged.
 */
@Composable
fun showPhotoImage(isHighlighted: Boolean, data: PhotoPageData, editState: PageEditState?, failedPhotoIds: ImmutableSet<String>, refreshPhoto: (String, Boolean) -> Unit, onPhotoClicked: (String) -> Unit, onPhotoLongPressed: (String, Boolean) -> Unit, onPhotoDropped: (String, String) -> Unit, onTextClicked: (String, String) -> Unit, onFrameClicked: (String, Boolean) -> Unit, modifier: Modifier = Modifier, overlay: @Composable BoxScope.() -> Unit = {})
{
    // PageShape is built from data.page.cornerRadii on each composition, and clip applies it to
    // the page content and the overlay alike.
    val pageShape = PageShape(data.page.cornerRadii)
    // thenIf adds highlightedPage only when isHighlighted is true; the box wraps its content and
    // aligns children to the bottom start.
    Box(modifier = modifier.wrapContentSize().clip(pageShape).thenIf(isHighlighted, highlightedPage), contentAlignment = Alignment.BottomStart) {
        androidx.activity.z_2.d(data.page, editState, failedPhotoIds, onPhotoClicked, onPhotoLongPressed, onPhotoDropped, onTextClicked, onFrameClicked, refreshPhoto)
        // The overlay is emitted after the page, so it draws on top of it inside the same clip.
        overlay()
    }
}

/**
 * Draws one selectable payment-method row: icon, name over description, and a trailing element,
 * with the whole row clickable.
 */
@Composable
fun showPaymentMethod(paymentMethodId: String?, iconRes: Int, name: String, description: String, selected: Boolean, onPaymentMethodClicked: (String?, Boolean) -> Unit, modifier: Modifier = Modifier)
{
    // The click lambda is rebuilt only when the callback, id or selected flag changes; it passes
    // the selection state as of that rebuild, so the handler can tell a tap on an already selected
    // method.
    val onClick: () -> Unit = remember(onPaymentMethodClicked, paymentMethodId, selected) {
        { onPaymentMethodClicked(paymentMethodId, selected) }
    }
    // Start and end padding both read spacing2w, while top and bottom both read spacing3w.
    val horizontalPadding = dimensionResource(CartR.dimen.spacing2w)
    val endPadding = dimensionResource(CartR.dimen.spacing2w)
    Row(modifier = modifier.clickable(onClick = onClick).padding(start = horizontalPadding, top = dimensionResource(CartR.dimen.spacing3w), end = endPadding, bottom = dimensionResource(CartR.dimen.spacing3w)), verticalAlignment = Alignment.Top) {
        showIconRow(iconRes, name)
        // weight(1f, fill = true) gives the text column all the width left after the icon and the
        // trailing element.
        Column(modifier = Modifier.weight(1.0F, true).padding(start = dimensionResource(CartR.dimen.spacing1w))) {
            Text(text = name, color = MaterialTheme.colors.contents.primary.strong, fontSize = 14.sp, style = MaterialTheme.typography.h4)
            Text(text = description, color = MaterialTheme.colors.contents.primary.muted, style = MaterialTheme.typography.body2)
        }
        // The trailing element is centred vertically on its own, while the rest of the row aligns
        // to the top.
        android.support.v4.media.session.b_2.n(modifier = Modifier.align(Alignment.CenterVertically).padding(start = dimensionResource(CartR.dimen.spacing3w)))
    }
}

/**
 * Collects the text editor's state and spreads it into showFontPanelContent; onAction is passed as
 * the close callback.
 */
@Composable
fun showFontPanel(fontPanelState: MutableState<PanelVisibility>, title: String, viewModel: TextEditorViewModel, hideKeyboard: () -> Unit, onAction: () -> Unit, validate: (Boolean) -> Unit)
{
    val uiState by viewModel.uiState.collectAsState()
    showFontPanelContent(fontPanelState, title, uiState.showNotification, uiState.notification, uiState.custoType, uiState.textItems, uiState.selectedIndex, uiState.fonts, viewModel::onTextModified, viewModel::updateOptionsForItem, viewModel::onFontChanged, hideKeyboard, onAction, validate, viewModel::hideNotification)
}

/**
 * Shows the font panel as a Scaffold: TextEditorTopBar on top, FontPicker at the bottom,
 * TextEditorContent between. A remembered isTextValid flag is shared by the top bar and the
 * content, and back presses report its value through validate.
 */
@Composable
fun showFontPanelContent(fontPanelState: MutableState<PanelVisibility>, title: String, showNotification: Boolean, notification: TextNotification?, type: CustoType, textItems: List<TextItem>, selectedIndex: Int, fonts: List<TextFont>, onTextModified: (String, String) -> Unit, updateOptionsForItem: (String) -> Unit, onFontChanged: (TextFont) -> Unit, hideKeyboard: () -> Unit, onCloseClicked: () -> Unit, validate: (Boolean) -> Unit, hideNotification: () -> Unit, modifier: Modifier = Modifier)
{
    // The same MutableState instance goes to the top bar and the content, so a change made by one
    // is seen by the other and by onBack.
    val isTextValid = remember {
        mutableStateOf(true) 
    }
    // Rebuilt only when validate changes; it reads isTextValid.value at the moment of the back
    // press, so it sees the latest value without being recreated.
    val onBack: () -> Unit = remember(validate) {
        { validate(isTextValid.value) }
    }
    // BackHandler takes the system back press while this panel is composed, so back runs
    // validation.
    BackHandler(onBack = onBack)
    // Called directly during composition, so it runs again on every recomposition while the panel
    // is VISIBLE.
    if (fontPanelState.value == PanelVisibility.VISIBLE) {
        hideKeyboard()
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TextEditorTopBar(title, isTextValid, validate, onCloseClicked)
        },
        bottomBar = {
            FontPicker(fontPanelState, fonts, onFontChanged)
        },
    ) { innerPadding ->
        TextEditorContent(innerPadding, fontPanelState, textItems, selectedIndex, fonts, isTextValid, onTextModified, updateOptionsForItem, showNotification, notification, type, hideNotification)
    }
}

