/*
 * Holds app-wide helpers and Compose screens for drafts, product pages and video upload.
 * DraftsScreen collects the view model's state and passes each field and callback to
 * DraftsContent, which hands them to DraftsBody and shows a snackbar after a deletion.
 * ProductPhotoItem and ProductPageItem turn item data into the long parameter list of
 * PageDetailCard, which lays out a header, a photo grid and a toolbar. The non-UI helpers pick
 * protobuf types either inline or from a type table, build exception messages, merge styles and
 * spans, and compute text constraints. The three top-level @JvmField variables are mutable global
 * state with no synchronization around them.
 */
package app.fentezo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.vectorResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.ButtonStyle
import buttons.ButtonVariant
import buttons.defaultButtonStyle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.ElementCondition
import com.lanbedor.kustom.engine.model.dataholders.LayoutCondition
import com.google.android.material.snackbar.Snackbar
import com.valnoro.polabox.App
import com.valnoro.polabox.R
import com.valnoro.polabox.drafts.ArticleItem
import draftscreen.DraftsBody
import draftscreen.DraftsTopBar
import draftscreen.draftItems
import drafts.DraftsDialog
import drafts.DraftsListState
import drafts.DraftsViewModel
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessage
import io.ktor.http.HttpMessageBuilder
import java.lang.reflect.InvocationTargetException
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import pages.AddButtonData
import pages.Page
import pages.PageRenderState
import pages.PhotoItemData
import pages.ProductItemData
import fentezo.FentezoProvider
import fentezo.FentezoStore
import productpage.PageEmptySlot
import productpage.PageToolbar
import selection.DeletableContainer
import shapes.PageShape
import theme.CardBackgroundDark
import theme.CardBackgroundLight
import theme.UploadProgressColor
import theme.accentPalette
import theme.cardTitle
import theme.dimens
import theme.headerDescription
import theme.textPalette
import theme.uploadTitle
import widgets.AppButton
import widgets.PageHeader
import widgets.PagePhotosGrid
import widgets.TextLinkButton
import com.valnoro.polabox.R as CartR
import com.valnoro.polabox.R as CommonR
import com.valnoro.polabox.R as IconsR

@JvmField
var instance: SharedInstance? = null

/**
 * Global flag, false at start; it is never set in the code here, so whoever sets it owns the
 * ordering against reads.
 */
@JvmField
var initialized = false

/**
 * Global SharedPreferences reference, null until something assigns it, so every reader must handle
 * null.
 */
@JvmField
var preferences: SharedPreferences? = null

/**
 * Resolves the shared FentezoStore from the application object, so it returns the same store
 * whichever Context it is called on.
 */
fun Context.getFentezoStore(): FentezoStore {
    // The safe cast turns a wrong application type into null, and requireNotNull below reports
    // that null.
    val provider = applicationContext as? FentezoProvider
    // Throws IllegalArgumentException with this message when the application object is not a
    // FentezoProvider.
    requireNotNull(provider) { "Application doesn't implement FentezoProvider" }
    // The provider must also be an App; a FentezoProvider that is not an App makes this cast throw
    // ClassCastException.
    return (provider as App).fentezoStore
}

/**
 * Uses all, so an empty list yields true: no conditions means nothing blocks the title.
 */
fun List<ElementCondition>.areAvailableWithTitle(title: String): Boolean =
    all { it.isAvailableWithTitle(title) }

/**
 * Every condition gets the content title and all its pages; a null pageIds is passed on as null,
 * while ids that contentPage maps to null are dropped. The id list is mapped again for each
 * condition. An empty condition list returns true.
 */
fun List<LayoutCondition>.areContentAvailable(content: CustoContent, pageIds: List<String>?): Boolean =
    all { condition ->
        condition.isContentAvailable(
            content.title,
            content.allPages,
            pageIds?.mapNotNull { content.contentPage(it) },
        )
    }

/**
 * True only when the descriptor's getter property is null.
 */
fun hasNoGetter(descriptor: zh.K_2): Boolean = descriptor.getter == null

/**
 * Tests a Unicode code point, not a UTF-16 char, so supplementary characters are classified
 * correctly.
 */
fun isPunctuation(codePoint: Int): Boolean {
    // Character.getType returns an Int while the category constants are Byte, which is why each
    // one is converted with toInt before comparing.
    val type = Character.getType(codePoint)
    // Exactly seven punctuation categories count; for example '-' is DASH_PUNCTUATION and gives
    // true, while '+' is MATH_SYMBOL and '$' is CURRENCY_SYMBOL, so both give false.
    return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
        type == Character.DASH_PUNCTUATION.toInt() ||
        type == Character.END_PUNCTUATION.toInt() ||
        type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.OTHER_PUNCTUATION.toInt() ||
        type == Character.START_PUNCTUATION.toInt()
}

/**
 * Returns a fixed-size, unmodifiable one-element list that may hold null; add or remove on it
 * throws UnsupportedOperationException. PageDetailCard uses it to pass a single layout id.
 */
fun singletonListOf(element: Any?): List<Any?> = java.util.Collections.singletonList(element)

/**
 * A protobuf Type can carry its outer type inline or as an index into the TypeTable.
 */
fun ProtoBuf.Type.outerType(typeTable: TypeTable): ProtoBuf.Type? = when {
    // The inline message is checked first, so it wins when both forms are present.
    hasOuterType() -> outerType
    // Falls back to the TypeTable entry at the stored id; this returns null only when neither
    // field is set.
    hasOuterTypeId() -> typeTable[outerTypeId]
    else -> null
}

/**
 * Declared to return Nothing, so it never returns normally: a missing class, a failed construction
 * and a successful construction all end in an exception.
 */
fun parseGlideModule(className: String): Nothing {
    // Class.forName loads the class by its fully qualified name with the caller's class loader.
    val moduleClass = try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        // A missing class becomes an IllegalArgumentException that keeps the
        // ClassNotFoundException as its cause.
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
    }
    // Needs a public no-argument constructor; each of the four reflective failures is wrapped by
    // the same helper, so callers see one RuntimeException type.
    val module = try {
        moduleClass.getDeclaredConstructor().newInstance()
    } catch (e: InstantiationException) {
        throwInstantiateGlideModuleException(moduleClass, e)
    } catch (e: IllegalAccessException) {
        throwInstantiateGlideModuleException(moduleClass, e)
    } catch (e: NoSuchMethodException) {
        throwInstantiateGlideModuleException(moduleClass, e)
    } catch (e: InvocationTargetException) {
        throwInstantiateGlideModuleException(moduleClass, e)
    }
    // Reached after a successful construction; the message includes the created instance's
    // toString.
    throw RuntimeException("Expected instanceof GlideModule, but found: $module")
}

/**
 * Same inline-or-table lookup as outerType, applied to a function's extension receiver; null means
 * the function has no receiver.
 */
fun ProtoBuf.Function.receiverType(typeTable: TypeTable): ProtoBuf.Type? = when {
    hasReceiverType() -> receiverType
    hasReceiverTypeId() -> typeTable[receiverTypeId]
    else -> null
}

/**
 * Writes a single line to standard error with the "SLF4J: " prefix.
 */
fun report(message: String) {
    System.err.println("SLF4J: $message")
}

/**
 * Unlike the one-argument overload, the message gets no prefix. It prints the message, then a
 * fixed marker line, then the stack trace.
 */
fun report(message: String, throwable: Throwable) {
    val err = System.err
    err.println(message)
    err.println("Reported exception:")
    // printStackTrace writes to System.err as well, so the three outputs appear in order on the
    // same stream.
    throwable.printStackTrace()
}

/**
 * Combines an optional base style with styles looked up by id in globalStyles. Trace: null style
 * with ["a"] returns globalStyles["a"] itself, null if "a" is missing; null style with ["a","b"]
 * returns a new E6.g_2 after calling a with each lookup in order; a base style with ids has a
 * called on it and is returned. A null style with an empty array returns null.
 */
fun resolveStyle(style: E6.g_2?, styleIds: Array<String>?, globalStyles: Map<String, E6.g_2>): E6.g_2? {
    if (style == null) {
        if (styleIds == null) {
            return null
        }
        // A single id returns the map's own entry and creates no new object, so callers get the
        // instance held in globalStyles.
        if (styleIds.size == 1) {
            return globalStyles[styleIds[0]]
        }
        if (styleIds.size > 1) {
            // Two or more ids start from a fresh E6.g_2 and call a once per id, in array order;
            // ids missing from the map pass null to a.
            val chainedStyle = E6.g_2()
            for (styleId in styleIds) {
                chainedStyle.a(globalStyles[styleId])
            }
            return chainedStyle
        }
    } else {
        // With a base style the same object is returned after the calls, so the caller's style
        // instance is what comes back.
        if (styleIds != null && styleIds.size == 1) {
            style.a(globalStyles[styleIds[0]])
            return style
        }
        if (styleIds != null && styleIds.size > 1) {
            for (styleId in styleIds) {
                style.a(globalStyles[styleId])
            }
        }
    }
    // Reached for a base style with null or empty ids, which returns it untouched, and for a null
    // style with an empty array, which returns null.
    return style
}

/**
 * Unlike receiverType, a return type is required: if neither the inline nor the indexed form is
 * set, error throws IllegalStateException with this message.
 */
fun ProtoBuf.Function.returnType(typeTable: TypeTable): ProtoBuf.Type = when {
    hasReturnType() -> returnType
    hasReturnTypeId() -> typeTable[returnTypeId]
    else -> error("No returnType in ProtoBuf.Function")
}

/**
 * Property version of the lookup above, with the same inline-first order and the same
 * IllegalStateException when both forms are absent.
 */
fun ProtoBuf.Property.returnType(typeTable: TypeTable): ProtoBuf.Type = when {
    hasReturnType() -> returnType
    hasReturnTypeId() -> typeTable[returnTypeId]
    else -> error("No returnType in ProtoBuf.Property")
}

/**
 * Shared by the four reflective failure branches of parseGlideModule; the message names the class,
 * and the original exception is kept as the cause.
 */
fun throwInstantiateGlideModuleException(moduleClass: Class<*>, e: ReflectiveOperationException): Nothing {
    throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleClass", e)
}

/**
 * Converts without copying when the receiver is already an ImmutableList, and otherwise builds a
 * persistent list that holds the elements in iteration order.
 */
fun <T> Iterable<T>.toImmutableList(): ImmutableList<T> {
    (this as? ImmutableList<T>)?.let { return it }
    (this as? PersistentList<T>)?.let { return it }
    (this as? PersistentList.Builder<T>)?.build()?.let { return it }
    // Starts from an empty persistent list; persistent lists are never modified in place, so
    // addAll and build return new lists.
    val empty = persistentListOf<T>()
    // A Collection knows its size and is added in one addAll call. Any other Iterable, such as a
    // lazy sequence wrapper, goes through a mutable builder that is frozen at the end.
    return if (this is Collection) {
        empty.addAll(this)
    } else {
        val builder = empty.builder()
        builder.addAll(this)
        builder.build()
    }
}

/**
 * Same inline-or-table lookup for a value parameter's type; a parameter without either form throws
 * IllegalStateException.
 */
fun ProtoBuf.ValueParameter.type(typeTable: TypeTable): ProtoBuf.Type = when {
    hasType() -> type
    hasTypeId() -> typeTable[typeId]
    else -> error("No type in ProtoBuf.ValueParameter")
}

fun throwNullArgumentException(index: Int): Nothing {
    // The three slots fill the three %s placeholders in order: parameter name, class path, method
    // name.
    val args = arrayOfNulls<Any>(3)
    // Indexes 1 and 2 share the parameter name companionObject but name different methods in the
    // second when below.
    if (index != 1 && index != 2) {
        if (index != 3) {
            args[0] = "propertyDescriptor"
        } else {
            args[0] = "memberDescriptor"
        }
    } else {
        args[0] = "companionObject"
    }
    args[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil"
    args[2] = when (index) {
        1 -> "isClassCompanionObjectWithBackingFieldsInOuter"
        2 -> "isMappedIntrinsicCompanionObject"
        3 -> "hasJvmFieldAnnotation"
        else -> "isPropertyWithBackingFieldInOuterClass"
    }
    // The spread operator passes the array as separate vararg arguments to String.format.
    val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
    throw IllegalArgumentException(message)
}

/**
 * Centered full-width primary button whose label comes from the data's string resource and whose
 * enabled state comes from data.enabled.
 */
@Composable
fun ProductAddButton(
    data: AddButtonData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = dimens().spacingXs),
        contentAlignment = Alignment.Center,
    ) {
        val text = stringResource(data.titleRes)
        val icon = ImageVector.vectorResource(CommonR.drawable.ic_plus_16)
        // Builds the style from theme dimensions and two fixed sp sizes, passed by position in the
        // order ButtonStyle's constructor declares them.
        val style = ButtonStyle(
            dimens().buttonHeight,
            dimens().buttonMinWidth,
            dimens().spacingXs,
            24.sp,
            14.sp,
            dimens().iconSize,
            dimens().iconPadding,
        )
        AppButton(
            text = text,
            onClick = onClick,
            enabled = data.enabled,
            style = style,
            variant = ButtonVariant.Primary,
            icon = icon,
        )
    }
}

/**
 * Confirmation content for deleting an article: centered title and description over a primary
 * validate button and a secondary discard button. The dialog container and dismissal are left to
 * the caller.
 */
@Composable
fun DeleteArticleDialog(
    title: String,
    description: String,
    onValidateClicked: () -> Unit,
    onDiscardClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(top = dimens().spacingL)
            .padding(horizontal = dimens().spacingS),
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.textPalette().primary.main(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3,
        )
        Text(
            text = description,
            modifier = Modifier
                .padding(top = dimens().spacingS)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.textPalette().primary.muted(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        AppButton(
            text = stringResource(CartR.string.cart_delete_article_modal_validation),
            onClick = onValidateClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimens().spacingM),
            style = defaultButtonStyle(),
            variant = ButtonVariant.Primary,
        )
        // Vertical padding on the last button adds spacing below it as well as above, which closes
        // off the column's bottom edge.
        AppButton(
            text = stringResource(CartR.string.cart_delete_article_modal_discard),
            onClick = onDiscardClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimens().spacingS),
            style = defaultButtonStyle(),
            variant = ButtonVariant.Secondary,
        )
    }
}

/**
 * Rounded card with an image slot, optional title, description and text-link action, and an
 * optional close icon that appears only when onClick is given. The default background follows
 * whether the primary accent is light.
 */
@Composable
fun PagePhotoCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String? = null,
    onClick: (() -> Unit)? = null,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    backgroundColor: Color = if (MaterialTheme.colors.accentPalette().primary.isLight) CardBackgroundLight else CardBackgroundDark,
    image: @Composable (Modifier) -> Unit,
) {
    // The action shows only when both its text and its handler are set; one without the other
    // shows nothing.
    val hasAction = actionText != null && onAction != null
    val topPadding = dimens().spacingS
    // The action button brings its own bottom spacing
    val bottomPadding = if (hasAction) 0.dp else dimens().spacingS
    // IntrinsicSize.Max gives the row a fixed height equal to its tallest child, so the close-icon
    // Box below can fill that height and pin the icon to the top end.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(dimens().cornerRadius))
            .background(backgroundColor)
            .padding(start = dimens().spacingS, top = topPadding, end = dimens().spacingS, bottom = bottomPadding),
    ) {
        // The image lambda receives a Modifier already sized to the theme icon size, and it must
        // apply it for the size to take effect.
        image(Modifier.size(dimens().iconSize))
        // Weight 1 gives the text column all width left between the image and the close icon.
        Column(
            modifier = Modifier
                .padding(start = dimens().spacingS)
                .weight(1.0f),
        ) {
            if (title != null) {
                Text(
                    text = title,
                    color = MaterialTheme.colors.textPalette().primary.main(),
                    style = MaterialTheme.typography.cardTitle(),
                )
            }
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier.padding(top = dimens().spacingXxs),
                    color = MaterialTheme.colors.textPalette().primary.main(),
                    style = MaterialTheme.typography.body2,
                )
            }
            if (hasAction) {
                // requireNotNull has a contract that smart-casts both values to non-null for
                // TextLinkButton; hasAction already guarantees they are non-null, so these never
                // throw.
                requireNotNull(actionText)
                requireNotNull(onAction)
                TextLinkButton(
                    text = actionText,
                    onClick = onAction,
                    compact = true,
                )
            }
        }
        // The close icon is shown only when onClick is set, and the icon alone is clickable, not
        // the whole card.
        if (onClick != null) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = dimens().spacingS),
                contentAlignment = Alignment.TopEnd,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(IconsR.drawable.ic_close_16),
                    contentDescription = null,
                    modifier = Modifier.clickable { onClick() },
                    tint = MaterialTheme.colors.accentPalette().secondary.onAccent(),
                )
            }
        }
    }
}

/**
 * Binds DraftsViewModel to the stateless DraftsContent by passing fields of the collected state
 * and method references, and asks for a refresh when it enters composition.
 */
@Composable
fun DraftsScreen(
    viewModel: DraftsViewModel,
    onDiscoverBtnClicked: () -> Unit,
    onAddANewProductClicked: () -> Unit,
    onLearnMoreClicked: () -> Unit,
    onChatBotClicked: () -> Unit,
) {
    // collectAsState recomposes this screen on every new state emitted by the view model's state
    // flow.
    val state by viewModel.state.collectAsState()

    DraftsContent(
        isLoading = state.isLoading,
        showChatBot = state.showChatBot,
        articleDeleted = state.articleDeleted,
        isRefreshing = state.isRefreshing,
        listState = state.listState,
        dialog = state.dialog,
        onDiscoverBtnClicked = onDiscoverBtnClicked,
        onEditClicked = viewModel::onEditClicked,
        onFixItClicked = viewModel::onFixItClicked,
        resetArticleDeleted = viewModel::resetArticleDeleted,
        onAddANewProductClicked = onAddANewProductClicked,
        onLearnMoreClicked = onLearnMoreClicked,
        onArticleItemClicked = viewModel::onArticleItemClicked,
        onChatBotClicked = onChatBotClicked,
        refresh = viewModel::refresh,
        consumeDialog = viewModel::consumeDialog,
    )
    // Keyed on Unit, so refresh runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }
}

/**
 * Stateless drafts screen: all data and callbacks come from parameters, so it can be driven by
 * DraftsScreen or by previews and tests.
 */
@Composable
fun DraftsContent(
    isLoading: Boolean,
    showChatBot: Boolean,
    articleDeleted: Boolean,
    isRefreshing: Boolean,
    listState: DraftsListState,
    dialog: DraftsDialog?,
    onDiscoverBtnClicked: () -> Unit,
    onEditClicked: (String) -> Unit,
    onFixItClicked: (UploadErrorInfo) -> Unit,
    resetArticleDeleted: () -> Unit,
    onAddANewProductClicked: () -> Unit,
    onLearnMoreClicked: () -> Unit,
    onArticleItemClicked: (ArticleItem) -> Unit,
    onChatBotClicked: () -> Unit,
    refresh: () -> Unit,
    consumeDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remembered scaffold state owns the snackbar host used by the deletion toast below.
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = { DraftsTopBar(onChatBotClicked, showChatBot) },
    ) {
        // Arguments are positional, so their order must match DraftsBody's parameter order
        // exactly.
        DraftsBody(
            isRefreshing,
            refresh,
            listState,
            isLoading,
            dialog,
            consumeDialog,
            onDiscoverBtnClicked,
            onArticleItemClicked,
            onEditClicked,
            onFixItClicked,
            onAddANewProductClicked,
            onLearnMoreClicked,
        )
    }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val articleDeletedString = stringResource(R.string.draft_confirmation_delete_toast)

    // The effect exists only while articleDeleted is true. Resetting the flag takes it out of
    // composition, so the next deletion starts a fresh effect and a new snackbar.
    if (articleDeleted) {
        LaunchedEffect(scaffoldState.snackbarHostState) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so the reset
            // runs only after it has gone.
            scaffoldState.snackbarHostState.showSnackbar(articleDeletedString)
            resetArticleDeleted()
        }
    }
}

/**
 * Adapts photo-item data to PageDetailCard with hasQuantity = false, so the quantity parameters
 * keep their no-op defaults.
 */
@Composable
fun ProductPhotoItem(
    data: PhotoItemData,
    isDeleteMode: Boolean,
    isEditMode: Boolean,
    refreshPhoto: (Any?, Any?) -> Unit,
    showQualityWarningDialog: () -> Unit,
    deletePhoto: (Any?) -> Unit,
    onPhotoClicked: ((Any?) -> Unit)?,
    onPhotoDragged: ((Any?, Any?) -> Unit)?,
    onPhotoDropped: ((Any?, Any?) -> Unit)?,
    onTextClicked: (Any?, Any?) -> Unit,
    onVideoClicked: (Any?, Any?) -> Unit,
    onAddEventClicked: (Any?) -> Unit,
    onAddPictureClicked: (Any?) -> Unit,
    onRotateSelected: (Any?, Any?) -> Unit,
    onDeletePageClicked: (Any?) -> Unit,
    onOptionsClicked: (Any?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val page = data.page
    // The page's display name is computed from the current Context and the item data.
    val pageName = page.getName(context, data)
    // Positional arguments must keep PageDetailCard's parameter order; the quantity ones are named
    // because they follow parameters with defaults.
    PageDetailCard(
        page,
        pageName,
        data.showHeader,
        data.failedPhotoIds,
        data.renderState,
        data.isHighlighted,
        isDeleteMode,
        isEditMode,
        refreshPhoto,
        showQualityWarningDialog,
        deletePhoto,
        onPhotoClicked,
        onPhotoDragged,
        onPhotoDropped,
        onTextClicked,
        onVideoClicked,
        onAddEventClicked,
        onAddPictureClicked,
        onRotateSelected,
        onDeletePageClicked,
        onOptionsClicked,
        hasQuantity = false,
        modifier = modifier,
    )
}

/**
 * Same adaptation as ProductPhotoItem, but also fills in the quantity controls from data.quantity
 * when it is present.
 */
@Composable
fun ProductPageItem(
    data: ProductItemData,
    isDeleteMode: Boolean,
    isEditMode: Boolean,
    refreshPhoto: (Any?, Any?) -> Unit,
    showQualityWarningDialog: () -> Unit,
    deletePhoto: (Any?) -> Unit,
    onPhotoClicked: ((Any?) -> Unit)?,
    onPhotoDragged: ((Any?, Any?) -> Unit)?,
    onPhotoDropped: ((Any?, Any?) -> Unit)?,
    onTextClicked: (Any?, Any?) -> Unit,
    onVideoClicked: (Any?, Any?) -> Unit,
    onAddEventClicked: (Any?) -> Unit,
    onAddPictureClicked: (Any?) -> Unit,
    onRotateSelected: (Any?, Any?) -> Unit,
    onDeletePageClicked: (Any?) -> Unit,
    onOptionsClicked: (Any?) -> Unit,
    onQuantityIncrementClicked: (Any?, Any?) -> Unit,
    onAddSeveralPhotosClicked: (Any?, Any?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val page = data.page
    val pageName = page.getName(context, data)
    // A null quantity disables the feature: hasQuantity becomes false, the count 0 and both
    // capability flags false.
    val quantity = data.quantity
    PageDetailCard(
        page,
        pageName,
        data.showHeader,
        data.failedPhotoIds,
        data.renderState,
        data.isHighlighted,
        isDeleteMode,
        isEditMode,
        refreshPhoto,
        showQualityWarningDialog,
        deletePhoto,
        onPhotoClicked,
        onPhotoDragged,
        onPhotoDropped,
        onTextClicked,
        onVideoClicked,
        onAddEventClicked,
        onAddPictureClicked,
        onRotateSelected,
        onDeletePageClicked,
        onOptionsClicked,
        hasQuantity = quantity != null,
        modifier = modifier,
        quantity = quantity?.quantity ?: 0,
        onQuantityIncrementClicked = onQuantityIncrementClicked,
        onAddSeveralPhotosClicked = onAddSeveralPhotosClicked,
        canIncrementQuantity = quantity?.canIncrementQuantity ?: false,
        canAddSeveralPhotos = quantity?.canAddSeveralPhotos ?: false,
    )
}

/**
 * Renders one page: an optional header, the photo grid clipped to the page's shape and shadowed,
 * and a toolbar inside a DeletableContainer. The callbacks are passed down unchanged to the grid,
 * the empty-slot content and the toolbar.
 */
@Composable
fun PageDetailCard(
    page: Page,
    pageName: String,
    showHeader: Boolean,
    failedPhotoIds: ImmutableList<*>,
    renderState: PageRenderState?,
    isHighlighted: Boolean,
    isDeleteMode: Boolean,
    isEditMode: Boolean,
    refreshPhoto: (Any?, Any?) -> Unit,
    showQualityWarningDialog: () -> Unit,
    deletePhoto: (Any?) -> Unit,
    onPhotoClicked: ((Any?) -> Unit)?,
    onPhotoDragged: ((Any?, Any?) -> Unit)?,
    onPhotoDropped: ((Any?, Any?) -> Unit)?,
    onTextClicked: (Any?, Any?) -> Unit,
    onVideoClicked: (Any?, Any?) -> Unit,
    onAddEventClicked: (Any?) -> Unit,
    onAddPictureClicked: (Any?) -> Unit,
    onRotateSelected: (Any?, Any?) -> Unit,
    onDeletePageClicked: (Any?) -> Unit,
    onOptionsClicked: (Any?) -> Unit,
    hasQuantity: Boolean,
    modifier: Modifier = Modifier,
    quantity: Int = 0,
    onQuantityIncrementClicked: (Any?, Any?) -> Unit = { _, _ -> },
    onAddSeveralPhotosClicked: (Any?, Any?) -> Unit = { _, _ -> },
    canIncrementQuantity: Boolean = false,
    canAddSeveralPhotos: Boolean = false,
) {
    // A highlighted page gets the primary accent at 30% alpha as its background; otherwise the
    // background stays transparent.
    val backgroundColor = if (isHighlighted) {
        MaterialTheme.colors.accentPalette().primary.accent().copy(alpha = 0.3f)
    } else {
        Color.Transparent
    }
    Column(
        modifier = modifier
            .background(backgroundColor)
            .padding(horizontal = dimens().spacingS),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showHeader) {
            PageHeader(
                pageName,
                isEditMode,
                page.subtitle,
                failedPhotoIds,
                showQualityWarningDialog,
                Alignment.Start,
                Modifier
                    .padding(top = dimens().spacingXs)
                    .fillMaxWidth(),
            )
        }

        // The layout supplies both the shape spec for clipping and the id that the delete
        // container uses.
        val layout = page.layout
        val pageShape = PageShape(layout.shapeSpec)
        val spotColor = MaterialTheme.colors.accentPalette().secondary.onAccent()
        val ambientColor = MaterialTheme.colors.accentPalette().secondary.onAccent()
        // shadow and clip use the same PageShape, so the shadow outline follows the clipped photo
        // edges. IntrinsicSize.Max gives the grid a fixed height for its children to measure
        // against.
        val photosModifier = Modifier
            .padding(top = dimens().spacingXs, bottom = dimens().spacingS)
            .wrapContentHeight()
            .height(IntrinsicSize.Max)
            .shadow(
                elevation = dimens().elevation,
                shape = pageShape,
                ambientColor = ambientColor,
                spotColor = spotColor,
            )
            .clip(pageShape)
        // Arguments are positional and must match PagePhotosGrid's parameter order; the trailing
        // lambda supplies PageEmptySlot content.
        PagePhotosGrid(
            isEditMode,
            page,
            renderState,
            failedPhotoIds,
            refreshPhoto,
            onPhotoClicked,
            onPhotoDragged,
            onPhotoDropped,
            onTextClicked,
            onVideoClicked,
            photosModifier,
        ) {
            // Empty-slot content is wired to onAddEventClicked and onAddSeveralPhotosClicked for
            // this page.
            PageEmptySlot(page, onAddEventClicked, onAddSeveralPhotosClicked)
        }
        // The container receives a one-element list with the layout id together with deletePhoto
        // and the delete-mode flag.
        DeletableContainer(
            singletonListOf(layout.id),
            deletePhoto,
            isDeleteMode,
            Modifier
                .padding(bottom = dimens().spacingS)
                .fillMaxWidth()
                .height(48.dp),
        ) {
            PageToolbar(
                hasQuantity,
                quantity,
                canIncrementQuantity,
                canAddSeveralPhotos,
                page,
                onRotateSelected,
                onDeletePageClicked,
                onAddPictureClicked,
                onOptionsClicked,
                onTextClicked,
                onVideoClicked,
                onQuantityIncrementClicked,
            )
        }
    }
}

/**
 * Theme-colored switch that reports only that it was toggled, not the new value, so the caller
 * keeps and flips the selected state itself.
 */
@Composable
fun CheckableOption(
    selected: Boolean,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Each disabled color is its enabled color at ContentAlpha.disabled composited over the
    // surface color, so with an opaque surface the disabled colors are opaque too.
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.colors.accentPalette().secondary.onAccent(),
        checkedTrackColor = MaterialTheme.colors.accentPalette().primary.accent(),
        uncheckedThumbColor = MaterialTheme.colors.accentPalette().primary.light(),
        uncheckedTrackColor = MaterialTheme.colors.textPalette().primary.muted(),
        disabledCheckedThumbColor = MaterialTheme.colors.accentPalette().secondary.onAccent()
            .copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
        disabledCheckedTrackColor = MaterialTheme.colors.accentPalette().primary.accent()
            .copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
        disabledUncheckedThumbColor = MaterialTheme.colors.accentPalette().primary.light()
            .copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
        disabledUncheckedTrackColor = MaterialTheme.colors.textPalette().primary.muted()
            .copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
    )
    // The Boolean from Switch is dropped; the next checked value comes from selected on the next
    // recomposition.
    Switch(
        checked = selected,
        onCheckedChange = { onCheckedChange() },
        modifier = modifier,
        enabled = enabled,
        colors = switchColors,
    )
}

/**
 * Full-screen upload progress with a top bar whose back arrow and the system back button call
 * separate handlers.
 */
@Composable
fun VideoUploadScreen(
    onBackPressed: () -> Unit,
    onNavigationIconPressed: () -> Unit,
    onCancelUploadClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // BackHandler takes over the system back press while this composable is in composition, so
    // back goes to onBackPressed instead of the default navigation.
    BackHandler { onBackPressed() }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onNavigationIconPressed) {
                        Icon(imageVector = getArrowBackIcon(), contentDescription = null)
                    }
                },
            )
        },
    ) {
        // The scaffold's content padding is applied so the progress content does not sit under the
        // top bar.
        VideoUploadProgress(
            onCancelUploadClicked = onCancelUploadClicked,
            modifier = Modifier.padding(it),
        )
    }
}

/**
 * Wraps the draft items in a LazyColumn, so items are composed only as they scroll into view.
 */
@Composable
fun DraftsList(
    isLoading: Boolean,
    articles: List<ArticleItem>,
    onEditClicked: (String) -> Unit,
    onFixItClicked: (UploadErrorInfo) -> Unit,
    onArticleItemClicked: (ArticleItem) -> Unit,
    onAddANewProductClicked: () -> Unit,
    onLearnMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        LazyColumn {
            // Arguments are positional; their order must match the parameter order of draftItems,
            // which differs from this function's.
            draftItems(
                articles,
                onLearnMoreClicked,
                isLoading,
                onEditClicked,
                onFixItClicked,
                onArticleItemClicked,
                onAddANewProductClicked,
            )
        }
    }
}

/**
 * Header with a muted full-width description and a text-link button that calls onLearnMoreClicked.
 */
@Composable
fun DraftHeader(
    onLearnMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        val draftDescription = stringResource(R.string.draft_header_description)
        Text(
            text = draftDescription,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.textPalette().primary.muted(),
            style = MaterialTheme.typography.headerDescription(),
        )
        TextLinkButton(
            text = stringResource(R.string.draft_header_learn_more),
            onClick = onLearnMoreClicked,
            modifier = Modifier.padding(bottom = dimens().spacingXs),
        )
    }
}

/**
 * Looping Lottie animation above a title, a subtitle and an indeterminate progress bar, with a
 * cancel link pinned to the bottom.
 */
@Composable
fun VideoUploadProgress(
    onCancelUploadClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The composition loads asynchronously and is null until it is ready; LottieAnimation draws
    // nothing for a null composition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(CommonR.raw.animation_video_uploading))
    // IterateForever keeps progress cycling for as long as this composable stays in composition.
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    Box(modifier = modifier) {
        // The centered column is shifted up by spacingM to leave visual space for the
        // bottom-aligned cancel link.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = dimens().spacingXl)
                .offset(y = -dimens().spacingM),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed 136 dp tile whose corners are rounded at 35% of its size.
            Box(
                modifier = Modifier
                    .size(136.dp)
                    .background(
                        MaterialTheme.colors.accentPalette().primary.light(),
                        RoundedCornerShape(percent = 35),
                    ),
            ) {
                LottieAnimation(composition, progress)
            }
            Text(
                text = stringResource(CommonR.string.video_upload_title),
                modifier = Modifier.padding(top = dimens().spacingM),
                color = MaterialTheme.colors.textPalette().primary.strong(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.uploadTitle(),
            )
            Text(
                text = stringResource(CommonR.string.video_upload_subtitle),
                modifier = Modifier.padding(top = dimens().spacingXs),
                color = MaterialTheme.colors.textPalette().primary.main(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
            val isLight = MaterialTheme.colors.accentPalette().primary.isLight
            val trackColor = MaterialTheme.colors.accentPalette().primary.light()
            val topPadding = dimens().spacingM
            // No progress value is passed, so the bar is indeterminate and animates without
            // reporting actual upload progress.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = dimens().spacingL, top = topPadding, end = dimens().spacingL),
                color = UploadProgressColor,
                backgroundColor = trackColor,
            )
        }
        // Aligned to the bottom center of the outer Box, independent of the centered column.
        TextLinkButton(
            text = stringResource(CommonR.string.video_cancel_upload_button),
            onClick = onCancelUploadClicked,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = dimens().spacingXxl),
        )
    }
}

/**
 * Returns the border for a text field, with color and thickness animated over 150 ms while enabled
 * and changing at once while disabled.
 */
@Composable
fun animateBorderStrokeAsState(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: Q.m0_2,
    focusedBorderThickness: Dp,
    unfocusedBorderThickness: Dp,
): State<BorderStroke> {
    val focused by interactionSource.collectIsFocusedAsState()
    val indicatorFocused by interactionSource.collectIsFocusedAsState()
    // Color priority: disabled wins over error, error over focus, and the last colors field
    // applies otherwise.
    val targetColor = when {
        !enabled -> colors.h
        isError -> colors.g
        indicatorFocused -> colors.e
        else -> colors.f
    }
    // When disabled, rememberUpdatedState returns the target immediately instead of animating.
    val indicatorColor = if (enabled) {
        animateColorAsState(targetColor, tween(durationMillis = 150))
    } else {
        rememberUpdatedState(targetColor)
    }
    // Thickness follows focus; a disabled field always uses the unfocused thickness, whatever its
    // focus.
    val targetThickness = if (focused) focusedBorderThickness else unfocusedBorderThickness
    val animatedThickness = if (enabled) {
        animateDpAsState(targetThickness, tween(durationMillis = 150))
    } else {
        rememberUpdatedState(unfocusedBorderThickness)
    }
    // A new BorderStroke is built on each recomposition from the current animated values and
    // wrapped so callers read it as State.
    return rememberUpdatedState(BorderStroke(animatedThickness.value, SolidColor(indicatorColor.value)))
}

/**
 * Sets span over start to end, first removing spans of the same class that cover exactly that
 * range with SPAN_EXCLUSIVE_EXCLUSIVE flags, so repeated calls do not stack identical spans.
 */
fun addOrReplaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
    // getSpans also returns same-class spans that only overlap the range; the check below keeps
    // every one of them except exact matches.
    for (existingSpan in builder.getSpans(start, end, span.javaClass)) {
        if (builder.getSpanStart(existingSpan) == start &&
            builder.getSpanEnd(existingSpan) == end &&
            builder.getSpanFlags(existingSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            builder.removeSpan(existingSpan)
        }
    }
    // The new span is always added, whether or not an existing one was removed.
    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Throws IllegalStateException when builder.e is set. Otherwise it calls m, sets d to true, and
 * returns the shared Yg.a_2.g when c is zero or less, or else the builder itself.
 */
fun <E> build(builder: Yg.a_2<E>): Yg.a_2<*> {
    if (builder.e != null) {
        throw IllegalStateException()
    }
    builder.m()
    builder.d = true
    return if (builder.c <= 0) Yg.a_2.g else builder
}

/**
 * Wraps the string in a new Gg.i_2.
 */
fun toBufferedText(string: String): Gg.i_2 {
    return Gg.i_2(string)
}

/**
 * Gathers checkbox colors into a Q.d0_2; the defaults derive from MaterialTheme colors, and the
 * indeterminate-disabled color defaults to checkedColor at the disabled alpha.
 */
@Composable
fun checkboxColors(
    checkedColor: Color = MaterialTheme.colors.primary,
    uncheckedColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
    checkmarkColor: Color = MaterialTheme.colors.surface,
    disabledColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
    disabledIndeterminateColor: Color = checkedColor.copy(alpha = ContentAlpha.disabled),
): Q.d0_2 {
    // Keyed on all five inputs, so a new Q.d0_2 is built only when one of them changes, and
    // recompositions with the same colors reuse the object.
    return remember(checkedColor, uncheckedColor, checkmarkColor, disabledColor, disabledIndeterminateColor) {
        // Arguments are positional; several are alpha-0 copies of the same color, passed next to
        // their opaque versions.
        Q.d0_2(
            checkmarkColor,
            checkmarkColor.copy(alpha = 0.0f),
            checkedColor,
            checkedColor.copy(alpha = 0.0f),
            disabledColor,
            disabledColor.copy(alpha = 0.0f),
            disabledIndeterminateColor,
            checkedColor,
            uncheckedColor,
            disabledColor,
            disabledIndeterminateColor,
        )
    }
}

/**
 * Returns null when the Content-Type header is absent; otherwise it returns the result of passing
 * the header value to d_2.j0.
 */
fun HttpMessage.contentType(): ContentType? =
    headers[HttpHeaders.ContentType]?.let { com.bumptech.glide.d_2.j0(it) }

/**
 * Same lookup for a message still being built, so callers get the same result before and after
 * building.
 */
fun HttpMessageBuilder.contentType(): ContentType? =
    headers[HttpHeaders.ContentType]?.let { com.bumptech.glide.d_2.j0(it) }

/**
 * Derives the constraints for laid-out text from the incoming ones. For example, min 0, bounded
 * max 300, softWrap true and intrinsic width 120.4 give ceil 121, coerced into 0..300, so maxWidth
 * is 121. The resulting min width and min height are 0.
 */
fun finalConstraints(
    constraints: Constraints,
    softWrap: Boolean,
    overflow: TextOverflow,
    maxIntrinsicWidth: Float,
): Constraints {
    // The incoming max width applies only when the text can wrap or ellipsize and the width is
    // bounded; otherwise the text may grow without a width limit.
    val maxWidth = if ((softWrap || overflow == TextOverflow.Ellipsis) && constraints.hasBoundedWidth) {
        constraints.maxWidth
    } else {
        Constraints.Infinity
    }
    // When min and max are equal the width is fixed, for example 300 and 300 give 300, and the
    // intrinsic width is ignored.
    val width = if (constraints.minWidth != maxWidth) {
        ceil(maxIntrinsicWidth).roundToInt().coerceIn(constraints.minWidth, maxWidth)
    } else {
        maxWidth
    }
    // Only the max height carries over; the min height falls back to the Constraints default of 0.
    return Constraints(maxWidth = width, maxHeight = constraints.maxHeight)
}

/**
 * Finds where a keyed item now sits, checking its last known position first so that an unmoved
 * item needs no key lookup. Example: key "b" last at 2 but moved to 0 fails the fast check, and
 * getIndex returns 0.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyLayoutItemProvider.findIndexByKey(key: Any?, lastKnownIndex: Int): Int {
    // A null key or an empty provider skips both lookups and returns lastKnownIndex unchanged.
    if (key != null && itemCount != 0) {
        if (lastKnownIndex < itemCount && key == getKey(lastKnownIndex)) {
            return lastKnownIndex
        }
        // getIndex returns -1 for an unknown key, in which case the method falls back to
        // lastKnownIndex.
        val newIndex = getIndex(key)
        if (newIndex != -1) {
            return newIndex
        }
    }
    return lastKnownIndex
}

/**
 * Always throws through throwSubtypeNotRegistered, naming the value's class and the serializer's
 * base class.
 */
fun PolymorphicSerializer<*>.findPolymorphicSerializer(encoder: Encoder, value: Any): Nothing {
    encoder.serializersModule
    val valueClass = value::class
    // simpleName is null for anonymous and local classes, so the full KClass text is used for
    // them.
    throwSubtypeNotRegistered(valueClass.simpleName ?: valueClass.toString(), baseClass)
}

// The wider the size, the fewer bits are left to store the height.
fun coercedSizeOf(width: Int, height: Int): Long {
    // Width is capped at 262142 first, and the cap on the height is then chosen from the capped
    // width.
    val coercedWidth = min(width, 262142)
    // Passes the capped width and height to X1.A_2.r and returns its Long.
    return X1.A_2.r(
        coercedWidth,
        when {
            // Example: width 1000 is under 8191, so the height may go up to 262142.
            coercedWidth < 8191 -> min(height, 262142)
            // Example: width 20000 falls in the second band, so a height of 100000 becomes 65534.
            coercedWidth < 32767 -> min(height, 65534)
            // Example: width 40000 falls in the third band, so the height is capped at 32766;
            // widths of 65535 and above cap it at 8190.
            coercedWidth < 65535 -> min(height, 32766)
            else -> min(height, 8190)
        },
    )
}
