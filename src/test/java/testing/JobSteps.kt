package testing

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics2.TrackerRegistry
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.google.firebase.FirebaseApp
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api3.ApiHelpers
import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiCart
import app.article2.ArticleManager
import app.custo.launch.CustoLauncher
import app.custo.launch.TemplateRepositoryImpl
import app.model.OpeningType
import app.gallery3.InitParams
import app.selection.photos.PhotoStore
import app.storephoto.StorePhoto
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.gallery.GalleryActivity
import lifecycle.JsonUtils
import com.valnoro.polabox.App
import environment.KustomEnvironment
import com.valnoro.polabox.R
import com.lanbedor.api.v2.request.RegisterRequest
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.lanbedor.upload.service.UploadService
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import stubs.server.StubServer

/** The steps the job tests share: a signed-in user on the stand-in, waiting on the looper, tapping Compose texts. */
object JobSteps {

    /** Starts the stand-in, registers a new user there and creates an article of [product]; returns its id. */
    fun signedInWithArticle(product: String, inCart: Boolean = false): String {
        StubServer.start()
        reset()
        onAPhone()
        val gateway = SessionRepository.getApiService()
        runBlocking {
            SessionRepository.registerSession()
            ApiHelpers.requestDefaultPayload {
                gateway.register(RegisterRequest("jobs-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false))
            }
        }
        return newArticle(product, inCart)
    }

    /** What the editors and the uploads need of the device, as a phone has it. */
    fun onAPhone() {
        val app = RuntimeEnvironment.getApplication()
        // The loading screens' spinners would keep the looper busy forever.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The pages' photos draw through GPUImage, which needs OpenGL ES 2 as every phone has.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // Robolectric hands a bound service's connection no component unless told which one answers.
        val uploads = Robolectric.buildService(UploadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UploadService::class.java), uploads.onBind(null))
        // The editors draw photos through GPUImage, which needs OpenGL ES 2 as every phone has.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
    }

    /** Creates an article of [product] for the user, as the product page creates it: on the stand-in, then kept on the device. */
    fun newArticle(product: String, inCart: Boolean = false): String = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        val id = ArticleManager(app, app.appComponent).createArticle(product, null).toString()
        if (inCart) ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().addArticleToCart(id) }
        id
    }

    /**
     * Runs the scheduler on the launcher's intent for the new article [id] (of [product]) up to the editor: a book first
     * gets its [cover] layout picked, its cover options and album title passed; an article without photos gets
     * the gallery's answer. Returns the scheduler and the editor's intent.
     */
    fun launchCustomization(product: String, cover: String? = null, id: String = signedInWithArticle(product)): Pair<KustomSchedulerActivity, Intent> {
        val (scheduler, next) = startCustomization(id, cover)
        return scheduler to answerGallery(scheduler, next)
    }

    /** Runs the scheduler on the new calendar [id] up to its editor: the first month offered is picked and the gallery answers with photos; returns the editor's intent. */
    fun calendarEditor(id: String = signedInWithArticle("calendar-a3")): Intent {
        val app = RuntimeEnvironment.getApplication() as App
        val intent = runBlocking { CustoLauncher.buildLaunchIntent(app, id, ArticleManager(app, app.appComponent), TemplateRepositoryImpl(app.cacheDir), OpeningType.CREATION, false) }!!
        val scheduler = start(KustomSchedulerActivity::class.java, intent)
        val format = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
        click(scheduler.window.decorView, waitFor { texts(scheduler.window.decorView).firstOrNull { runCatching { YearMonth.parse(it, format) }.isSuccess } })
        return answerGallery(scheduler, waitFor { shadowOf(scheduler).nextStartedActivity })
    }

    /** What [scheduler] opens after [next]: the gallery, when [next] is it, answers with photos; else [next]. */
    fun answerGallery(scheduler: KustomSchedulerActivity, next: Intent): Intent {
        if (next.component!!.className != GalleryActivity::class.java.name) return next
        // The gallery answers as GalleryActivity does: the photos picked (one when one is asked), under the selection it was opened with.
        val params = JsonUtils.fromJson(InitParams::class.java, next.getStringExtra("params")!!)!!
        val picked = if (params.mandatoryCount == 1) PICKED.take(1) else PICKED
        runBlocking { picked.forEach { PhotoStore(scheduler).insertPhoto(StorePhoto(params.selectionId, it, photo(it), PhotoProvider.LOCAL, 800, 600, null, 1)) } }
        shadowOf(scheduler).receiveResult(next, Activity.RESULT_OK, Intent().putExtra("selection_store_id", params.selectionId))
        return waitFor { shadowOf(scheduler).nextStartedActivity }
    }

    /** The article [id] in the stand-in's cart, or null. */
    fun cartArticle(id: String) =
        runBlocking { ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().getCart() } as ApiCart }.articles.orEmpty().firstOrNull { it.id == id }

    /** Runs the scheduler on the launcher's intent for the new article [id], through the book's [cover] steps; returns it and the first screen it opens. */
    fun startCustomization(id: String, cover: String? = null): Pair<KustomSchedulerActivity, Intent> {
        val app = RuntimeEnvironment.getApplication() as App
        val intent = runBlocking {
            CustoLauncher.buildLaunchIntent(app, id, ArticleManager(app, app.appComponent), TemplateRepositoryImpl(app.cacheDir), OpeningType.CREATION, false)
        }!!
        val scheduler = start(KustomSchedulerActivity::class.java, intent)
        if (cover != null) {
            click(scheduler.window.decorView, cover)
            // The cover options and the album title come next, then the gallery.
            click(scheduler.window.decorView, scheduler.getString(R.string.next_button))
            click(scheduler.window.decorView, scheduler.getString(R.string.title_edition_validate))
        }
        return scheduler to waitFor { shadowOf(scheduler).nextStartedActivity }
    }

    /** The URI of an 800x600 photo on the device, named [id]. */
    fun photo(id: String): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$id.jpg")
        file.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file).toString()
    }

    /** The activities the steps started, so that those finished can be destroyed. */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** Starts [type] on [intent] as the system does (created, started, resumed). */
    fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    /** Destroys the started activities that finished, as a phone destroys them. */
    fun destroyFinished() {
        started.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); started -= it }
    }

    /** The photos that [launchCustomization]'s gallery answers with. */
    val PICKED = listOf("41", "42")

    /** Compose draws again; App's trackers reach Crashlytics, which has no component under Robolectric; one editor runs at a time, and the flags and the environment outlive a test's activities. */
    fun reset() {
        started.clear()
        ShadowChoreographer.setPaused(true)
        restartComposeDispatch()
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
        KustomSchedulerActivity.isRunning = false
        MainKustomComposeActivity.isRunning = false
        // The one customization environment of the process holds its App; each test has its own App.
        KustomEnvironment::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The history's loaded states, the trackers App registers and its Firebase app are process-wide; the tests after a job's start from none. */
    fun clearProcessState() {
        RoomHistoryStorage.loadedStates.clear()
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
    }

    /**
     * Compose's main-thread dispatcher lives as long as the JVM and posts itself on the main looper only once
     * until it runs; Robolectric empties the looper after each test, so a dispatch that a test left pending
     * kept every later test's screens from drawing again. It is told to post itself again.
     */
    private fun restartComposeDispatch() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
        }
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** Frames run only as the clock moves: a screen left animating for ever by an earlier test can't hold the looper. */
    private val FRAME = Duration.ofMillis(16)

    /** Runs the main looper, letting the background work (server calls) go on, until [value] gives a result. */
    fun <T> waitFor(what: () -> String = { "" }, value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME)
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out " + what())
    }

    /** The texts the Compose screens under [view] show. */
    fun texts(view: View): List<String> {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        return roots(view).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The texts that the text views under [view] show on screen. */
    fun viewTexts(view: View): List<String> =
        listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString()) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewTexts(g.getChildAt(it)) } } ?: emptyList())

    /** The Compose roots under [v], laid out: a root lays out a change of its content when it draws, and Robolectric draws none. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun roots(v: View): List<RootForTest> =
        (listOfNotNull(v as? RootForTest) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()))
            .onEach { it.measureAndLayoutForTest() }

    /** The first Compose node under [view] that [matches], or null. */
    fun node(view: View, matches: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? = node.takeIf(matches) ?: node.children.firstNotNullOfOrNull(::find)
        return roots(view).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Scrolls the first scrollable list under [view] to [index], as a swipe does, once the list holds that item. */
    fun scrollTo(view: View, index: Int) = waitFor({ "the list under the screen scrolled to $index" }) {
        node(view) { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }?.let { runCatching { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(index) }.getOrNull() }
    }

    /** Taps the Compose node under [view] showing [text], or the nearest clickable one around it. */
    fun click(view: View, text: String) {
        var node: SemanticsNode? = waitFor({ "for '$text' among ${texts(view)}" }) { node(view) { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(FRAME)
    }
}
