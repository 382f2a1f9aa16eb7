package com.lanbedor.gallery

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.gallery3.InitParams
import android.view.View
import android.widget.TextView
import app.gallery4.GalleryAlbumListFragment
import app.gallery4.GalleryHostFragment
import app.gallery4.GalleryPhotosFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.resources6.PhotoAlbum
import gallery.PhotosAdapter
import gallery.ProfileHeaderItem
import gallery2.LogoutViewHolder
import app.googleauth.GoogleAuth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import googleauth.GoogleAuthClient
import stubs.server.StubServer
import app.order.model.CatalogItem
import chat.date.PhotoItemState
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.upload.service.UploadService
import kotlinx.coroutines.runBlocking
import lifecycle.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The photo picked in the picker's device tab returns the selection; an album tapped in the album list lists its photos. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryActivityTest {

    @Test
    fun pickingTheAskedPhotoReturnsTheSelection() {
        val app = RuntimeEnvironment.getApplication()
        // As ActivityRouter builds it for a search: one photo asked, the order item as selection.
        val params = InitParams(
            productTag = "prints", selectionId = "item-1", articleId = "item-1", minPhotoCount = 1,
            maxPhotoCount = 1, usePrintFeedbackMessage = false, skippable = false, useSelection = true,
            canCancel = true, clickedPictureSlotId = null, trackingArticle = CatalogItem("a1", "prints", "classic", "prints"),
        )
        // The cloud tab's source binds the upload service.
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UploadService::class.java), service.onBind(null))
        val intent = Intent(app, GalleryActivity::class.java).putExtra("params", JsonUtils.toJson(params))
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val devicePage = activity.currentFragment!!.childFragmentManager.fragments
            .filterIsInstance<GalleryHostFragment>().first()

        val photo = PhotoItemState("42", "content://media/external/images/media/42", PhotoProvider.LOCAL, 800, 600, null, 0)
        runBlocking { devicePage.getPhotoSelectionViewModel().trySelect(photo) {} }
        // The selection's photo count reaches the activity through the database's flow.
        repeat(100) {
            if (!activity.isFinishing) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertTrue(photo.selected)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("item-1", shadowOf(activity).resultIntent.getStringExtra("selection_store_id"))
    }

    private val idle = { repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

    /** The picker opened as for an order item, on its Google Photos page, laid out; that page and its album list's grid. */
    private fun openGooglePhotosPage(): Pair<GalleryHostFragment, RecyclerView> {
        val app = RuntimeEnvironment.getApplication()
        val params = InitParams(
            productTag = "prints", selectionId = "item-3", articleId = "item-3", minPhotoCount = 1,
            maxPhotoCount = null, usePrintFeedbackMessage = false, skippable = false, useSelection = true,
            canCancel = true, clickedPictureSlotId = null, trackingArticle = CatalogItem("a1", "prints", "classic", "prints"),
        )
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UploadService::class.java), service.onBind(null))
        val intent = Intent(app, GalleryActivity::class.java).putExtra("params", JsonUtils.toJson(params))
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        activity.findViewById<ViewPager2>(com.valnoro.polabox.R.id.view_pager).setCurrentItem(1, false)
        idle()
        val googlePage = activity.currentFragment!!.childFragmentManager.fragments
            .filterIsInstance<GalleryHostFragment>().first { it.getPhotoProvider() == PhotoProvider.GOOGLE_PHOTOS }
        return googlePage to albumList(googlePage)
    }

    /** The album list that [googlePage] shows: its grid, laid out. */
    private fun albumList(googlePage: GalleryHostFragment): RecyclerView {
        val albumList = googlePage.childFragmentManager.findFragmentById(com.valnoro.polabox.R.id.fragment_gallery_host_container) as? GalleryAlbumListFragment
        val recyclerView = albumList!!.requireView().findViewById<RecyclerView>(com.valnoro.polabox.R.id.recycler_view)
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 1080, 1920)
        return recyclerView
    }

    /** A tap on the summer album of the album list that [googlePage] shows, then [beforeTheMainLoop]; the album's page, its grid laid out. */
    private fun openSummerAlbum(googlePage: GalleryHostFragment, beforeTheMainLoop: () -> Unit = {}): GalleryPhotosFragment {
        val recyclerView = albumList(googlePage)
        val items = (recyclerView.adapter as PhotosAdapter).items
        recyclerView.findViewHolderForAdapterPosition(items.indexOfFirst { (it as? PhotoAlbum)?.id == "album-summer" })!!.itemView.performClick()
        beforeTheMainLoop()
        idle()
        val grid = googlePage.childFragmentManager.findFragmentByTag("fragment_photos|GOOGLE_PHOTOS") as GalleryPhotosFragment
        grid.binding!!.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.binding!!.recyclerView.layout(0, 0, 1080, 1920)
        return grid
    }

    /** A photo of an album tapped, then tapped again, leaves the selection: the picker's counter and Validate follow each tap at once. */
    @Test
    fun untappingAPhotoLowersTheCounterAndDisablesValidate() {
        StubServer.start()
        GoogleAuthClient(RuntimeEnvironment.getApplication()).saveAccessToken("token-1", System.currentTimeMillis() + 3_600_000, "refresh-1")
        val googlePage = openGooglePhotosPage().first
        val grid = openSummerAlbum(googlePage).binding!!.recyclerView
        val photo = grid.findViewHolderForAdapterPosition((grid.adapter as ListAdapter<*, *>).currentList.indexOfFirst { it is PhotoItemState })!!.itemView
        val picker = googlePage.requireActivity()
        val counter = { picker.findViewById<TextView>(com.valnoro.polabox.R.id.tv_quantity).text.toString() to picker.findViewById<View>(com.valnoro.polabox.R.id.btn_validate_quantity).isEnabled }
        photo.performClick()
        idle()
        assertEquals("1" to true, counter())
        photo.performClick()
        idle()
        assertEquals("0" to false, counter())
    }

    /** Back on an album's page shows the album list again, as the page's Albums arrow does; Back on the list closes the picker. */
    @Test
    fun backOnAnAlbumShowsTheAlbumListThenClosesThePicker() {
        StubServer.start()
        GoogleAuthClient(RuntimeEnvironment.getApplication()).saveAccessToken("token-1", System.currentTimeMillis() + 3_600_000, "refresh-1")
        val googlePage = openGooglePhotosPage().first
        val picker = googlePage.requireActivity()
        // The arrow takes the list back too, and leaves no page for Back.
        openSummerAlbum(googlePage).binding!!.backArrow.performClick()
        idle()
        openSummerAlbum(googlePage)
        picker.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(picker.isFinishing)
        val items = (albumList(googlePage).adapter as PhotosAdapter).items
        assertEquals(listOf("ALL_PHOTOS_EMULATED_BUCKET", "album-summer", "album-birthday"), items.filterIsInstance<PhotoAlbum>().map { it.id })
        picker.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(picker.isFinishing)
    }

    /** An album's two states that arrive before the main loop runs stack one page; its Albums arrow, then Disconnect, shows the sign-in prompt. */
    @Test
    fun anAlbumsTwoStatesBeforeTheMainLoopStackOnePage() {
        StubServer.start()
        val auth = GoogleAuthClient(RuntimeEnvironment.getApplication())
        runBlocking { GoogleAuth(auth).exchangeAuthCode("code-1", "client-1", "secret-1") }
        val googlePage = openGooglePhotosPage().first
        // The album's state is published again before its page's commit has run.
        val grid = openSummerAlbum(googlePage) { googlePage.getPhotoSelectionViewModel().publishPictures() }
        assertEquals(1, googlePage.childFragmentManager.backStackEntryCount)
        grid.binding!!.backArrow.performClick()
        idle()
        (albumList(googlePage).findViewHolderForAdapterPosition(0) as LogoutViewHolder).disconnectButton.performClick()
        idle()
        val prompt = googlePage.childFragmentManager.findFragmentByTag("fragment_error|GOOGLE_PHOTOS")!!.requireView()
        val found = ArrayList<View>()
        prompt.findViewsWithText(found, "Sign in with Google", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.single().isShown)
    }

    @Test
    fun tappingAnAlbumOfTheAlbumListListsItsPhotosInTheGrid() {
        StubServer.start()
        GoogleAuthClient(RuntimeEnvironment.getApplication()).saveAccessToken("token-1", System.currentTimeMillis() + 3_600_000, "refresh-1")
        val (googlePage, recyclerView) = openGooglePhotosPage()
        // The page lists the signed-in account, then the whole library and the library's albums.
        val items = (recyclerView.adapter as PhotosAdapter).items
        assertEquals(ProfileHeaderItem, items.first())
        assertEquals(listOf("ALL_PHOTOS_EMULATED_BUCKET", "album-summer", "album-birthday"), items.filterIsInstance<PhotoAlbum>().map { it.id })
        assertEquals("All photos", items.filterIsInstance<PhotoAlbum>().first().title)
        val header = recyclerView.findViewHolderForAdapterPosition(0) as LogoutViewHolder
        assertEquals("Connected as jane.doe@example.com", header.connectedAs.text.toString())

        // A tap on the summer album opens its photos.
        val grid = openSummerAlbum(googlePage)
        val shown = (grid.binding!!.recyclerView.adapter as ListAdapter<*, *>).currentList
        assertEquals(listOf("g-1", "g-2"), shown.filterIsInstance<PhotoItemState>().map { it.id })
    }

    /**
     * Disconnect in the album list's header revokes the account's token and the page asks to sign in again; its
     * "Sign in with Google" starts Google's sign-in, whose account's server auth code the page exchanges for tokens.
     */
    @Test
    fun disconnectingGooglePhotosShowsTheSignInPromptAgain() {
        StubServer.start()
        val auth = GoogleAuthClient(RuntimeEnvironment.getApplication())
        // Signed in as the sign-in screen does: a code exchanged for the stand-in's tokens.
        runBlocking { GoogleAuth(auth).exchangeAuthCode("code-1", "client-1", "secret-1") }
        val (googlePage, recyclerView) = openGooglePhotosPage()

        (recyclerView.findViewHolderForAdapterPosition(0) as LogoutViewHolder).disconnectButton.performClick()
        idle()
        assertFalse(auth.hasToken())
        val prompt = googlePage.childFragmentManager.findFragmentByTag("fragment_error|GOOGLE_PHOTOS")!!.requireView()
        val found = ArrayList<View>()
        prompt.findViewsWithText(found, "Sign in with Google", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.single().isShown)

        found.single().performClick()
        idle()
        val signIn = shadowOf(googlePage.requireActivity()).nextStartedActivityForResult
        // Google's sign-in intent; on a device without Play services, as here, its form for no implementation.
        assertEquals("com.google.android.gms.auth.NO_IMPL", signIn.intent.action)
        // Google's sign-in (a service, not rebuilt) answers as it does: the account chosen, with a server auth code.
        val account = GoogleSignInAccount.zab("""{"email":"jane.doe@example.com","serverAuthCode":"code-2","expirationTime":"4102444800","grantedScopes":[],"obfuscatedIdentifier":"jane"}""")
        shadowOf(googlePage.requireActivity()).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idle()
        assertTrue(auth.hasToken())
        val albums = (googlePage.childFragmentManager.findFragmentByTag("fragment_albums|GOOGLE_PHOTOS") as GalleryAlbumListFragment).requireView()
        val items = (albums.findViewById<RecyclerView>(com.valnoro.polabox.R.id.recycler_view).adapter as PhotosAdapter).items
        assertEquals(listOf("ALL_PHOTOS_EMULATED_BUCKET", "album-summer", "album-birthday"), items.filterIsInstance<PhotoAlbum>().map { it.id })
    }
}
