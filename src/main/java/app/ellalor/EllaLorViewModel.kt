/*
 * Drives an editor for one photo slot of a customised product. It loads three things once each in
 * the background: the template, a photo uploader and the edited content. After that, every user
 * action (pick, pan or zoom, fit, rotate, filter, close) writes a new CustoPhoto into the slot of
 * that one shared content object. It then calls refreshState, which rebuilds the whole immutable
 * state from scratch and publishes it through uiState. loadPhotoEditorData sets zoomBounds, crop
 * and qualityInfoProvider, and later crop and quality checks read them, so they depend on a
 * refresh having seen a filled slot. One-off screen events go through an unbounded channel, and
 * saveState writes the slot's ids so init can restore them.
 */
package app.ellalor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.album.options.PageLayoutUtils
import app.album.options.PageNameFormatter
import app.content.photos.PhotoUploader
import app.content.photos.SlotPhotoUploader
import app.custo.launch.KustomizationInteractor
import app.custo.store.CustoStore
import app.custo.ui.TemplateStoreLoader
import app.resources10.PhotoFilter
import lifecycle.JsonUtils
import app.layout.LayoutUtils
import app.logging.Logger
import app.page.EllaLorData
import app.photo3.PhotoItem
import filter.FilterChoiceData
import app.ellalor.model.ZoomBounds
import app.resources3.R
import app.ui.lambdas.StringUtils
import app.util3.CropUtils
import com.lanbedor.kustom.engine.model.dataholders.ContentCrop
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import com.lanbedor.kustom.engine.model.dataholders.PictureQualityJudge
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.filter
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import ellalor.EllaLorStep
import org.koin.android.ext.android.get
import serialization.to
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import photos.PhotoRepository
import kotlin.math.roundToInt

/**
 * enabled comes from the "from_draft" extra in fromExtras. The pageId and slotId of initialData
 * are replaced by saved-state values when any exist.
 */
class EllaLorViewModel(
    application: Application,
    initialData: EllaLorData,
    internal val enabled: Boolean,
    internal val interactor: KustomizationInteractor,
    internal val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * This scope is separate from viewModelScope, so work launched on it (the draft save in
     * saveState) is not cancelled with the view model. SupervisorJob keeps one failing child from
     * cancelling its siblings.
     */
    val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * With UNLIMITED capacity, trySend in showDisplayType never fails for lack of room while the
     * channel is open.
     */
    internal val eventChannel = Channel<Any>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to only one collector, so closeEvents and any other collector
     * of eventFlow split the events between them rather than each seeing all.
     */
    val eventFlow = eventChannel.receiveAsFlow()
    /** The editor's step: the slot's photo, or the filters panel once the slot's filter is kept. */
    val currentStep = MutableStateFlow<Any>(EllaLorStep.PHOTO_SELECTION)
    /** The close of a screen that reads no other event: the filters panel's step is kept on the way. */
    val closeEvents = eventFlow.filter { if (it is FilterLoadedEvent) currentStep.value = EllaLorStep.FILTERS; it is ToggleState }

    /**
     * Loading, with empty navigation and no options, until init's first refreshState replaces the
     * whole value.
     */
    private val _uiState = MutableStateFlow(
        EllaLorState(
            isLoading = true,
            photoData = null,
            navigation = PageNavigation("", 0, 0, false, false),
            options = FilterOptions(
                false,
                false,
                false,
                false,
                persistentListOf<Any>(),
                persistentListOf<Any>()
            ),
            showQualityWarning = false,
            fitButtonProperties = FitButtonProperties(false, 0)
        )
    )
    /**
     * Each refreshState publishes a complete new EllaLorState; no field is ever updated on its
     * own.
     */
    val uiState: StateFlow<EllaLorState> = _uiState

    internal val articleId = initialData.articleId
    internal val dataSource = CustoStore(application)
    /**
     * Scoped to the article id, so fetchPhoto and savePhotoEntry only see that article's photos.
     */
    internal val photoRepository = PhotoRepository(application, articleId)

    /**
     * All zero until loadPhotoEditorData finds a filled slot. Until then clampCrop's ordinary
     * branch caps any crop to 0×0, because every positive width exceeds a max of 0.
     */
    private var zoomBounds = ZoomBounds(IntSize(0, 0), IntOffset.Zero, IntSize(0, 0), false)
    /**
     * Only loadPhotoEditorData reads these two sizes, to convert the stored crop into a display
     * crop. Nothing in this class assigns them, so they stay Size.Zero until the caller sets them.
     */
    var viewSize: Size = Size.Zero
    var photoSize: Size = Size.Zero
    /**
     * Assigned once in init, from restored or initial data. Together with pictureSlotId it names
     * the slot that every method reads and writes.
     */
    internal var pageId: String
    internal var pictureSlotId: String
    /**
     * Holds only the latest crop write. restartCropJob cancels the previous one so quick gestures
     * don't refresh for stale crops.
     */
    private var cropJob: Job? = null
    /**
     * Handed back by onFiltersCancelled. While it is still null, cancelling applies the no-filter
     * choice.
     */
    internal var filter: PhotoFilter? = null
    /**
     * Assigned only when loadPhotoEditorData finds a photo. isQualitySufficient reads it only when
     * both photo and crop are non-null, which implies that assignment has happened.
     */
    private lateinit var qualityInfoProvider: PictureQualityJudge
    private var rotation: Double = 0.0
    /**
     * The slot's crop as of the last refresh. It is null for an empty slot and also while
     * refreshState runs, because refreshState clears it first.
     */
    internal var crop: ContentCrop? = null
    /**
     * Every filled slot in page order, across the countable pages. It is unset until init's first
     * load finishes, and getNavigation derives hasNext and hasPrev from it.
     */
    internal lateinit var photoSlots: List<ImageLocationInContent>

    internal val templateDeferred: Deferred<CustoTemplate>
    internal val photoUploader: Deferred<PhotoUploader>
    private val contentDeferred: Deferred<CustoContent>

    init {
        // Present only after recreation: it is the JSON saveState stored under
        // "photo_edition_data".
        val restoredData = savedStateHandle.get<String>("photo_edition_data")?.let {
            JsonUtils.fromJson(EllaLorData::class.java, it)
        }

        // Restored ids win, so a recreated screen reopens on the slot saveState last recorded
        // rather than the one in the intent.
        pageId = restoredData?.pageId ?: initialData.pageId
        pictureSlotId = restoredData?.slotId ?: initialData.slotId

        // The three loads start concurrently, each only once. Every later `fetch*` awaits the same
        // cached result.
        // The template is read where the scheduler stored it for the editors.
        templateDeferred = viewModelScope.async { TemplateStoreLoader(application).load() as CustoTemplate }
        // Only updateEllaLor awaits this, so the first photo upload may wait for the interactor.
        photoUploader = viewModelScope.async { interactor.photoUploader(application) }
        // A restored screen or a draft edition reads the saved draft, any other the current state.
        contentDeferred = viewModelScope.async { InitContentLoader(restoredData, this@EllaLorViewModel).load() as CustoContent }
        // photoSlots must be set before refreshState, because getNavigation reads it. This first
        // refresh is what clears isLoading.
        viewModelScope.launch {
            photoSlots = collectImageLocations(fetchContent())
            refreshState()
        }
    }

    internal fun getCurrentPage(content: CustoContent): ContentPage {
        // Throws when pageId names no page of the content.
        return content.contentPage(pageId) ?: throw IllegalArgumentException("No page found with id $pageId")
    }

    internal fun getCurrentPhoto(content: CustoContent): CustoPhoto? {
        // Throws when the slot is missing, but returns null when the slot exists and is empty.
        // Callers read null as "no photo yet".
        val slot = content.findEditablePhotoSlot(pageId, pictureSlotId)
            ?: throw IllegalArgumentException("No photo slot found with id $pictureSlotId")
        return slot.content
    }

    internal suspend fun fetchContent(): CustoContent = contentDeferred.await()

    private suspend fun fetchTemplate(): CustoTemplate = templateDeferred.await()

    /**
     * A front cover yields only its own slots; any other page yields the slots of all countable
     * pages. Example: two countable pages with 2 and 1 filled slots give three locations, in that
     * order.
     */
    internal suspend fun collectImageLocations(content: CustoContent): List<ImageLocationInContent> {
        val currentPage = content.contentPage(pageId) ?: throw IllegalArgumentException("Required value was null.")
        return getCountablePages(currentPage, content).flatMap { page ->
            page.filledPhotoSlots.map { slot ->
                ImageLocationInContent(page.identifier, slot.id)
            }
        }
    }

    /**
     * Keeps the slot's crop, photo id and ratio and swaps only the filter. Throws when the slot is
     * empty.
     */
    internal fun applyFilter(content: CustoContent, photoFilter: PhotoFilter?) {
        val currentData = getCurrentPhoto(content) ?: throw IllegalArgumentException("Required value was null.")
        content.findEditablePhotoSlot(pageId, pictureSlotId)?.content = CustoPhoto(
            currentData.crop,
            currentData.photoId,
            currentData.photoRatio,
            photoFilter,
            false
        )

        // The refresh is launched rather than awaited, so applyFilter returns before uiState shows
        // the new filter.
        viewModelScope.launch {
            refreshState()
        }
    }

    internal suspend fun getTemplateState(): Any {
        val template = fetchTemplate()
        // Passes on PageLayoutUtils.hasManyPhotoSlots for the template, typed as Any.
        return PageLayoutUtils.hasManyPhotoSlots(template)
    }

    private suspend fun buildPhotoOption(
        photo: CustoPhoto,
        photoFilter: PhotoFilter?,
    ): FilterChoiceData {
        // Every choice shows the same photo uri. They differ only in the filter, and only the
        // choice equal to the photo's current filter (null for none) is flagged as selected.
        val option = photoRepository.fetchPhoto(photo.photoId)
        return FilterChoiceData(
            option.uri, photoFilter, photo.filter == photoFilter
        )
    }

    private fun restartCropJob(crop: ContentCrop) {
        // Cancelling first means a slower earlier job cannot overwrite the slot after a newer crop
        // has been written.
        cropJob?.cancel()
        cropJob = viewModelScope.launch {
            val content = fetchContent()
            val photo = getCurrentPhoto(content) ?: return@launch
            // Only the crop changes; the filter, photo id and ratio are kept.
            content.findEditablePhotoSlot(pageId, pictureSlotId)?.content =
                CustoPhoto(crop, photo.photoId, photo.photoRatio, photo.filter, false)
            refreshState()
        }
    }

    // Keeps the crop inside the allowed size and offset range (coordinates are in 1/10000 of the photo).
    private fun clampCrop(crop: ContentCrop, d1: Double, d2: Double): ContentCrop {
        val bounds = zoomBounds
        val extrema = bounds.maxCropSize

        // Zoom-out branch: taken only when the template allows zooming out and the crop is wider
        // or taller than the largest crop that fills the slot.
        return if (bounds.zoomOutEnabled && (crop.width > extrema.width || crop.height > extrema.height)) {

            val zoomRatios = zoomBounds.zoomOutCropSize
            // When either side exceeds the zoom-out size, both sides are replaced with it, not
            // just the one that is too big.
            val crop2 = if (crop.width <= zoomRatios.width && crop.height <= zoomRatios.height) {
                crop
            } else {
                crop.copy(width = zoomRatios.width, height = zoomRatios.height)
            }

            val width = crop2.width
            val height = crop2.height

            val rotation = crop.rotation.roundToInt()
            // (rotation + 360) % 180 is 0 for 0° or 180° and 90 for 90°, 270° or −90°. So the
            // quarter-turned photos share the second case.
            val center = when ((rotation + 360) % 180) {
                0 -> {
                    // d1 is the slot ratio and d2 the photo ratio, as onCropChanged passes them.
                    // When the slot is narrower than the photo, x starts at 0 and y is centred;
                    // for example, a height of 8000 gives y = (10000 − 8000) / 2 = 1000.
                    if (d1 < d2) {
                        IntOffset(0, ((10000.0 - height) / 2).roundToInt())
                    } else {
                        IntOffset(((10000.0 - width) / 2).roundToInt(), 0)
                    }
                }

                else -> {
                    // After a quarter turn the photo's ratio is inverted, so the slot ratio is
                    // compared with 1 / d2. Both offsets are centred here, one of them on the
                    // zoom-out size rather than the current one.
                    if (d1 < 1 / d2) {
                        IntOffset(
                            ((10000.0 - zoomRatios.width) / 2).roundToInt(),
                            ((10000.0 - height) / 2).roundToInt()
                        )
                    } else {
                        IntOffset(
                            ((10000.0 - width) / 2).roundToInt(),
                            ((10000.0 - zoomRatios.height) / 2).roundToInt()
                        )
                    }
                }
            }

            // left and top are the smallest allowed offsets, and right and bottom the largest.
            // Because bottom = 10000 − height − top, a centred axis gets bottom equal to top: with
            // height 8000 and top 1000, bottom is also 1000, which pins y.
            val left = center.x
            val top = center.y
            val right = (10000.0 - width - left).roundToInt()
            val bottom = (10000.0 - height - top).roundToInt()

            // Each offset is clamped into its range; a value below the minimum is tested first, so
            // it wins.
            crop2.copy(
                x = when {
                    crop.x < left -> left
                    crop.x <= right -> crop.x
                    else -> right
                },
                y = when {
                    crop.y < top -> top
                    crop.y <= bottom -> crop.y
                    else -> bottom
                }
            )
        } else {
            // Ordinary branch: the crop is capped at the largest size that fills the slot, and the
            // offset is kept between minCropOffset and its mirror on the far side.
            val zoomRatios = zoomBounds.maxCropSize
            val crop2 = if (crop.width <= zoomRatios.width && crop.height <= zoomRatios.height) {
                crop
            } else {
                crop.copy(width = zoomRatios.width, height = zoomRatios.height)
            }

            val width = crop2.width
            val height = crop2.height
            val zoom = zoomBounds.minCropOffset
            val left = zoom.x
            val top = zoom.y
            // Example: max 10000×7500 and minCropOffset (0, 0) give bottom = 10000 − 7500 − 0 =
            // 2500, so a crop with y = 3000 is moved to y = 2500.
            val right = (10000.0 - width - left).roundToInt()
            val bottom = (10000.0 - height - top).roundToInt()

            crop2.copy(
                x = when {
                    crop.x < left -> left
                    crop.x <= right -> crop.x
                    else -> right
                },
                y = when {
                    crop.y < top -> top
                    crop.y <= bottom -> crop.y
                    else -> bottom
                }
            )
        }
    }

    /**
     * True when there is more than one countable page, or more than one filled slot on this page.
     * getOptions uses it as the first option flag.
     */
    private suspend fun hasMultiplePagesOrSlots(content: CustoContent): Boolean {
        val template = fetchTemplate()
        if (content.countablePages(template).size > 1) return true
        val page = getCurrentPage(content)
        return page.filledPhotoSlotContents.size > 1
    }

    internal fun zoomButtonState(crop: ContentCrop): FitButtonProperties {
        val maxWidth = zoomBounds.maxCropSize.width
        val maxHeight = zoomBounds.maxCropSize.height
        // Example with a max of 10000×7500: a crop of 10000×7500 matches on one axis, so the first
        // value is false. A crop of 5000×3750 matches on neither axis, so it is true.
        val oneAxisFullyZoomed = crop.width == maxWidth && crop.height <= maxHeight
        val otherAxisFullyZoomed = crop.height == maxHeight && crop.width <= maxWidth
        val canZoom = oneAxisFullyZoomed || otherAxisFullyZoomed

        // The minimize icon is used while the crop fits within the max size. The maximize icon
        // only appears when a side exceeds it, which only the zoom-out branch of clampCrop allows.
        val icon = if (maxWidth >= crop.width && maxHeight >= crop.height) {
            R.drawable.ic_minimize_16
        } else {
            R.drawable.ic_maximize_16
        }

        return FitButtonProperties(!canZoom, icon)
    }

    internal suspend fun getNavigation(): PageNavigation {
        val content = fetchContent()
        val template = fetchTemplate()
        val currentPage = content.contentPage(pageId) ?: throw IllegalArgumentException("Required value was null.")
        // The index is 1-based among countable pages. A page missing from that list gets indexOf
        // −1, so its index is 0.
        val pageIndex = content.countablePages(template).indexOf(currentPage) + 1

        val editableSlots = currentPage.editablePhotoSlots
        val currentSlot = editableSlots.firstOrNull { it.id == pictureSlotId }
            ?: throw IllegalArgumentException("Required value was null.")
        // slotIndex and totalSlots count the editable slots on this page. hasNext and hasPrev
        // instead count filled slots across pages, through photoSlots.
        val slotIndex = editableSlots.indexOf(currentSlot) + 1
        val totalSlots = editableSlots.size

        val location = ImageLocationInContent(pageId, pictureSlotId)
        // An empty current slot is not in photoSlots, so slotIdx is −1. hasPrev is then false, and
        // hasNext is true unless photoSlots is empty (−1 < −1 is false).
        val slotIdx = photoSlots.indexOf(location)

        val title = getPageTitle(currentPage, pageIndex)
        val hasNext = slotIdx < photoSlots.lastIndex
        val hasPrev = slotIdx > 0

        return PageNavigation(title, slotIndex, totalSlots, hasNext, hasPrev)
    }

    private suspend fun getOptions(): FilterOptions {
        val content = fetchContent()
        val photo = getCurrentPhoto(content)
        // An empty slot gets all flags false and no choices, so no photo fetch happens.
        if (photo == null) {
            return FilterOptions(false, false, false, false, persistentListOf<Any>(), persistentListOf<Any>())
        }

        val afterFilter = hasMultiplePagesOrSlots(content)
        val filterOptions = loadFilterOptions(photo)

        return FilterOptions(
            afterFilter,
            true,
            true,
            true,
            filterOptions,
            persistentListOf(
                null,
                PhotoFilter.REDMUG,
                PhotoFilter.DARKFAN,
                PhotoFilter.BLUETABLE,
                PhotoFilter.GREENSHRIMP,
                PhotoFilter.GREYCHEERZOU
            )
        )
    }

    internal suspend fun refreshState() {
        // Order matters here. loadPhotoEditorData sets crop, zoomBounds and qualityInfoProvider,
        // and the quality check and zoomButtonState below both read them. An empty slot leaves
        // crop null, so the state shows no warning and FitButtonProperties(false, 0).
        crop = null
        val photo = loadPhotoEditorData()
        val filterOptions = getOptions()
        val navigation = getNavigation()
        val currentCrop = crop
        _uiState.value = EllaLorState(
            isLoading = false,
            photoData = photo,
            navigation = navigation,
            options = filterOptions,
            showQualityWarning = !isQualitySufficient(photo.photo, currentCrop),
            fitButtonProperties = currentCrop?.let { zoomButtonState(it) } ?: FitButtonProperties(false, 0)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // onCleared cannot suspend, so runBlocking holds the calling thread until the store is
        // cleared.
        runBlocking {
            dataSource.clear()
        }
    }

    private suspend fun loadPhotoEditorData(): EllaLorItemImage {
        val content = fetchContent()
        val template = fetchTemplate()
        val page = content.contentPage(pageId) ?: throw IllegalArgumentException("Required value was null.")
        val slot = page.findEditablePhotoSlot(pictureSlotId)
            ?: throw IllegalArgumentException("Required value was null.")

        // Position of the slot on its page, to know whether it overflows the page
        val pageLayout = page.layout
        val slotLayout = slot.layout
        val relativeX = LayoutUtils.relativeX(slotLayout)
        val relativeY = LayoutUtils.relativeY(slotLayout)
        // The slot's relative position is converted to page units. Example: a page 2000 wide with
        // relativeX 0.1 gives left = 200, and a slot 500 wide then gives right = 700, inside the
        // page.
        val top = pageLayout.heightTmm * relativeY
        val left = pageLayout.widthTmm * relativeX
        val bottom = slotLayout.height + top
        val right = slotLayout.width + left
        val overflows = left < 0.0f || right > pageLayout.widthTmm || top < 0.0f || bottom > pageLayout.heightTmm
        // This expresses the page in slot-sized units. Continuing the example: scaleX = 2000 / 500
        // = 4 and offsetX = −200 / 500 = −0.4.
        val scaleX = pageLayout.widthTmm.toFloat() / slotLayout.width
        val scaleY = pageLayout.heightTmm.toFloat() / slotLayout.height
        val offsetX = -left / slotLayout.width
        val offsetY = -top / slotLayout.height
        // The shape is null when no available shape has the layout's key.
        val pageShape = template.availableShapes.firstOrNull { it.key == pageLayout.shapeKey }
        val pageBounds = PageData(overflows, offsetX, offsetY, scaleX, scaleY, pageShape)

        val sizeRatio = slot.layout.sizeRatio
        val slotShape = template.availableShapes.firstOrNull { it.key == slot.cropShapeKey }
        val slotFrame = CropArea(sizeRatio, slotShape)

        val slotPhoto = slot.content
        // For an empty slot, crop and rotation are reset, but zoomBounds and qualityInfoProvider
        // keep the values from the last filled slot.
        if (slotPhoto == null) {
            Logger.debug("EllaLorViewModel", "Display placeholder")
            crop = null
            rotation = 0.0
            return EllaLorItemImage(null, null, null, slotFrame, pageBounds)
        }

        val photo = photoRepository.fetchPhoto(slotPhoto.photoId)
        val photoCrop = slotPhoto.crop
        val cropRotation = photoCrop.rotation
        val width = slot.layout.width
        // The judge's height comes from the slot ratio: width 500 at ratio 1.25 gives 400
        // (truncated by toInt). The template's minDpi is the threshold.
        qualityInfoProvider = PictureQualityJudge(width, (width / sizeRatio).toInt(), template.minDpi)

        val photoRatio = photo.aspectRatio
        val maxCropSize = CropUtils.maxCropSize(cropRotation, photoRatio, sizeRatio)
        val minCropOffset = CropUtils.minCropOffset(cropRotation, photoRatio, sizeRatio, maxCropSize)
        val zoomOutCropSize = CropUtils.zoomOutCropSize(cropRotation, photoRatio, sizeRatio)
        // These bounds are what clampCrop and zoomButtonState measure crops against until the next
        // refresh of a filled slot.
        zoomBounds = ZoomBounds(maxCropSize, minCropOffset, zoomOutCropSize, template.zoomOutEnabled)

        Logger.debug("EllaLorViewModel", "Display photo " + photo.id)
        crop = photoCrop
        rotation = photoCrop.rotation
        return EllaLorItemImage(
            CropUtils.toDisplayCrop(photoCrop, photoSize, viewSize),
            photo,
            slotPhoto.filter,
            slotFrame,
            pageBounds
        )
    }

    private suspend fun getPageTitle(page: ContentPage, index: Int): String {
        val content = fetchContent()
        val template = fetchTemplate()
        val pageName = PageNameFormatter.formatPageName(page, content, template, null)

        // A non-blank formatted name wins. Otherwise the cover gets its own title, and any other
        // page gets a type label plus its index.
        if (!pageName.isBlank()) return pageName

        val ctx = getApplication<Application>()
        return when {
            page.isOfDisplayType(DisplayType.FRONT_COVER) -> ctx.getString(R.string.title_display_cover)
            else -> {
                val tpl = fetchTemplate()
                // A label from the template takes precedence over the per-type string resources.
                val label = tpl.defaultPageName.singular ?: when (tpl.type) {
                    CustoType.PRINT -> ctx.getString(R.string.prints_singular)
                    CustoType.MURAL -> ctx.getString(R.string.murals_singular)
                    CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_LAYFLAT, CustoType.BOOK_HORIZONTAL_SPIRAL ->
                        ctx.getString(R.string.book_singular)

                    CustoType.CALENDAR_MONOPAGE, CustoType.CALENDAR_VERTICAL ->
                        ctx.getString(R.string.calendar_singular)
                }
                (StringUtils.capitalizeFirst(label) + "\u00a0" + index)
            }
        }
    }

    private suspend fun getCountablePages(page: ContentPage, content: CustoContent): List<ContentPage> {
        // A front cover counts only itself, which keeps its navigation separate from the other
        // pages.
        return if (page.isOfDisplayType(DisplayType.FRONT_COVER)) {
            listOf(page)
        } else {
            content.countablePages(fetchTemplate())
        }
    }

    private suspend fun loadFilterOptions(photo: CustoPhoto): ImmutableList<FilterChoiceData> {
        val filters = listOf(
            null,
            PhotoFilter.REDMUG,
            PhotoFilter.DARKFAN,
            PhotoFilter.BLUETABLE,
            PhotoFilter.GREENSHRIMP,
            PhotoFilter.GREYCHEERZOU
        )
        // Each choice awaits a photo fetch in turn, so six fetches happen in sequence for the same
        // photo id.
        return filters.map { buildPhotoOption(photo, it) }.toImmutableList()
    }

    internal fun isQualitySufficient(photo: PhotoItem?, crop: ContentCrop?): Boolean {
        // Returns true when there is no photo or no crop, so an empty slot never shows the quality
        // warning.
        return if (photo != null && crop != null) {
            qualityInfoProvider.isQualitySufficientOn(photo, crop)
        } else {
            true
        }
    }

    private suspend fun showDisplayType(photo: PhotoItem): Boolean {
        // The photo is written into the slot before the page's display type is sent. The result is
        // always false.
        updateEllaLor(photo, pictureSlotId)
        val page = getCurrentPage(fetchContent())
        eventChannel.trySend(DisplayTypeState(page.layout.displayType))
        return false
    }

    /** The gallery's answer: its first selected photo goes into the slot; a cancel changes nothing. */
    fun onPhotoPicked(result: ActivityResult) {
        val storeId = result.data?.getStringExtra("selection_store_id")
        // Anything but RESULT_OK, or a result without the store id, leaves the slot untouched.
        if (result.resultCode != Activity.RESULT_OK || storeId == null) return
        viewModelScope.launch {
            // The slot names its photo by id among the article's photos, so the picked one is kept for the article.
            interactor.loadPhotos(storeId).firstOrNull()?.let { photoRepository.savePhotoEntry(it); updateEllaLor(it, pictureSlotId) }
        }
    }

    /** Keeps the edited content as the draft. */
    suspend fun saveDraft() {
        // Saves the shared content object, with every edit applied to it so far.
        dataSource.saveCustoContent(fetchContent())
    }

    /**
     * Keeps the draft (in the background, not awaited) and writes the slot's identifiers and slots
     * into the SavedStateHandle so they survive process recreation; called before the activity's
     * state is saved, since writes made after it would not be in the saved bundle.
     */
    fun saveState() {
        backgroundScope.launch { saveDraft() }
        savedStateHandle["photo_edition_data"] = EllaLorData(articleId = articleId, pageId = pageId, slotId = pictureSlotId).to()
        // The guard skips this write when the first load in init has not yet set photoSlots, since
        // reading the lateinit would throw.
        if (::photoSlots.isInitialized) savedStateHandle["photo_slots_data"] = photoSlots.map { it.to() }
    }

    /** Replacing the slot's photo: the screen opens the selection for the page's display type. */
    fun onReplaceClicked() {
        viewModelScope.launch { EmitDisplayTypeCoroutine(this@EllaLorViewModel) }
    }

    /** The filters panel opens on the slot's photo; the filter it has is kept for [onFiltersCancelled]. */
    fun onFiltersRequested() {
        viewModelScope.launch { PhotoFilterContinuation(this@EllaLorViewModel)() }
    }

    /** A filter picked in the panel (null: none) goes on the slot's photo. */
    fun onFilterSelected(photoFilter: PhotoFilter?) {
        viewModelScope.launch { ContentApplyContinuation(this@EllaLorViewModel, photoFilter)() }
    }

    /** Cancelling the panel puts back the filter the photo had when it opened. */
    fun onFiltersCancelled() = onFilterSelected(filter)

    /** A pan or zoom of the photo: the crop, kept within the photo's bounds, goes into the slot. */
    fun onCropChanged(newCrop: ContentCrop) {
        viewModelScope.launch {
            // An empty slot gives null, so the gesture is ignored. The pair's order (slot ratio,
            // photo ratio) matches clampCrop's d1 and d2.
            val (sizeRatio, photoRatio) = slotRatios() ?: return@launch
            restartCropJob(clampCrop(newCrop, sizeRatio, photoRatio))
        }
    }

    /** The fit button: the largest crop of the slot's ratio, where the photo fills the slot. */
    fun onFitClicked() {
        // Ignored while crop is null, that is during a refresh or for an empty slot. The offsets
        // are kept, and clampCrop pulls them back into range.
        val current = crop ?: return
        onCropChanged(current.copy(width = zoomBounds.maxCropSize.width, height = zoomBounds.maxCropSize.height))
    }

    /** Turns the photo a quarter right; its crop becomes the largest one, centred on the turned photo. */
    fun onRotateClicked() {
        viewModelScope.launch {
            // Read from the slot: [crop] is cleared while the state is refreshed.
            val current = getCurrentPhoto(fetchContent())?.crop ?: return@launch
            val (sizeRatio, photoRatio) = slotRatios() ?: return@launch
            // Example: a rotation of 270 gives (270 + 90) % 360 = 0.
            val turned = (current.rotation + 90) % 360
            val size = CropUtils.maxCropSize(turned, photoRatio, sizeRatio)
            // The offsets centre the new size, using integer division: with a max size of
            // 10000×5625 they are x = 0 and y = 4375 / 2 = 2187.
            restartCropJob(current.copy((10000 - size.width) / 2, (10000 - size.height) / 2, size.width, size.height, turned))
        }
    }

    /** Saves the edition (the draft when it was opened from one) and closes the editor. */
    fun onClose(fromBackButton: Boolean) {
        viewModelScope.launch { PageContentLoader(this@EllaLorViewModel, fromBackButton)(this) }
    }

    /** The slot's ratio and its photo's, or null for an empty slot. */
    private suspend fun slotRatios(): Pair<Double, Double>? {
        // The slot and its photo are read from the content rather than from crop, so this works
        // during a refresh too.
        val slot = fetchContent().findEditablePhotoSlot(pageId, pictureSlotId) ?: return null
        val photo = slot.content ?: return null
        return slot.layout.sizeRatio to photoRepository.fetchPhoto(photo.photoId).aspectRatio
    }

    /** The view model for the slot in the activity's "photo_data" extra, with the interactor Koin holds. */
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Uses the DEFAULT_ARGS_KEY extras, which hold the activity's intent extras when the
            // activity supplies its default creation extras. createSavedStateHandle needs those
            // extras to carry the saved-state and view-model-store owners.
            return fromExtras(application, extras[DEFAULT_ARGS_KEY], application.get(), extras.createSavedStateHandle()) as T
        }
    }

    companion object {
        /** The editor's view model for the slot in the "photo_data" extra (JSON); "from_draft" sets [enabled]. */
        fun createEllaLorFactory(
            interactor: KustomizationInteractor,
            activity: ComponentActivity,
            extras: Bundle?,
        ): ViewModelProvider.Factory = object : AbstractSavedStateViewModelFactory(activity, extras) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // The base factory hands over a handle restored for this view model's key. The
                // same Bundle feeds both the default arguments and fromExtras.
                return fromExtras(activity.application, extras, interactor, handle) as T
            }
        }

        private fun fromExtras(application: Application, extras: Bundle?, interactor: KustomizationInteractor, handle: SavedStateHandle): EllaLorViewModel {
            // Throws IllegalArgumentException with "Missing photo_data" when the extra is absent.
            // The next line also throws when the JSON parses to null.
            val json = requireNotNull(extras?.getString("photo_data")) { "Missing photo_data" }
            val data = requireNotNull(JsonUtils.fromJson(EllaLorData::class.java, json))
            // extras cannot be null here, because reading photo_data from it has already
            // succeeded.
            return EllaLorViewModel(application, data, extras!!.getBoolean("from_draft", false), interactor, handle)
        }
    }

    internal suspend fun updateEllaLor(photo: PhotoItem, slotId: String) {
        val content = fetchContent()
        val currentPage = getCurrentPage(content)
        val zoomOutEnabled = fetchTemplate().zoomOutEnabled

        // Writes into slotId on the current page, which may be a slot other than pictureSlotId. It
        // also awaits the uploader that init started.
        SlotPhotoUploader.uploadToSlot(
            photoRepository,
            photo,
            currentPage,
            content,
            slotId,
            zoomOutEnabled,
            photoUploader.await()
        )
        // Rebuilt because a slot that was empty may now be filled, which shifts the navigation
        // order. This must happen before refreshState reads it.
        photoSlots = collectImageLocations(content)
        refreshState()
    }
}
