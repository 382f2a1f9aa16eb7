/*
 * Shows a fixed-width panel of photos for selection in Compose. PhotosSelectionView reads the view
 * model's UI state and passes plain values and callbacks to PhotoGrid, which draws a filter
 * dropdown, a four-column grid and an add button. Each photo cell (DrawerPanel) reports taps up to
 * the view model and asks for a reload once per photo id when loading fails. The filter mode flows
 * down into FilterDropdown, and the chosen mode flows back up through onFilterChange. Row items
 * that are TextItem are drawn as a full-width placeholder instead of a photo.
 */
package app.custo2

import androidx.appcompat.widget.B_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.decoration.PhotoDecoration
import app.image.PhotoImage
import app.model.photo.Photo
import app.photo3.PhotoItem
import app.resources.R
import app.theme.ThemeProvider
import app.theme.appColors
import app.theme.appTextColors
import app.ui.components.LabeledButton
import com.bumptech.glide.c_2

/**
 * Panel width that PhotosSelectionView uses when the caller passes no width.
 */
val defaultWidth: Dp = 350.dp

/**
 * The button shows the label for the current filter, and the menu lists all three filters with
 * their counts in the order all, unused, used.
 */
@Composable
fun FilterDropdown(totalCount: Int, usedCount: Int, unusedCount: Int, state: PhotoFilter, onFilterChange: Function1<PhotoFilter, Unit>, modifier: Modifier) {
    // Определяем текст для кнопки в зависимости от текущего состояния фильтра
    val buttonText = when(state) {
        // As an expression, the when must cover every PhotoFilter, so a new mode needs its own
        // label here.
        PhotoFilter.ALL_PHOTOS -> stringResource(R.string.photos_selection_filter_all_with_quantity, totalCount)
        PhotoFilter.USED_PHOTOS -> stringResource(
            R.string.photos_selection_filter_used_with_quantity,
            usedCount
        )
        PhotoFilter.UNUSED_PHOTOS -> stringResource(
            R.string.photos_selection_filter_unused_with_quantity,
            unusedCount
        )
    }

    // 2. Контейнер, задающий точку отсчета для DropdownMenu
    Box(modifier = modifier.wrapContentSize(Alignment.TopEnd)) {
        // Menu open state lives inside this Box, so each dropdown instance keeps its own flag and
        // it resets when the dropdown leaves composition.
        var expanded by remember { mutableStateOf(false) }

        // 3. Наша уже готовая кнопка
        LabeledButton(
            text = buttonText,
            onClick = { expanded = true },
            modifier = Modifier,
            isLoading = false,
            trailingIcon = ImageVector.vectorResource(R.drawable.ic_chevron_down_16)
        )

        // The Box above aligns its content to TopEnd, so the menu opens from the button's right
        // edge, with end padding from the theme.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.padding(end = ThemeProvider.currentDimensions().large)
        ) {
            // Each item closes the menu before it reports the new filter, so the menu is already
            // closed when the parent applies the filter.
            ActionButton(
                text = stringResource(R.string.photos_selection_filter_all_with_quantity, totalCount),
                onClick = { onFilterChange(PhotoFilter.ALL_PHOTOS) },
                onDismiss = { expanded = false }
            )
            ActionButton(
                text = stringResource(R.string.photos_selection_filter_unused_with_quantity, unusedCount),
                onClick = { onFilterChange(PhotoFilter.UNUSED_PHOTOS) },
                onDismiss = { expanded = false }
            )
            ActionButton(
                text = stringResource(R.string.photos_selection_filter_used_with_quantity, usedCount),
                onClick = { onFilterChange(PhotoFilter.USED_PHOTOS) },
                onDismiss = { expanded = false }
            )
        }
    }
}

/**
 * Feeds the view model's current state and callbacks into PhotoGrid with a fixed column count of
 * four.
 */
@Composable
fun PhotosSelectionView(viewModel: PhotoSelectionViewModel, zipFileExists: Boolean, modifier: Modifier = Modifier, width: Dp = defaultWidth) {
    // Reading the collected state here recomposes this view on every new uiState emission.
    val uiState = viewModel.uiState.collectAsState().value
    // Null entries are dropped before the grid sees the list, so PhotoGrid only has to handle
    // non-null items.
    PhotoGrid(
        items = uiState.items.filterNotNull(),
        totalCount = uiState.totalCount,
        usedCount = uiState.usedCount,
        unusedCount = uiState.unusedCount,
        columnsCount = 4,
        fileExists = zipFileExists,
        width = width,
        onAddPhotosClicked = viewModel::onAddPhotosClicked,
        state = viewModel.filterMode,
        onFilterChange = viewModel::setFilter,
        onRefresh = viewModel::refreshPhoto,
        onPhotoClick = { viewModel.photoClicks.tryEmit(it) },
        modifier = modifier
    )
}

/**
 * Items are typed as Any and sorted by type at draw time. PhotoSelectionItem becomes a photo cell
 * and TextItem becomes a full-row placeholder. Any other type still takes one cell but draws
 * nothing, because the when below has no other branch.
 */
@Composable
fun PhotoGrid(items: List<Any>, totalCount: Int, usedCount: Int, unusedCount: Int, columnsCount: Int, fileExists: Boolean, width: Dp, onAddPhotosClicked: Function0<Unit>, state: PhotoFilter, onFilterChange: Function1<PhotoFilter, Unit>, onRefresh: (Photo, Throwable) -> Unit, onPhotoClick: (PhotoItem) -> Unit, modifier: Modifier = Modifier) {
    // contentAlignment BottomEnd is what places the floating add button in the lower-right corner
    // over the grid. The Column fills the whole box underneath it.
    Box(
        modifier = modifier
            .width(width)
            .background(MaterialTheme.colorScheme.appColors.primary.background),
        contentAlignment = Alignment.BottomEnd
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            B_2.p(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = ThemeProvider.currentDimensions().small)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FilterDropdown(
                    totalCount = totalCount,
                    usedCount = usedCount,
                    unusedCount = unusedCount,
                    state = state,
                    onFilterChange = onFilterChange,
                    Modifier.padding(horizontal = ThemeProvider.currentDimensions().medium)
                )
            }
            // Cell width is the panel width split into columnsCount columns. For example, 350dp
            // over 4 columns gives each square photo cell about 87dp before its 2dp padding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnsCount),
                modifier = Modifier.fillMaxSize()
            ) {
                // Текстовые элементы занимают всю строку сетки
                items(
                    items = items,
                    span = { item -> GridItemSpan(if (item is TextItem) columnsCount else 1) }
                ) { item ->
                    when (item) {
                        is PhotoSelectionItem -> DrawerPanel(item, fileExists, onRefresh, onPhotoClick)
                        is TextItem -> PhotosPlaceholder(item)
                    }
                }
            }
        }
        // The button is drawn after the Column, so it sits on top of the grid and can cover the
        // last cells in the bottom-right corner.
        FloatingActionButton(
            onClick = onAddPhotosClicked,
            modifier = Modifier.padding(
                end = ThemeProvider.currentDimensions().medium,
                bottom = ThemeProvider.currentDimensions().medium
            )
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}

/**
 * Centres a fixed image above the item's text. Because its grid span is the full row, the block
 * centres across the whole grid width.
 */
@Composable
fun PhotosPlaceholder(item: TextItem, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(modifier = Modifier.wrapContentSize()) {
            Image(
                painter = painterResource(R.drawable.img_clients_bicolors_72),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Text(
                text = item.text,
                modifier = Modifier
                    .padding(
                        start = ThemeProvider.currentDimensions().large,
                        top = ThemeProvider.currentDimensions().small,
                        end = ThemeProvider.currentDimensions().large
                    )
                    .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.appTextColors.primary.main,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

/**
 * Wraps the two callbacks so one tap both closes the menu and applies the choice, always in that
 * order.
 */
@Composable
fun ActionButton(text: String, onClick: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    val onSelect = {
        onDismiss()
        onClick()
    }
    DropdownMenuItem(
        onClick = { onSelect() },
        modifier = modifier
    ) {
        Text(text)
    }
}

/**
 * Draws one square photo cell. visible controls whether the image gets a PhotoDecoration, and the
 * caller passes the zip-file flag there. A failed load triggers at most one onRefresh for each
 * photo id.
 */
@Composable
fun DrawerPanel(photo: PhotoSelectionItem, visible: Boolean, onRefresh: (Photo, Throwable) -> Unit, onClick: (PhotoItem) -> Unit, modifier: Modifier = Modifier) {
    // The flag is remembered by slot, not by photo. Without the reset below, a grid cell reused
    // for another photo would never request a refresh for it.
    var refreshRequested by remember { mutableStateOf(false) }
    // Сбрасываем флаг при смене фото
    LaunchedEffect(photo.photo.id) {
        refreshRequested = false
    }
    // Повторно запрашиваем фото не более одного раза
    val onLoadError: (Throwable) -> Unit = { error ->
        if (!refreshRequested) {
            refreshRequested = true
            // The flag is set before onRefresh runs, so a second error arriving while the refresh
            // is in progress is ignored. For example, two failures for the same id produce exactly
            // one onRefresh call.
            onRefresh(photo.photo, error)
        }
    }
    // Stays IntSize.Zero until the first layout pass reports the real size, so the very first
    // frame shows only the empty background.
    var size by remember { mutableStateOf(IntSize.Zero) }

    // aspectRatio(1f) after fillMaxWidth makes the cell's height equal to its column width.
    // onSizeChanged comes last, so it measures the padded area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(2.dp)
            .background(MaterialTheme.colorScheme.appColors.primary.surface)
            .onSizeChanged { size = it },
        contentAlignment = Alignment.BottomEnd
    ) {
        // Рисуем содержимое только после того, как известен размер
        if (size.width > 0 && size.height > 0) {
            // Only the image area is clickable. The darkening layer and counter drawn after it sit
            // on top, and the image gets no taps through them.
            val clickModifier = Modifier.clickable { onClick(photo.photo) }
            val decoration = if (visible) PhotoDecoration(uri = photo.photo.uri) else null
            // LaunchedEffect is keyed on the error object. It runs once for each distinct error
            // instead of on every recomposition of the error content.
            PhotoImage(decoration, photo.photo.uri, "drawer", clickModifier) { error ->
                LaunchedEffect(error) { onLoadError(error) }
            }
            // A count of zero or below shows no overlay. A positive count darkens the cell at 0.2
            // alpha and shows the number in a circular badge. For example, a count of 3 renders
            // "3".
            val usageCount = photo.count
            // Затемнение и счётчик использований фото
            if (usageCount > 0) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.appColors.secondary.inverse.copy(alpha = 0.2f))
                )
                // The badge is a square with the theme's large size clipped to a circle. The
                // parent's BottomEnd alignment, plus small end and bottom padding, places it in
                // the cell's lower-right corner.
                Box(
                    modifier = Modifier
                        .padding(
                            end = ThemeProvider.currentDimensions().small,
                            bottom = ThemeProvider.currentDimensions().small
                        )
                        .height(ThemeProvider.currentDimensions().large)
                        .width(ThemeProvider.currentDimensions().large)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.appColors.primary.accent),
                    contentAlignment = Alignment.Center
                ) {
                    c_2.FitText(
                        text = usageCount.toString(),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.appColors.secondary.inverse,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}
