/*
 * Renders a Compose product-detail screen from a view model's page state. ProductScreen collects
 * the state and shows a loading view, error content or the product layout. ProductDetails stacks
 * several layers in one Box: the scrolling ProductContent, the image carousel, a back button and a
 * top bar. All of them read one shared scroll state. ProductContent lays out, top to bottom, the
 * title, price header, an embedded Android view, the description, promo alert, price selector or
 * stock button, the delivery estimate and the cross-sell list. User actions leave only through
 * callbacks: next, price selection, custom price text, destinations and back.
 */
package app.browse

import androidx.activity.AssetPackKeysAndPageParts
import androidx.appcompat.widget.ComposeScreens
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cart.CustoRepository
import cart.ui.EstimatedDeliveryInfo
import deliverydate.estimateDelivery
import designsystem.PrimaryButton
import errorscreen.ErrorContent
import logging.Logger
import fentezo.container.CarouselItem
import com.lanbedor.fentezo.router.Destination
import productpage.ProductPageViewModel
import fentezo.R
import app.drawables.UIProductPage
import app.drawables.UiPageEmpty
import app.drawables.UiPageLoading
import fentezo.container.CrossSellProduct
import fentezo.container.FentezoProductPage
import fentezo.container.PriceElement
import theme.AlternateContentColor
import theme.DefaultContentColor
import theme.backgroundColors
import theme.cardColors
import theme.iconPalette
import theme.pageTitle
import theme.smallLabel
import theme.spacing
import theme.textColors
import ui.CollapsingTopBar
import ui.IconTextButton
import ui.RemoteImage
import java.util.Locale

/**
 * Used as a dp value in three places: the carousel height, the blank space at the top of the
 * content, and the top bar's collapse offset (360 - 48 = 312 dp), so these line up with each
 * other.
 */
const val ContentWidth = 360f

@Composable
fun PromoBadge(
    page: FentezoProductPage,
    modifier: Modifier = Modifier
) {
    // The row is emitted only when both alert and alertMessage are non-null; otherwise nothing is
    // drawn and the modifier goes unused.
    page.alert?.alertMessage?.let { alert ->
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.xSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Maps the alert's icon name to a drawable; a null or unknown name gives null, so no
            // icon is drawn but the text still shows.
            val icon = when(alert.icon) {
                "rocket" -> R.drawable.ic_rocket
                "clock" -> R.drawable.ic_lod
                "ghost" -> R.drawable.ic_ghost
                else -> null
            }
            
            icon?.let {
                // The tint follows the icon palette: DefaultContentColor when the palette is
                // light, AlternateContentColor otherwise.
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(MaterialTheme.spacing.iconSize),
                    tint = if (MaterialTheme.colors.iconPalette.isLight) DefaultContentColor else AlternateContentColor
                )
            }
            // The text is drawn only when present; its color comes from the alert and falls back
            // to DefaultContentColor when the alert carries none.
            alert.text?.let { text ->
                Text(
                    text = text,
                    color = alert.color?.let { Color(it) } ?: DefaultContentColor,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

@Composable
fun BackButton(
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole image is the click target, and its content description comes from a string
    // resource so accessibility services can announce it.
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.product_page_toolbar_left_arrow),
        contentDescription = stringResource(R.string.back),
        modifier = modifier.clickable(onClick = onBackPressed)
    )
}

@Composable
fun ProductContent(
    page: FentezoProductPage,
    onNextClicked: () -> Unit,
    destinationHandler: (Destination?) -> Unit,
    onPriceSelected: (PriceElement) -> Unit,
    onCustomPriceChanged: (String) -> Unit,
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    // The scroll state is owned by ProductDetails and shared with PageList and the top bar, so
    // their offset and fade follow this column. Background and padding come after verticalScroll,
    // so they apply to the scrolled content.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .background(MaterialTheme.colors.backgroundColors.palette.primary)
            .padding(horizontal = MaterialTheme.spacing.medium)
            .padding(top = MaterialTheme.spacing.medium)
    ) {
        // Leaves room for the image carousel drawn above the content
        Spacer(Modifier.height(ContentWidth.dp))
        
        // The label is optional and is skipped when the page has none.
        page.label?.let {
            ComposeScreens.ProductLabel(it)
        }
        
        Text(
            text = page.title,
            modifier = Modifier.padding(top = MaterialTheme.spacing.xSmall),
            color = MaterialTheme.colors.textColors.palette.emphasis,
            style = MaterialTheme.typography.pageTitle
        )
        
        // Shows the "starting from" row with the optional struck and current prices.
        ProductHeader(page)
        
        // The factory runs once when the view enters composition. Keying on the page recreates the
        // view whenever a new page is emitted.
        key(page) {
            AndroidView(
                factory = { context -> createProductInfoView(context, page) },
                modifier = Modifier.padding(top = MaterialTheme.spacing.medium)
            )
        }
        
        Description(page, Modifier.padding(top = MaterialTheme.spacing.medium))
        
        PromoBadge(page, Modifier.padding(top = MaterialTheme.spacing.xSmall))
        
        val priceSelection = page.priceSelectorState
        // Without a price selection, the stock button is placed directly with small top padding.
        // Otherwise it is passed as the trailing content of AssetPackKeysAndPageParts.PriceSelector along with the price callbacks.
        when(priceSelection) {
            null -> StockStatus(page, onNextClicked, Modifier.padding(top = MaterialTheme.spacing.small))
            else -> AssetPackKeysAndPageParts.PriceSelector(
                priceSelection,
                onPriceSelected,
                onCustomPriceChanged,
                Modifier.padding(top = MaterialTheme.spacing.xSmall)
            ) {
                StockStatus(page, onNextClicked)
            }
        }
        
        // DeliveryEstimate may draw nothing when no estimate can be built from the page's delivery
        // ranges.
        DeliveryEstimate(page, Modifier.padding(top = MaterialTheme.spacing.large))
        
        Spacer(Modifier.height(MaterialTheme.spacing.large))
        
        ElementList(
            page = page,
            destinationHandler = destinationHandler
        )
    }
}

@Composable
fun ElementList(
    page: FentezoProductPage,
    destinationHandler: (Destination?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Items stay null when crossSellData or its products are null, which leaves an empty column.
    val items = page.crossSellData?.products
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Items are composed eagerly with forEach, not lazily, inside the already scrolling
        // column; each one gets a medium bottom gap.
        items?.forEach { item ->
            ElementItem(
                item = item,
                destinationHandler = destinationHandler,
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.medium)
            )
        }
    }
}

@Composable
fun ElementItem(
    item: CrossSellProduct,
    destinationHandler: (Destination?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Three corners are rounded and the bottom-start corner stays square. The clip comes before
    // background and clickable, so both the fill and the click area follow that shape.
    Row(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    topStart = MaterialTheme.spacing.cornerRadius,
                    topEnd = MaterialTheme.spacing.cornerRadius,
                    bottomEnd = MaterialTheme.spacing.cornerRadius
                )
            )
            .background(MaterialTheme.colors.backgroundColors.palette.surface)
            .clickable {
                // Every cross-sell product has a destination, so a click always reaches the handler.
                destinationHandler(item.destination)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is a fixed 112 dp square with the same three-corner clip as the card.
        RemoteImage(
            url = item.imageUrl,
            modifier = Modifier
                .size(112.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = MaterialTheme.spacing.cornerRadius,
                        topEnd = MaterialTheme.spacing.cornerRadius,
                        bottomEnd = MaterialTheme.spacing.cornerRadius
                    )
                ),
            contentDescription = null
        )
        // weight(1f) gives the title all the row width left after the 112 dp image.
        Text(
            text = item.title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = MaterialTheme.spacing.medium),
            color = MaterialTheme.colors.cardColors.palette.primary,
            style = MaterialTheme.typography.subtitle1
        )
    }
}

@Composable
fun DeliveryEstimate(
    page: FentezoProductPage,
    modifier: Modifier = Modifier
) {
    // Each bound is null when deliveryInfo or its range is missing. If estimateDelivery returns
    // null, the composable returns early and nothing is drawn.
    val deliveryEstimation = estimateDelivery(
        LocalContext.current,
        page.deliveryInfo?.standardDeliveryRange?.min,
        page.deliveryInfo?.standardDeliveryRange?.max,
        page.deliveryInfo?.expressDeliveryRange?.min,
        page.deliveryInfo?.expressDeliveryRange?.max
    ) ?: return
    // The three labels are resolved here and bundled with the estimate's icons and texts into a
    // CustoRepository, which EstimatedDeliveryInfo renders.
    val estimatedDeliveryStringKey = stringResource(R.string.cart_estimated_delivery)
    val standardDeliveryStringKey = stringResource(R.string.cart_standard_delivery)
    val expressDeliveryStringKey = stringResource(R.string.cart_express_delivery)
    val estimatedDeliveryInfo = CustoRepository(
        expressIconRes = deliveryEstimation.expressIconRes,
        expressDelivery = deliveryEstimation.expressDelivery,
        standardIconRes = deliveryEstimation.standardIconRes,
        standardDelivery = deliveryEstimation.standardDelivery,
        estimatedDeliveryString = estimatedDeliveryStringKey,
        standardDeliveryString = standardDeliveryStringKey,
        expressDeliveryString = expressDeliveryStringKey,
    ) 
    EstimatedDeliveryInfo(estimatedDeliveryInfo, modifier)
}

@Composable
fun Description(
    page: FentezoProductPage,
    modifier: Modifier = Modifier
) {
    // This state is remembered without a key, so it survives recompositions and persists even when
    // a different page is passed to the same composable.
    var expanded by remember { mutableStateOf(false) }
    var showToggleDescription by remember { mutableStateOf(false) }
    var lines by remember { mutableIntStateOf(1) }
    // Animates the line cap between 3 and 1000 through integer steps; 1000 works as a practical
    // no-limit value when the text is expanded.
    val maxLines by animateIntAsState(if (!expanded) 3 else 1000)
    // onTextLayout runs after each layout and stores the real line count and whether the text
    // overflowed the current cap; the toggle button below depends on both values.
    Text(
        text = page.description,
        modifier = modifier.animateContentSize(spring(dampingRatio = 0.75f, stiffness = 400f)),
        color = MaterialTheme.colors.textColors.palette.primary,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { result ->
            lines = result.lineCount
            showToggleDescription = result.hasVisualOverflow
        },
        style = MaterialTheme.typography.body1
    )
    // The label and arrow icon both flip with the expanded state, giving close with an up arrow or
    // display with a down arrow.
    val descriptionButtonText = when(expanded) {
        true -> R.string.product_infos_close_description
        false -> R.string.product_infos_display_description
    }
    val descriptionIcon = when(expanded) {
         true -> R.drawable.ic_arrow_up_24
        false -> R.drawable.ic_arrow_down_24
    }
    // This reduces to overflow or more than three lines. A 5-line text, collapsed, lays out to 3
    // lines with overflow, so the button shows; expanded, it lays out to 5 lines without overflow,
    // and 5 > 3 keeps the button so the text can collapse again. A 2-line text meets neither case,
    // so no button is drawn.
    if(showToggleDescription || (showToggleDescription.not() && lines > 3)) {
        IconTextButton(
            text = stringResource(descriptionButtonText),
            onClick = { expanded = !expanded },
            modifier = Modifier.padding(top = MaterialTheme.spacing.xSmall),
            iconAtEnd = true,
            icon = painterResource(descriptionIcon),
        )
    }
}

@Composable
fun PageList(
    pages: List<CarouselItem>,
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    // The carousel box is ContentWidth dp tall, matching the content's top spacer. It is shifted
    // up by the scroll value, so it moves with the content: scrolling 100 px lifts it 100 px. The
    // lambda form of offset reads the value during placement, so scrolling moves the box without
    // recomposing it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ContentWidth.dp)
            .offset { IntOffset(0, -scrollState.value) }
    ) {
        // The box passes the carousel items straight to ComposeScreens.PictureCarousel.
        ComposeScreens.PictureCarousel(pages)
    }
}

@Composable
fun StockStatus(
    page: FentezoProductPage,
    onNextClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When out of stock, a fixed out-of-stock label is shown; otherwise the page's button text is
    // used, or an empty string when the page has no button.
    val text = when(page.isOutOfStock) {
        true -> stringResource(R.string.fentezo_out_of_stock_label)
        false -> page.button?.text.orEmpty()
    }
    val isOutOfStock = page.isOutOfStock
    // The trailing arrow is shown only when the item is in stock.
    val icon = when(isOutOfStock.not()) {
        true -> painterResource(R.drawable.ic_arrow_right_16)
        false -> null
    }
    // enabled is false when out of stock, and the end icon is null in that case.
    PrimaryButton(
        text = text,
        onClick = onNextClicked,
        modifier = modifier.fillMaxWidth(),
        enabled = !isOutOfStock,
        endIcon = icon
    )
}

@Composable
fun ProductHeader(
    page: FentezoProductPage,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.xxSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // run makes the page the receiver, so strikedPrice and price below read the page's fields.
        page.run {
            Text(
                text = stringResource(R.string.starting_from).lowercase(Locale.ROOT),
                color = MaterialTheme.colors.textColors.palette.primary,
                style = MaterialTheme.typography.smallLabel
            )
            // The struck-through old price appears only when present, drawn in the muted color
            // before the current price.
            strikedPrice?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colors.textColors.palette.muted,
                    style = MaterialTheme.typography.subtitle2.copy(textDecoration = TextDecoration.LineThrough)
                )
            }
            price?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colors.textColors.palette.accent,
                    style = MaterialTheme.typography.h3
                )
            }
        }
    }
}

@Composable
fun ProductScreen(
    viewModel: ProductPageViewModel,
    destinationHandler: (Destination?) -> Unit,
    onBackPressed: () -> Unit,
    onRetryPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // collectAsState recomposes this screen on each new uiPage emission from the view model.
    val uiPage by viewModel.uiPage.collectAsState()
    when(uiPage) {
        is UiPageLoading -> AssetPackKeysAndPageParts.PageLoading(modifier)
        is UiPageEmpty -> ErrorContent(
            onRetryPressed = onRetryPressed,
            modifier = modifier,
            onBackPressed = onBackPressed
        )
        is UIProductPage -> {
            // The explicit cast is needed because uiPage is a delegated property, and Kotlin does
            // not smart-cast delegated properties even inside the is branch.
            val currentUiPage = uiPage as UIProductPage
            Column(
                modifier = modifier
            ) {
                // The season banner sits above the details only when the page has one.
                currentUiPage.page.banner?.let {
                    AssetPackKeysAndPageParts.SeasonBanner(it, destinationHandler, Modifier)
                }
                // View model method references become the details' callbacks. imePadding shrinks
                // the details when the soft keyboard is open.
                ProductDetails(
                    page = currentUiPage.page,
                    onNextClicked = viewModel::onNextClicked,
                    destinationHandler = destinationHandler,
                    onPriceSelected = viewModel::onPriceSelected,
                    onCustomPriceChanged = viewModel::onCustomPriceChanged,
                    onBackPressed = onBackPressed,
                    modifier = Modifier.fillMaxWidth().imePadding()
                )
            }
        }
        else -> {
            // Any other page type is logged with its class name and then falls back to the same
            // error content used for the empty page.
            Logger.e("ProductScreen", "UIPage ${uiPage.javaClass.simpleName} is not managed.", null)
            ErrorContent(
                onRetryPressed = onRetryPressed,
                modifier = modifier,
                onBackPressed = onBackPressed
            )
        }
    }
}


@Composable
fun ProductDetails(
    page: FentezoProductPage,
    onNextClicked: () -> Unit,
    destinationHandler: (Destination?) -> Unit,
    onPriceSelected: (PriceElement) -> Unit,
    onCustomPriceChanged: (String) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Box children draw in order, so the carousel covers the top of the content, and the back
    // button and top bar draw above both.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The scroll state starts at 0 and is shared by the content, the carousel offset and the
        // top bar fade.
        val scrollState = rememberScrollState(0)
        ProductContent(
            page = page,
            onNextClicked = onNextClicked,
            destinationHandler = destinationHandler,
            onPriceSelected = onPriceSelected,
            onCustomPriceChanged = onCustomPriceChanged,
            scrollState = scrollState
        )
        PageList(
            pages = page.carouselItems,
            scrollState = scrollState
        )
        BackButton(
            onBackPressed = onBackPressed,
            modifier = Modifier.padding(start = MaterialTheme.spacing.xSmall, top = MaterialTheme.spacing.xSmall)
        )
        // The top bar title fades in once the header images have been scrolled past
        val threshold = 1.0f
        // The collapse offset is 312 dp converted to pixels; at density 2.0 that is 624 px.
        val collapseOffset = LocalDensity.current.run { (ContentWidth - 48).dp.toPx() }
        // With 624 px, alpha stays 0 up to 312 px of scroll, reaches 0.5 at 468 px and 1 from 624
        // px onward. So the fade starts halfway through the collapse offset and completes at the
        // full offset.
        val titleAlpha = (scrollState.value * 2 / collapseOffset - 1f).coerceIn(0f, 1f)
        // The condition is true only once the alpha is clamped to exactly 1, that is at or beyond
        // the full collapse offset.
        val subTextCondition = (titleAlpha == threshold)
        val subText = when(subTextCondition) {
            true -> page.title
            false -> null
        }
        
        // The bar fades in with an empty title and shows the page title only when it is fully
        // opaque.
        CollapsingTopBar(
            title = subText ?: "",
            modifier = Modifier.alpha(titleAlpha),
            onBackPressed = onBackPressed,
            scrollState = scrollState
        )
    }
}
