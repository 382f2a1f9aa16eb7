/*
 * Gates entry into the customization flow and walks a new or reopened article through its setup
 * steps before handing it to the main editor. onCreate refuses to start while the main editor or
 * another scheduler is running. Otherwise it builds a KustomSession asynchronously, and each step
 * awaits that session. The steps run from startScheduling through the cover choice, the starting
 * date, the gallery and prepareSession, then open either EllaLorActivity or
 * MainKustomComposeActivity. Activity results come back through the launchers. A cancelled gallery
 * or EllaLor result discards an article this scheduler created, and the companion's isRunning flag
 * is shared across instances.
 */
package com.lanbedor.kustom.ui.scheduler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import cart.AddToCartUseCase
import com.lanbedor.kustom.R
import com.lanbedor.kustom.base.LaunchParams
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.engine.repositories.clearAllHistories
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import app.telrozo.ArticleEditorViewModel
import drafts.DraftStore
import environment.KustomEnvironment
import app.analytics2.AnalyticsEvent as AnalyticsEventBuilder
import app.tracking.events.TrackedEvent as AnalyticsEvent
import history.History
import history.custoTemplateStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import launcher.kustomHost
import launcher.notifyArticleDiscarded
import logging.Logger as KustomLogger
import logging.logError
import app.model.OpeningType
import lifecycle.JsonUtils
import app.scheduler.ScreenMessage
import app.scheduler.selectionIntent
import preferences.KustomPreferences
import productinfo.addonListStore
import productinfo.productInfoListStore
import productinfo.productInfoStore
import app.custo2.PhotoSelectionViewModel
import selection.ProductPageRequest
import app.season.StartingDateViewModel
import analytics2.TrackerRegistry as Analytics
import undo.HistoryController

class KustomSchedulerActivity : ComponentActivity() {

	lateinit var composeScope: CoroutineScope
	lateinit var errorState: MutableState<Boolean>
	/**
	 * Started only on the path where onCreate sets the content. onDestroy checks whether it is
	 * initialized to tell whether this instance set isRunning.
	 */
	lateinit var kustomScheduler: Deferred<KustomSession>
	lateinit var history: History
	lateinit var historyController: HistoryController
	/**
	 * applySelection reads this, so it must be assigned first; reading a lateinit before
	 * assignment throws.
	 */
	lateinit var selectionId: String
	/**
	 * Set by openMain; onDestroy reads it to keep isRunning set after the handoff.
	 */
	var hasOpenedMain: Boolean = false
	/**
	 * prepareSession reads this flag and replaceContent, which it passes on as applySelection's
	 * replace argument.
	 */
	var shouldApplySelection: Boolean = false
	var replaceContent: Boolean = false
	var hasFillInScreen: Boolean = false
	lateinit var scaffoldState: ScaffoldState
	lateinit var loadingState: MutableState<Boolean>

	val environment: KustomEnvironment by lazy { KustomEnvironment.get(this) }
	val draftStore: DraftStore by lazy { DraftStore(this) }
	val launchParams: LaunchParams by lazy { LaunchParams.from(intent) }
	/**
	 * Built here rather than by the compose screen, so that suspend steps can navigate and wait on
	 * currentBackStackEntryFlow.
	 */
	val navController: NavController by lazy {
		NavHostController(this).apply {
			navigatorProvider.addNavigator(ComposeNavigator())
			navigatorProvider.addNavigator(DialogNavigator())
		}
	}

	/**
	 * RESULT_OK hands off to the main editor. Any other code discards an article created here and
	 * closes the scheduler.
	 */
	val ellaLorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == RESULT_OK) {
			openMain()
		} else {
			discardCreatedArticle()
			finish()
		}
	}
	/**
	 * The scheduler finishes whatever the result code.
	 */
	val detailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		finish()
	}
	/**
	 * On success the customization opens with the session's current content. On any other result
	 * the scheduler simply finishes, without discarding the article.
	 */
	val productPageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == RESULT_OK) {
			lifecycleScope.launch { openCustomizationOrFinish() }
		} else {
			finish()
		}
	}
	/** The gallery's selection is applied to the pages, or first goes to the fill-in screen. */
	val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == RESULT_OK) {
			// A missing result Intent is replaced by an empty one, so selectionIntent never
			// receives null.
			lifecycleScope.launch { selectionIntent(result.data ?: Intent()) }
		} else {
			discardCreatedArticle()
			finish()
		}
	}

	internal val startingDateViewModel: StartingDateViewModel by viewModels()
	val articleEditorViewModel: ArticleEditorViewModel by viewModels()
	val photoSelectionViewModel: PhotoSelectionViewModel by viewModels()

	/**
	 * This scope is not tied to the lifecycle, so clearing and release keep running after the
	 * activity is destroyed.
	 */
	val backgroundScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }
	val screenState = MutableStateFlow(ScreenMessage(R.string.scheduler_template_creation))

	val articleId: String
		get() = launchParams.articleId

	/** The steps that the gallery's answer opens by route (the fill-in screen). */
	val fillInEvents: StepEvents by lazy { StepEvents(navController) }

	fun interactor() = environment.interactor

	/** The session, once built; null when building it failed (the activity then finishes). */
	suspend fun loadUseCase(): KustomSession? = awaitSession()

	/** The gallery's selection is taken: the customization opens and applies it. */
	suspend fun finishWithSelection() = openCustomizationOrFinish()

	/**
	 * Clears every history, template, product and draft store, not only this article's entries. It
	 * reads history.context, so history must already be set by onCreate.
	 */
	suspend fun clearPersistedData(context: Context) {
		RoomHistoryStorage.clearAllHistories(history.context)
		context.custoTemplateStore().clear()
		context.productInfoStore().clear()
		context.productInfoListStore().clear()
		context.addonListStore().clear()
		draftStore.clearAll()
	}

	/**
	 * A non-creation opening fails the check with IllegalStateException. The catch logs it, and
	 * discardCreatedArticle then returns early because the opening isn't a creation, so the
	 * scheduler only finishes.
	 */
	suspend fun openDirectToCart(session: KustomSession, activity: KustomSchedulerActivity) {
		try {
			check(isCreation()) { "Try to open a direct to cart article not in CREATION state" }
			session.finalizeForCart(activity)
			val articleId = articleId
			AddToCartUseCase(false, environment, draftStore).execute(this, articleId, true)
			kustomHost(this).onArticleAddedToCart(activity, null)
			finish()
		} catch (e: Exception) {
			logError(e)
			discardCreatedArticle()
			finish()
		}
	}

	suspend fun continueScheduling(session: KustomSession) {
		val template = session.template
		// A calendar without a starting month stops here. The starting-date screen resumes the
		// flow later.
		if (template.type.isCalendar && template.startingYearMonth == null) {
			navController.navigate("calendar_starting_date_screen")
			return
		}
		// For example, a template needing 12 photos on an empty article with startWithGallery true
		// reaches the gallery. With 0 required photos, the first branch wins.
		val photoCount = session.requiredPhotoCount()
		// The gallery opens only when photos are required, the article has none yet and the
		// product config asks to start with it.
		when {
			photoCount == 0 -> openCustomization(session)
			session.hasPhotos() -> openCustomization(session)
			!launchParams.productConfig.startWithGallery -> openCustomization(session)
			else -> openGallery()
		}
	}

	suspend fun startScheduling() {
		// A null session means awaitSession has already discarded the article and finished.
		val session = awaitSession() ?: return
		// The steps' routes exist once the screen's first composition has set the graph.
		navController.currentBackStackEntryFlow.first()
		if (session.needsCoverChoice()) {
			navController.navigate("album_cover_choice")
		} else {
			// continueScheduling asks a calendar for its starting month first, and opens the gallery
			// first for an article without photos yet.
			continueScheduling(session)
		}
	}

	/**
	 * Used when the product page or the gallery returns, so the session is awaited again rather
	 * than passed along.
	 */
	suspend fun openCustomizationOrFinish() {
		val session = awaitSession()
		if (session == null) {
			lifecycleScope.launch { finish() }
		} else {
			openCustomization(session)
		}
	}

	suspend fun openProductPage(request: ProductPageRequest) {
		// This awaits the session directly, so a failed build throws to the caller instead of
		// finishing the activity. The page's result arrives at productPageLauncher.
		val session = kustomScheduler.await()
		session.host.openProductPage(
			this,
			request.productId,
			request.variantId,
			false,
			request.options,
			request.quantity,
			request.isFromCart,
			false,
			request.source,
			null,
			productPageLauncher
		)
	}

	suspend fun applySelection(replace: Boolean) {
		val session = awaitSession() ?: return
		session.applySelection(selectionId, replace)
	}

	/** Removes the article created by this scheduler when the opening was a creation. */
	fun discardCreatedArticle() {
		if (!isCreation()) {
			return
		}
		// Clearing runs on the IO scope, so the discard notification goes out before the stores
		// are empty.
		backgroundScope.launch { clearPersistedData(this@KustomSchedulerActivity) }
		notifyArticleDiscarded(this, articleId)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val host = kustomHost(this)
		history = History(this)
		historyController = HistoryController(history)
		// The main editor's own flag and this companion flag together allow only one scheduler or
		// editor at a time.
		if (!MainKustomComposeActivity.isRunning && !isRunning) {
			isRunning = true
			setContent { SchedulerScreen(this) }
			// The preferences are cached process-wide on first use, and later starts reuse them.
			val preferences = KustomPreferences.cache
				?: applicationContext.getSharedPreferences("kustom_prefs", Context.MODE_PRIVATE).also {
					KustomPreferences.cache = it
				}
			preferences.edit().remove("show_text_edition_notification").apply()
			// The session is built in lifecycleScope, so it is cancelled with the activity.
			// awaitSession rethrows that cancellation.
			kustomScheduler = lifecycleScope.async {
				KustomSession.create(this@KustomSchedulerActivity, host, savedInstanceState)
			}
			// A recreated activity keeps its saved state and doesn't restart the step flow.
			if (savedInstanceState == null) {
				lifecycleScope.launch { startScheduling() }
			}
			return
		}
		// Rejected start: a debug event is tracked and the activity finishes without a session.
		// kustomScheduler stays uninitialized, so onDestroy leaves isRunning as it was.
		val builder = AnalyticsEventBuilder()
		builder.name = "kustom_scheduler_launched_when_main_running"
		builder.category = "debug"
		val category = builder.category
		require(!category.isNullOrBlank()) { "Category is mandatory." }
		val name = builder.name
		require(!name.isNullOrBlank()) { "Event name is mandatory." }
		Analytics.track(AnalyticsEvent(name, category, builder.params))
		finish()
	}

	override fun onDestroy() {
		super.onDestroy()
		// After a handoff to the main editor, isRunning is left set so that no new scheduler
		// starts while the editor is open; the editor's end clears it.
		if (!hasOpenedMain && ::kustomScheduler.isInitialized) {
			isRunning = false
		}
		// Release runs asynchronously, but the initialized flag is reset at once.
		backgroundScope.launch { environment.release() }
		environment.initialized = false
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// lifecycleScope dispatches on Main.immediate, so when the session is already built its
		// state is written into outState before the super call.
		lifecycleScope.launch { awaitSession()?.saveInstanceState(outState) }
		super.onSaveInstanceState(outState)
	}

	/**
	 * Cancellation is rethrown rather than treated as a failed build. Any other exception is
	 * logged, an article created here is discarded, the activity finishes and the method returns
	 * null.
	 */
	suspend fun awaitSession(): KustomSession? {
		return try {
			kustomScheduler.await()
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			logError(e)
			discardCreatedArticle()
			finish()
			null
		}
	}

	/**
	 * Without a pending selection, the session is only initialized. For a calendar or book,
	 * initialize runs before the selection is applied. For any other template type, the selection
	 * is applied first and initialize runs afterward, once.
	 */
	suspend fun prepareSession(session: KustomSession) {
		if (!shouldApplySelection) {
			session.initialize()
			return
		}
		val template = session.template
		// Calendars and books are initialized before the selection is applied
		val initializeFirst = template.type.isCalendar || template.type.isBook
		if (initializeFirst) {
			session.initialize()
		}
		applySelection(replaceContent)
		if (!initializeFirst) {
			session.initialize()
		}
	}

	fun isCreation(): Boolean {
		return launchParams.openingType == OpeningType.CREATION
	}

	suspend fun openCustomization(session: KustomSession) {
		KustomLogger.debug("KustomSchedulerActivity", "kustom - Open custo", null)
		prepareSession(session)
		val opening = session.prepareOpening()
		// EllaLor opens only for a creation whose opening asks for it. A missing photo then throws
		// IllegalArgumentException from requireNotNull.
		if (isCreation() && opening.openEllaLor) {
			val photo = requireNotNull(opening.photo)
			val intent = Intent(this, EllaLorActivity::class.java)
			intent.putExtra("photo_data", JsonUtils.toJson(photo))
			intent.putExtra("from_draft", false)
			ellaLorLauncher.launch(intent)
		} else {
			openMain()
		}
	}

	suspend fun openGallery() {
		val session = awaitSession() ?: return
		// The gallery's answer comes back through galleryLauncher.
		session.openGallery(this, galleryLauncher)
	}

	fun openMain() {
		val intent = Intent(this, MainKustomComposeActivity::class.java)
		intent.putExtra("article_id", launchParams.articleId)
		intent.putExtra("is_in_cart", launchParams.isInCart)
		// The main editor may delete the article on exit only when this scheduler created it.
		intent.putExtra("can_delete_on_exit", isCreation())
		startActivity(intent)
		// Setting this flag makes onDestroy keep isRunning set for the main editor.
		hasOpenedMain = true
		finish()
	}

	class StepEvents(private val navController: NavController) {
		/**
		 * Navigates to the given route on the activity's controller. fillInEvents uses it for the
		 * fill-in screen.
		 */
		fun sendUiAction(route: String) = navController.navigate(route)
	}

	companion object {
		@JvmField
		var isRunning: Boolean = false

		/**
		 * Matches "a" followed by one digit, such as "a7". With matches(), "a12" would not match,
		 * but containsMatchIn would.
		 */
		@JvmField
		val idPattern = Regex("a[0-9]")
	}
}
