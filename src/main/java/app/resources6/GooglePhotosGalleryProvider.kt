/*
 * Browses Google Photos albums and photos page by page, on the IO dispatcher, keeping the page
 * tokens and the selected album as mutable state between calls. loadAlbums adds a synthetic
 * all-photos album at the head of its last page. selectAlbum chooses what loadPhotos reads, and
 * resetPaging clears both tokens. Sign-in starts in signOutGoogle, which needs setAuthListener
 * first. The result handler then passes the server auth code through AuthCodeContinuation to
 * exchangeAuthCode, which rebuilds the API client. Creation times are parsed as UTC ISO-8601 into
 * milliseconds.
 */
package app.resources6

import androidx.fragment.app.FragmentActivity
import app.api3.ApiHelpers
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.googleauth.GoogleAuth
import app.googlephotos.api.AlbumPhotosSearchLambda
import app.googlephotos.api.AlbumsListLambda
import app.googlephotos.api.GoogleAuthHolder
import app.googlephotos.api.GooglePhotosApi
import app.googlephotos.api.PhotosApiFactory
import app.googlephotos.api.MediaItemsListLambda
import app.launcher.ActivityLauncher
import app.logging.Logger2
import app.photo3.PhotoItem
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.provider.GalleryEmptyDataException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * AuthCodeContinuation invokes authState after each code exchange and ignores its return value.
 */
internal class GooglePhotosGalleryProvider(
    context: FragmentActivity,
    private val googleAuth: GoogleAuth,
    internal val authState: () -> Any,
) : AlbumSession {

    companion object {
        val iconResId = DrawableIds.ic_google_photos_16
        val iconColorResId = DrawableIds.ic_google_photos_color_24
        val selectionTitleResId = StringIds.selection_photo_google
        /**
         * loadPhotos keeps only items whose mimeType appears here and drops every other type.
         */
        private val supportedMimeTypes = listOf("image/jpeg", "image/heif")
    }

    private val activity: FragmentActivity = context

    /**
     * Read once here; exchangeAuthCode reuses both values for the exchange and for the rebuilt
     * API.
     */
    private val clientId = context.getString(StringIds.google_photos_web_client_id)
    private val clientSecret = context.getString(StringIds.google_photos_web_client_secret)

    /**
     * A var because exchangeAuthCode replaces it. Tokens are fetched on demand through
     * googleAuth::getAccessToken.
     */
    private var api: GooglePhotosApi = PhotosApiFactory.createApi(clientId, clientSecret, googleAuth::getAccessToken)

    private val apiHolder = GoogleAuthHolder()

    private var authListener: ActivityLauncher? = null

    /**
     * Seeds the holder with the last signed-in account, which may be null. This works only because
     * apiHolder is declared above, since initializers run in source order.
     */
    init {
        apiHolder.account = GoogleSignIn.getLastSignedInAccount(context)
    }

    /**
     * A null token means either the first page or no further pages; hasMoreAlbums and
     * hasMorePhotos read these values.
     */
    private var albumId: String? = null
    private var albumsPageToken: String? = null
    private var photosPageToken: String? = null

    override fun dispose() = Unit

    override fun needsSignIn(): Boolean = !googleAuth.prefs.hasToken()

    fun supportsPaging(): Boolean = false

    override fun hasMorePhotos(): Boolean = photosPageToken != null

    override suspend fun loadPhotos(): List<PhotoItem> = withContext(Dispatchers.IO) {
        // With no album selected, it returns an empty list without calling the network.
        val currentAlbumId = albumId ?: return@withContext emptyList<PhotoItem>()
        // The synthetic album id routes to the unfiltered media listing instead of an album
        // search.
        val response = (if (currentAlbumId == "ALL_PHOTOS_EMULATED_BUCKET") {
            ApiHelpers.callAndMapHttpErrors { MediaItemsListLambda(api, photosPageToken)() }
        } else {
            ApiHelpers.callAndMapHttpErrors { AlbumPhotosSearchLambda(api, currentAlbumId, photosPageToken)() }
        }) ?: throw GalleryEmptyDataException()
        val photos = response.mediaItems?.filter { it.mimeType in supportedMimeTypes }
        photosPageToken = response.nextPageToken
        // Only JPEG and HEIF are kept. A page with none of them throws after the token advances.
        if (photos.isNullOrEmpty()) throw GalleryEmptyDataException()
        photos.map { photo ->
            PhotoItem(
                id = photo.id,
                uri = photo.baseUrl,
                provider = PhotoProvider.GOOGLE_PHOTOS,
                width = photo.mediaMetadata.width,
                height = photo.mediaMetadata.height,
                expiresAt = parseTimeMillis(photo.mediaMetadata.creationTime),
            )
        }
    }

    override fun hasMoreAlbums(): Boolean = albumsPageToken != null

    override suspend fun loadAlbums(): List<PhotoAlbum> = withContext(Dispatchers.IO) {
        val response = ApiHelpers.callAndMapHttpErrors { AlbumsListLambda(api, albumsPageToken)() }
            ?: throw GalleryEmptyDataException()
        // Stored before the list is built, so the check below sees whether this was the last page.
        albumsPageToken = response.nextPageToken
        val list = response.albums.orEmpty().map { album ->
            PhotoAlbum(
                id = album.id,
                title = album.title.orEmpty(),
                photoCount = album.mediaItemsCount.toInt(),
                coverPhotoPath = album.coverPhotoBaseUrl.orEmpty(),
            )
        }
        // For example, a page returned with token "t1" comes back unchanged. The final page, whose
        // token is null, gets the all-photos album at index 0, so a single-page account lists it
        // first.
        if (albumsPageToken != null) list
        else {
            listOf(createAllPhotosAlbum(list)) + list
        }
    }

    /**
     * albumId is left untouched, so the selected album survives a reset.
     */
    override fun resetPaging() {
        albumsPageToken = null
        photosPageToken = null
    }

    override fun selectAlbum(albumId: String) {
        this.albumId = albumId
        // Picking an album restarts its photo paging from the first page.
        photosPageToken = null
    }

    suspend fun resolveSelection(key: String): Any? = null

    override fun setAuthListener(listener: ActivityLauncher) {
        authListener = listener
    }

    fun signOutGoogle() {
        // Without a launcher set, it does nothing.
        val listener = authListener ?: return
        // The sign-in client is built on first use and then cached in apiHolder.
        val client = apiHolder.client ?: run {
            val clientId = activity.getString(StringIds.google_photos_web_client_id)
            val gso = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(clientId)
                .requestServerAuthCode(clientId, true)
                .requestScopes(Scope("https://www.googleapis.com/auth/photoslibrary.readonly"))
                .build()
            GoogleSignIn.getClient(activity, gso).also {
                apiHolder.client = it
            }
        }
        // addOnCompleteListener fires on failure too, so the chooser opens even if sign-out fails.
        client
            .signOut()
            // Signed out, the account chooser opens again.
            .addOnCompleteListener { listener.launch(client.signInIntent) }
    }

    /** The account chosen hands its server auth code to the token exchange. */
    override fun activityResultHandler(): (ActivityResult) -> Unit = { result ->
        GoogleSignIn.getSignedInAccountFromIntent(result.data).addOnSuccessListener { account ->
            apiHolder.account = account
            // An account without a server auth code is still stored, but no exchange is started.
            val code = account.serverAuthCode ?: return@addOnSuccessListener
            // lifecycleScope cancels the exchange if the activity is destroyed.
            activity.lifecycleScope.launch { AuthCodeContinuation(this@GooglePhotosGalleryProvider, code).start() }
        }
    }

    private suspend fun createAllPhotosAlbum(list: List<PhotoAlbum>): PhotoAlbum {
        // The cover comes from the page's first album. If the page is empty, it is the first item
        // of an unfiltered listing. If that is also empty, GalleryEmptyDataException is thrown.
        val coverPhotoPath =
            if (list.isNotEmpty()) list.first().coverPhotoPath
            else ApiHelpers.callAndMapHttpErrors { MediaItemsListLambda(api, null)() }
                ?.mediaItems
                ?.firstOrNull()
                ?.baseUrl
                ?: throw GalleryEmptyDataException()
        return PhotoAlbum(
            id = "ALL_PHOTOS_EMULATED_BUCKET",
            title = activity.getString(StringIds.selection_all_photos),
            photoCount = 0,
            coverPhotoPath = coverPhotoPath,
        )
    }

    // Tries the plain and the millisecond ISO-8601 forms; 0 when missing or unparseable.
    private fun parseTimeMillis(creationTime: String?): Long {
        if (creationTime == null || creationTime.isBlank()) return 0L
        // A value with fractional seconds fails the first pattern and is then parsed by the
        // second.
        val date = parseDate(creationTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            ?: parseDate(creationTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        return date?.time ?: 0L
    }

    private fun parseDate(value: String, pattern: String): Date? {
        // A new formatter is made for each call because SimpleDateFormat holds mutable state.
        // Locale.ROOT keeps the parsing of digits independent of the locale.
        val format: DateFormat = SimpleDateFormat(pattern, Locale.ROOT)
        // The 'Z' is matched as a literal, so UTC has to be set explicitly here.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(value)
        } catch (e: Throwable) {
            // Each failed pattern logs an error, so a millisecond value also logs one from the
            // first attempt before it succeeds.
            val message = "Unknown error while parsing date \"$value\""
            Logger2.logError("GooglePhotosGalleryProvider", message, Exception(message, e))
            null
        }
    }

    internal suspend fun exchangeAuthCode(authCode: String) {
        googleAuth.exchangeAuthCode(authCode, clientId, clientSecret)
        // Rebuilt only after the exchange finishes, so the new client reads the freshly stored
        // token.
        api = PhotosApiFactory.createApi(clientId, clientSecret, googleAuth::getAccessToken)
    }

}
