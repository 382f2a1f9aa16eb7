/*
 * Composes the remove pages screen by hand through the Composer API. RemovePagesScreen opens a
 * restart group, wraps the pack content in a composable lambda, and lays out a Scaffold whose top
 * bar holds back, the selection title and RemoveButton. PagesGrid lays out the selectable pages in
 * rows of one pack each. The restart group's scope gets PackContentScreenLambda with every
 * argument, so the screen can run again on recomposition. maxEmptyPhotoSlots stands apart from the
 * UI and gives the largest editable slot count among layouts, or 0 when there are none.
 */
package app.photos.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import app.custo.editor.PackContentLambda
import app.custo.editor.PackContentScreenLambda
import app.custo.editor.PageItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources8.StringResources
import app.resources3.StringResources as PackStrings
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout

object PhotoUploadUi {
    /**
     * The remove pages screen (compiled form): the bar with back ([onCancel]), the selection count and the
     * remove button ([onExtra], shown [enabled]), over the first commit's pack content (the pages grid and
     * the "delete N packs" dialog: [onDismiss] closes it, [onConfirm] removes).
     */
    fun RemovePagesScreen(
        items: List<Any?>, selectionCount: Int, increment: Int, spanCount: Int, pluralName: String, minPages: Int,
        enabled: Boolean, onChange: (Any?) -> Unit, additionalPages: Int, showDialog: Boolean, onDismiss: () -> Unit,
        onConfirm: () -> Unit, onCancel: () -> Unit, onExtra: () -> Unit, modifier: Modifier, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) {
        // The group is opened here and closed by endRestartGroup below; with no early return, the
        // two always pair.
        val restart = composer.startRestartGroup(-1204474389)
        // The pack content gets plain Modifier, while modifier goes only to the Scaffold.
        val packContent = composableLambda(
            restart, 1591474839, true,
            PackContentLambda(items, selectionCount, increment, pluralName, minPages, additionalPages, onChange, showDialog, Modifier, onDismiss, onConfirm),
        )
        // The title is singular only when selectionCount is 1; 0, and 2 or more, take the plural
        // string, each formatted with the count and pluralName.
        val screen: @Composable () -> Unit = {
            Scaffold(
                modifier,
                topBar = {
                    TopAppBar(
                        title = {
                            val title = if (selectionCount == 1) PackStrings.delete_pages_screen_title_page_selected_singular else PackStrings.delete_pages_screen_title_page_selected_plural
                            Text(stringResource(title, selectionCount, pluralName))
                        },
                        navigationIcon = { IconButton(onClick = onCancel) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(StringResources.back)) } },
                        actions = { RemoveButton(0, currentComposer, onExtra, enabled) },
                    )
                },
            ) { padding -> packContent(padding, currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit).invoke(restart, 1)
        // endRestartGroup returns null when the group read no state, and then no scope is set;
        // otherwise the runtime recomposes by calling the lambda with the same arguments.
        restart.endRestartGroup()?.updateScope(
            PackContentScreenLambda(
                items, selectionCount, increment, spanCount, pluralName, minPages, enabled, onChange, additionalPages,
                showDialog, onDismiss, onConfirm, onCancel, onExtra, modifier, changed, changed1, default,
            )
        )
    }

    /**
     * The pages to choose from, one row a pack of [increment] pages: a tap hands the page to [onChange]. Above
     * them, how pages go (whole packs) and how many the product keeps ([minPages]) or may lose ([additionalPages]).
     */
    @Suppress("UNUSED_PARAMETER")
    fun PagesGrid(
        items: List<Any?>, selectionCount: Int, increment: Int, pluralName: String, minPages: Int, additionalPages: Int,
        onChange: (Any?) -> Unit, modifier: Modifier, composer: Composer, changed: Int, default: Int,
    ) {
        // The column count equals increment, so one row holds one pack: an increment of 4 gives
        // four pages a row, and 0 or less falls back to one column.
        val grid: @Composable () -> Unit = {
            LazyVerticalGrid(GridCells.Fixed(increment.coerceAtLeast(1)), modifier) {
                // The rule text spans the full row, whatever the column count.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Text(stringResource(com.valnoro.polabox.R.string.delete_pages_screen_packs_rule, increment, pluralName, minPages, additionalPages), Modifier.padding(16.dp))
                }
                // Entries that are not PageItem are dropped; identifiers must be unique, because a
                // lazy grid rejects duplicate keys.
                items(items.filterIsInstance<PageItem>(), key = { it.pageData.identifier }) { item ->
                    Row(Modifier.clickable { onChange(item) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // With no onCheckedChange, the box only shows isSelected; selection
                        // changes go through the row's click and onChange.
                        Checkbox(checked = item.isSelected, onCheckedChange = null)
                        Text("${item.pageIndex}")
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (grid as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** The bar's remove button (compiled form): [onClick] while [enabled]. */
    @Suppress("UNUSED_PARAMETER")
    fun RemoveButton(changed: Int, composer: Composer, onClick: () -> Unit, enabled: Boolean) {
        // A disabled TextButton ignores taps, so onClick runs only while enabled is true.
        val button: @Composable () -> Unit = {
            TextButton(onClick = onClick, enabled = enabled) { Text(stringResource(StringResources.remove_button)) }
        }
        @Suppress("UNCHECKED_CAST")
        (button as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** The most photos one of [layouts] can hold: the capacity of a page that may change layout. */
    fun maxEmptyPhotoSlots(layouts: List<ContentLayout>): Int =
        layouts.maxOfOrNull { it.editablePhotoSlots.size } ?: 0
}
