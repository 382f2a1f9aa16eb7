package app.ending

import android.app.Activity
import android.content.Intent
import app.custo.store.CustoStore
import app.model.Addon
import app.envelope.ColorPageRenderer
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.engine.repositories.clearAllHistories
import com.lanbedor.kustom.ui.addon.AddonsActivity
import com.lanbedor.kustom.ui.envelopeColorSelection.EnvelopeColorSelectionActivity
import com.lanbedor.kustom.ui.envelopeEdition.EnvelopeEditionActivity
import com.lanbedor.kustom.ui.finalOptions.FinalOptionsActivity
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.launch
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsProperties
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import androidx.lifecycle.ViewModelProvider
import app.api3.SessionRepository
import app.ellalor.EllaLorViewModel
import app.gallery3.InitParams
import app.selection.photos.PhotoStore
import app.storephoto.StorePhoto
import com.lanbedor.model.photo.PhotoProvider
import lifecycle.JsonUtils
import serialization.GsonProvider
import androidx.compose.ui.text.AnnotatedString
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import app.model.ArticleScreen
import com.lanbedor.feature.cart.ui.CartActivity
import app.cart.ui.ArticleDetailBottomSheet
import app.resources8.StringResources
import cart.FilledCartState
import com.lanbedor.feature.cart.model.UiArticle
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The main editor's finishing steps on a book, a print and a greeting card the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class FinishFlowTest {

    /** A fresh install: the editors' history, one database that the test JVM keeps for all tests, holds no other test's steps. */
    @Before
    fun noHistory() = runBlocking { RoomHistoryStorage.clearAllHistories(RuntimeEnvironment.getApplication()) }

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
    }

    /**
     * The finishing steps in one run, the finished screens destroyed as a phone destroys them: Continue on a book, which
     * has neither options nor add-ons, puts it in the cart, and so on a calendar and a print after its photo editor; a card then
     * offers its formats and, for the dearer one picked, its add-ons, and goes to the cart with two of them; the book's edit in
     * the cart then opens its editor again.
     */
    @Test
    fun bookThenCardGoToTheCartAndTheBookOpensAgain() {
        val book = editor("photo-book-a4", "front-cover")
        val (page, turned) = photoPlacedUndoneAndTurned(book)
        JobSteps.click(book.window.decorView, book.getString(app.R.string.main_kustom_complete))
        // The user leaves each cart before the next article, and a phone destroys it: a cart left resumed hears the next one's uploads too.
        assertTheCartOpensOn(book, "photo-book-a4", emptyList()).finish()
        JobSteps.destroyFinished()
        // The stand-in keeps the drawer's photo on its page, turned in the photo editor.
        val stored = runBlocking { SessionRepository.apiService.getKustomContent(book.articleId) }.definition.pages.orEmpty().single { it.key == page }
        assertEquals(turned, stored.editablePictures.orEmpty().map { it.selectionPhotoKey to it.cropping.rotation })

        // A new calendar's history starts from its own content: Undo to its first step and once more never shows the book,
        // and Redo brings its steps back. Undone to its first step again, Continue stores the calendar's own months with its
        // starting date on the stand-in, and the cart lists it synchronized.
        val calendar = editor(JobSteps.calendarEditor(JobSteps.newArticle("calendar-a3")))
        val months = calendar.viewModel.content!!.allPages.map { it.identifier } to calendar.viewModel.content!!.startingYearMonth.toString()
        stepToTheEnd(calendar, app.R.string.custo_toolbar_undo)
        stepToTheEnd(calendar, app.R.string.custo_toolbar_redo)
        stepToTheEnd(calendar, app.R.string.custo_toolbar_undo)
        JobSteps.click(calendar.window.decorView, calendar.getString(app.R.string.main_kustom_complete))
        assertTheCartOpensOn(calendar, "calendar-a3", emptyList()).finish()
        JobSteps.destroyFinished()
        val calendarKept = runBlocking { SessionRepository.apiService.getKustomContent(calendar.articleId) }.definition
        assertEquals(months, calendarKept.pages.orEmpty().map { it.key } to calendarKept.startingDate)

        // A new print's photo, replaced, turned and cropped in its photo editor, reaches the stand-in with the
        // print, its photo editor destroyed before the print's editor has loaded; a second print's, after, undone there.
        printEditedInItsPhotoEditor("43", destroyedFirst = true)
        printEditedInItsPhotoEditor("44", destroyedFirst = false, undone = true)

        val editor = editor("greeting-card", id = JobSteps.newArticle("greeting-card"))
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_complete))
        val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(FinalOptionsActivity::class.java.name, next.component!!.className)
        val options = JobSteps.start(FinalOptionsActivity::class.java, next)
        val large = JobSteps.waitFor { options.viewModel.optionsState.value.options.firstOrNull { it.option.value.tag == "greeting-card-large" } }
        JobSteps.click(options.window.decorView, large.price)
        JobSteps.waitFor { options.viewModel.optionsState.value.hasOptionSelected.takeIf { it } }
        JobSteps.click(options.window.decorView, options.getString(app.R.string.validate_button))
        JobSteps.waitFor { options.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(options).resultCode)
        shadowOf(editor).receiveResult(next, shadowOf(options).resultCode, shadowOf(options).resultIntent)
        JobSteps.destroyFinished()
        val product = runBlocking { editor.getInteractor().getLaunchParams().productConfig.productSlug }
        assertEquals("greeting-card-large", product)
        JobSteps.waitFor { editor.viewModel.uiState.value.takeIf { !it.isLoading } }

        // The dearer format picked, Continue offers the add-ons.
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_complete))
        val addonsIntent = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(AddonsActivity::class.java.name, addonsIntent.component!!.className)
        val addons = JobSteps.start(AddonsActivity::class.java, addonsIntent)
        val state = JobSteps.waitFor { addons.viewModel.state.value.takeIf { !it.isLoading } }
        assertEquals(listOf("Gift box", "Stamp"), state.addons.map { it.title })
        // What the screen's button hands on once both are ticked.
        addons.onAddonBtnClicked(state.addons.map { Addon(it.slug, it.value, it.title, it.description, it.imageUrl, it.price) })
        assertEquals(Activity.RESULT_OK, shadowOf(addons).resultCode)
        shadowOf(editor).receiveResult(addonsIntent, shadowOf(addons).resultCode, shadowOf(addons).resultIntent)
        var cart = assertTheCartOpensOn(editor, "greeting-card-large", listOf("Gift box 490", "Stamp 150"))
        // The card costs its format's price and its add-ons', 5,90 € + 4,90 € + 1,50 €; the cart screen that the editor
        // opened lists its add-ons.
        JobSteps.destroyFinished()
        val card = synchronizedOn(cart, editor.articleId)
        assertEquals(listOf("Gift box", "Stamp") to "€12.30", card.upsellsNames to card.totalPrice)
        assertEquals("photo-book-a4" to emptyList<String>(), sent(book.articleId))

        // The card reopened from the cart and continued unchanged shows its two add-ons ticked, and keeps them and its price.
        val cardAgain = reopenedFromTheCart(cart, editor.articleId)
        JobSteps.click(cardAgain.window.decorView, cardAgain.getString(app.R.string.main_kustom_complete))
        val addonsAgain = JobSteps.waitFor { shadowOf(cardAgain).nextStartedActivity }
        assertEquals(AddonsActivity::class.java.name, addonsAgain.component!!.className)
        val ticked = JobSteps.start(AddonsActivity::class.java, addonsAgain)
        val shown = JobSteps.waitFor { ticked.viewModel.state.value.takeIf { !it.isLoading } }
        assertEquals(listOf("Gift box" to true, "Stamp" to true), shown.addons.map { it.title to it.isSelected })
        JobSteps.click(ticked.window.decorView, shown.bottomBarState.text(ticked))
        JobSteps.waitFor { ticked.isFinishing.takeIf { it } }
        shadowOf(cardAgain).receiveResult(addonsAgain, shadowOf(ticked).resultCode, shadowOf(ticked).resultIntent)
        // The editor's cart clears the task down to the cart (FLAG_ACTIVITY_CLEAR_TOP): the cart below it ends.
        cart.finish()
        cart = assertTheCartOpensOn(cardAgain, "greeting-card-large", listOf("Gift box 490", "Stamp 150"))
        JobSteps.destroyFinished()
        val cardKept = synchronizedOn(cart, editor.articleId)
        assertEquals(listOf("Gift box", "Stamp") to "€12.30", cardKept.upsellsNames to cardKept.totalPrice)

        // The book's edit in the cart opens its customization again, up to its editor.
        val again = reopenedFromTheCart(cart, book.articleId)
        assertEquals(book.articleId, again.articleId)
        assertEquals("photo-book-a4", runBlocking { again.getInteractor().getLaunchParams().productConfig.productSlug })
        // Its history starts again from its own content: Undo there never shows the card opened before it.
        stepToTheEnd(again, app.R.string.custo_toolbar_undo)
    }

    /**
     * A tap on an inner page of [book] opens the drawer on the article's photos with their counts; a photo tapped
     * there goes onto that page and is counted once more; Undo takes it off, Redo puts it back, also past the history's ends;
     * its slot's button opens the photo editor, whose turn the editor shows once the photo editor is closed and
     * destroyed, and keeps after a title change. Returns the page and its photos with their rotation.
     */
    private fun photoPlacedUndoneAndTurned(book: MainKustomComposeActivity): Pair<String, List<Pair<String, Int>>> {
        val root = book.window.decorView
        val content = { book.viewModel.content!! }
        val page = content().allPages.first { !it.isOfDisplayType(DisplayType.FRONT_COVER) && it.photoIds.isEmpty() && it.emptyPhotoSlots.isNotEmpty() }.identifier
        // The pages' list scrolled to it, as a swipe does (the list starts again at the top after each load).
        val showPage = { JobSteps.scrollTo(root, content().allPages.indexOfFirst { it.identifier == page }) }
        showPage()
        JobSteps.click(root, page)
        val drawer = { book.photoSelectionViewModel.value.uiState.value.items.filterIsInstance<app.custo2.PhotoSelectionItem>() }
        val listed = JobSteps.waitFor({ "the drawer's photos" }) { drawer().takeIf { it.isNotEmpty() } }
        assertEquals(JobSteps.PICKED, listed.map { it.label() })
        val photo = listed.first()
        JobSteps.click(root, "${photo.label()} (${photo.count})")
        JobSteps.waitFor({ "${photo.label()} counted once more in ${drawer().map { it.count }}" }) { drawer().firstOrNull { it.label() == photo.label() && it.count == photo.count + 1 } }
        val onPage = { content().contentPage(page)!!.photoIds }
        assertEquals(listOf(photo.label()), onPage())
        val slot = content().contentPage(page)!!.filledPhotoSlots.single().id
        val slotButton = book.getString(app.R.string.main_kustom_edit_photo, slot)
        // Other pages shown may have a slot of that name too.
        val buttons = { showPage(); JobSteps.texts(root).count { it == slotButton } }
        val withPhoto = buttons()
        for ((step, photos) in listOf(app.R.string.custo_toolbar_undo to emptyList(), app.R.string.custo_toolbar_redo to listOf(photo.label()))) {
            JobSteps.click(root, book.getString(step))
            JobSteps.waitFor({ "$photos on the page after ${book.getString(step)}: ${onPage()}" }) { onPage().takeIf { it == photos } }
            JobSteps.waitFor({ "the slot's button shown or not: ${buttons()} of $withPhoto" }) { buttons().takeIf { it == withPhoto - (if (photos.isEmpty()) 1 else 0) } }
        }
        // Undo until nothing is left to undo and once more takes the book back to its first step, with no photo; Redo until
        // nothing is left to redo and once more brings it back as it was.
        val edited = GsonProvider.toJson(content())
        stepToTheEnd(book, app.R.string.custo_toolbar_undo)
        assertEquals(emptyList<String>(), content().allPages.flatMap { it.photoIds })
        stepToTheEnd(book, app.R.string.custo_toolbar_redo)
        assertEquals(edited, GsonProvider.toJson(content()))
        // A page tap still opens the drawer on the article's photos.
        showPage()
        JobSteps.click(root, page)
        JobSteps.waitFor({ "${photo.label()} counted in the drawer: ${JobSteps.texts(root)}" }) { JobSteps.texts(root).takeIf { "${photo.label()} (${photo.count + 1})" in it } }
        JobSteps.click(root, slotButton)
        val edition = JobSteps.waitFor { shadowOf(book).nextStartedActivity }
        assertEquals(EllaLorActivity::class.java.name, edition.component!!.className)
        val editor = JobSteps.start(EllaLorActivity::class.java, edition)
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.rotate_tab_name))
        JobSteps.waitFor { ViewModelProvider(editor)[EllaLorViewModel::class.java].crop?.takeIf { it.rotation == 90.0 } }
        val close = JobSteps.waitFor { JobSteps.node(editor.window.decorView) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("close") } }
        close.parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        JobSteps.waitFor { editor.isFinishing.takeIf { it } }
        JobSteps.destroyFinished()
        shadowOf(book).receiveResult(edition, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        JobSteps.waitFor({ "the turned photo in the editor" }) { content().contentPage(page)!!.filledPhotoSlotContents.singleOrNull()?.crop?.takeIf { it.rotation == 90.0 } }
        // A later title change (the dedication's text) keeps the turn.
        JobSteps.scrollTo(root, content().allPages.indexOfFirst { p -> p.layout.textSlots.any { it.identifier == "dedication" } })
        JobSteps.click(root, book.getString(app.R.string.main_kustom_edit_text, "dedication"))
        val titleIntent = JobSteps.waitFor { shadowOf(book).nextStartedActivity }
        val title = JobSteps.start(com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity::class.java, titleIntent)
        val field = JobSteps.waitFor { JobSteps.node(title.window.decorView) { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Our summer"))
        JobSteps.click(title.window.decorView, title.getString(app.R.string.title_edition_validate))
        JobSteps.waitFor { title.isFinishing.takeIf { it } }
        JobSteps.destroyFinished()
        shadowOf(book).receiveResult(titleIntent, shadowOf(title).resultCode, shadowOf(title).resultIntent)
        JobSteps.waitFor { book.viewModel.uiState.value.takeIf { !it.isLoading } }
        return page to listOf(photo.label() to 90)
    }

    /**
     * Undo (or Redo, [step]) tapped on [editor] until nothing is left to step and once more: the editor shows its pages
     * and tools after each tap, and only its own article's content, never an article's made before it in the run.
     */
    private fun stepToTheEnd(editor: MainKustomComposeActivity, step: Int) {
        val root = editor.window.decorView
        repeat(10) {
            val last = !(if (step == app.R.string.custo_toolbar_undo) CustoStore.isContentLoaded() else CustoStore.isTemplateLoaded())
            JobSteps.click(root, editor.getString(step))
            JobSteps.waitFor({ "the pages and tools after ${editor.getString(step)}: ${JobSteps.texts(root)}" }) { editor.viewModel.uiState.value.takeIf { !it.isLoading && it.pages.isNotEmpty() && editor.getString(step) in JobSteps.texts(root) } }
            assertEquals(editor.articleId, editor.viewModel.content!!.id)
            if (last) return
        }
        throw AssertionError("${editor.getString(step)} never reached the history's end")
    }

    /** The editor opens the cart and closes; the article ends in the stand-in's cart with [product] and [addons]. Returns the cart. */
    private fun assertTheCartOpensOn(editor: MainKustomComposeActivity, product: String, addons: List<String>): CartActivity {
        val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(CartActivity::class.java.name, next.component!!.className)
        assertTrue(editor.isFinishing)
        assertEquals(ArticleScreen.CART_SCREEN, runBlocking { editor.getInteractor().articleService.getArticleById(editor.articleId) }!!.articleScreen)
        // The cart, once the article's photos are up, puts it in the stand-in's cart, and lists it synchronized.
        val cart = JobSteps.start(CartActivity::class.java, next)
        val state = { runBlocking { editor.getInteractor().articleService.getArticleById(editor.articleId) }?.synchronizationState }
        assertEquals(product to addons, JobSteps.waitFor({ "the article in the stand-in's cart; here it is ${state()}" }) { sent(editor.articleId) })
        synchronizedOn(cart, editor.articleId)
        return cart
    }

    /**
     * A new print goes from the gallery to its photo editor, whose photo is replaced by [photoId], turned and
     * cropped; its close opens the print's editor, and the photo editor is destroyed before that editor has loaded
     * ([destroyedFirst]) or after. Continue puts the print in the cart, and the stand-in keeps the editor's page; [undone] to
     * its first step there, the gallery's photo as the gallery placed it.
     */
    private fun printEditedInItsPhotoEditor(photoId: String, destroyedFirst: Boolean, undone: Boolean = false) {
        val (scheduler, edition) = JobSteps.launchCustomization("print-20x30", id = JobSteps.newArticle("print-20x30"))
        assertEquals(EllaLorActivity::class.java.name, edition.component!!.className)
        val photo = JobSteps.start(EllaLorActivity::class.java, edition)
        val screen = photo.window.decorView
        JobSteps.click(screen, photo.getString(app.R.string.replace_tab_name))
        val gallery = JobSteps.waitFor { shadowOf(photo).nextStartedActivity }
        val selection = JsonUtils.fromJson(InitParams::class.java, gallery.getStringExtra("params")!!)!!.selectionId
        runBlocking { PhotoStore(photo).insertPhoto(StorePhoto(selection, photoId, JobSteps.photo(photoId), PhotoProvider.LOCAL, 800, 600, null, 1)) }
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, Intent().putExtra("selection_store_id", selection))
        JobSteps.waitFor { JobSteps.node(screen) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(photoId) } }
        val model = ViewModelProvider(photo)[EllaLorViewModel::class.java]
        JobSteps.click(screen, photo.getString(app.R.string.rotate_tab_name))
        val turned = JobSteps.waitFor { model.crop?.takeIf { it.rotation == 90.0 } }
        // A pinch halves the crop.
        model.onCropChanged(turned.copy(width = turned.width / 2, height = turned.height / 2))
        val crop = JobSteps.waitFor { model.crop?.takeIf { it.width == turned.width / 2 } }
        val close = JobSteps.waitFor { JobSteps.node(screen) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("close") } }
        close.parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        JobSteps.waitFor { photo.isFinishing.takeIf { it } }
        shadowOf(scheduler).receiveResult(edition, shadowOf(photo).resultCode, shadowOf(photo).resultIntent)
        val print = JobSteps.start(MainKustomComposeActivity::class.java, JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity })
        if (destroyedFirst) JobSteps.destroyFinished()
        JobSteps.waitFor { print.viewModel.uiState.value.takeIf { !it.isLoading } }
        JobSteps.destroyFinished()
        var shown = listOf(listOf<Any?>(photoId, 90, crop.x, crop.y, crop.width, crop.height))
        if (undone) {
            stepToTheEnd(print, app.R.string.custo_toolbar_undo)
            shown = print.viewModel.content!!.allPages.flatMap { it.filledPhotoSlotContents }.map { listOf(it.photoId, it.crop.rotation.toInt(), it.crop.x, it.crop.y, it.crop.width, it.crop.height) }
            assertEquals(JobSteps.PICKED.take(1), shown.map { it.first() })
        }
        JobSteps.click(print.window.decorView, print.getString(app.R.string.main_kustom_complete))
        assertTheCartOpensOn(print, "print-20x30", emptyList()).finish()
        JobSteps.destroyFinished()
        val pages = runBlocking { SessionRepository.apiService.getKustomContent(print.articleId) }.definition.pages.orEmpty()
        val pictures = pages.flatMap { it.editablePictures.orEmpty() }.map { listOf(it.selectionPhotoKey, it.cropping.rotation, it.cropping.x, it.cropping.y, it.cropping.width, it.cropping.height) }
        assertEquals(shown, pictures)
    }

    /** The article [id] tapped on the [cart] screen, its "Edit my design", the scheduler it opens, up to its editor, loaded. */
    private fun reopenedFromTheCart(cart: CartActivity, id: String): MainKustomComposeActivity {
        JobSteps.click(cart.window.decorView, synchronizedOn(cart, id).title)
        val sheet = JobSteps.waitFor { cart.supportFragmentManager.findFragmentByTag("article_detail") as ArticleDetailBottomSheet? }
        JobSteps.click(sheet.requireDialog().window!!.decorView, cart.getString(StringResources.cart_edit_product))
        val launch = JobSteps.waitFor { shadowOf(cart).nextStartedActivity }
        assertEquals(KustomSchedulerActivity::class.java.name, launch.component!!.className)
        val scheduler = JobSteps.start(KustomSchedulerActivity::class.java, launch)
        return editor(JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity })
    }

    /** The article [id] as the [cart] screen lists it once synchronized. */
    private fun synchronizedOn(cart: CartActivity, id: String): UiArticle.Synchronized {
        val articles = { (cart.cartViewModel.state.value.cartState as? FilledCartState)?.articles }
        return JobSteps.waitFor({ "$id synchronized among ${articles()?.map { it.id to it.javaClass.simpleName }}" }) { articles()?.firstOrNull { it.id == id } as? UiArticle.Synchronized }
    }

    /** The article [id] in the stand-in's cart: its product, and its lines ("title cents"); null while it is not in the cart. */
    private fun sent(id: String): Pair<String?, List<String>>? {
        val article = JobSteps.cartArticle(id) ?: return null
        return article.product.tag to article.options.orEmpty().map { "${it.title} ${it.total?.cents}" }
    }

    /** The editor opens the envelope's text screen (its texts page by page, each opening the text editor), and the text typed is kept; and its colour screen, whose colour picked is kept. */
    @Test
    fun editorOpensTheEnvelopeScreensAndThePickedColourIsKept() {
        val editor = editor("greeting-card")
        // A card has its envelope's buttons, and no preview: the preview builds books, with their matter pages.
        assertTrue(editor.getString(app.R.string.main_kustom_preview) !in JobSteps.texts(editor.window.decorView))
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_edit_envelope))
        val text = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(EnvelopeEditionActivity::class.java.name, text.component!!.className)
        assertEquals(editor.articleId, text.getStringExtra("article_id"))
        val envelope = Robolectric.buildActivity(EnvelopeEditionActivity::class.java, text).setup().get()
        val root = envelope.window.decorView
        // Both sides have a text: the front's, then the back's, page by page under "1/2" (so no notice of a text-less back).
        JobSteps.waitFor({ "page 1/2 among ${JobSteps.texts(root)}" }) { JobSteps.texts(root).takeIf { "1/2" in it } }
        assertTrue(envelope.getString(app.R.string.envelope_text_edition_no_text_inside_notification_message) !in JobSteps.texts(root))
        // The edit button opens the text editor on the page's text, on the front of the envelope.
        JobSteps.click(root, envelope.getString(app.R.string.envelope_text_edition_button_label))
        val edition = JobSteps.waitFor { shadowOf(envelope).nextStartedActivity }
        assertEquals(TextEditionActivity::class.java.name, edition.component!!.className)
        val front = runBlocking { (CustoStore(envelope).readContentKey() as CustoContent).extractFirstPage(DisplayType.FRONT_ENVELOPE)!!.identifier }
        assertEquals(front, edition.getStringExtra("page_id"))
        // The text typed there comes back on the envelope, and is in the content once the envelope is validated.
        typeText(envelope, edition, ADDRESS)
        JobSteps.waitFor({ "the typed text among ${JobSteps.texts(root)}" }) { JobSteps.texts(root).takeIf { ADDRESS in it } }
        // Next turns to the back's text; back turns back; Validate, on the last page, saves and closes with a result.
        JobSteps.click(root, envelope.getString(app.R.string.next_button))
        JobSteps.waitFor({ "page 2/2 among ${JobSteps.texts(root)}" }) { JobSteps.texts(root).takeIf { "2/2" in it } }
        JobSteps.click(root, envelope.getString(app.R.string.envelope_text_edition_button_label))
        val second = JobSteps.waitFor { shadowOf(envelope).nextStartedActivity }
        val back = runBlocking { (CustoStore(envelope).readContentKey() as CustoContent).extractFirstPage(DisplayType.BACK_ENVELOPE)!!.identifier }
        assertEquals(back, second.getStringExtra("page_id"))
        // The back's text typed shows on its page at once.
        typeText(envelope, second, SENDER)
        JobSteps.waitFor({ "the back's typed text on page 2/2 among ${JobSteps.texts(root)}" }) { JobSteps.texts(root).takeIf { SENDER in it && "2/2" in it } }
        envelope.onBackPressedDispatcher.onBackPressed()
        JobSteps.waitFor({ "page 1/2 among ${JobSteps.texts(root)}" }) { JobSteps.texts(root).takeIf { "1/2" in it } }
        JobSteps.click(root, envelope.getString(app.R.string.next_button))
        JobSteps.click(root, envelope.getString(app.R.string.validate_button))
        JobSteps.waitFor({ "the envelope screen closed" }) { envelope.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(envelope).resultCode)
        val texts = runBlocking { (CustoStore(envelope).readContentKey() as CustoContent).extractFirstPage(DisplayType.FRONT_ENVELOPE)!!.layout.textSlots }
        assertEquals(ADDRESS, texts.filterIsInstance<ContentTextSlot.Editable>().single { it.identifier == edition.getStringExtra("slot_id") }.content.text)

        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_envelope_color))
        val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(EnvelopeColorSelectionActivity::class.java.name, next.component!!.className)
        val colours = Robolectric.buildActivity(EnvelopeColorSelectionActivity::class.java, next).setup().get()
        val before = frontEnvelopeColour(colours)
        JobSteps.waitFor { colours.viewModel.state.value.colors.takeIf { it.size > 1 } }
        // What a tap on another colour's swatch does.
        val other = colours.viewModel.state.value.colors.first { it.colorKey != before }
        colours.viewModel.viewModelScope.launch { colours.viewModel.ColorPageRenderer(other) }
        JobSteps.waitFor { colours.viewModel.state.value.selectedColor?.takeIf { it.colorKey != before } }
        JobSteps.click(colours.window.decorView, colours.getString(app.R.string.validate_button))
        JobSteps.waitFor { colours.isFinishing.takeIf { it } }
        shadowOf(editor).receiveResult(next, shadowOf(colours).resultCode, shadowOf(colours).resultIntent)
        val after = frontEnvelopeColour(colours)
        assertNotEquals(before, after)
        assertEquals(other.colorKey, after)
    }

    private val ADDRESS = "To Anna, 12 rue des Lilas"
    private val SENDER = "From Paul, 3 place Bellecour"

    /** The text editor that [envelope] opened with [intent] takes [text], and its result goes back to the envelope. */
    private fun typeText(envelope: Activity, intent: Intent, text: String) {
        val screen = Robolectric.buildActivity(TextEditionActivity::class.java, intent).setup().get()
        val field = JobSteps.waitFor { JobSteps.node(screen.window.decorView) { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        JobSteps.click(screen.window.decorView, screen.getString(app.R.string.title_edition_validate))
        JobSteps.waitFor { screen.isFinishing.takeIf { it } }
        shadowOf(envelope).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    private fun frontEnvelopeColour(activity: Activity): String? = runBlocking {
        (CustoStore(activity).readContentKey() as CustoContent).extractFirstPage(DisplayType.FRONT_ENVELOPE)!!.layout.colorKey
    }

    /** The scheduler's intent for the main editor on the new article [id] of [product], and the editor on it; the scheduler, finished, is destroyed. */
    private fun editor(product: String, cover: String? = null, id: String = JobSteps.signedInWithArticle(product)) =
        editor(JobSteps.launchCustomization(product, cover, id).second)

    /** The main editor on the scheduler's intent [next]; the finished screens are destroyed. */
    private fun editor(next: Intent): MainKustomComposeActivity {
        assertEquals(MainKustomComposeActivity::class.java.name, next.component!!.className)
        val editor = JobSteps.start(MainKustomComposeActivity::class.java, next)
        JobSteps.destroyFinished()
        JobSteps.waitFor { editor.viewModel.uiState.value.takeIf { !it.isLoading } }
        return editor
    }
}
