package app.custo.launch

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsNode
import app.resources10.PhotoFilter
import app.gallery3.InitParams
import app.util3.CropUtils
import com.lanbedor.gallery.GalleryActivity
import app.gallery4.GalleryHostFragment
import app.databinding.ValidateQuantityBinding
import chat.date.PhotoItemState
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import app.ellalor.EllaLorViewModel
import app.selection.photos.PhotoStore
import app.storephoto.StorePhoto
import com.lanbedor.model.photo.PhotoProvider
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.util.CommandUtils
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.engine.repositories.getCurrentState
import com.lanbedor.kustom.ui.albumPreview.AlbumPreviewActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import app.page.EllaLorData
import lifecycle.JsonUtils
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.lanbedor.kustom.ui.scheduler.KustomSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import app.resources3.StringResources
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.JobSteps

/** A new customization on a book the stand-in serves, from the launcher to the main editor. */
@RunWith(RobolectricTestRunner::class)
class CustoLaunchTest {

    @After
    fun reset() = JobSteps.reset()

    /**
     * The launcher's intent opens the scheduler, which builds the content from the template's pages; the gallery it
     * opens for the book keeps the photos picked until Validate; they go on the pages and the editor opens.
     */
    @Test
    fun newArticleOpensTheEditorOnTheTemplatesPages() {
        val (scheduler, opened) = JobSteps.startCustomization(JobSteps.signedInWithArticle("photo-book-a4"), cover = "front-cover")
        val gallery = JobSteps.start(GalleryActivity::class.java, opened)
        val device = JobSteps.waitFor { gallery.currentFragment?.childFragmentManager?.fragments?.filterIsInstance<GalleryHostFragment>()?.firstOrNull() }
        val button = gallery.currentFragment!!.quantityButtonViewHolder.target as ValidateQuantityBinding
        for ((count, id) in JobSteps.PICKED.withIndex()) {
            runBlocking { device.getPhotoSelectionViewModel().trySelect(PhotoItemState(id, JobSteps.photo(id), PhotoProvider.LOCAL, 800, 600, null, 0)) {} }
            JobSteps.waitFor { button.quantity.text.takeIf { it == "${count + 1}" } }
            assertFalse(gallery.isFinishing)
        }
        button.root.performClick()
        JobSteps.waitFor { gallery.isFinishing.takeIf { it } }
        // What the gallery itself started (its request for the device's photos) is not followed.
        while (shadowOf(gallery).nextStartedActivity != null) continue
        shadowOf(scheduler).receiveResult(opened, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        val next = JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity }
        assertEquals(MainKustomComposeActivity::class.java.name, next.component!!.className)
        assertEquals(scheduler.articleId, next.getStringExtra("article_id"))
        assertTrue(next.getBooleanExtra("can_delete_on_exit", false))
        val content = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }
        assertTrue(content.allPages.isNotEmpty())
        // The two photos the gallery answered with are on the pages, and kept for the article (the editor's photo drawer).
        assertEquals(JobSteps.PICKED.toSet(), content.distinctCustoPhotoIds().toSet())
        assertEquals(2, runBlocking { PhotoStore(scheduler).countPhotos(scheduler.articleId) })
    }

    /** The main editor lists the content's pages, and saving the draft sends it and says so. */
    @Test
    fun editorShowsThePagesAndSavesTheDraft() {
        val (scheduler, next) = launch()
        val pages = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }.allPages.map { it.identifier }
        val editor = Robolectric.buildActivity(MainKustomComposeActivity::class.java, next).setup().get()
        JobSteps.waitFor { editor.viewModel.uiState.value.takeIf { !it.isLoading } }
        assertEquals(pages, editor.viewModel.uiState.value.pages.map { it.pageId })
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_save_draft))
        JobSteps.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(editor.getString(app.resources3.StringResources.save_modal_success_feedback), ShadowToast.getTextOfLatestToast())
    }

    /** The editor's preview shows the album's pages, the first one named, and the book's title on its cover. */
    @Test
    fun editorPreviewShowsTheAlbumsPages() {
        val (scheduler, editing) = launch()
        // The book gets a title, as the editor's title screen gives it.
        val titleIntent = Intent(scheduler, TitleEditionActivity::class.java).putExtra("article_id", scheduler.articleId).putExtra("from_draft", false)
        val titleScreen = Robolectric.buildActivity(TitleEditionActivity::class.java, titleIntent).setup().get()
        JobSteps.waitFor { titleScreen.viewModel.value.cover }
        titleScreen.viewModel.value.setTitle("Our summer")
        titleScreen.validate(false)
        JobSteps.waitFor { titleScreen.isFinishing.takeIf { it } }
        val editor = Robolectric.buildActivity(MainKustomComposeActivity::class.java, editing).setup().get()
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_preview))
        val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(editor.articleId, next.getStringExtra("article_id"))
        val preview = Robolectric.buildActivity(AlbumPreviewActivity::class.java, next).setup().get()
        val first = JobSteps.waitFor { preview.previewAdapter.pages.firstOrNull() }
        JobSteps.waitFor { preview.binding.pageNumber.text.takeIf { it.isNotEmpty() } }
        assertEquals(first.title, preview.binding.pageNumber.text.toString())
        assertTrue(preview.previewAdapter.pages.size > 1)
        JobSteps.waitFor({ "for the title among ${JobSteps.viewTexts(preview.window.decorView)}" }) { JobSteps.viewTexts(preview.window.decorView).takeIf { "Our summer" in it } }
    }

    /** The text edition, opened on a page's editable text as the envelope opens it, writes what is typed into the content. */
    @Test
    fun textEditionWritesTheTypedTextIntoTheContent() {
        val (scheduler, _) = launch()
        val content = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }
        val page = content.allPages.first { it.layout.textSlots.any { slot -> slot is ContentTextSlot.Editable } }
        val slot = page.layout.textSlots.filterIsInstance<ContentTextSlot.Editable>().first()
        val intent = CommandUtils.textEditionIntent(scheduler, scheduler.articleId, "Title", page.identifier, slot.identifier, null, false)
        val screen = Robolectric.buildActivity(TextEditionActivity::class.java, intent).setup().get()
        val field = JobSteps.waitFor { JobSteps.node(screen.window.decorView) { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Happy birthday"))
        JobSteps.click(screen.window.decorView, screen.getString(app.R.string.title_edition_validate))
        JobSteps.waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val saved = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }
        val text = saved.allPages.first { it.identifier == page.identifier }.layout.textSlots.first { it.identifier == slot.identifier }
        assertEquals("Happy birthday", (text as ContentTextSlot.Editable).content.text)
    }

    /** A new one-photo print opens the gallery, then the photo editor on its only slot instead of the main editor; its photo is replaced from the gallery. */
    @Test
    fun onePhotoPrintOpensThePhotoEditorOnItsSlot() {
        val (scheduler, editor) = openPhotoEditor()
        // Replacing the print's photo opens the gallery for one photo of the article.
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.replace_tab_name))
        val gallery = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        assertTrue(gallery.getStringExtra("params")!!.contains(scheduler.articleId))
        // The gallery answers with another photo, under the selection it was opened with: it replaces the slot's photo.
        val selection = JsonUtils.fromJson(InitParams::class.java, gallery.getStringExtra("params")!!)!!.selectionId
        runBlocking { PhotoStore(editor).insertPhoto(StorePhoto(selection, "43", "file:///sdcard/DCIM/43.jpg", PhotoProvider.LOCAL, 600, 800, null, 1)) }
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, Intent().putExtra("selection_store_id", selection))
        JobSteps.waitFor { JobSteps.node(editor.window.decorView) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("43") } }
    }

    /** A filter picked in the editor's panel and a quarter turn are saved in the slot when the editor closes. */
    @Test
    fun photoEditorSavesTheFilterAndTheTurnInTheSlot() {
        val (scheduler, editor) = openPhotoEditor()
        val screen = editor.window.decorView
        JobSteps.click(screen, editor.getString(app.R.string.filter_tab_name))
        // The panel's tiles: the photo without filter, then each filter in the view model's order.
        var tiles = 0
        val redMug = JobSteps.waitFor { JobSteps.node(screen) { it.config.getOrNull(SemanticsActions.OnClick) != null && !hasLabel(it) && tiles++ == 1 }.also { tiles = 0 } }
        redMug.config[SemanticsActions.OnClick].action!!.invoke()
        val model = ViewModelProvider(editor)[EllaLorViewModel::class.java]
        JobSteps.waitFor { model.uiState.value.photoData?.takeIf { it.filter == PhotoFilter.REDMUG } }
        JobSteps.click(screen, editor.getString(app.R.string.apply_button))
        // Another filter tried and cancelled: the photo gets back the one it had when the panel opened.
        JobSteps.click(screen, editor.getString(app.R.string.filter_tab_name))
        JobSteps.waitFor { JobSteps.node(screen) { it.config.getOrNull(SemanticsActions.OnClick) != null && !hasLabel(it) && tiles++ == 2 }.also { tiles = 0 } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        JobSteps.waitFor { model.uiState.value.photoData?.takeIf { it.filter == PhotoFilter.DARKFAN } }
        JobSteps.click(screen, editor.getString(app.R.string.cancel_button))
        JobSteps.waitFor { model.uiState.value.photoData?.takeIf { it.filter == PhotoFilter.REDMUG } }
        JobSteps.click(screen, editor.getString(app.R.string.rotate_tab_name))
        JobSteps.waitFor { model.uiState.value.photoData?.takeIf { it.simpleCrop?.rotation == 90f } }
        JobSteps.node(screen) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("close") }!!.parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        JobSteps.waitFor { editor.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val saved = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }.allPages.single().layout.editablePhotoSlots.single().content!!
        assertEquals(PhotoFilter.REDMUG, saved.filter)
        // Turned, the crop is the largest of the slot's ratio on the photo on its side.
        val sizeRatio = model.uiState.value.photoData!!.cropArea.cropRatio
        val largest = CropUtils.maxCropSize(90.0, 800 / 600.0, sizeRatio)
        assertEquals(listOf(90.0, largest.width.toDouble(), largest.height.toDouble()), listOf(saved.crop.rotation, saved.crop.width.toDouble(), saved.crop.height.toDouble()))
    }

    /** A zoom keeps the crop on the photo, and the fit button brings back the largest crop, where the photo fills the slot. */
    @Test
    fun photoEditorKeepsTheZoomOnThePhotoAndFitsItBack() {
        val (_, editor) = openPhotoEditor()
        val model = ViewModelProvider(editor)[EllaLorViewModel::class.java]
        val sizeRatio = JobSteps.waitFor { model.uiState.value.photoData?.cropArea?.cropRatio }
        val largest = CropUtils.maxCropSize(0.0, 800 / 600.0, sizeRatio)
        val start = JobSteps.waitFor { model.crop }
        // Zoomed in twice and dragged far past the photo's left and top edges: the crop stops at them.
        model.onCropChanged(start.copy(x = -5000, y = -5000, width = largest.width / 2, height = largest.height / 2))
        val zoomed = JobSteps.waitFor { model.crop?.takeIf { it.width == largest.width / 2 } }
        assertEquals(listOf(0, 0), listOf(zoomed.x, zoomed.y))
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.photo_edition_fit_button))
        JobSteps.waitFor { model.crop?.takeIf { it.width == largest.width && it.height == largest.height } }
    }

    /** Zoomed past what prints sharp, the photo shows the quality warning, whose tap opens the quality dialog. */
    @Test
    fun photoEditorQualityWarningOpensTheQualityDialog() {
        val (_, editor) = openPhotoEditor()
        val model = ViewModelProvider(editor)[EllaLorViewModel::class.java]
        val start = JobSteps.waitFor { model.crop }
        model.onCropChanged(start.copy(width = start.width / 8, height = start.height / 8))
        val title = editor.getString(StringResources.quality_warning_dialog_title)
        val warning = JobSteps.waitFor { JobSteps.node(editor.window.decorView) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(title) } }
        generateSequence(warning) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        val dialog = JobSteps.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val texts = JobSteps.waitFor { JobSteps.texts(dialog.window!!.decorView).takeIf { it.isNotEmpty() } }
        assertEquals(title, texts.first())
        assertTrue(texts.contains(editor.getString(StringResources.quality_warning_dialog_message_block_dezoom)))
    }

    /** Whether a Compose node or one under it shows a text or names itself. */
    private fun hasLabel(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text) != null || node.config.getOrNull(SemanticsProperties.ContentDescription) != null || node.children.any(::hasLabel)

    /** Opens the photo editor on a new one-photo print as the scheduler does: its gallery first, whose photo fills the slot. */
    private fun openPhotoEditor(): Pair<KustomSchedulerActivity, EllaLorActivity> {
        val (scheduler, next) = JobSteps.launchCustomization("print-20x30")
        assertEquals(EllaLorActivity::class.java.name, next.component!!.className)
        val page = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }.allPages.single()
        val photo = JsonUtils.fromJson(EllaLorData::class.java, next.getStringExtra("photo_data")!!)!!
        assertEquals(listOf(scheduler.articleId, page.identifier, page.layout.photoSlots.single().id), listOf(photo.articleId, photo.pageId, photo.slotId))
        // The editor shows the slot's place on its page, filled with the photo the gallery returned.
        val editor = Robolectric.buildActivity(EllaLorActivity::class.java, next).setup().get()
        JobSteps.waitFor({ "for the slot among ${JobSteps.texts(editor.window.decorView)}" }) { JobSteps.texts(editor.window.decorView).firstOrNull { it.endsWith(" 1/1") } }
        JobSteps.waitFor { JobSteps.node(editor.window.decorView) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(JobSteps.PICKED.first()) } }
        return scheduler to editor
    }

    /** Runs the scheduler on the launcher's intent for a new book; returns what it opens. */
    private fun launch(): Pair<KustomSchedulerActivity, Intent> = JobSteps.launchCustomization("photo-book-a4", cover = "front-cover")
}
