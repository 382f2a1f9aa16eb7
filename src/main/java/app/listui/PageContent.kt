/*
 * Draws one row of a page list in Jetpack Compose. Given an index, it reads that entry from items
 * and tests its runtime type in a fixed order of is-checks. It then hands the entry, plus a chosen
 * subset of the stored callbacks, to that type's row composable. All inputs are constructor fields
 * captured by the instance, so a call only reads them. Selection, drag and header flags become
 * per-row booleans or nullable callbacks. Each branch runs inside its own replaceable group with a
 * distinct key, and wrapped callbacks are cached in the composer's remembered slots, so the calls
 * to the group methods, changed() and rememberedValue() must keep the order shown.
 */
package app.listui

import Y.S
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.Modifier
import app.browse.FloatStateLambda
import app.common.UiHelpers
import app.common.UiHelpersKt
import app.cover.TelroZoTitle
import app.dispatchers.CloseableKt
import app.display.ButtonComposables
import app.editor.pages.AnalyticsEventAction
import app.gesture.DragZoneInfo
import app.lambdas.StateAdapter
import app.page.AddAPageListItemData
import app.page.AddMorePhotosListItemData
import app.page.ChipItem
import app.page.DividerItem
import app.page.DoublePage
import app.page.DragAndDropInfoData
import app.page.Envelope
import app.page.FillPocketListItemData
import app.page.FrontCover
import app.page.InsertPagesListItemData
import app.page.MinPagesInfoData
import app.page.PageItem
import app.page.ProductInformationData
import app.page.RemovePagesListItemData
import app.page.SinglePage
import app.page.SinglePageWithQuantity
import app.page.TopAddPhotosItem
import app.page.VerticalDoublePage
import app.fentezo.ui.FentezoComposeKt
import app.photos.ui.PhotoUploadUi
import app.preview.DefaultValueAction
import app.theme.ThemeProvider
import app.ui.compose.ActionRowRenderer
import app.ui.compose.UiUtils
import app.ui.compose4.CartUiKt
import app.ui.pages.PageComposables
import app.utils.BitUtils
import kotlin.jvm.internal.Lambda
import kotlinx.collections.immutable.ImmutableList

// Renders the list row at the given index, choosing the renderer by the item's type.
class PageContent(
    val items: ImmutableList<PageItem>,
    val selectedKey: String?,
    val onItemClick: (Any?, Any?) -> Unit,
    val onItemLongPress: () -> Unit,
    val onSelect: (Int) -> Unit,
    val config: Boolean,
    val progress: (Any?) -> Unit,
    val listState: DragZoneInfo,
    val fallbackAction: (Int, Int) -> Unit,
    val onRetry: (Any?, Any?) -> Unit,
    val onRefresh: (Any?, Any?) -> Unit,
    val onFocus: (Any?, Any?) -> Unit,
    val onAction: (Any) -> Unit,
    val onMove: (Any) -> Unit,
    val onSwipe: (Any?, Any?) -> Unit,
    val onOpen: (String) -> Unit,
    val onCopy: (Any?) -> Unit,
    val onShare: (Any?, Any?) -> Unit,
    val onEdit: (Int, Int) -> Unit,
    val showHeader: Boolean,
    val onBack: () -> Unit,
    val onPlay: () -> Unit,
    val onStop: () -> Unit,
    val onLoad: (Any?, Any?) -> Unit,
    val onPageChange: () -> Unit,
    val onTap: () -> Unit,
    val columnCount: Int,
    val onScroll: () -> Unit,
    val onSubmit: (Any) -> Unit,
    val expanded: S,
    val onDismiss: ParcelableSnapshotMutableFloatState
) : Lambda<Unit>(3), (Int, Composer, Int) -> Unit {
    /**
     * Implements the three-argument function shape (row index, composer, change bitmask). The
     * bitmask lets the row be skipped when nothing it depends on has moved. Otherwise one branch
     * below draws the row.
     */
    override fun invoke(index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Zero in the low index bits means the caller could not say whether index changed. The
        // composer is then asked, and the result is recorded as 4 for changed or 2 for unchanged.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(index)) 4 else 2)
        }
        // Nothing to redraw when the index is unchanged and the composer may skip
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            // Example: changed = 16 with an unchanged index gives dirty = 16 or 2 = 18, and 18 and
            // 0x5b = 18, so the previously emitted row is kept. With changed = 0, dirty becomes 2
            // or 4, neither of which masks to 18, so the row is drawn again.
            composer.skipToGroupEnd()
            return
        }
        // index must lie in 0 until items.size; a larger or negative value throws here, before any
        // group is opened.
        val item = items[index]
        // The checks run top to bottom and the first matching type decides the row. A type
        // matching none of them falls through to the empty group at the end.
        if (item is SinglePage) {
            // A distinct group key per branch means that, when the item at an index changes type,
            // the runtime replaces the old row's group instead of reusing its slots for a
            // different composable.
            composer.startReplaceableGroup(1395823691)
            // The page is marked selected when its key equals selectedKey. progress is handed over
            // only when config is true, and fallbackAction is replaced by null while listState
            // reports a drag, so that action is unavailable mid-drag.
            FentezoComposeKt.SinglePageItem(
                item,
                UiHelpers.isTrue(expanded),
                item.key == selectedKey,
                onItemClick,
                onItemLongPress,
                onSelect,
                if (config) progress else null,
                if (!listState.isDragging) fallbackAction else null,
                onRetry,
                onRefresh,
                onFocus,
                onAction,
                onMove,
                onSwipe,
                onOpen,
                onCopy,
                null,
                composer,
                8,
                0,
                65536
            )
            composer.endReplaceableGroup()
        } else if (item is SinglePageWithQuantity) {
            composer.startReplaceableGroup(1396970226)
            // Gets the same arguments as a single page, plus onShare and onEdit.
            FentezoComposeKt.SinglePageWithQuantityItem(
                item,
                UiHelpers.isTrue(expanded),
                item.key == selectedKey,
                onItemClick,
                onItemLongPress,
                onSelect,
                if (config) progress else null,
                if (!listState.isDragging) fallbackAction else null,
                onRetry,
                onRefresh,
                onFocus,
                onAction,
                onMove,
                onSwipe,
                onOpen,
                onCopy,
                onShare,
                onEdit,
                null,
                composer,
                8,
                0,
                262144
            )
            composer.endReplaceableGroup()
        } else if (item is VerticalDoublePage) {
            composer.startReplaceableGroup(1398259268)
            // The top and bottom halves are compared with selectedKey separately, so the row
            // receives one selection flag per half. When the keys differ, selecting one half
            // leaves the other unselected.
            PhotoUploadUi.VerticalDoublePageItem(
                item,
                UiHelpers.isTrue(expanded),
                item.topPage.key.value == selectedKey,
                item.bottomPage.key.value == selectedKey,
                onItemClick,
                onItemLongPress,
                onSelect,
                if (config) progress else null,
                if (!listState.isDragging) fallbackAction else null,
                onRetry,
                onRefresh,
                onFocus,
                onAction,
                onMove,
                onSwipe,
                onOpen,
                onCopy,
                null,
                composer,
                8,
                0,
                131072
            )
            composer.endReplaceableGroup()
        } else if (item is DoublePage) {
            composer.startReplaceableGroup(1399521185)
            // Mirrors the vertical pair with left and right halves, but onAction is not passed to
            // this row.
            TelroZoTitle.DoublePageItem(
                item,
                UiHelpers.isTrue(expanded),
                item.leftPage.key.value == selectedKey,
                item.rightPage.key.value == selectedKey,
                onItemClick,
                onItemLongPress,
                onSelect,
                if (config) progress else null,
                if (!listState.isDragging) fallbackAction else null,
                onRetry,
                onRefresh,
                onFocus,
                onMove,
                onSwipe,
                onOpen,
                onCopy,
                null,
                composer,
                8,
                0,
                65536
            )
            composer.endReplaceableGroup()
        } else if (item is FrontCover) {
            composer.startReplaceableGroup(460825731)
            // The cover uses showHeader where page rows use the expanded flag. It receives
            // progress whether or not config is set, while fallbackAction stays drag-gated like
            // the other rows.
            BitUtils.FrontCoverItem(
                item,
                showHeader,
                item.frontCoverData.key.value == selectedKey,
                onSelect,
                onBack,
                progress,
                if (!listState.isDragging) fallbackAction else null,
                onRetry,
                onRefresh,
                onFocus,
                onItemClick,
                null,
                composer,
                8,
                0,
                2048
            )
            composer.endReplaceableGroup()
        } else if (item is Envelope) {
            composer.startReplaceableGroup(460847830)
            // Front and back are each compared with selectedKey. Null is passed where the page
            // rows pass the config-gated progress callback, and fallbackAction is again withheld
            // during a drag.
            UiUtils.EnvelopeEditor(
                item,
                item.front.key.value == selectedKey,
                item.back.key.value == selectedKey,
                onSelect,
                onPlay,
                onStop,
                null,
                if (!listState.isDragging) fallbackAction else null,
                onRetry,
                onRefresh,
                onFocus,
                onItemClick,
                null,
                composer,
                1572872,
                0,
                0x1000
            )
            composer.endReplaceableGroup()
        } else if (item is DividerItem) {
            composer.startReplaceableGroup(460871982)
            composer.startReplaceableGroup(460872911)
            // changed() must come before rememberedValue() because both step through the same slot
            // sequence; swapping them would read the wrong slot. The wrapper is rebuilt only when
            // onAction is not equal to the stored one or the slot is still empty, so onClick stays
            // the same object across recompositions.
            val invalid = composer.changed(onAction)
            var value = composer.rememberedValue()
            if (invalid || value == Composer.Empty) {
                value = DefaultValueAction(19, onAction)
                composer.updateRememberedValue(value)
            }
            val onClick = value as () -> Unit
            composer.endReplaceableGroup()
            ActionRowRenderer.DividerRow(0, 2, composer, onClick, null)
            composer.endReplaceableGroup()
        } else if (item is MinPagesInfoData) {
            composer.startReplaceableGroup(460875085)
            // This row receives only the item and no callbacks.
            com.bumptech.glide.c_2.MinPagesInfo(item, null, composer, 0, 2)
            composer.endReplaceableGroup()
        } else if (item is InsertPagesListItemData) {
            composer.startReplaceableGroup(1402309821)
            val onInsert: (Any?) -> Unit
            // showHeader picks which callback backs the insert action: onLoad wrapped in
            // StateAdapter when true, onEdit wrapped in StateAdapter otherwise.
            if (showHeader) {
                // The two branches open groups with different keys. Toggling showHeader therefore
                // starts a fresh remembered slot, instead of casting a wrapper built around the
                // other callback.
                composer.startReplaceableGroup(1402380191)
                composer.startReplaceableGroup(460880851)
                val invalid = composer.changed(onLoad)
                var value = composer.rememberedValue()
                if (invalid || value == Composer.Empty) {
                    value = StateAdapter(onLoad, 2)
                    composer.updateRememberedValue(value)
                }
                onInsert = value as (Any?) -> Unit
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1402497557)
                composer.startReplaceableGroup(460884637)
                val invalid = composer.changed(onEdit)
                var value = composer.rememberedValue()
                if (invalid || value == Composer.Empty) {
                    value = StateAdapter(onEdit, 3)
                    composer.updateRememberedValue(value)
                }
                onInsert = value as (Any?) -> Unit
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // The cached wrapper from whichever branch ran is the only callback this row receives.
            android.support.v4.media.session.b_2.k(item, onInsert, null, composer, 0, 4)
            composer.endReplaceableGroup()
        } else if (item is AddMorePhotosListItemData) {
            composer.startReplaceableGroup(460893059)
            // Follows the same remember pattern, keyed on onEdit. The AnalyticsEventAction sites
            // in this method each pass a different second number, from 1 to 6; five wrap onEdit
            // and the add-a-page row wraps onLoad.
            composer.startReplaceableGroup(460895830)
            val invalid = composer.changed(onEdit)
            var value = composer.rememberedValue()
            if (invalid || value == Composer.Empty) {
                value = AnalyticsEventAction(onEdit, 1)
                composer.updateRememberedValue(value)
            }
            val onClick = value as () -> Unit
            composer.endReplaceableGroup()
            CartUiKt.AddMorePhotosItem(item, onClick, null, composer, 0, 4)
            composer.endReplaceableGroup()
        } else if (item is ChipItem) {
            composer.startReplaceableGroup(460899034)
            composer.startReplaceableGroup(460900056)
            val invalid = composer.changed(onEdit)
            var value = composer.rememberedValue()
            if (invalid || value == Composer.Empty) {
                value = AnalyticsEventAction(onEdit, 2)
                composer.updateRememberedValue(value)
            }
            val onClick = value as () -> Unit
            composer.endReplaceableGroup()
            FentezoComposeKt.ProductAddButton(item, onClick, null, composer, 0, 4)
            composer.endReplaceableGroup()
        } else if (item is DragAndDropInfoData) {
            composer.startReplaceableGroup(460904061)
            val infoItems = item.items
            // sizedModifier starts from the bare Modifier and feeds the padding-style call below.
            // That call receives spacingMedium for its second and fourth arguments, with
            // spacingSmall and spacingMedium, held in top and bottom, for its third and fifth.
            val sizedModifier = androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f)
            val top = ThemeProvider.currentDimensions(composer).spacingSmall
            val bottom = ThemeProvider.currentDimensions(composer).spacingMedium
            val paddedModifier = androidx.compose.foundation.layout.a_2.o(
                sizedModifier,
                ThemeProvider.currentDimensions(composer).spacingMedium,
                top,
                ThemeProvider.currentDimensions(composer).spacingMedium,
                bottom
            )
            // onPageChange is wired straight into the info row. The three 0L arguments are passed
            // through unchanged.
            ButtonComposables.DragAndDropInfo(infoItems, onPageChange, paddedModifier, 0L, 0L, 0L, composer, 8, 56)
            composer.endReplaceableGroup()
        } else if (item is AddAPageListItemData) {
            composer.startReplaceableGroup(460920695)
            composer.startReplaceableGroup(460921748)
            val invalid = composer.changed(onLoad)
            var value = composer.rememberedValue()
            if (invalid || value == Composer.Empty) {
                value = AnalyticsEventAction(onLoad, 3)
                composer.updateRememberedValue(value)
            }
            val onClick = value as () -> Unit
            composer.endReplaceableGroup()
            // The add-a-page row is the only wrapped row keyed on onLoad rather than onEdit, so
            // replacing onLoad rebuilds its click wrapper.
            PageComposables.AddAPageItem(item, onClick, null, composer, 0, 4)
            composer.endReplaceableGroup()
        } else if (item is FillPocketListItemData) {
            composer.startReplaceableGroup(460924313)
            composer.startReplaceableGroup(460925366)
            val invalid = composer.changed(onEdit)
            var value = composer.rememberedValue()
            if (invalid || value == Composer.Empty) {
                value = AnalyticsEventAction(onEdit, 4)
                composer.updateRememberedValue(value)
            }
            val onClick = value as () -> Unit
            composer.endReplaceableGroup()
            CloseableKt.FillPocketItem(item, onClick, null, composer, 0, 4)
            composer.endReplaceableGroup()
        } else if (item is RemovePagesListItemData) {
            composer.startReplaceableGroup(460928012)
            // onTap already has the () -> Unit shape the row takes, so it is passed without a
            // remembered wrapper.
            PageComposables.RemovePagesItem(item, onTap, null, composer, 0, 4)
            composer.endReplaceableGroup()
        } else if (item is ProductInformationData) {
            composer.startReplaceableGroup(460931797)
            composer.startReplaceableGroup(460936561)
            val invalid = composer.changed(onEdit)
            var value = composer.rememberedValue()
            if (invalid || value == Composer.Empty) {
                value = AnalyticsEventAction(onEdit, 5)
                composer.updateRememberedValue(value)
            }
            val onClick = value as () -> Unit
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(460946100)
            // This slot is filled only while it is empty and never checks changed(onDismiss). The
            // first FloatStateLambda built for this row is therefore reused even if a different
            // onDismiss state object is passed later.
            var positionValue = composer.rememberedValue()
            if (positionValue == Composer.Empty) {
                positionValue = FloatStateLambda(onDismiss, 1)
                composer.updateRememberedValue(positionValue)
            }
            val onPositioned = positionValue as (Any?) -> Unit
            composer.endReplaceableGroup()
            val positionModifier = D0.N_2(onPositioned)
            // Only the click callback is wrapped. columnCount, onItemLongPress, onScroll and
            // onSubmit go in directly, together with the modifier built from the remembered
            // position callback.
            UiHelpersKt.ProductInformationContent(
                item,
                columnCount,
                onClick,
                onItemLongPress,
                onScroll,
                onSubmit,
                positionModifier,
                composer,
                1572864,
                0
            )
            composer.endReplaceableGroup()
        } else if (item is TopAddPhotosItem) {
            composer.startReplaceableGroup(460951129)
            composer.startReplaceableGroup(460953590)
            val invalid = composer.changed(onEdit)
            var value = composer.rememberedValue()
            if (invalid || value == Composer.Empty) {
                value = AnalyticsEventAction(onEdit, 6)
                composer.updateRememberedValue(value)
            }
            val onClick = value as () -> Unit
            composer.endReplaceableGroup()
            // This row gets the sixth onEdit wrapper, so all six wrapped rows except the
            // add-a-page row rebuild their click handler whenever onEdit changes.
            PhotoUploadUi.UploadPhotoSection(item, onClick, null, composer, 0, 4)
            composer.endReplaceableGroup()
        } else {
            // An unlisted item type opens and closes an empty group. The row draws nothing, but
            // this position still holds one group like every other branch.
            composer.startReplaceableGroup(1404755566)
            composer.endReplaceableGroup()
        }
    }
}
