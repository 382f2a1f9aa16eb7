/*
 * Exercises PhotoStore through its job classes and direct calls: photos are inserted, counted both
 * at once and through a flow, re-keyed, read back, and deleted per selection and then all
 * together. The single test runs these steps in order on one store, so each assertion depends on
 * the state the previous steps left.
 */
package app.selection.photos

import android.app.Application
import app.storephoto.StorePhoto
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The photos picked for a selection are kept in the selection database, one set per selection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoStoreTest {

    /**
     * Builds a StorePhoto whose URI ends with the id; only the selection, id and timestamp vary
     * between calls.
     */
    private fun photo(selection: String, id: String, at: Long) =
        StorePhoto(selection, id, "content://media/external/images/media/$id", PhotoProvider.LOCAL, 800, 600, null, at)

    @Test
    fun selectionsKeepTheirOwnPhotos() = runBlocking {
        val store = PhotoStore(RuntimeEnvironment.getApplication())
        InsertPhotosJob(store, listOf(photo("a", "1", 1), photo("a", "2", 2), photo("b", "1", 3))).execute()
        // Inserting a (selection, id) pair already present leaves the count for "a" at 2, so a
        // duplicate adds no row.
        store.insertPhoto(photo("a", "2", 2))
        assertEquals(2, store.countPhotos("a"))
        assertEquals(2, store.observePhotoCount("a").first())

        ReplacePhotoJob(store, "2", "9").execute()
        assertEquals(listOf("1", "9"), GetPhotosForSelectionJob(store, "a").execute().map { it.id })
        assertEquals(PhotoProvider.LOCAL, GetPhotoJob(store, "b", "1").execute().provider)

        DeletePhotosForSelectionJob(store, "a").execute()
        assertEquals(0, store.countPhotos("a"))
        assertEquals(1, store.countPhotos("b"))
        DeleteAllPhotosJob(store).execute()
        assertEquals(0, store.countPhotos("b"))
    }
}
