/*
 * Builds a filter picker in Compose: a titled horizontal strip of square thumbnails, each
 * previewing the photo with one filter applied, above cancel and apply buttons. FilterSheet lays
 * out the strip and hands each FilterChoiceData to FilterOption, which makes the tile clickable
 * and wraps it in SelectedCheckmark to overlay a tinted check when that choice is selected.
 * ThumbnailImage loads the photo through Coil, decoding at the tile's pixel size and running the
 * filter through a crop transformation backed by a GPU renderer. Selection state lives only in the
 * data passed in, and a tap just reports the choice through the callback.
 */
package app.ellalor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.button.ButtonType
import app.components.ButtonRow
import jp.co.cyberagent.android.gpuimage.GPUImage as FilterRenderer
import filter.FilterChoiceData
import app.theme.ThemeProvider.currentDimensions
import app.crop.ImageCropCoilTransformation
import app.ui.defaultButtonStyle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.roundToInt

/**
 * Tile edge in dp, used both as the tile's layout size and, converted to pixels, as the thumbnail
 * decode size, so the two stay matched.
 */
const val itemSize = 66f

/**
 * Shows check mark on top of the [content] when the [selected] parameter is `true`.
 */
@Composable
fun SelectedCheckmark(
    selected: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    // Clipping the outer Box clips both the content and the overlay, so the tint keeps the rounded
    // corners even though it is drawn with RectangleShape.
    Box(modifier = modifier.clip(RoundedCornerShape(currentDimensions().cornerRadius))) {
        content()
        // The overlay comes after content in the Box, so it stacks on top; when not selected, only
        // the content shows.
        if (selected) {
            val accent = MaterialTheme.colors
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = accent.secondary.copy(alpha = 0.2f),
                        RectangleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier.padding(currentDimensions().small),
                    painter = painterResource(R.drawable.ic_check_white_20),
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
fun FilterSheet(
    filters: ImmutableList<FilterChoiceData>,
    onFilterSelected: (FilterChoiceData) -> Unit,
    cancel: () -> Unit,
    close: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colors.surface, RectangleShape)
            .padding(
                top = currentDimensions().medium,
                bottom = currentDimensions().large
            )
    ) {
        Text(
            text = stringResource(id = R.string.filter_tab_name),
            modifier = Modifier.padding(start = currentDimensions().medium),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h4
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = currentDimensions().medium,
                vertical = currentDimensions().small
            ),
            horizontalArrangement = Arrangement.spacedBy(currentDimensions().small)
        ) {
            // Each filter becomes one tile, and the callback is passed through unchanged, so taps
            // go straight to the caller.
            items(filters) { filter ->
                FilterOption(filter = filter, onFilterSelected = onFilterSelected)
            }
        }
        Row(
            modifier = Modifier.padding(horizontal = currentDimensions().medium),
            horizontalArrangement = Arrangement.spacedBy(currentDimensions().medium)
        ) {
            // Both buttons take weight 1f, so each gets half the row width after the spacing; the
            // apply button invokes close.
            ButtonRow(
                text = stringResource(R.string.cancel_button),
                onClick = cancel,
                modifier = Modifier.weight(1f),
                style = defaultButtonStyle(),
                type = ButtonType.Secondary
            )
            ButtonRow(
                text = stringResource(R.string.apply_button),
                onClick = close,
                modifier = Modifier.weight(1f),
                style = defaultButtonStyle(),
                type = ButtonType.Primary
            )
        }
    }
}


@Composable
fun FilterOption(
    filter: FilterChoiceData,
    onFilterSelected: (FilterChoiceData) -> Unit,
) {
    // Size is set before clickable, so the touch area is exactly the square tile.
    val modifier = Modifier
        .size(itemSize.dp)
        .clickable { onFilterSelected(filter) }
    // The checkmark follows filter.selected, so the tile shows a new selection only when the
    // caller supplies updated data.
    SelectedCheckmark(
        filter.selected,
        modifier = modifier
    ) {
        ThumbnailImage(filter = filter)
    }
}

@Composable
fun ThumbnailImage(
    filter: FilterChoiceData,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Converts the tile size to whole pixels, for example 66dp at density 2.75 gives 181.5, which
    // rounds to 182.
    val px = LocalDensity.current.run { itemSize.dp.toPx() }.roundToInt()
    // Built anew on every recomposition with a renderer on the application context; when
    // filter.filter is null, a null id is passed.
    val transformation = ImageCropCoilTransformation(
        null,
        filter.filter?.id,
        FilterRenderer(context.applicationContext),
        context.resources
    )
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(filter.photoUri)
            // Decode at the thumbnail's pixel size
            .size(px)
            .transformations(listOf(transformation))
            .build()
    )
    // Crop scales the image to fill the bounds and cuts off the overflow on the longer side; it
    // has no content description, so it is not announced on its own.
    Image(
        modifier = modifier,
        painter = painter,
        contentScale = ContentScale.Crop,
        contentDescription = null
    )
}
