package environment

import android.content.Context
import app.custo.launch.KustomizationInteractor
import app.ui.pages.PageComposables
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What one customization runs in: the app's interactor and the editor's in-memory history cache.
 * There is one environment per process; a scheduler marks it initialized while it runs.
 */
class KustomEnvironment private constructor(val context: Context) {

    var initialized: Boolean = false

    val interactor: KustomizationInteractor
        get() = PageComposables.getKustomComponent(context)

    /**
     * Drops the content states held in memory, so the next customization reads its own; not while
     * the main editor that a scheduler handed over to works on them (its end releases them).
     */
    suspend fun release() = withContext(Dispatchers.Default) {
        if (MainKustomComposeActivity.isRunning) return@withContext
        synchronized(RoomHistoryStorage.loadedStates) { RoomHistoryStorage.loadedStates.clear() }
        RoomHistoryStorage.storedIds.clear()
    }

    companion object {
        @Volatile
        private var instance: KustomEnvironment? = null

        fun get(context: Context): KustomEnvironment =
            instance ?: synchronized(this) {
                instance ?: KustomEnvironment(context.applicationContext).also { instance = it }
            }
    }
}
