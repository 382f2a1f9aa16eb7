package app.custo6

import app.custo.store.CustoStore
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The content being customised, shared by the editor's screens: one cached copy in front of the
 * [store] (the current history state, or the saved draft).
 */
class ContentProxy(private val store: CustoStore) {

    private val lock = Mutex()
    private val ready = CompletableDeferred<Unit>()

    /** The copy the screens read; null until loaded or set, and after a forced reload drops it. */
    var cachedContent: CustoContent? = null

    /** Setting the content (the scheduler does once it is built) makes the proxy ready. */
    var content: CustoContent?
        get() = cachedContent
        set(value) {
            cachedContent = value
            if (value != null) ready.complete(Unit)
        }

    /** Suspends until a content has been set or loaded. */
    suspend fun awaitReady() = ready.await()

    /** The cached content, or the current state read from the store when none is cached or [force]. */
    suspend fun load(force: Boolean): CustoContent = lock.withLock {
        val cached = cachedContent
        if (!force && cached != null) return cached
        val loaded = store.readContentKey() as CustoContent
        content = loaded
        loaded
    }

    /** The saved draft when [fromDraft], else the content being edited. */
    suspend fun getContent(fromDraft: Boolean): CustoContent =
        if (fromDraft) store.readTemplateKey() as CustoContent else load(false)

    suspend fun loadContent(temporary: Boolean): CustoContent = getContent(temporary)

    /** Writes the content as a new history state; [saveDraft] also keeps it as the draft. */
    suspend fun persist(saveDraft: Boolean) {
        val current = load(false)
        store.writeContent(current)
        if (saveDraft) store.saveCustoContent(current)
    }

    /** Loads the content unless it is cached already. */
    suspend fun ensureLoaded() {
        load(false)
    }

    /** Writes the content as a new history state (an edit step). */
    suspend fun save() = persist(false)

    /** Keeps the content as the article's draft. */
    suspend fun saveDraft() = store.saveCustoContent(load(false))

    /** Rereads the current state, so that every screen sees what an editor saved to the store. */
    suspend fun publish() {
        load(true)
    }

    /** [publish], then saves the content as the draft too (edits started from a draft). */
    suspend fun publishAndNotify() {
        store.saveCustoContent(load(true))
    }
}
